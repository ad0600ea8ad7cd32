/*
 * Static helpers shared across the app: a great-circle distance from the stored current location,
 * distance formatting with the preferred unit, reading of assets and JSON, a connectivity check,
 * and launchers for the Play Store, email, phone calls and map navigation. The distance functions
 * read the location and unit from PrefrencesUtils, so preferences must already be set up. The call
 * and navigation helpers also report an event through the Analytics tracker of MapApplication.
 */
package com.raldatix.localplacessearch.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MapUtils {


    /**
     * Applies the haversine formula on a sphere of radius 6371 km, and both stored coordinates
     * default to 0 when no location is saved. For example, from 0,0 to 0,1: dLon is about 0.017453
     * rad, a is about 7.615e-5 and c is about 0.017453. That gives about 111.19 km, or about 69.05
     * mi after conversion.
     */
    public static Double CalculationByDistance( double finalLat, double finalLong) {
//current Location
        Double lat1 = PrefrencesUtils.getDouble(SharedPrefKeys.LATITUDE, 0);
        Double lon1 = PrefrencesUtils.getDouble(SharedPrefKeys.LONGITUDE, 0);
        Double lat2 = finalLat;
        Double lon2 = finalLong;
        Double Radius = 6371.0;
        Double dLat = toRad(lat2 - lat1);
        Double dLon = toRad(lon2 - lon1);
        Double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(toRad(lat1)) * Math.cos(toRad(lat2)) *
                        Math.sin(dLon / 2) * Math.sin(dLon / 2);
        Double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        Double valueResult = Radius * c;
        // Uses the same key string as SharedPrefKeys.DISTANCE_UNIT. The stored unit is " mi" or
        // " km"; miles, the default, turn the km result into miles, and km leave it as it is.
        String unit = PrefrencesUtils.getString("distance_unit", "mi");

        if (unit.trim().equalsIgnoreCase("mi")) {
            valueResult = (MapUtils.convertKmToMi(valueResult));

        }

        return valueResult;
    }

    /**
     * Converts degrees to radians, so 180 gives π.
     */
    private static Double toRad(Double value) {
        return value * Math.PI / 180;
    }


    /**
     * Lines are joined without their line breaks. If an IOException occurs, the text read so far
     * is returned, which may be empty.
     */
    public static String readFileFromAssest(AssetManager assetManager, String fileName) {
        StringBuilder buf = new StringBuilder();
        try {

            InputStream json = assetManager.open(fileName);
            BufferedReader in =
                    new BufferedReader(new InputStreamReader(json));
            String str;

            while ((str = in.readLine()) != null) {
                buf.append(str);
            }

            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buf.toString();
    }

    public static HashMap<String, Object> jsonToMap(String json) throws Exception {
        // throws if the input is not a JSON object
        new JSONObject(json);
        HashMap<String, Object> retMap = new HashMap<String, Object>();

        try {
            Gson gson = new Gson();
            // Gson fills the map with generic values, so nested objects become maps and JSON
            // numbers become Double. On a JsonSyntaxException, the empty map created above is
            // returned.
            retMap = gson.fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return retMap;
    }


    /**
     * Returns the top-level values in HashMap iteration order, which need not match the JSON
     * order. Parse errors are printed and give an empty list.
     */
    public static List<Object> toListValue(String res) throws JSONException {
        HashMap<String, Object> hmap = new HashMap<>();
        try {
            hmap = MapUtils.jsonToMap(res);
        } catch (Exception e) {
            e.printStackTrace();
        }


        List<Object> arList = new ArrayList<Object>();
        for (Map.Entry<String, Object> map : hmap.entrySet()) {
            arList.add(map.getValue());

        }


        return arList;


    }

    /**
     * Same as toListValue, but collects the top-level keys; invalid JSON gives an empty list.
     */
    public static List<Object> toListKey(String res) throws JSONException {
        HashMap<String, Object> hmap = new HashMap<>();
        try {
            hmap = MapUtils.jsonToMap(res);
        } catch (Exception e) {
            e.printStackTrace();
        }


        List<Object> arList = new ArrayList<Object>();
        for (Map.Entry<String, Object> map : hmap.entrySet()) {
            arList.add(map.getKey());

        }


        return arList;


    }

    /**
     * Works like readFileFromAssest, except that any exception is ignored and both the reader and
     * the stream are closed in finally. A missing file gives an empty string.
     */
    public static String readFromAssets(Context ctx, String filename) {
        InputStream is = null;
        BufferedReader reader = null;
        StringBuilder buf = new StringBuilder();

        try {
            is = ctx.getAssets().open(filename);
            reader = new BufferedReader(new InputStreamReader(is));
            String str;
            if (null != is) {
                while ((str = reader.readLine()) != null) {
                    buf.append(str);
                }
            }
        } catch (Exception e) {

        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException ioexc) {
                }
            }
            if (null != is) {
                try {
                    is.close();
                } catch (IOException ioexc) {
                }
            }
        }
        return buf.toString();
    }

    public static boolean hasConnectivity(Context context) {

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // && binds tighter than ||, so this is true when an active network exists and is either
        // connected or roaming. With no active network the result is false.
        return info != null && info.isConnected() || info != null && info.isRoaming();
    }

    public static void goToPlayStore(Context context) {
        final String appPackageName = "com.raldatix.localplacessearch";
        try {
            // If no app handles the market scheme, the ActivityNotFoundException triggers the
            // fallback to the web page.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    /**
     * Text longer than five characters is cut to its first four, then the stored unit is appended,
     * with " mi" as the default. For example, "3.14159" gives "3.14 mi", "1.234" stays whole as
     * "1.234 mi", and "1234.56" gives "1234 mi".
     */
    public static String getSubString(String str) {

        String s = str;
        if (!(TextUtils.isEmpty(str)) && str.length() > 5) {
            s = str.substring(0, 4);
        }
        String unit = PrefrencesUtils.getString(SharedPrefKeys.DISTANCE_UNIT, " mi");
        String res = s + unit;
        return res;


    }

    /**
     * Same as the String overload after turning the value into text, so 2.5 gives "2.5 mi".
     */
    public static String getSubString(double value) {
        String s = value + "";
        if (!(TextUtils.isEmpty(s)) && s.length() > 5) {
            s = s.substring(0, 4);
        }
        String unit = PrefrencesUtils.getString(SharedPrefKeys.DISTANCE_UNIT, " mi");
        String res = s + unit;
        return res;

    }

    public static double convertKmToMi(double kilometers) {

        // Multiplies by 0.621 miles per kilometre, so 100 km gives 62.1 mi.
        double miles = kilometers * 0.621;
        return miles;
    }

    public static double convertMiToKm(double mile) {

        double km = mile / 0.621;
        return km;
    }





    /**
     * Requests fine location only when it is not yet granted, and nothing happens when it already
     * is. When it does request, the context must be an Activity, which receives the answer with
     * requestCode.
     */
    public static void requestPermissionLocation(final Context context, int requestCode) {


        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);


        }


    }

    /**
     * ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
     */
    public static void sendMail(Context context) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "feedback@support.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Local map feedback");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Body");
        context.startActivity(Intent.createChooser(emailIntent, "Send email..."));


    }

    /**
     * Without the call permission, this only requests it with CALL_REQ_KEY and places no call, so
     * the caller must call again after the permission is granted. In that case the context must be
     * an Activity. The Analytics event is sent in both branches.
     */
    public static void makeCall(Context context, String phNumber) {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.CALL_PHONE}, SharedPrefKeys.CALL_REQ_KEY);


        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phNumber));
            context.startActivity(intent);
        }
        MapApplication.tracker().send(new HitBuilders.EventBuilder()
                        .setCategory("call")
                        .setAction("open")
                        .setLabel("call clicked")
                        .build()
        );


    }

    public static void mapNavigate(Context context, String src, String dst) {
        // src and dst are joined by a comma into the single q value of the navigation URI.
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + src + "," + dst);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Limited to the Google Maps app, so startActivity throws ActivityNotFoundException to the
        // caller when that app is absent.
        mapIntent.setPackage("com.google.android.apps.maps");
        context.startActivity(mapIntent);

        MapApplication.tracker().send(new HitBuilders.EventBuilder()
                        .setCategory("map")
                        .setAction("open")
                        .setLabel("map clicked " + src + "," + dst)
                        .build()
        );


    }


}
