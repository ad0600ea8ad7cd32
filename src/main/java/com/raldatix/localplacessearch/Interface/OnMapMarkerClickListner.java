package com.raldatix.localplacessearch.Interface;

/**
 * using this interface to notify the marker click events
 */
public interface OnMapMarkerClickListner {
    /**
     * Receives the place_id of the tapped marker card.
     */
    void onItemClicked(String id);
}
