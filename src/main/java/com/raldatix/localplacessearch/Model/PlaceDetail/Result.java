/*
 * Holds the one place of a details answer, filled by field name from the JSON and read through
 * plain getters; a field the JSON lacks stays null.
 */
package com.raldatix.localplacessearch.Model.PlaceDetail;

import com.raldatix.localplacessearch.Model.SearchResult.Geometry;
import com.raldatix.localplacessearch.Model.SearchResult.OpeningHours;

/**
 * The place of a details answer; field names follow the Places JSON.
 */
public class Result {

	private String name;
	private String formatted_address;
	/**
	 * A Double here, unlike the String rating of a search result, so callers must handle null when
	 * the place has no rating.
	 */
	private Double rating;
	private Geometry geometry;
	private OpeningHours opening_hours;
	private String international_phone_number;
	private String place_id;

	public String getName() {
		return name;
	}

	public String getFormatted_address() {
		return formatted_address;
	}

	public Double getRating() {
		return rating;
	}

	public Geometry getGeometry() {
		return geometry;
	}

	public OpeningHours getOpening_hours() {
		return opening_hours;
	}

	public String getInternational_phone_number() {
		return international_phone_number;
	}

	public String getPlace_id() {
		return place_id;
	}

}
