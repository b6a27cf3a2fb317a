/*
 * Checks the address-form validators. Each returns true for a good value, or false after showing a
 * toast naming the problem, which ShadowToast reads back.
 */
package com.valrira.supermath.utils;

import android.content.Context;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UserInfoValidatorTest {

    private void rejected(boolean result, String toast) {
        assertFalse(result);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressFormRules() {
        Context ctx = RuntimeEnvironment.getApplication();
        UserInfoValidator v = UserInfoValidator.getInstance();
        assertTrue(v.validateName("欧阳娜娜娜", ctx));
        rejected(v.validateName(" ", ctx), "姓名不能空");
        // Latin letters fail the rule of two to five Chinese characters, while the five-character
        // name above passes.
        rejected(v.validateName("Tom", ctx), "姓名格式不正确，请输入2-5个中文");
        assertTrue(v.validatePhone("13800000000", ctx));
        rejected(v.validatePhone("", ctx), "手机号不能为空");
        rejected(v.validatePhone("1380000000", ctx), "手机号格式不正确");
        assertTrue(v.validateAddressPlace("北京市 市辖区 海淀区", ctx));
        // The picker's own prompt text counts as no place chosen.
        rejected(v.validateAddressPlace("请选择所在地区", ctx), "请选择所在地区");
        assertTrue(v.validateStreet("中关村1号", ctx));
        rejected(v.validateStreet("", ctx), "街道地址不能为空");
        // A space inside the street gets a different toast from an empty street.
        rejected(v.validateStreet("中关村 1号", ctx), "街道地址填写错误");
    }
}
