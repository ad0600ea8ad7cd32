/*
 * Receives the Place Details HTTP reply, parses it with Gson, saves the raw JSON under the
 * PLACE_DETAILS preference key and starts PlacesDetailsActivity from the stored context. The
 * Intent carries no extras, so the raw JSON in preferences is what gets passed on.
 */
package com.raldatix.localplacessearch.Handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.raldatix.localplacessearch.Activity.PlacesDetailsActivity;
import com.raldatix.localplacessearch.Model.PlaceDetail.PlaceDetails;
import com.raldatix.localplacessearch.Utils.PrefrencesUtils;
import com.raldatix.localplacessearch.Utils.SharedPrefKeys;
import com.raldatix.localplacessearch.network.HttpReqHandler;

/**
 * using this class to parse the response of Place details Screen and move to next form.
 */
public class PlaceDetailsHandler extends HttpReqHandler {
    private static final String TAG = "PlaceDetailsHandler";

    PlaceDetails placeDetails;
    Gson gson = new Gson();

    public PlaceDetailsHandler(Context mContext) {
        this.mContext = mContext;
    }

    private Context mContext;

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        placeDetails = new PlaceDetails();
        // A null or empty body leaves only the blank PlaceDetails and opens nothing.
        if (!TextUtils.isEmpty(response)) {
            // Parsing runs before the preference write and the screen start, so a malformed body
            // throws here and neither of them happens.
            placeDetails = gson.fromJson(response, PlaceDetails.class);

            PrefrencesUtils.putString(SharedPrefKeys.PLACE_DETAILS,response);
            Log.d(TAG, "result " + response);
            Intent nextPage=new Intent(mContext, PlacesDetailsActivity.class);
           mContext.startActivity(nextPage);

        }


    }

    @Override
    public void onSuccess(int statusCode, String response) {
        super.onSuccess(statusCode, response);

    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);

        Log.d(TAG, "result failed");
    }
}
