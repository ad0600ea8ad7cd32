package com.raldatix.localplacessearch.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.raldatix.localplacessearch.R;
import com.raldatix.localplacessearch.Services.FetchAddressIntentServices;
import com.raldatix.localplacessearch.Utils.MapUtils;
import com.raldatix.localplacessearch.Utils.PrefrencesUtils;
import com.raldatix.localplacessearch.Utils.SharedPrefKeys;

/**
 * Shows the last known fix or typed coordinates as a marker, and asks FetchAddressIntentServices
 * for an address shown in addressText.
 */
public class LocationCoordinates extends BaseActivity implements OnMapReadyCallback, View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMyLocationButtonClickListener {

    protected static final String TAG = "LocationCoordinates";
    private GoogleMap mMap;
    /**
     * Static, so the last coordinates are shared by every instance of this activity and outlive
     * recreation within the same process.
     */
    private static double current_lat;
    private static double current_longi;

    @BindView(R.id.edtLat)
    EditText editTextLat;

    @BindView(R.id.edtLong)
    EditText editTextLng;

    @BindView(R.id.searchCoord)
    Button btnSearch;

    /**
     * Tracks whether an address has been requested. Reset to false when the address (or an error
     * message) is delivered.
     */
    protected boolean mAddressRequested;

    /**
     * The formatted location address.
     */
    private String mAddressOutput;

    /**
     * Receiver registered with this activity to get the response from FetchAddressIntentServices.
     */
    private AddressResultReceiver mResultReceiver;

