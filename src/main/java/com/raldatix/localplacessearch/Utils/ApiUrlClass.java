package com.raldatix.localplacessearch.Utils;

public class ApiUrlClass {

    /**
     * Base endpoints only. Query parameters such as placeid and key are passed separately to
     * HttpClient.
     */
    public interface api{

        String PLACE_SEARCH="https://maps.googleapis.com/maps/api/place/nearbysearch/json";
        String PLACE_SEARCH_TEXT="https://maps.googleapis.com/maps/api/place/textsearch/json";
        String PLACE_SEARCH_RADAR="https://maps.googleapis.com/maps/api/place/radarsearch/json";
        String PLACE_DETAILS="https://maps.googleapis.com/maps/api/place/details/json";
        String PLACE_PHOTO="https://maps.googleapis.com/maps/api/place/photo";


    }
}
