/*
 * Builds a card view for one search result, shown when a map marker is clicked, and reuses the
 * placedetails layout. init inflates the layout and derives the title, address, rating, distance
 * and open-status strings from the Result. It then wires the click listener and copies the strings
 * into the text views. A tap on the inner layout reports the result's place_id to the
 * OnMapMarkerClickListner given at construction.
 */
package com.raldatix.localplacessearch.CustomView;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.GoogleMap;
import com.raldatix.localplacessearch.Interface.OnMapMarkerClickListner;
import com.raldatix.localplacessearch.Model.SearchResult.Result;
import com.raldatix.localplacessearch.R;
import com.raldatix.localplacessearch.Utils.MapUtils;

/**
 * Using this class to display the details of place on map marker click
 */
public class MarkerPlaceDetails extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private String title, subtitle, ratings, distances, openstatus;
    TextView titleName, subTitleName, rating, distance, openStatus;
    private Result result;
    RelativeLayout lytMaker;
    private OnMapMarkerClickListner onMapMarkerClickListner;
    private GoogleMap mMap;
    private double current_lat, current_longi;

    public MarkerPlaceDetails(Context context, Result result, OnMapMarkerClickListner onMapMarkerClickListner) {
        super(context);
        mContext = context;
        this.result = result;
        this.onMapMarkerClickListner = onMapMarkerClickListner;
        init();
    }

    private void init() {
        inflate(mContext, R.layout.placedetails, this);
        titleName = (TextView) findViewById(R.id.titlePlace);
        subTitleName = (TextView) findViewById(R.id.subTitlePlace);
        rating = (TextView) findViewById(R.id.rating);
        distance = (TextView) findViewById(R.id.distance);
        openStatus = (TextView) findViewById(R.id.openStatus);
        lytMaker = (RelativeLayout) findViewById(R.id.lytMarkerPlace);
        // A single try covers every derivation. If one step throws, for example on a missing
        // geometry, the later strings stay null while the earlier ones keep their values.
        try {

            title = result.getName();
            if (result.getFormatted_address() != null) {
                subtitle = result.getFormatted_address();
            } else {
                subtitle = result.getVicinity();
            }

            if (result.getRating() != null) {
                ratings = result.getRating();
            } else {
                ratings = " - ";
            }
            // Distance is measured from the stored current location, in the unit chosen in
            // preferences. Narrowing to float shortens the decimal text, and getSubString then
            // cuts long text to four characters and appends the unit. For example, 1.2345678
            // becomes "1.23 mi".
            distances = MapUtils.CalculationByDistance(result.getGeometry().getLocation().getLat(), result.getGeometry().getLocation().getLng()).floatValue() + "";

            distances = MapUtils.getSubString(distances);
            // When opening_hours is missing or open_now is not true, the status view is hidden.
            if (result.getOpening_hours() != null && Boolean.TRUE.equals(result.getOpening_hours().getOpen_now())) {
                openstatus = "open";
            } else {
                openStatus.setVisibility(GONE);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        setListner();
        initializeViews();
    }

    private void initializeViews() {
        try {
            titleName.setText(title);
            subTitleName.setText(subtitle);
            rating.setText(ratings);
            distance.setText(distances);
            // openstatus is still null here when the view was hidden in init.
            openStatus.setText(openstatus);
        } catch (Exception e) {
            e.printStackTrace();
            // The whole Result is logged as text so that the data that failed can be seen in the
            // crash report.
            Crashlytics.log(Log.ERROR, "bottomsheet crash", result.toString());
        }

    }

    private void setListner() {
        lytMaker.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Only the inner layout is registered with this listener, so this is the one case that
            // reaches it.
            case R.id.lytMarkerPlace:

                onMapMarkerClickListner.onItemClicked(result.getPlace_id());
                break;


        }

    }
}
