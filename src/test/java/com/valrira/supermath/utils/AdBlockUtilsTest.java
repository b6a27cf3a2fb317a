/*
 * Checks that AdBlockUtils flags a URL on an ad host and passes an ordinary one, and that
 * randomString gives strings of the asked length, made only of lowercase letters and digits.
 */
package com.valrira.supermath.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdBlockUtilsTest {
    @Test
    public void matchesListedAdHostsAndMakesRandomStrings() {
        assertTrue(AdBlockUtils.containsAdBlockUrl(RuntimeEnvironment.getApplication(), "http://cdn.ads.example/banner.js"));
        assertFalse(AdBlockUtils.containsAdBlockUrl(RuntimeEnvironment.getApplication(), "http://m.learnapp.example/a"));
        String random = AdBlockUtils.randomString(500);
        assertEquals(500, random.length());
        assertTrue(random.matches("[a-z0-9]+"));
        // Two 500-character results would match only by rare chance, so a fixed output would fail
        // here.
        assertNotEquals(random, AdBlockUtils.randomString(500));
    }
}
