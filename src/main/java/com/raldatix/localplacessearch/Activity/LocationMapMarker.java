/*
 * Shows a map centred on the saved coordinates with a titled own-position marker, plus a green
 * marker for each result of a search stored as JSON in preferences. onCreate reads the "latitude"
 * and "longitude" preferences and the "mapresult" JSON, and onMapReady then places the markers
 * from them. Tapping a result marker finds the result by name and shows its details in a bottom
 * sheet. A click in that sheet requests place details over HTTP with the place id. Each visit also
 * raises the shared "ads_count", which decides when an interstitial ad is shown.
 */
package com.raldatix.localplacessearch.Activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.raldatix.localplacessearch.CustomView.MarkerPlaceDetails;
import com.raldatix.localplacessearch.Handler.PlaceDetailsHandler;
import com.raldatix.localplacessearch.Interface.OnMapMarkerClickListner;
import com.raldatix.localplacessearch.Model.SearchResult.LocationResult;
import com.raldatix.localplacessearch.Model.SearchResult.Result;
import com.raldatix.localplacessearch.R;
import com.raldatix.localplacessearch.Utils.ApiUrlClass;
import com.raldatix.localplacessearch.Utils.MapApplication;
import com.raldatix.localplacessearch.Utils.PrefrencesUtils;
import com.raldatix.localplacessearch.Utils.SharedPrefKeys;
import com.raldatix.localplacessearch.network.HttpClient;

import java.util.HashMap;

public class LocationMapMarker extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    protected static final String TAG = "LocationMapMarker";
    private GoogleMap mMap;
    private int LOCATION_PERMISSION_REQUEST_CODE = 1;
    /**
     * Static, so every instance of this activity shares this pair; each onCreate overwrites it
     * from preferences.
     */
    private static double current_lat;
    private static double current_longi;
    /**
     * Title of the own-position marker; onMarkerClick compares tapped titles against it so that
     * this marker opens no bottom sheet.
     */
    private String locName = "My Location";
    @BindView(R.id.bottomsheetMarker)
    BottomSheetLayout bottomSheet;

    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_marker);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_leftarrow);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        // LocationCoordinates stores these two keys from a location fix; with nothing stored, both
        // default to 0 and the map centres on 0,0.
        current_lat = PrefrencesUtils.getDouble("latitude", 0);
        current_longi = PrefrencesUtils.getDouble("longitude", 0);
        Log.d(TAG, "current_lat  " + current_lat);
        Log.d(TAG, "current_longi  " + current_longi);


        //Increment count for interstitial ads
        PrefrencesUtils.putInt("ads_count", PrefrencesUtils.getInt("ads_count", 0) + 1);

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // The parsed result list is read by both initilizeMapWithMarker and onMarkerClick.
        locationResult = new Gson().fromJson(PrefrencesUtils.getString("mapresult", ""), LocationResult.class);

        setClickListner();

        //Ads Load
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
                if (PrefrencesUtils.getInt("ads_count", SharedPrefKeys.DEFAULT_ADS_COUNT) > SharedPrefKeys.DEFAULT_ADS_COUNT) {
                    // Showing the ad resets the count to 0, and each visit to this activity adds
                    // 1. For example, if DEFAULT_ADS_COUNT were 3, the fourth visit after a reset
                    // would make the count 4 and allow the next loaded ad to show.
                    mInterstitialAd.show();
                    PrefrencesUtils.putInt("ads_count", 0);
                }
            }
        });

    }

    private void setClickListner() {

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * This is where we can add markers or lines, add listeners or move the camera.
     * If Google Play services is not installed on the device, the user will be prompted to install
     * it inside the SupportMapFragment. This method will only be triggered once the user has
     * installed Google Play services and returned to the app.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Taps on every marker, the own-position one included, go to onMarkerClick.
        mMap.setOnMarkerClickListener(this);
        LatLng latLng = new LatLng(current_lat, current_longi);
        // locName as title is what lets onMarkerClick tell this marker apart from the result
        // markers.
        mMap.addMarker(new MarkerOptions().position(latLng)).setTitle(locName);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        Log.d(TAG, "current_lat  " + current_lat);
        Log.d(TAG, "current_longi  " + current_longi);
        // Needs locationResult with its results set; each result becomes a green marker.
        initilizeMapWithMarker();

    }

    private void initilizeMapWithMarker() {
        for (Result mapresult : locationResult.getResults()) {
            // The title is the result's name, and onMarkerClick finds the result again by matching
            // this title. Because of the "" + concatenation, a null name becomes the text "null".
            mMap.addMarker(new MarkerOptions().position(new LatLng(mapresult.getGeometry().getLocation().
                    getLat(), mapresult.getGeometry().getLocation().getLng())).title("" + mapresult.getName())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.green_marker)));

        }


    }


    @Override
    public boolean onMarkerClick(Marker marker) {

        // Stays this empty Result when no result name matches the tapped title.
        Result resultData = new Result();
        final String markerTitle = marker.getTitle();
        Log.d(TAG, "marker " + markerTitle);
        // A "marker viewed" event is sent for every tap, before the title lookup.
        Tracker t = MapApplication.tracker();
        t.send(new HitBuilders.EventBuilder()
                .setCategory("marker viewed")
                .setAction("view")
                .setLabel("marker viewed")
                .build());

        // The match ignores case and the loop never stops early, so with duplicate names the last
        // matching result wins.
        for (Result mapresult : locationResult.getResults()) {
            String titleTemp = mapresult.getName();
            Log.d(TAG, "marker " + markerTitle);
            Log.d(TAG, "marker temp " + titleTemp);
            if (markerTitle.equalsIgnoreCase(mapresult.getName())) {

                resultData = mapresult;
            }

        }

        // The sheet view is built on every tap but is shown only when the tapped marker is not the
        // own-position one.
        final MarkerPlaceDetails markerPlaceDetails = new MarkerPlaceDetails(this, resultData, new OnMapMarkerClickListner() {
            @Override
            public void onItemClicked(String placeId) {

                // The place id comes from the sheet, and the HTTP reply is handled by
                // PlaceDetailsHandler.
                goToPlaceDetailsPage(placeId);

                //Close the bottom sheet
                bottomSheet.dismissSheet();

                //Track marker click
                Tracker t = MapApplication.tracker();
                t.send(new HitBuilders.EventBuilder()
                        .setCategory("marker clicked")
                        .setAction("clicked")
                        .setLabel(markerTitle)
                        .build());

            }
        });


        // The title comparison ignores case, so a result whose name equals locName in any case
        // also opens no sheet.
        if (resultData != null && !markerTitle.equalsIgnoreCase(locName))
            bottomSheet.showWithSheetView(markerPlaceDetails);


        // Returning false lets the map run its default marker handling as well, such as centring
        // on the marker and showing its title.
        return false;
    }

    private void goToPlaceDetailsPage(String placeId) {
        //Hit API
        PlaceDetailsHandler placeDetailsHandler = new PlaceDetailsHandler(this);
        HashMap<String, String> params = new HashMap<>();
        // placeid and key are sent as request parameters to PLACE_DETAILS; the key value comes
        // from the place_key string resource.
        params.put("placeid", placeId);
        params.put("key", getString(R.string.place_key));
        HttpClient httpClient = new HttpClient();
        httpClient.get(this, ApiUrlClass.api.PLACE_DETAILS, params,
                placeDetailsHandler);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean selfStatus;
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                selfStatus = true;
                break;
            default:
                selfStatus = super.onOptionsItemSelected(item);

        }
        return selfStatus;
    }
}
