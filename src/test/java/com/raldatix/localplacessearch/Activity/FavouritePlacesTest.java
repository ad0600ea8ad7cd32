/*
 * Checks the favourites screen against rows saved before it opens: with rows, the empty text hides
 * and each row shows its name and rating, and a row click requests that place's details and opens
 * the details screen. Without rows, the empty text shows.
 */
package com.raldatix.localplacessearch.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldatix.localplacessearch.Model.FavouratePlaceModel;
import com.raldatix.localplacessearch.R;
import com.raldatix.localplacessearch.TestSupport;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * Job 6: the favourites list.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritePlacesTest {

    private static FavouritePlaces open() {
        FavouritePlaces activity = Robolectric.buildActivity(FavouritePlaces.class).setup().get();
        // Idling the main looper lets work the screen posted during setup run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theSavedPlacesAreListedAndARowOpensItsDetails() throws Exception {
        new FavouratePlaceModel("Corner Cafe", "12 Station Road", "4.5", "p1").save();
        // The rating " -- " is saved as is, and the list must show it verbatim.
        new FavouratePlaceModel("Hill Park", "Hill Street", " -- ", "p2").save();
        FavouritePlaces activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.txtFavPlaces).getVisibility());
        RecyclerView list = activity.findViewById(R.id.recyclerFavPlaces);
        assertEquals(2, list.getChildCount());
        for (String text : new String[]{"Corner Cafe", "4.5", "Hill Park", " -- "}) {
            assertNotNull(text, TestSupport.findText(list, text));
        }

        MockWebServer server = TestSupport.startPlacesServer();
        try {
            server.enqueue(new MockResponse().setBody(PlacesDetailsActivityTest.BARE));
            // Clicks the second row, so the request must name its place id, p2.
            list.getChildAt(1).performClick();
            // The recorded path has no host, so a placeholder host is prefixed for HttpUrl to
            // parse the query.
            HttpUrl url = HttpUrl.parse("http://host" + server.takeRequest(5, TimeUnit.SECONDS).getPath());
            assertEquals("/maps/api/place/details/json", url.encodedPath());
            assertEquals("p2", url.queryParameter("placeid"));
            TestSupport.awaitStarted(PlacesDetailsActivity.class);
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void withoutFavouritesTheScreenSaysSo() {
        // Nothing was saved in this test, so the empty text is visible.
        assertEquals(View.VISIBLE, open().findViewById(R.id.txtFavPlaces).getVisibility());
    }
}
