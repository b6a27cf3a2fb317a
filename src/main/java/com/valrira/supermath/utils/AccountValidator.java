/*
 * Checks account form input against fixed regular expressions and reports each failure to the user
 * as a short Toast. The validate* methods show a message and return false on failure, while
 * isPhone and isPhoneOrEmail return the same verdict without any UI. Each call compiles its
 * pattern afresh, and the class holds no state beyond the shared instance. A null argument reaches
 * Pattern.matcher in every method except validatePhone and validateName, which screen out null and
 * blank input first.
 */
package com.valrira.supermath.utils;

import android.content.Context;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 各种验证（验证用户名，密码等）
 */

public class AccountValidator {
    /**
     * Shared instance, filled lazily by getInstance. The class has no other fields, so every
     * instance behaves the same.
     */
    public static AccountValidator instance;

    /**
     * Creates the instance on the first call and returns that same one on later calls.
     */
    public static AccountValidator getInstance() {
        if (instance == null)
            instance = new AccountValidator();
        return instance;
    }

    /**
     * 验证输入的用户名是手机号或者邮箱
     */
    public Boolean validatePhoneOrEmail(String accout, Context context) {
        // Phone rule: a leading 1 followed by exactly ten digits, eleven characters in all.
        // "12345678901" passes, while "1234567890" (ten characters) and "22345678901" fail.
        Pattern patternPhone = Pattern.compile("^1[\\d]{10}$");
        String emailStr = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
        Pattern patternEmail = Pattern.compile(emailStr);
        Matcher matcherPhone = patternPhone.matcher(accout);
        Matcher matcherEmail = patternEmail.matcher(accout);
        // The input is accepted if either pattern matches it in full.
        if (!matcherPhone.matches() && !matcherEmail.matches()) {
            Toast.makeText(context, "请输入正确账号", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same check as validatePhoneOrEmail, but it shows no Toast.
     */
    public Boolean isPhoneOrEmail(String accout) {
        Pattern patternPhone = Pattern.compile("^1[\\d]{10}$");
        String emailStr = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
        Pattern patternEmail = Pattern.compile(emailStr);
        Matcher matcherPhone = patternPhone.matcher(accout);
        Matcher matcherEmail = patternEmail.matcher(accout);
        if (!matcherPhone.matches() && !matcherEmail.matches()) {

            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the same email rule as validatePhoneOrEmail, with its own error message.
     */
    public Boolean validateEmail(String eMail, Context context) {
        String str = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(eMail);
        if (m.matches()) {
            return true;
        } else {
            Toast.makeText(context, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
    }


    /**
     * 验证：只能包含中文，英文，数字，下划线，长度在4~12以内
     */
    public Boolean validateNickname(String nikename, Context context) {
        // Allowed characters are the CJK range U+4E00 to U+9FA5, ASCII letters, digits and
        // underscore. Spaces and punctuation fail.
        String pattern = "^[\\u4e00-\\u9fa5a-zA-Z0-9_]+$";//可以识别中文
        Pattern regex = Pattern.compile(pattern);
        // Length is counted in UTF-16 chars and must be 4 to 12 (greater than 3, less than 13).
        // Each CJK character counts as one, so "abc" fails and "数学学习" passes.
        if (regex.matcher(nikename).matches() && nikename.length() > 3 && nikename.length() < 13) {
            return true;
        } else {
            Toast.makeText(context, "昵称由4-12个字符组成，支持中文、英文和数字,下划线", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * 验证密码：6-20位，由数字，字母其中一种或多种组成
     */
    public Boolean validatePassword(String password, Context context) {
        // Only ASCII letters and digits are accepted, 6 to 20 of them.
        String pattern = "^[A-Za-z0-9]{6,20}$";
        Pattern regex = Pattern.compile(pattern);
        // On failure the message is chosen in order: a space wins over length, and length wins
        // over bad characters. So "ab!" reports too short, and "abc def" reports the space.
        if (regex.matcher(password).matches()) {
            return true;
        } else {
            //toast提示
            if (password.contains(" ")) {
                Toast.makeText(context, "密码不能包含空格", Toast.LENGTH_SHORT).show();
            } else if (password.length() < 6) {
                Toast.makeText(context, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
            } else if (password.length() > 20) {
                Toast.makeText(context, "密码长度不能大于20位", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "密码必须由数字，字母其中一种或多种组成", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    }


    /**
     * 验证密码是否匹配
     * @param regex 密码框的正则表达式
     * @param str 验证密码框的字符串
     * @param context 上下文
     */
    public Boolean validatePasswordMatch(String regex, String str, Context context) {
        // The first argument is compiled as a regular expression, and str must match it in full.
        // For a password made only of letters and digits, which is what validatePassword admits,
        // this amounts to the two strings being equal.
        Pattern patternPswd = Pattern.compile(regex);
        Matcher matcherPswd = patternPswd.matcher(str);
        if (!matcherPswd.matches()) {
            Toast.makeText(context, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }


    /**
     * 验证手机号
     */
    public Boolean validatePhone(String phoneNum, Context context) {
        // Blankness is tested on the trimmed value, but the pattern is applied to the untrimmed
        // one, so " 12345678901" gets the format message.
        if (phoneNum == null || phoneNum.trim().length() == 0) {
            Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        String pattern = "^1[\\d]{10}$";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(phoneNum);
        if (m.matches()) {
            return true;
        } else {
            Toast.makeText(context, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
    }


    /**
     * 验证手机号
     */
    public Boolean isPhone(String phoneNum) {
        // Silent version of validatePhone, without the null or blank check.
        String pattern = "^1[\\d]{10}$";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(phoneNum);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 验证姓名(不能为空,并且只能有中文，且长度是2~5位)
     */
    public Boolean validateName(String name, Context context) {

        if (name == null || name.trim().length() == 0) {
            Toast.makeText(context, "姓名不能空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Two to five characters from the CJK range U+4E00 to U+9FA5. Latin letters, spaces or a
        // sixth character all fail.
        String pattern = "^[\\u4e00-\\u9fa5]{2,5}$";
        Matcher mm = Pattern.compile(pattern).matcher(name);
        if (mm.matches()) {
            return true;
        } else {
            Toast.makeText(context, "姓名格式不正确，请输入2-5个中文", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    public Boolean validateVerifyCode(String code, Context context) {
        // Exactly six ASCII digits. "012345" passes, while "12345" and "1234567" fail.
        Pattern p = Pattern.compile("^\\d{6}$");
        if (p.matcher(code).matches()) {
            return true;
        } else {
            Toast.makeText(context, "验证码格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
