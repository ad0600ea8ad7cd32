package com.raldatix.localplacessearch.Activity;

import android.location.Location;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.raldatix.localplacessearch.Model.SearchResult.LocationResult;

/**
 * Parent of the app's screens: holds the location client, its last fix and the search results
 * that the map screen shows.
 */
public class BaseActivity extends AppCompatActivity {

    protected GoogleApiClient mGoogleApiClient;
    protected Location mLastLocation;
    protected LocationResult locationResult;
}
