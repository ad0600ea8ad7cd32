/*
 * Sugar ORM record for one saved favourite place, holding its name, address, rating and id as
 * strings. FavPlacesAdapter displays these fields and passes the id to the Place Details request.
 */
package com.raldatix.localplacessearch.Model;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class FavouratePlaceModel extends SugarRecord {
    private String PlaceName;
    private String PlaceAddress;
    private String PlaceRating;
    /**
     * The unique constraint allows at most one stored row per place id.
     */
    @Unique
    private String PlaceId;



    /**
     * Sugar ORM needs a no-argument constructor to build records when it loads rows.
     */
    public FavouratePlaceModel(){
    }


    public FavouratePlaceModel(String placeName, String placeAddress, String placeRating, String placeId){
        this.PlaceName=placeName;
        this.PlaceAddress=placeAddress;
        this.PlaceRating=placeRating;
        this.PlaceId=placeId;
    }

    public String getPlaceName() {
        return PlaceName;
    }

    public void setPlaceName(String placeName) {
        PlaceName = placeName;
    }

    public String getPlaceAddress() {
        return PlaceAddress;
    }

    public void setPlaceAddress(String placeAddress) {
        PlaceAddress = placeAddress;
    }

    public String getPlaceRating() {
        return PlaceRating;
    }

    public void setPlaceRating(String placeRating) {
        PlaceRating = placeRating;
    }

    public String getPlaceId() {
        return PlaceId;
    }

    public void setPlaceId(String placeId) {
        PlaceId = placeId;
    }
}
