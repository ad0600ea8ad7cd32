// Stand-in for the Google Maps SDK (not served here): hands out an empty marker icon; it draws nothing.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
