package com.raldatix.localplacessearch.network;

public interface HttpreqListner {

    /**
     * default response callback
     */
    void onSuccess(String responseFromServer);

    /**
     * responseFromServer together with its statusCode
     */
    void onSuccess(int statusCode, String responseFromServer);

    /**
     * Runs on the main thread after a network failure; responseServer is empty.
     */
    void onFailure(Throwable t, String responseServer);

}
