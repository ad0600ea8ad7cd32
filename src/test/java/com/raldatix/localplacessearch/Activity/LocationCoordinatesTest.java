/*
 * Drives the coordinates screen: a last known fix fills the latitude and longitude fields, saves
 * them to preferences, marks the map and starts an address lookup. Typed coordinates move the
 * marker and start a new lookup whose answer fills the address text, unparsable input changes
 * nothing, and the my-location control returns to the fix. A second test covers the permission
 * prompt and a grant with no fix.
 */
package com.raldatix.localplacessearch.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldatix.localplacessearch.R;
import com.raldatix.localplacessearch.Services.FetchAddressIntentServices;
import com.raldatix.localplacessearch.TestSupport;
import com.raldatix.localplacessearch.Utils.PrefrencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 7: the coordinates screen, from its start.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationCoordinatesTest {

    private LocationCoordinates activity;

    private void open(boolean granted) {
        if (granted) {
            // Granted before the activity is built, so its first permission check passes.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        activity = Robolectric.buildActivity(LocationCoordinates.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String field(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private View map() {
        // The map fragment's view is where the searches below look for marker text and controls.
        return activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
    }

    /**
     * The address lookup that the screen started, checked for its coordinates.
     */
    private Intent lookupOf(double lat, double lng) {
        // Each call removes one started-service intent from the queue, so every lookup is checked
        // exactly once and a later call sees only newer ones.
        Intent intent = shadowOf(activity).getNextStartedService();
        assertEquals(FetchAddressIntentServices.class.getName(), intent.getComponent().getClassName());
        Location location = intent.getParcelableExtra(FetchAddressIntentServices.LOCATION_DATA_EXTRA);
        // Delta 0: the coordinates must pass through unchanged.
        assertEquals(lat, location.getLatitude(), 0);
        assertEquals(lng, location.getLongitude(), 0);
        return intent;
    }

    @Test
    public void theFixFillsTheScreenAndTypedCoordinatesMoveTheMarker() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(10.5);
        fix.setLongitude(20.25);
        fix.setTime(1000);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        open(true);

        assertEquals("10.5", field(R.id.edtLat));
        assertEquals("20.25", field(R.id.edtLong));
        // Saved under the keys MainActivity's search reads back, so the fix becomes the search
        // centre.
        assertEquals(10.5, PrefrencesUtils.getDouble("latitude", 0), 0);
        assertEquals(20.25, PrefrencesUtils.getDouble("longitude", 0), 0);
        assertNotNull(TestSupport.findText(map(), "Marker at 10.5,20.25"));
        lookupOf(10.5, 20.25);

        ((EditText) activity.findViewById(R.id.edtLat)).setText("1.5");
        ((EditText) activity.findViewById(R.id.edtLong)).setText("-2.5");
        activity.findViewById(R.id.searchCoord).performClick();
        assertNotNull(TestSupport.findText(map(), "Marker at 1.5,-2.5"));
        // The screen's receiver, taken from the lookup intent, lets the test deliver the service's
        // answer directly.
        ResultReceiver receiver = lookupOf(1.5, -2.5).getParcelableExtra(FetchAddressIntentServices.RECEIVER);

        Bundle address = new Bundle();
        address.putString(FetchAddressIntentServices.RESULT_DATA_KEY, "1 Main Street\nSpringfield");
        receiver.send(FetchAddressIntentServices.SUCCESS_RESULT, address);
        // Idled so any answer handling posted to the main thread runs before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 Main Street\nSpringfield", field(R.id.addressText));

        ((EditText) activity.findViewById(R.id.edtLat)).setText("-");
        // A latitude of "-" does not parse, so the marker stays at 1.5,-2.5 and no lookup starts.
        activity.findViewById(R.id.searchCoord).performClick();
        assertNotNull(TestSupport.findText(map(), "Marker at 1.5,-2.5"));
        assertNull(shadowOf(activity).getNextStartedService());

        // Returns to the last fix: marker, fields and a fresh lookup all show 10.5,20.25 again.
        TestSupport.findText(map(), "My location").performClick();
        assertNotNull(TestSupport.findText(map(), "Marker at 10.5,20.25"));
        assertEquals("10.5", field(R.id.edtLat));
        lookupOf(10.5, 20.25);
    }

    @Test
    public void locationPermissionIsAskedAndAGrantWithoutAFixIsTold() {
        open(false);
        // Without a grant, creation asks for fine location with request code 101.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Delivers the grant by hand; no last known location was set, so the screen reports that
        // none was detected.
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(activity.getString(R.string.no_location_detected), ShadowToast.getTextOfLatestToast());
    }
}
