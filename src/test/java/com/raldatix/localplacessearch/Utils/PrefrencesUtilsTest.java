/*
 * Checks that PrefrencesUtils returns double, int and String values as they were written, and
 * gives the caller's default for keys not yet written.
 */
package com.raldatix.localplacessearch.Utils;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 10: the preferences that MapApplication sets up, typed values and defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class PrefrencesUtilsTest {

    @Test
    public void typedValuesComeBackAndMissingKeysGiveTheDefault() {
        // Robolectric gives each test a fresh application, so these keys are unset and the
        // defaults come back.
        assertEquals(1.5, PrefrencesUtils.getDouble("d", 1.5), 0);
        assertEquals(7, PrefrencesUtils.getInt("i", 7));
        assertEquals("none", PrefrencesUtils.getString("s", "none"));

        PrefrencesUtils.putDouble("d", 48.856614);
        PrefrencesUtils.putInt("i", -3);
        PrefrencesUtils.putString("s", "text");
        // The double must come back exactly, with zero tolerance, so no precision is lost in
        // storage.
        assertEquals(48.856614, PrefrencesUtils.getDouble("d", 0), 0);
        assertEquals(-3, PrefrencesUtils.getInt("i", 0));
        assertEquals("text", PrefrencesUtils.getString("s", null));
        // MapApplication asks for the default shared preferences.
        assertEquals("text", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("s", null));
    }
}
