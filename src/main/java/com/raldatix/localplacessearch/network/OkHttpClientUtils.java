package com.raldatix.localplacessearch.network;

import com.squareup.okhttp.OkHttpClient;

/**
 * Holds the one OkHttpClient that every HttpClient shares.
 */
public class OkHttpClientUtils {

    private static OkHttpClient okHttpClient;

    public static synchronized OkHttpClient getOkHttpInstance() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }
}
