package com.raldatix.localplacessearch.network;

/**
 * Empty implementation of HttpreqListner, so that a subclass only needs to
 * override the callbacks it is interested in.
 */
public abstract class HttpReqHandler implements  HttpreqListner{

    /**
     * Each callback is a no-op; both onSuccess overloads are called per response.
     */
    @Override
    public void onSuccess(String responseFromServer) {

    }


    @Override
    public void onSuccess(int statusCode, String responseFromServer) {

    }

    @Override
    public void onFailure(Throwable t, String responseFromServer) {

    }
}
