// Stand-in for the Google Maps SDK (not served here): a marker icon; the stand-in map draws none.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
