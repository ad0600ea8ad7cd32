/*
 * Shows a splash layout, tries to record the device's location, and after SPLASH_TIME_OUT
 * milliseconds starts MainActivity and finishes itself. Coordinates are kept in static fields and
 * written to the "latitude" and "longitude" preferences, which the place details screen later
 * reads. Without any location permission it only requests permissions and records nothing. With
 * either permission it reads the last network fix and registers a listener that keeps saving later
 * fixes.
 */
package com.raldatix.localplacessearch.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.raldatix.localplacessearch.R;
import com.raldatix.localplacessearch.Utils.GcmRegisteration;
import com.raldatix.localplacessearch.Utils.PrefrencesUtils;

/**
 * Splash Activity will show 500 milliseconds before launching MainActivity
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before MainActivity opens; AppVersion starts at the same value and is
     * replaced by GcmRegisteration.getAppVersion when that call succeeds.
     */
    private static int SPLASH_TIME_OUT = 500;
    private static int AppVersion = 500;
    private static final String TAG = "Splash";
    /**
     * Listener update thresholds: 600000 ms (ten minutes) and 100 metres.
     */
    private long minTimelocationupdate = 600000;
    private float minDistanceLocationUpdate = 100;
    private LocationListener locationListener;
    private LocationManager locationManager;
    static CameraPosition MyCurentLocation;


    /**
     * Static, so the values outlive this activity within the process and decide the branch taken
     * in getCurrentLocation.
     */
    public static double current_lat;
    public static double current_longi;
    @BindView(R.id.splashtxtview)
    TextView txtVersionName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        ButterKnife.bind(this);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        getCurrentLocation();
        try {
            AppVersion = GcmRegisteration.getAppVersion(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The Handler is created on the main thread and runs the launch there; finish removes the
        // splash from the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(i);
                finish();


            }
        }, SPLASH_TIME_OUT);

    }

    private void getCurrentLocation() {

        // Both permissions are requested, with codes 99 and 96, only when neither fine nor coarse
        // access is granted; this class handles no result, so no location is read on this run.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 96);

        } else {


            // An error from the provider lookup is printed and leaves locationTemp null.
            Location locationTemp = null;
            try {
                locationTemp = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The fix is read only when both statics are equal, as on a fresh process where both
            // are 0.0. A null fix makes getLatitude throw into the empty catch, leaving 0,0 and
            // nothing saved. Unequal values, e.g. 12.9 and 77.6 from an earlier instance in the
            // process, are both reset to 0.
            if (current_lat == current_longi) {
                try {
                    current_lat = locationTemp.getLatitude();
                    current_longi = locationTemp.getLongitude();
                    PrefrencesUtils.putDouble("latitude", current_lat);
                    PrefrencesUtils.putDouble("longitude", current_longi);
                } catch (Exception e) {
                }

            } else {
                current_lat = 00.00;
                current_longi = 00.00;
            }
            // Static camera target built from the current values with zoom 15.5, bearing 300 and
            // tilt 50.
            MyCurentLocation = new CameraPosition.Builder().target(new LatLng(current_lat, current_longi)).zoom(15.5f).bearing(300).tilt(50).build();

            // Each new fix overwrites the statics and the stored preferences.
            locationListener = new LocationListener() {

                // method called by Android OS when the location changes.
                @Override
                public void onLocationChanged(Location location) {

                    current_lat = location.getLatitude();
                    current_longi = location.getLongitude();
                    PrefrencesUtils.putDouble("latitude", current_lat);
                    PrefrencesUtils.putDouble("longitude", current_longi);


                }

                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {
                    Log.d("Splash onStatusChanged", "onStatusChanged");
                }

                @Override
                public void onProviderEnabled(String s) {
                    Log.d("Splash onProviderEnad", "onProviderEnabled");
                }

                @Override
                public void onProviderDisabled(String s) {
                    Log.d("Splash onProviderDled", "onProviderDisabled");
                }
            };
            // Network-provider updates use the time and distance thresholds declared above.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTimelocationupdate, minDistanceLocationUpdate, locationListener);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTimelocationupdate, minDistanceLocationUpdate, locationListener);


        }

    }
}
