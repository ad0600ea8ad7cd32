/*
 * Feeds the address lookup service intents directly through onHandleIntent. Each intent carries a
 * Location and a ResultReceiver whose callback copies the result code and message text into
 * fields. The first test swaps in a geocoder shadow that returns one two-line address for any
 * point. Without it the lookup finds no address, and a latitude of 91 is out of range, so the
 * second test sees each failure message in turn.
 */
package com.raldatix.localplacessearch.Services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.raldatix.localplacessearch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Job 8: the address lookup and each answer it sends back.
 */
@RunWith(RobolectricTestRunner.class)
public class FetchAddressIntentServicesTest {

    /**
     * A geocoder that knows one two-line address wherever it is asked.
     */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        /**
         * Ignores the coordinates and maxResults and answers every query with the same address.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.UK);
            address.setAddressLine(0, "1 Main Street");
            address.setAddressLine(1, "Springfield");
            return Collections.singletonList(address);
        }
    }

    private final FetchAddressIntentServices service = Robolectric.setupService(FetchAddressIntentServices.class);
    private int code = -1;
    private String message;

    private void lookUp(Location location) {
        Intent intent = new Intent();
        // A null handler makes the receiver call onReceiveResult on the sending thread, so code
        // and message are already set when onHandleIntent returns.
        intent.putExtra(FetchAddressIntentServices.RECEIVER, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code = resultCode;
                message = resultData.getString(FetchAddressIntentServices.RESULT_DATA_KEY);
            }
        });
        intent.putExtra(FetchAddressIntentServices.LOCATION_DATA_EXTRA, location);
        service.onHandleIntent(intent);
    }

    private static Location at(double lat, double lng) {
        Location location = new Location("test");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    @Test
    @Config(shadows = OneAddressGeocoder.class)
    public void anAddressIsSentAsItsLines() {
        lookUp(at(51.5, -0.12));
        assertEquals(FetchAddressIntentServices.SUCCESS_RESULT, code);
        // The address lines are joined with a newline into a single message.
        assertEquals("1 Main Street\nSpringfield", message);
    }

    @Test
    public void eachFailureIsSentWithItsMessage() {
        lookUp(at(51.5, -0.12));
        assertEquals(FetchAddressIntentServices.FAILURE_RESULT, code);
        assertEquals(service.getString(R.string.no_address_found), message);
        // Latitude 91 is beyond the range of -90 to 90, so the service reports invalid coordinates
        // rather than no address.
        lookUp(at(91, 0));
        assertEquals(service.getString(R.string.invalid_lat_long_used), message);
    }
}
