/*
 * Checks that the mobile-data switch on the settings screen both shows and writes the
 * CARD_NET_SWITCH preference, reopening the screen to prove the stored value is read back when the
 * screen is created.
 */
package com.valrira.supermath.activity;

import android.widget.Switch;

import com.valrira.supermath.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.SharedPrefsUtil;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void tearDown() {
        // Puts the preference back to false after each test so other tests start with mobile data
        // off.
        SharedPrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "CARD_NET_SWITCH", false);
    }

    /**
     * Builds a new activity on each call, so the switch state shown comes from the stored
     * preference and not from an earlier instance.
     */
    private Switch open() {
        return (Switch) Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.switch_card_net);
    }

    @Test
    public void mobileDataSwitchShowsAndWritesThePreference() {
        Switch cardNet = open();
        assertFalse(cardNet.isChecked());
        cardNet.performClick();
        assertTrue(SharedPrefsUtil.getBoolean(RuntimeEnvironment.getApplication(), "CARD_NET_SWITCH"));

        cardNet = open();
        assertTrue(cardNet.isChecked());
        cardNet.performClick();
        assertFalse(SharedPrefsUtil.getBoolean(RuntimeEnvironment.getApplication(), "CARD_NET_SWITCH"));
    }
}
