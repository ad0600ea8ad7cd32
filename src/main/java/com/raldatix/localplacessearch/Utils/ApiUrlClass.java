package com.raldatix.localplacessearch.Utils;

public class ApiUrlClass {

    /**
     * Base endpoints only. Query parameters such as placeid and key are passed separately to
     * HttpClient. The host comes from the system property places.host, so a run can point the app
     * at another server.
     */
    public interface api{

        String HOST=System.getProperty("places.host", "https://maps.googleapis.com");

        String PLACE_SEARCH=HOST+"/maps/api/place/nearbysearch/json";
        String PLACE_SEARCH_TEXT=HOST+"/maps/api/place/textsearch/json";
        String PLACE_SEARCH_RADAR=HOST+"/maps/api/place/radarsearch/json";
        String PLACE_DETAILS=HOST+"/maps/api/place/details/json";
        String PLACE_PHOTO=HOST+"/maps/api/place/photo";


    }
}
