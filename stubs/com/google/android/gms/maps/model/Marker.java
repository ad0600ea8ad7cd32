// Stand-in for the Google Maps SDK (not served here): a marker on the stand-in map; a change of
// title redraws the map's list.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private String title;
    private final Runnable onChange;

    public Marker(MarkerOptions options, Runnable onChange) {
        this.position = options.position;
        this.title = options.title;
        this.onChange = onChange;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        onChange.run();
    }
}
