/*
 * Preference key names shared across the app, plus request codes and a default count.
 */
package com.raldatix.localplacessearch.Utils;

public interface SharedPrefKeys {
    String LATITUDE = "latitude";
    String LONGITUDE = "longitude";
    int LOCATION_REQ_KEY = 101;
    String DISTANCE_UNIT = "distance_unit";
    String MAPRESULT = "mapresult";
    String PLACE_DETAILS = "place_details";
    /**
     * Request code that MapUtils.makeCall uses when asking for the call permission.
     */
    int CALL_REQ_KEY = 102;
   int DEFAULT_ADS_COUNT=3;
    String  ADS_COUNT="ads_count";
    String GCM_PROJECT_ID="YOUR_GCM_PROJECT_ID";
    String REG_ID="reg_id";
    String APP_VERSION="app_version";

}
