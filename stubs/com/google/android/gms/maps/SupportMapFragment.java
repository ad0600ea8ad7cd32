// Stand-in for the Google Maps SDK (not served here): instead of a drawn map, its view lists the
// camera's target, a "My location" button while that is enabled, and each marker as a tappable
// label with its title.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap(new Runnable() {
        @Override
        public void run() {
            render();
        }
    });
    private LinearLayout list;

    /**
     * Delivers the map later on the main looper, as the real map does once it is ready.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        render();
        return list;
    }

    private void render() {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        TextView camera = new TextView(list.getContext());
        camera.setText(map.getCameraTarget() == null ? "Map" : "Map centre: " + map.getCameraTarget());
        list.addView(camera);
        if (map.isMyLocationEnabled()) {
            Button myLocation = new Button(list.getContext());
            myLocation.setText("My location");
            myLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.clickMyLocationButton();
                }
            });
            list.addView(myLocation);
        }
        for (final Marker marker : map.getMarkers()) {
            TextView label = new TextView(list.getContext());
            label.setText(marker.getTitle() != null ? marker.getTitle() : "Marker at " + marker.getPosition());
            label.setPadding(16, 16, 16, 16);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.clickMarker(marker);
                }
            });
            list.addView(label);
        }
    }
}
