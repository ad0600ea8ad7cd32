/*
 * Shows one place's details screen from a PlaceDetails object that onCreate parses with Gson from
 * the "place_details" preference string. onCreate first derives display strings (name, address,
 * rating, distance, open status) inside a try block. initializeViews then copies them into the
 * views and adds one row per weekday opening line, so those fields must be set before it runs. The
 * parsed coordinates feed both the map marker in onMapReady and the navigate action in onClick,
 * and the phone number feeds the call action directly or after the call permission result. Each
 * visit also raises a shared "ads_count" preference that decides whether an interstitial ad is
 * shown.
 */
package com.raldatix.localplacessearch.Activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.raldatix.localplacessearch.Interface.OnMapMarkerClickListner;
import com.raldatix.localplacessearch.Model.FavouratePlaceModel;
import com.raldatix.localplacessearch.Model.PlaceDetail.PlaceDetails;
import com.raldatix.localplacessearch.Model.SearchResult.Result;
import com.raldatix.localplacessearch.R;
import com.raldatix.localplacessearch.Utils.MapUtils;
import com.raldatix.localplacessearch.Utils.PrefrencesUtils;
import com.raldatix.localplacessearch.Utils.SharedPrefKeys;

/**
 * Registered as the click listener for the marker layout and the call and navigate views, and as
 * the ready callback for the map fragment.
 */
