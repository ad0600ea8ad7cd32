// Stand-in for the Google Maps SDK (not served here): the map's controls; the stand-in map's
// "My location" button follows GoogleMap.setMyLocationEnabled alone.
package com.google.android.gms.maps;

public final class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