    /**
     * Displays the location address.
     */
    @BindView(R.id.addressText)
    TextView mLocationAddressTextView;

    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_coor);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_leftarrow);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        // The Handler is created on the main thread, so onReceiveResult runs there and may update
        // views directly.
        mResultReceiver = new AddressResultReceiver(new Handler());
        buildGoogleApiClient();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives asynchronously and may be ready before or after onConnected, so both
        // paths check mMap and mLastLocation for null.
        mapFragment.getMapAsync(this);

        //Ads shows
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        //Init Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id_interstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        //Interstitial add listner
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // A missing count reads as DEFAULT_ADS_COUNT, which is not above it, so no ad shows.
                // LocationMapMarker adds 1 per visit, so after four visits the count is 4, the ad
                // shows and the count restarts at 0.
                if (PrefrencesUtils.getInt("ads_count", SharedPrefKeys.DEFAULT_ADS_COUNT) > SharedPrefKeys.DEFAULT_ADS_COUNT) {
                    mInterstitialAd.show();
                    PrefrencesUtils.putInt("ads_count", 0);
                }
            }
        });

    }

    /**
     * Builds a GoogleApiClient with connection callbacks, a connection failure listener and the
     * LocationServices API.
     */
    protected synchronized void buildGoogleApiClient() {
        Log.i(TAG, "Building GoogleApiClient");
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connected here and disconnected in onStop, so the client is live only while the activity
        // is visible.
        mGoogleApiClient.connect();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Without a fix the map gets no marker here; onConnected places it later through
        // goToCoordinated.
        if (mLastLocation != null) {
            current_lat = mLastLocation.getLatitude();
            current_longi = mLastLocation.getLongitude();
            LatLng latLng = new LatLng(current_lat, current_longi);
            mMap.addMarker(new MarkerOptions().position(latLng));
            mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            Log.d(TAG, "current_lat  " + current_lat);
            Log.d(TAG, "current_longi  " + current_longi);
            editTextLat.setText("" + current_lat);
            editTextLng.setText("" + current_longi);

            if (mMap != null) {
                mMap.setMyLocationEnabled(true);
                mMap.setOnMyLocationButtonClickListener(this);
                // Padding is in pixels (left, top, right, bottom) and moves the map controls and
                // camera centre; the permission path uses 200 for the bottom instead of 350.
                mMap.setPadding(0, 250, 20, 350);
            }

        }
        // The search button is wired only here, so it does nothing until the map is ready, with or
        // without a fix.
        btnSearch.setOnClickListener(this);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.i(TAG, "Connection suspended");
        // Reconnects at once after a suspension.
        mGoogleApiClient.connect();
    }

    private void initilizeMapWithMarker() {

        mMap.addMarker(new MarkerOptions().position(new LatLng(current_lat, current_longi)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean selfStatus;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                selfStatus = true;
                break;
            default:
                selfStatus = super.onOptionsItemSelected(item);

        }
        return selfStatus;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchCoord:
                goToCoordinated();
                break;

            default:
                break;
        }

    }

    /**
     * Does nothing without a fix, even if both fields are filled in, nor when a field holds no
     * number. A field left empty keeps the fix value; a filled one replaces it.
     */
    private void goToCoordinated() {


        if (mLastLocation != null) {
            current_lat = mLastLocation.getLatitude();
            current_longi = mLastLocation.getLongitude();

            // Text that is no number, such as a lone "-" or ".", leaves the map and the lookup as
            // they are.
            try {
                if (!TextUtils.isEmpty(editTextLat.getText().toString())) {
                    current_lat = Double.parseDouble(editTextLat.getText().toString());
                }
                if (!TextUtils.isEmpty(editTextLng.getText().toString())) {
                    current_longi = Double.parseDouble(editTextLng.getText().toString());
                }
            } catch (NumberFormatException e) {
                return;
            }

            if (mMap != null) {
                mMap.setMyLocationEnabled(true);
                mMap.setOnMyLocationButtonClickListener(this);
                mMap.setPadding(0, 250, 20, 350);
            }
            // The service reads current_lat and current_longi at this point, so both must hold
            // their final values before this call.
            startIntentService();

            LatLng latLng = new LatLng(current_lat, current_longi);

            // Writes the values back, so an empty field now shows the coordinate from the fix.
            editTextLat.setText("" + current_lat);
            editTextLng.setText("" + current_longi);
            // The map may not be ready yet when the client connects
            if (mMap != null) {
                // Clearing removes every marker, so only the searched position stays on the map.
                mMap.clear();
                mMap.addMarker(new MarkerOptions().position(latLng));
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            }

        }


    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Log.i(TAG, "Connected to GoogleApiClient");

        // LOCATION_REQ_KEY must match the case in onRequestPermissionsResult, which does the
        // location lookup once the permission is granted.
        MapUtils.requestPermissionLocation(this, SharedPrefKeys.LOCATION_REQ_KEY);
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // We can now safely use the API we requested access to
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (mLastLocation != null) {
            Log.i(TAG, "latitude = " + mLastLocation.getLatitude());
            Log.i(TAG, "longitude = " + mLastLocation.getLongitude());
            current_lat = mLastLocation.getLatitude();
            current_longi = mLastLocation.getLongitude();

            // LocationMapMarker reads these keys as its map centre.
            PrefrencesUtils.putDouble("latitude", mLastLocation.getLatitude());
            PrefrencesUtils.putDouble("longitude", mLastLocation.getLongitude());
            goToCoordinated();
        }

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case SharedPrefKeys.LOCATION_REQ_KEY: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // On grant the fix is stored and the map controls are enabled, but no marker
                    // is placed and no address is requested.
                    mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

                    if (mLastLocation != null) {
                        Log.i(TAG, "latitude = " + mLastLocation.getLatitude());
                        Log.i(TAG, "longitude = " + mLastLocation.getLongitude());
                        current_lat = mLastLocation.getLatitude();
                        current_longi = mLastLocation.getLongitude();
                        PrefrencesUtils.putDouble("latitude", mLastLocation.getLatitude());
                        PrefrencesUtils.putDouble("longitude", mLastLocation.getLongitude());
                        if (mMap != null){
                            mMap.setMyLocationEnabled(true);
                            mMap.setOnMyLocationButtonClickListener(this);
                            mMap.setPadding(0, 250, 20, 200);
                        }

                    } else
                        Toast.makeText(this, R.string.no_location_detected,
                                Toast.LENGTH_LONG).show();

                }
            }
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {

        if (mMap!= null){
            mMap.clear();
            // Empty fields make goToCoordinated take the fix again instead of typed coordinates.
            editTextLat.setText("");
            editTextLng.setText("");
            // Returning true consumes the click, so the map does not run its own move to the
            // device location.
            goToCoordinated();
            return true;
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disconnects only a connected client.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Creates an intent, adds location data to it as an extra, and starts the intent service for
     * fetching an address.
     */
    protected void startIntentService() {
        // Create an intent for passing to the intent service responsible for fetching the address.
        Intent intent = new Intent(this, FetchAddressIntentServices.class);

        // Pass the result receiver as an extra to the service.
        intent.putExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER", mResultReceiver);

        // Pass the location data as an extra to the service.
        Location location = new Location("test");
        location.setLatitude(current_lat);
        location.setLongitude(current_longi);
        // The extra keys must match the keys FetchAddressIntentServices reads.
        intent.putExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA", location);
        // Start the service. If the service isn't already running, it is instantiated and started
        // (creating a process for it if needed); if it is running then it remains running. The
        // service kills itself automatically once all intents are processed.
        startService(intent);

    }

    protected void displayAddressOutput() {
        mLocationAddressTextView.setText(mAddressOutput);
    }


    /**
     * Receiver for data sent from FetchAddressIntentServices.
     */
    @SuppressLint("ParcelCreator")
    class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        /**
         * Receives data sent from FetchAddressIntentServices and updates the UI in LocationCoordinates.
         */
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {

            // Display the address string or an error message sent from the intent service.
            mAddressOutput = resultData.getString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY");
            // resultCode is not checked, so an error message is shown exactly like an address.
            displayAddressOutput();

            // Reset the request flag.
            mAddressRequested = false;

        }
    }

}
