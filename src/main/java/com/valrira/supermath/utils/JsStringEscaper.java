/*
 * Escapes a string so it can sit inside a JavaScript string literal. Backslashes are doubled, CR,
 * LF and the two Unicode line separators become escape sequences, and only the quote matching the
 * delimiter is escaped. For example, it's gives it\'s when singleQuoted is true and stays it's
 * otherwise. A null string throws.
 */
package com.valrira.supermath.utils;

/**
 * 转义字符串，用于拼接到javascript字符串字面量中
 */
public class JsStringEscaper {

    /**
     * @param singleQuoted true: 字面量用单引号包裹，转义单引号；false: 转义双引号
     */
    public static String escape(String str, boolean singleQuoted) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                // U+2028 and U+2029 end a line inside older JavaScript string literals, so they
                // are escaped like \n.
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                case '\'':
                    sb.append(singleQuoted ? "\\'" : "'");
                    break;
                case '"':
                    sb.append(singleQuoted ? "\"" : "\\\"");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
