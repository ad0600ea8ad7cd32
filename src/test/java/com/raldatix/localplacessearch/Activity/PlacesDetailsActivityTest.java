/*
 * Drives the place details screen from place JSON kept in preferences. open() saves the device
 * position as 0,0 together with one of two responses, builds the activity and drains the main
 * looper. Each test then reads views, clicks buttons or menu items, and checks the intents started
 * or the favourites stored. FULL has a rating, hours, a phone number and place_id p1 at latitude
 * 1. BARE lacks rating and phone, has an empty weekday list and sits at longitude 1.
 */
package com.raldatix.localplacessearch.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldatix.localplacessearch.Model.FavouratePlaceModel;
import com.raldatix.localplacessearch.R;
import com.raldatix.localplacessearch.TestSupport;
import com.raldatix.localplacessearch.Utils.PrefrencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job 5: the details screen, its call, navigate and save actions.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesDetailsActivityTest {

    static final String FULL = "{\"result\":{\"name\":\"Corner Cafe\",\"formatted_address\":\"12 Station Road\",\"rating\":4.5,"
            + "\"geometry\":{\"location\":{\"lat\":1.0,\"lng\":0.0}},\"opening_hours\":{\"open_now\":true,"
            + "\"weekday_text\":[\"Monday: 7:00 AM - 6:00 PM\",\"Sunday: Closed\"]},"
            + "\"international_phone_number\":\"+1 555 0101\",\"place_id\":\"p1\"},\"status\":\"OK\"}";
    static final String BARE = "{\"result\":{\"name\":\"Hill Park\",\"formatted_address\":\"Hill Street\","
            + "\"geometry\":{\"location\":{\"lat\":0.0,\"lng\":1.0}},\"opening_hours\":{\"open_now\":false,\"weekday_text\":[]},"
            + "\"place_id\":\"p2\"},\"status\":\"OK\"}";

    /**
     * Preferences must be written before setup(), because the activity reads the origin and the
     * place details while it is created; idling the looper afterwards runs work it posted before
     * any view is read.
     */
    static PlacesDetailsActivity open(String details) {
        PrefrencesUtils.putDouble("latitude", 0);
        PrefrencesUtils.putDouble("longitude", 0);
        PrefrencesUtils.putString("place_details", details);
        PlacesDetailsActivity activity = Robolectric.buildActivity(PlacesDetailsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(PlacesDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aPlaceWithHoursAndPhoneIsShownCalledAndNavigatedTo() {
        PlacesDetailsActivity activity = open(FULL);
        assertEquals("Corner Cafe", text(activity, R.id.titlePlace));
        assertEquals("12 Station Road", text(activity, R.id.subTitlePlace));
        assertEquals("4.5", text(activity, R.id.rating));
        // One degree from 0,0 is about 69.05 miles, and the text keeps four characters, 69.0,
        // followed by the default unit " mi".
        assertEquals("69.0 mi", text(activity, R.id.distance));
        assertEquals("open", text(activity, R.id.openStatus));
        LinearLayout rows = activity.findViewById(R.id.openingTimingLyt);
        // Each weekday_text entry becomes one row, so FULL's two entries give two children.
        assertEquals(2, rows.getChildCount());
        assertEquals("Sunday: Closed", ((TextView) rows.getChildAt(1).findViewById(R.id.txtOpening)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lytOpening).getVisibility());
        // The place name must appear somewhere in the map fragment's view tree, which findText
        // searches depth first.
        assertNotNull(TestSupport.findText(activity.getSupportFragmentManager().findFragmentById(R.id.map).getView(), "Corner Cafe"));

        activity.findViewById(R.id.call_us).performClick();
        // Without the phone permission the click asks for it with request code 102; Robolectric
        // records that request as a started activity, which must be taken off the queue before the
        // call intent can be read.
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Granting alone triggers no callback, so the result is delivered by hand with the same
        // code 102, after which the activity places the call.
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number goes into the tel: URI as given, with its plus sign and spaces left
        // unencoded.
        assertEquals("tel:+1 555 0101", call.getDataString());

        activity.findViewById(R.id.navigate_us).performClick();
        Intent navigate = shadowOf(activity).getNextStartedActivity();
        // Navigation uses the place's lat,lng from geometry.location and is aimed at the Google
        // Maps package.
        assertEquals("google.navigation:q=1.0,0.0", navigate.getDataString());
        assertEquals("com.google.android.apps.maps", navigate.getPackage());
    }

    @Test
    public void aPlaceWithoutRatingHoursOrPhoneHidesThemAndGreysTheCall() {
        PlacesDetailsActivity activity = open(BARE);
        // With no rating the text is " -- "; BARE lies one degree east, which at the equator gives
        // the same 69.0 mi.
        assertEquals(" -- ", text(activity, R.id.rating));
        assertEquals("69.0 mi", text(activity, R.id.distance));
        assertEquals(View.GONE, activity.findViewById(R.id.openStatus).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lytOpening).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txtOpeningTxt).getVisibility());
        View call = activity.findViewById(R.id.call_us);
        // With no phone number the call button is dimmed to 30% opacity and made unclickable.
        assertEquals(0.3f, call.getAlpha(), 0);
        assertFalse(call.isClickable());
    }

    @Test
    public void savingThePlaceTwiceKeepsOneFavourite() {
        PlacesDetailsActivity activity = open(FULL);
        // Saving the same place twice must leave one row, which holds name, address, the rating as
        // text and place_id.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        shadowOf(activity).clickMenuItem(R.id.action_save);
        List<FavouratePlaceModel> saved = FavouratePlaceModel.listAll(FavouratePlaceModel.class);
        assertEquals(1, saved.size());
        assertEquals("Corner Cafe", saved.get(0).getPlaceName());
        assertEquals("12 Station Road", saved.get(0).getPlaceAddress());
        assertEquals("4.5", saved.get(0).getPlaceRating());
        assertEquals("p1", saved.get(0).getPlaceId());
    }
}
