/*
 * Runs on the service's worker thread, reverse-geocodes one Location into at most one address and
 * reports back through the caller's ResultReceiver. A geocoder exception or an empty answer
 * becomes FAILURE_RESULT with a message string; a found address becomes SUCCESS_RESULT with its
 * lines joined by newlines. In both cases the text travels in a Bundle under RESULT_DATA_KEY.
 */
package com.raldatix.localplacessearch.Services;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.raldatix.localplacessearch.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Looks up the address of the Location extra and sends it, or an error message, to the
 * ResultReceiver extra. The keys are the ones LocationCoordinates uses.
 */
public class FetchAddressIntentServices extends IntentService {
    private static final String TAG = "FetchAddressIS";
    /**
     * Only a prefix that keeps the extra keys below distinct; senders and readers must use the
     * public constants rather than the literal.
     */
    private static final String PACKAGE_NAME = "com.google.android.gms.location.sample.locationaddress";
    public static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";
    public static final String RESULT_DATA_KEY = PACKAGE_NAME + ".RESULT_DATA_KEY";
    public static final String LOCATION_DATA_EXTRA = PACKAGE_NAME + ".LOCATION_DATA_EXTRA";
    public static final int SUCCESS_RESULT = 0;
    public static final int FAILURE_RESULT = 1;

    public FetchAddressIntentServices() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra(RECEIVER);
        Location location = intent.getParcelableExtra(LOCATION_DATA_EXTRA);

        // Stays empty unless an exception sets it, which is how the failure branch tells a thrown
        // error from a plain empty answer.
        String errorMessage = "";
        List<Address> addresses = null;
        try {
            addresses = new Geocoder(this, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException ioException) {
            errorMessage = getString(R.string.service_not_available);
            Log.e(TAG, errorMessage, ioException);
        } catch (IllegalArgumentException illegalArgumentException) {
            errorMessage = getString(R.string.invalid_lat_long_used);
            Log.e(TAG, errorMessage + ". Latitude = " + location.getLatitude()
                    + ", Longitude = " + location.getLongitude(), illegalArgumentException);
        }

        if (addresses == null || addresses.isEmpty()) {
            if (errorMessage.isEmpty()) {
                errorMessage = getString(R.string.no_address_found);
            }
            deliverResultToReceiver(receiver, FAILURE_RESULT, errorMessage);
        } else {
            Address address = addresses.get(0);
            List<String> lines = new ArrayList<>();
            // The bound is inclusive because getMaxAddressLineIndex returns the last index; an
            // address with no lines returns -1, giving an empty message.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                lines.add(address.getAddressLine(i));
            }
            deliverResultToReceiver(receiver, SUCCESS_RESULT, TextUtils.join("\n", lines));
        }
    }

    private void deliverResultToReceiver(ResultReceiver receiver, int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_DATA_KEY, message);
        receiver.send(resultCode, bundle);
    }
}
