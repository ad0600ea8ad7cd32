/*
 * Reads a keyword, checks it and the network, and sends a nearby search built from the latitude
 * and longitude saved in preferences; the answer goes to ListResultHandler, which opens the map.
 * The same screen toggles the distance unit stored in preferences, which getSubString appends to
 * distances, and starts the coordinates, favourites, feedback and rating actions. Every button
 * shares one click listener that dispatches on the view id.
 */
package com.raldatix.localplacessearch.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.raldatix.localplacessearch.Handler.ListResultHandler;
import com.raldatix.localplacessearch.R;
import com.raldatix.localplacessearch.Utils.ApiUrlClass;
import com.raldatix.localplacessearch.Utils.CustomToast;
import com.raldatix.localplacessearch.Utils.MapUtils;
import com.raldatix.localplacessearch.Utils.PrefrencesUtils;
import com.raldatix.localplacessearch.Utils.SharedPrefKeys;
import com.raldatix.localplacessearch.network.HttpClient;

import java.util.HashMap;

/**
 * Searches places near the saved location by keyword, and leads to the app's other screens.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Search radius in metres.
     */
    private static final String RADIUS = "5000";
    /**
     * Both views are looked up once in onCreate and kept for the click handlers.
     */
    private EditText edtKeyword;
    private Button btnDistanceUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        edtKeyword = (EditText) findViewById(R.id.edtKeyword);
        btnDistanceUnit = (Button) findViewById(R.id.btnDistanceUnit);
        // Runs after btnDistanceUnit is found, so the button shows the stored unit before the
        // screen is used; with nothing stored it shows miles.
        showDistanceUnit();
        setListner();
    }

    private void setListner() {
        findViewById(R.id.btnSearch).setOnClickListener(this);
        findViewById(R.id.btnCoordinates).setOnClickListener(this);
        findViewById(R.id.btnFavourites).setOnClickListener(this);
        btnDistanceUnit.setOnClickListener(this);
        findViewById(R.id.btnFeedback).setOnClickListener(this);
        findViewById(R.id.btnRate).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                searchPlaces();
                break;
            case R.id.btnCoordinates:
                startActivity(new Intent(this, LocationCoordinates.class));
                break;
            case R.id.btnFavourites:
                startActivity(new Intent(this, FavouritePlaces.class));
                break;
            case R.id.btnDistanceUnit:
                // Stored with the leading space that getSubString appends.
                if (isMiles()) {
                    PrefrencesUtils.putString(SharedPrefKeys.DISTANCE_UNIT, " km");
                } else {
                    PrefrencesUtils.putString(SharedPrefKeys.DISTANCE_UNIT, " mi");
                }
                // Refreshes the label right after the write; apply updates the in-memory
                // preferences at once, so isMiles already reads the new value.
                showDistanceUnit();
                break;
            case R.id.btnFeedback:
                MapUtils.sendMail(this);
                break;
            case R.id.btnRate:
                MapUtils.goToPlayStore(this);
                break;
            default:
                break;
        }
    }

    private boolean isMiles() {
        // A missing preference counts as miles; trim and the case-insensitive compare accept both
        // " mi" and "MI", and any other value, such as " km", means kilometres.
        return PrefrencesUtils.getString(SharedPrefKeys.DISTANCE_UNIT, " mi").trim().equalsIgnoreCase("mi");
    }

    private void showDistanceUnit() {
        if (isMiles()) {
            btnDistanceUnit.setText(R.string.unit_miles);
        } else {
            btnDistanceUnit.setText(R.string.unit_kilometres);
        }
    }

    /**
     * Asks the Places nearby search for the keyword around the saved location; ListResultHandler
     * takes the answer.
     */
    private void searchPlaces() {
        // Trimmed first, so a keyword of only spaces counts as empty and shows the prompt.
        String keyword = edtKeyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            CustomToast.show(this, getString(R.string.enter_keyword));
            return;
        }
        if (!MapUtils.hasConnectivity(this)) {
            CustomToast.show(this, getString(R.string.no_connection));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // With no saved position both parts default to 0, giving "0.0,0.0"; a saved 48.8566 and
        // 2.3522 give "48.8566,2.3522".
        params.put("location", PrefrencesUtils.getDouble(SharedPrefKeys.LATITUDE, 0) + ","
                + PrefrencesUtils.getDouble(SharedPrefKeys.LONGITUDE, 0));
        params.put("radius", RADIUS);
        params.put("keyword", keyword);
        params.put("key", getString(R.string.place_key));
        // The request runs through the shared HTTP client; on failure the handler's onFailure only
        // adds a log line, so the user sees no message.
        new HttpClient().get(this, ApiUrlClass.api.PLACE_SEARCH, params, new ListResultHandler(this));
    }
}
