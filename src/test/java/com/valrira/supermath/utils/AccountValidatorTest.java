/*
 * Checks AccountValidator's rules with sample inputs. Each rejecting validate call returns false
 * and shows a toast with the reason, which told checks right after the call. The asserted cases
 * mark the bounds: passwords of 6 to 20 letters or digits with no spaces, nicknames of 4 to 12
 * Chinese characters, letters, digits or underscores, and names of 2 to 5 Chinese characters.
 */
package com.valrira.supermath.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AccountValidatorTest {
    private final Context c = RuntimeEnvironment.getApplication();
    private final AccountValidator v = AccountValidator.getInstance();

    /**
     * Only the latest toast is read, so it must be checked right after the call that showed it.
     */
    private static void told(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rulesAsTheScreensUseThem() {
        assertTrue(v.isPhoneOrEmail("13800000000"));
        // For an 11-digit number, a leading 1 is accepted and a leading 2 is not.
        assertFalse(v.isPhoneOrEmail("23800000000"));
        assertFalse(v.validatePhoneOrEmail("me@", c));
        told("请输入正确账号");
        // A lone space counts as empty.
        assertFalse(v.validatePhone(" ", c));
        told("手机号不能为空");
        assertFalse(v.validatePhone("1380000000a", c));
        told("手机号格式不正确");
        assertTrue(v.validatePhone("13800000000", c));
        assertTrue(v.validateEmail("me@mail.example.com", c));
        // me@mail, with no dot in the domain, is rejected.
        assertFalse(v.validateEmail("me@mail", c));
        told("邮箱格式不正确");
        assertTrue(v.validateVerifyCode("123456", c));
        assertFalse(v.validateVerifyCode("12345a", c));
        told("验证码格式不正确");
        // The space check comes before the length check: abc 123 has 7 characters yet reports the
        // space.
        assertFalse(v.validatePassword("abc 123", c));
        told("密码不能包含空格");
        assertFalse(v.validatePassword("abc12", c));
        told("密码长度不能小于6位");
        // 21 characters fail while the 20-character case below passes, so 20 is an inclusive upper
        // bound.
        assertFalse(v.validatePassword("abcdefghij01234567890", c));
        told("密码长度不能大于20位");
        assertFalse(v.validatePassword("abc12!", c));
        told("密码必须由数字，字母其中一种或多种组成");
        assertTrue(v.validatePassword("abcdefghij0123456789", c));
        assertTrue(v.validatePasswordMatch("abc123", "abc123", c));
        assertFalse(v.validatePasswordMatch("abc123", "abc1234", c));
        told("两次密码输入不一致");
        assertFalse(v.validateNickname("abc", c));
        told("昵称由4-12个字符组成，支持中文、英文和数字,下划线");
        assertTrue(v.validateNickname("数学_小能手", c));
        // 13 characters fail, and so does a space inside the nickname.
        assertFalse(v.validateNickname("abcdefghijklm", c));
        assertFalse(v.validateNickname("ab cd", c));
        assertFalse(v.validateName("", c));
        told("姓名不能空");
        assertFalse(v.validateName("王", c));
        told("姓名格式不正确，请输入2-5个中文");
        // Five Chinese characters pass, six fail, and Latin letters fail.
        assertTrue(v.validateName("欧阳小明明", c));
        assertFalse(v.validateName("欧阳小明明明", c));
        assertFalse(v.validateName("Tom", c));
    }
}
