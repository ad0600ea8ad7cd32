/*
 * Checks MapUtils against preferences set in each test. It covers distances from a saved origin of
 * 0,0 in the unit named by DISTANCE_UNIT, with miles when none is set, and the text that shows
 * them. It also covers the JSON and asset helpers with their empty answers, and connectivity read
 * from the active network.
 */
package com.raldatix.localplacessearch.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * Jobs 11 and 12: distance and its text, the JSON and asset helpers, connectivity.
 */
@RunWith(RobolectricTestRunner.class)
public class MapUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void distanceFromTheSavedLocationIsInTheChosenUnit() {
        PrefrencesUtils.putDouble(SharedPrefKeys.LATITUDE, 0);
        PrefrencesUtils.putDouble(SharedPrefKeys.LONGITUDE, 0);
        // One degree of latitude is 111.19 km, 69.05 mi.
        assertEquals(69.05, MapUtils.CalculationByDistance(1, 0), 0.01);
        // The unit strings carry a leading space, because getSubString appends them straight after
        // the number.
        PrefrencesUtils.putString(SharedPrefKeys.DISTANCE_UNIT, " km");
        assertEquals(111.19, MapUtils.CalculationByDistance(1, 0), 0.01);
        PrefrencesUtils.putString(SharedPrefKeys.DISTANCE_UNIT, " mi");
        assertEquals(69.05, MapUtils.CalculationByDistance(1, 0), 0.01);
        // The two conversions undo each other: 10 km gives 6.21 mi, and 6.21 mi gives 10 km,
        // within 1e-9.
        assertEquals(6.21, MapUtils.convertKmToMi(10), 1e-9);
        assertEquals(10, MapUtils.convertMiToKm(6.21), 1e-9);
    }

    @Test
    public void getSubStringCutsLongTextToFourCharactersAndAppendsTheUnit() {
        // Longer text is cut to its first four characters, so 12.34567 gives 12.3, yet the
        // five-character 12.34 is kept whole; the double overload cuts 1234.5678 to 1234.
        assertEquals("12.3 mi", MapUtils.getSubString("12.34567"));
        assertEquals("12.34 mi", MapUtils.getSubString("12.34"));
        assertEquals("1234 mi", MapUtils.getSubString(1234.5678));
        assertEquals("0.5 mi", MapUtils.getSubString(0.5));
        PrefrencesUtils.putString(SharedPrefKeys.DISTANCE_UNIT, " km");
        // The cut can end on the decimal point: 111.19 becomes "111." before " km".
        assertEquals("111. km", MapUtils.getSubString("111.19"));
    }

    @Test
    public void jsonHelpersReadObjectsAndGiveNothingForOtherInput() throws Exception {
        HashMap<String, Object> map = MapUtils.jsonToMap("{\"a\":3,\"b\":\"x\"}");
        // Numbers come back as Double, so the 3 in the JSON reads as 3.0.
        assertEquals(3.0, map.get("a"));
        assertEquals("x", map.get("b"));
        try {
            MapUtils.jsonToMap("[1]");
            throw new AssertionError("no exception");
        } catch (JSONException expected) {
        }
        assertEquals(Arrays.<Object>asList(1.0), MapUtils.toListValue("{\"a\":1}"));
        assertEquals(Arrays.<Object>asList("a"), MapUtils.toListKey("{\"a\":1}"));
        // Text that is not JSON gives an empty list, and a missing asset gives an empty string,
        // rather than an exception.
        assertEquals(Collections.emptyList(), MapUtils.toListValue("not json"));
        assertEquals(Collections.emptyList(), MapUtils.toListKey("not json"));
        assertEquals("", MapUtils.readFromAssets(app, "missing.json"));
        assertEquals("", MapUtils.readFileFromAssest(app.getAssets(), "missing.json"));
    }

    @Test
    public void hasConnectivityFollowsTheActiveNetwork() {
        assertTrue(MapUtils.hasConnectivity(app));
        // Robolectric starts with an active network; clearing it makes hasConnectivity return
        // false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(MapUtils.hasConnectivity(app));
    }
}
