package com.raldatix.localplacessearch.Handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.raldatix.localplacessearch.Activity.LocationMapMarker;
import com.raldatix.localplacessearch.Utils.PrefrencesUtils;
import com.raldatix.localplacessearch.Utils.SharedPrefKeys;
import com.raldatix.localplacessearch.network.HttpReqHandler;

/**
 * using this class to keep the answer of the nearby search and move to the map of results.
 */
public class ListResultHandler extends HttpReqHandler {
    private static final String TAG = "ListResultHandler";

    private Context mContext;

    public ListResultHandler(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        // When the response is empty, nothing is stored and no screen is opened.
        if (!TextUtils.isEmpty(response)) {
            // LocationMapMarker reads the raw JSON from MAPRESULT.
            PrefrencesUtils.putString(SharedPrefKeys.MAPRESULT, response);
            Log.d(TAG, "result " + response);
            mContext.startActivity(new Intent(mContext, LocationMapMarker.class));
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.d(TAG, "result failed", error);
    }
}