public class PlacesDetailsActivity extends BaseActivity implements View.OnClickListener,OnMapReadyCallback {
    @BindView(R.id.lytOpening)
    CardView cardViewOpening;
    @BindView(R.id.openingTimingLyt)
    LinearLayout linearLayoutOpening;
    @BindView(R.id.call_us)
    TextView callTxt;
    /**
     * Looked up with findViewById in onCreate rather than bound by annotation, so they stay null
     * until that point.
     */
    TextView titleName, subTitleName, rating, distance, openStatus;
    @BindView(R.id.navigate_us)
    TextView navTxt;
    private PlaceDetails placeDetails;
    RelativeLayout lytMaker;
    @BindView(R.id.txtOpeningTxt)
    TextView openingHrText;
    /**
     * Filled in onCreate's try block; any field not reached before an exception stays null.
     */
    private String placeDetailsString,title, subtitle, openstatus, ratings, distances, weekdayString;
    private GoogleMap mMap;
    private Result result;
    private LayoutInflater layoutInflater;
    /**
     * The device position is read from preferences, defaulting to 0 when nothing was saved, and is
     * only logged here; the _place pair holds the place's coordinates used by the marker and
     * navigation.
     */
    private double current_lat, current_longi, current_lat_place, current_longi_place;
    private Context mContext;
    private OnMapMarkerClickListner onMapMarkerClickListner;
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_details);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_leftarrow);

        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        // SplashActivity writes these same keys whenever it gets a location fix.
        current_lat = PrefrencesUtils.getDouble("latitude", 0);
        current_longi = PrefrencesUtils.getDouble("longitude", 0);


        Log.d("BASEACTIVITY", "current_lat  " + current_lat);
        Log.d("BASEACTIVITY", "current_longi  " + current_longi);

        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        placeDetailsString = PrefrencesUtils.getString("place_details", "");
        placeDetails = new Gson().fromJson(placeDetailsString, PlaceDetails.class);
        titleName = (TextView) findViewById(R.id.titlePlace);
        subTitleName = (TextView) findViewById(R.id.subTitlePlace);
        rating = (TextView) findViewById(R.id.rating);
        distance = (TextView) findViewById(R.id.distance);
        openStatus = (TextView) findViewById(R.id.openStatus);
        lytMaker = (RelativeLayout) findViewById(R.id.lytMarkerPlace);

        // Any exception while preparing the strings is printed and swallowed, so onCreate carries
        // on with whatever fields were set before the failing step.
        try {

            title = placeDetails.getResult().getName();
            subtitle = placeDetails.getResult().getFormatted_address();
            // A missing rating shows " -- " instead of the text "null" that "" + null would
            // produce.
            if (placeDetails.getResult().getRating() != null) {
                ratings = "" + placeDetails.getResult().getRating();

            } else {
                ratings = " -- ";
            }

            // The place's lat/lng go to MapUtils for a distance, which is turned into a String and
            // then passed through MapUtils.getSubString for display.
            distances = "" + MapUtils.CalculationByDistance(placeDetails.getResult().getGeometry().getLocation().getLat(), placeDetails.getResult().getGeometry().getLocation().getLng());
            distances = MapUtils.getSubString(distances);
            // Only a place reported open now gets the "open" label; closed or unknown hours hide
            // both the status and the opening-hours heading.
            if (placeDetails.getResult().getOpening_hours() != null
                    && placeDetails.getResult().getOpening_hours().getOpen_now()) {
                openstatus = "open";
            } else {

                openStatus.setVisibility(View.GONE);
                openingHrText.setVisibility(View.GONE);

            }
            // When getOpening_hours() is null this call throws into the catch below and
            // weekdayString stays null; otherwise it holds the list's toString form.
            if (placeDetails.getResult().getOpening_hours().getWeekday_text() != null) {

                weekdayString = placeDetails.getResult().getOpening_hours().getWeekday_text().toString();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        SupportMapFragment mapFragment =

                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady reads current_lat_place and current_longi_place, which are assigned a few
        // lines below.
        mapFragment.getMapAsync(this);

        // Listeners are attached before the call view may be made unclickable below;
        // View.setOnClickListener sets clickable back to true, so swapping these steps would
        // re-enable a disabled call button.
        setListner();
        current_lat_place = placeDetails.getResult().getGeometry().getLocation().getLat();
        current_longi_place = placeDetails.getResult().getGeometry().getLocation().getLng();

        // With no phone number the call view is dimmed to 30% opacity and stops taking clicks;
        // TextUtils.isEmpty is true for both null and "".
        if (TextUtils.isEmpty(placeDetails.getResult().getInternational_phone_number())) {
            callTxt.setAlpha(0.3f);
            callTxt.setClickable(false);
        } else if (placeDetails.getResult().getInternational_phone_number() == null) {
            callTxt.setAlpha(0.3f);
            callTxt.setClickable(false);
        }
        // Runs after the strings above are prepared, because it only copies them into the views.
        initializeViews();


        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Counts each opening of this screen in preferences; the interstitial listener below
        // compares this count.
        PrefrencesUtils.putInt("ads_count", PrefrencesUtils.getInt("ads_count", 0) + 1);

        // prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(PlacesDetailsActivity.this);
        // Insert the Ad Unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id_interstitial));

        // Request for Interstitial Ad
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Prepare an Interstitial Ad Listener
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
int count=PrefrencesUtils.getInt("ads_count",SharedPrefKeys.DEFAULT_ADS_COUNT);
                // The ad is shown only when the count exceeds DEFAULT_ADS_COUNT, and then the
                // counter restarts at 0; with a default of 3, for example, the fourth screen
                // opened since the last reset shows it.
                if(count>SharedPrefKeys.DEFAULT_ADS_COUNT){
                    mInterstitialAd.show();
                    PrefrencesUtils.putInt("ads_count", 0);

                }


            }

        });


    }

    /**
     * Copies the strings prepared in onCreate into the views and adds one row per weekday line. An
     * empty or missing list hides the opening card.
     */
    private void initializeViews() {

        try {
            titleName.setText(title);
            subTitleName.setText(subtitle);
            rating.setText(ratings);
            distance.setText(distances);
            openStatus.setText(openstatus);
            // An absent hours object, an absent list and an empty list all fall to the else
            // branch, which hides the opening card.
            if (placeDetails.getResult().getOpening_hours() != null && placeDetails.getResult().getOpening_hours().getWeekday_text() != null
                    && placeDetails.getResult().getOpening_hours().getWeekday_text().size() > 0) {


                for (String s : placeDetails.getResult().getOpening_hours().getWeekday_text()) {
                    // Inflated with the container as parent but attachToRoot false, so it takes
                    // layout params from the container and is attached once by addView.
                    View view = layoutInflater.inflate(R.layout.simple_text_opening, linearLayoutOpening, false);
                    ViewHolderOpening viewHolderOpening = new ViewHolderOpening();
                    viewHolderOpening.timingText = (TextView) view.findViewById(R.id.txtOpening);
                    viewHolderOpening.timingText.setText(s);
                    linearLayoutOpening.addView(view);
                }
            } else {
                cardViewOpening.setVisibility(View.GONE);

                openingHrText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Plain holder for one row's text view; a new one is made per row and is not kept.
     */
    public static class ViewHolderOpening {
        public TextView timingText;
    }

    /**
     * The marker layout is registered too, but onClick has no case for its id, so its clicks do
     * nothing.
     */
    private void setListner() {
        lytMaker.setOnClickListener(this);
        callTxt.setOnClickListener(this);
        navTxt.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True for the two handled items; any other id returns the superclass result.
        boolean selfStatus = true;
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_save:
                saveDataToDataBase();
                break;
            default:
                selfStatus = super.onOptionsItemSelected(item);
        }

        return selfStatus;
    }

    private void saveDataToDataBase() {
        // Stores the name, address, rating string and place id; the rating may be the " -- "
        // placeholder.
        FavouratePlaceModel favouratePlaceModel = new FavouratePlaceModel(title, subtitle, ratings, placeDetails.getResult().getPlace_id());
        favouratePlaceModel.save();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.place_detail_menu, menu);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_us:
                MapUtils.makeCall(PlacesDetailsActivity.this, placeDetails.getResult().getInternational_phone_number());
                break;
            case R.id.navigate_us:
                // Coordinates are passed as strings, e.g. "12.97" and "77.59".
                MapUtils.mapNavigate(PlacesDetailsActivity.this, "" + current_lat_place, "" + current_longi_place);

                break;


        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Add a marker at the place and move the camera
        mMap = googleMap;
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        LatLng latLng = new LatLng(current_lat_place, current_longi_place);
        // The marker is titled with the place name; "" + title turns a null name into the text
        // "null".
        mMap.addMarker(new MarkerOptions().position(latLng).title("" + title));
        // moveCamera jumps without animation and keeps the map's current zoom level.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // CALL_REQ_KEY is the request code for the call permission; the call is retried only if the
            // first result is granted.
            case SharedPrefKeys.CALL_REQ_KEY: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    MapUtils.makeCall(PlacesDetailsActivity.this, placeDetails.getResult().getInternational_phone_number());

                }
                return;
            }
        }
    }
}
