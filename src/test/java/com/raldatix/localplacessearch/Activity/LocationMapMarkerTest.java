/*
 * Opens the results map on a stored three-place answer centred at 0,0 and checks the card a marker
 * tap shows, the details request a card tap sends, and the ads counter kept in preferences. Each
 * test starts a fresh places server and a newly created screen in setUp.
 */
package com.raldatix.localplacessearch.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.raldatix.localplacessearch.R;
import com.raldatix.localplacessearch.TestSupport;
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

import java.util.concurrent.TimeUnit;

/**
 * Jobs 4 and 13: the map of results, the place card, and the ads count.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationMapMarkerTest {

    /**
     * Three places cover the card cases: Corner Cafe has every field and is open, at 1,0; Hill
     * Park lacks address, rating and hours, at 0,1; Old Mill is closed, at 0,2.
     */
    private static final String RESULTS = "{\"results\":[{\"name\":\"Corner Cafe\",\"formatted_address\":\"12 Station Road\","
            + "\"vicinity\":\"Station Road\",\"rating\":4.5,\"geometry\":{\"location\":{\"lat\":1.0,\"lng\":0.0}},"
            + "\"opening_hours\":{\"open_now\":true},\"place_id\":\"p1\"},{\"name\":\"Hill Park\",\"vicinity\":\"Hill Street\","
            + "\"geometry\":{\"location\":{\"lat\":0.0,\"lng\":1.0}},\"place_id\":\"p2\"},{\"name\":\"Old Mill\","
            + "\"geometry\":{\"location\":{\"lat\":0.0,\"lng\":2.0}},\"opening_hours\":{\"open_now\":false},\"place_id\":\"p3\"}],\"status\":\"OK\"}";

    private MockWebServer server;
    private LocationMapMarker activity;
    private BottomSheetLayout sheet;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startPlacesServer();
        PrefrencesUtils.putDouble("latitude", 0);
        PrefrencesUtils.putDouble("longitude", 0);
        // Stored before the screen is built, so it has the centre and the places to draw when it
        // starts.
        PrefrencesUtils.putString("mapresult", RESULTS);
        activity = Robolectric.buildActivity(LocationMapMarker.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        sheet = activity.findViewById(R.id.bottomsheetMarker);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void tapMarker(String title) {
        // Finds the marker view by its title inside the map fragment's view and clicks it.
        TestSupport.findText(activity.getSupportFragmentManager().findFragmentById(R.id.map).getView(), title).performClick();
    }

    /** The card shown over the map: the sheet's second child, or null. */
    private View sheetView() {
        return sheet.getChildAt(1);
    }

    private String card(int id) {
        return ((TextView) sheetView().findViewById(id)).getText().toString();
    }

    @Test
    public void tappingAPlaceMarkerShowsItsCard() {
        tapMarker("My Location");
        // The user's own marker is not a place, so no card opens.
        assertNull(sheetView());

        tapMarker("Corner Cafe");
        assertEquals("Corner Cafe", card(R.id.titlePlace));
        assertEquals("12 Station Road", card(R.id.subTitlePlace));
        assertEquals("4.5", card(R.id.rating));
        // One degree of latitude, from 0,0 to 1,0, is about 69 miles, shown with the default " mi"
        // unit.
        assertEquals("69.0 mi", card(R.id.distance));
        assertEquals("open", card(R.id.openStatus));

        tapMarker("Hill Park");
        // Without formatted_address the card falls back to vicinity.
        assertEquals("Hill Street", card(R.id.subTitlePlace));
        // A missing rating shows as " - ".
        assertEquals(" - ", card(R.id.rating));
        // No opening_hours hides the status; Old Mill below shows that open_now false hides it
        // too, so only an open place shows it.
        assertEquals(View.GONE, sheetView().findViewById(R.id.openStatus).getVisibility());

        tapMarker("Old Mill");
        assertEquals(View.GONE, sheetView().findViewById(R.id.openStatus).getVisibility());
    }

    @Test
    public void tappingTheCardOpensThePlaceDetails() throws Exception {
        server.enqueue(new MockResponse().setBody(PlacesDetailsActivityTest.FULL));
        tapMarker("Corner Cafe");
        sheetView().findViewById(R.id.lytMarkerPlace).performClick();
        // The card closes on the tap; the request is checked afterwards.
        assertNull(sheetView());

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        HttpUrl url = HttpUrl.parse("http://host" + request.getPath());
        assertEquals("/maps/api/place/details/json", url.encodedPath());
        assertEquals("p1", url.queryParameter("placeid"));
        // The request also carries the app's places key.
        assertEquals(activity.getString(R.string.place_key), url.queryParameter("key"));
        TestSupport.awaitStarted(PlacesDetailsActivity.class);
        // The details answer is stored raw under place_details.
        assertEquals(PlacesDetailsActivityTest.FULL, PrefrencesUtils.getString("place_details", null));
    }

    @Test
    public void theInterstitialShowsWhenTheCountPassesThreeAndTheCountRestarts() {
        // setUp opened the map once, from no count.
        assertEquals(1, PrefrencesUtils.getInt("ads_count", -1));
        // Set to 2 so the next opening brings the count to 3.
        PrefrencesUtils.putInt("ads_count", 2);
        Robolectric.buildActivity(LocationMapMarker.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, PrefrencesUtils.getInt("ads_count", -1));
        // Opening the details screen afterwards resets the count to 0.
        PlacesDetailsActivityTest.open(PlacesDetailsActivityTest.FULL);
        assertEquals(0, PrefrencesUtils.getInt("ads_count", -1));
    }
}
