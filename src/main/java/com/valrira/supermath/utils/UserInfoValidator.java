/*
 * Validates profile and address form fields, showing a Toast and returning false on each failure.
 * validatePhone and validateName use the same rules and messages as in AccountValidator.
 * validateAddressPlace treats the place as not chosen while it still equals the address_place_hint
 * string, and validateStreet requires non-empty text with no whitespace. The class holds no state
 * besides the lazily created shared instance.
 */
package com.valrira.supermath.utils;

import android.content.Context;
import android.widget.Toast;

import com.valrira.supermath.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 各种验证（验证用户信息，密码等）
 */

public class UserInfoValidator {
    /**
     * Set on the first getInstance call and reused afterwards.
     */
    public static UserInfoValidator instance;

    public static UserInfoValidator getInstance() {
        if (instance == null)
            instance = new UserInfoValidator();
        return instance;
    }

    /**
     * 验证手机号
     */
    public Boolean validatePhone(String phoneNum, Context context) {
        // The emptiness check trims, but the pattern sees the original text, so leading or
        // trailing spaces fail with the format message.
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
     * 验证姓名(不能为空,并且只能有中文，且长度是2~5位)
     */
    public Boolean validateName(String name, Context context) {
        if (name == null || name.trim().length() == 0) {
            Toast.makeText(context, "姓名不能空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Two to five characters from U+4E00 to U+9FA5 only.
        String pattern = "^[\\u4e00-\\u9fa5]{2,5}$";
        Matcher mm = Pattern.compile(pattern).matcher(name);
        if (mm.matches()) {
            return true;
        } else {
            Toast.makeText(context, "姓名格式不正确，请输入2-5个中文", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * 验证所在区域是否选择
     */
    public boolean validateAddressPlace(String place, Context context) {
        boolean flag = false;
        // place must be non-null. Only an exact match with the hint text fails, so any other
        // string passes, even an empty one.
        if (place.equals(context.getString(R.string.address_place_hint))) {
            Toast.makeText(context, "请选择所在地区", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 验证街道地址
     */
    public Boolean validateStreet(String street, Context context) {
        // This check does not trim, so whitespace-only input skips this branch and is then
        // rejected by the pattern with the address-error message.
        if (street == null || street.length() == 0) {
            Toast.makeText(context, "街道地址不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Whitespace anywhere fails: "12 Main" is rejected, while "12Main" is accepted.
        String pattern = "^[^\\s]+$";
        Pattern regex = Pattern.compile(pattern);
        if (regex.matcher(street).matches()) {
            return true;
        } else {
            Toast.makeText(context, "街道地址填写错误", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
