/*
 * Sends HTTP GET requests through an OkHttp client taken from OkHttpClientUtils and delivers each
 * outcome to an HttpReqHandler on the Android main thread. Each get call builds a request from the
 * shared builder and enqueues it asynchronously, attaching a callback made by OkHttpCallBack. That
 * callback reads the body on the network thread, then posts the result through mainHandler. Every
 * HTTP status reaches onSuccess, while network errors and unreadable bodies reach onFailure with
 * an empty string.
 */
package com.raldatix.localplacessearch.network;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;

public class HttpClient {

    private OkHttpClient clientOk = OkHttpClientUtils.getOkHttpInstance();

    /**
     * Reused by every get call, which only replaces the url, so any header or method a caller sets
     * here carries into later requests.
     */
    public Request.Builder requestOkHttp = new Request.Builder();

    /**
     * Reassigned each time a callback is created; it always targets the main looper, so posted
     * results run on the UI thread.
     */
    Handler mainHandler;

    /**
     * Complete OkHttp Request & Response callback
     */
    private Callback OkHttpCallBack(final Context mContext, final HttpReqHandler listener) {

        mainHandler = new Handler(Looper.getMainLooper());

        return new Callback() {
            @Override public void onFailure(Request request, final IOException e) {

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener gets the exception and an empty response text.
                        listener.onFailure(e, "");
                    }
                });


            }

            /**
             * onResponse is not the UI thread; be careful to access UI components here
             */
            @Override public void onResponse(final Response response) throws IOException {
                final String responseServer;

                try {
                    // The body is read to a String here, off the main thread, so only the finished
                    // text is handed to the posted Runnable.
                    responseServer = response.body().string();

                    if (response.isSuccessful()) {

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(responseServer);
                                // Both overloads fire in turn, so a handler overriding both sees
                                // each response twice.
                                listener.onSuccess(response.code(), responseServer);
                            }
                        });

                    } else {

                        // non-2xx responses are also delivered through onSuccess with their status code
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                listener.onSuccess(responseServer);
                                listener.onSuccess(response.code(), responseServer);
                            }
                        });

                    }

                } catch (IOException e) {
                    // a body that cannot be read is reported as a failure
                    onFailure(response.request(), e);
                }

            }
        };
    }

    /**
     * Request URL
     */
    public void get(Context mContext, String url, HttpReqHandler listener) {
        clientOk.newCall(requestOkHttp.url(url).build()).enqueue(OkHttpCallBack(mContext, listener));
    }

    /**
     * add parameter to url and define request to server
     */
    public void get(Context mContext, String url, HashMap<String, String> params, HttpReqHandler listener){
        try{
            // Parameters are appended after any query already in url, in HashMap iteration order;
            // for example, a path ending in /search with q=cafe becomes /search?q=cafe. A null
            // value throws at toString and ends in the outer catch.
            Uri.Builder httpBuilder = Uri.parse(url).buildUpon();
            for(String key:params.keySet()){
                String value = params.get(key);
                httpBuilder.appendQueryParameter(key, value.toString());
            }

            String getURL = httpBuilder.build().toString();
            Log.d("query main",""+getURL);
            try {
                clientOk.newCall(requestOkHttp.url(getURL).build()).enqueue(OkHttpCallBack(mContext, listener));
            } catch (Exception e) {
                e.printStackTrace();
                // Failures caught here are reported at once on the caller's thread, not posted to
                // the main thread.
                listener.onFailure(e, "");
            }
        }catch (Exception e){
            listener.onFailure(e, "");
        }

    }

}
