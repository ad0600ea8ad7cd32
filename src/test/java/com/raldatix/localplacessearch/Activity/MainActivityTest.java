/*
 * Runs the main screen against a places server with a saved centre of 48.8566,2.3522. It checks
 * that a keyword search builds the nearby request and stores the answer before the map opens, that
 * an empty keyword or a missing network sends nothing, and that the other buttons switch the unit
 * or start their screens.
 */
package com.raldatix.localplacessearch.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.raldatix.localplacessearch.R;
import com.raldatix.localplacessearch.TestSupport;
import com.raldatix.localplacessearch.Utils.MapUtils;
import com.raldatix.localplacessearch.Utils.PrefrencesUtils;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Jobs 2 and 3: the keyword search and the main screen's other entries.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MockWebServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startPlacesServer();
        PrefrencesUtils.putDouble("latitude", 48.8566);
        // Saved before any search, since searchPlaces reads them each time it runs.
        PrefrencesUtils.putDouble("longitude", 2.3522);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void search(String keyword) {
        ((EditText) activity.findViewById(R.id.edtKeyword)).setText(keyword);
        // Goes through the real click listener, so the keyword checks in searchPlaces apply.
        activity.findViewById(R.id.btnSearch).performClick();
    }

    @Test
    public void aKeywordSearchSavesTheAnswerAndOpensTheMap() throws Exception {
        // An answer with no results still has a body, so it is stored and the map still opens.
        String answer = "{\"results\":[],\"status\":\"ZERO_RESULTS\"}";
        server.enqueue(new MockResponse().setBody(answer));
        search("cafe");

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        HttpUrl url = HttpUrl.parse("http://host" + request.getPath());
        assertEquals("/maps/api/place/nearbysearch/json", url.encodedPath());
        // The two saved doubles joined by a comma, as searchPlaces builds it.
        assertEquals("48.8566,2.3522", url.queryParameter("location"));
        assertEquals("cafe", url.queryParameter("keyword"));
        assertEquals(activity.getString(R.string.place_key), url.queryParameter("key"));
        TestSupport.awaitStarted(LocationMapMarker.class);
        // Stored exactly as received, under the key the map reads.
        assertEquals(answer, PrefrencesUtils.getString("mapresult", null));
    }

    @Test
    public void anEmptyKeywordOrNoConnectionIsToldAndNothingIsSent() throws Exception {
        // A single space trims to empty, so the prompt shows and nothing is sent.
        search(" ");
        assertEquals(activity.getString(R.string.enter_keyword), ShadowToast.getTextOfLatestToast());
        // Removing the active network makes the connectivity check fail for the next search.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        search("cafe");
        assertEquals(activity.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        // The pause and idle give any stray request or screen start time to appear before the
        // counts are checked.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.getRequestCount());
        // Neither attempt opened a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theOtherEntriesOpenTheirScreensAndSwitchTheUnit() throws Exception {
        // The screen starts in miles here, so the first click stores " km".
        activity.findViewById(R.id.btnDistanceUnit).performClick();
        assertEquals(" km", PrefrencesUtils.getString("distance_unit", null));
        // getSubString appends the stored unit to the number, leading space included.
        assertEquals("1.5 km", MapUtils.getSubString("1.5"));
        activity.findViewById(R.id.btnDistanceUnit).performClick();
        // A second click flips back to " mi".
        assertEquals(" mi", PrefrencesUtils.getString("distance_unit", null));

        activity.findViewById(R.id.btnCoordinates).performClick();
        assertEquals(LocationCoordinates.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnFavourites).performClick();
        assertEquals(FavouritePlaces.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnFeedback).performClick();
        // Feedback starts an intent that carries the mail intent under EXTRA_INTENT; the test
        // checks that intent's recipient.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@support.example", mail.getData().getSchemeSpecificPart());
        activity.findViewById(R.id.btnRate).performClick();
        // Rating opens the store listing for the app's own package.
        assertEquals("market://details?id=com.raldatix.localplacessearch", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
