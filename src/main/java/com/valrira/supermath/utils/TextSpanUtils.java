/*
 * Parses html into styled text and, when span is given, applies it over [start, end) of the parsed
 * text rather than the source html; indexes outside the parsed length throw.
 */
package com.valrira.supermath.utils;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.TextView;

public class TextSpanUtils {

    /**
     * 显示html文本，span不为空时作用于[start,end)
     */
    public static void applySpan(TextView textView, String html, Object span, int start, int end) {
        SpannableString text = new SpannableString(Html.fromHtml(html));
        if (span != null) {
            text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
    }
}
