/*
 * Tests HttpClient.get against a MockWebServer that is started before each test and shut down
 * after it. The recorder appends one line per callback, prefixed with whether it ran on the main
 * looper. Answers arrive on OkHttp's thread, so awaitCalls idles the main looper until enough
 * lines exist. The cases are a 404 answer, a refused connection and a body cut off mid-transfer.
 */
package com.raldatix.localplacessearch.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import com.raldatix.localplacessearch.TestSupport;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;
import com.squareup.okhttp.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job 9: HttpClient's GET with query parameters and its callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> calls = new ArrayList<>();
    /**
     * Each line records the thread flag plus only what the test compares: the body, the status and
     * body, or whether the failure is an IOException.
     */
    private final HttpReqHandler recorder = new HttpReqHandler() {
        @Override
        public void onSuccess(String responseFromServer) {
            calls.add(onMain() + " " + responseFromServer);
        }

        @Override
        public void onSuccess(int statusCode, String responseFromServer) {
            calls.add(onMain() + " " + statusCode + " " + responseFromServer);
        }

        @Override
        public void onFailure(Throwable t, String responseServer) {
            calls.add(onMain() + " failure " + (t instanceof IOException));
        }
    };

    private static boolean onMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void awaitCalls(final int count) throws InterruptedException {
        TestSupport.await("callbacks", new TestSupport.Condition() {
            @Override
            public boolean met() {
                // At least count lines must exist, not exactly count; the full list is compared
                // afterwards.
                return calls.size() >= count;
            }
        });
    }

    @Test
    public void parametersReachTheServerAndANon2xxAnswerReachesBothOnSuccessOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
        HashMap<String, String> params = new HashMap<>();
        params.put("q", "tea room");
        params.put("key", "k1");
        new HttpClient().get(RuntimeEnvironment.getApplication(), server.getUrl("/search").toString(), params, recorder);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        // getPath holds only the path and encoded query, so a placeholder host is prefixed to let
        // HttpUrl parse and decode it; the space in "tea room" survives the round trip.
        HttpUrl url = HttpUrl.parse("http://host" + request.getPath());
        assertEquals("/search", url.encodedPath());
        assertEquals("tea room", url.queryParameter("q"));
        assertEquals("k1", url.queryParameter("key"));
        awaitCalls(2);
        // A 404 still counts as an answer: both onSuccess overloads run, the body-only one first,
        // and onFailure does not run.
        assertEquals("[true missing, true 404 missing]", calls.toString());
    }

    @Test
    public void aRefusedConnectionReachesOnFailure() throws Exception {
        // The URL is read before shutdown, so its port no longer accepts connections.
        String url = server.getUrl("/").toString();
        server.shutdown();
        new HttpClient().get(RuntimeEnvironment.getApplication(), url, new HashMap<String, String>(), recorder);
        awaitCalls(1);
        assertEquals("[true failure true]", calls.toString());
    }

    @Test
    public void aBodyCutShortReachesOnFailure() throws Exception {
        // The server drops the connection while sending the body, so reading it fails with an
        // IOException instead of giving an answer.
        server.enqueue(new MockResponse().setBody("cut short").setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        new HttpClient().get(RuntimeEnvironment.getApplication(), server.getUrl("/").toString(), new HashMap<String, String>(), recorder);
        awaitCalls(1);
        assertEquals("[true failure true]", calls.toString());
    }
}
