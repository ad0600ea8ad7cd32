/*
 * Holds one place of a nearby search; fields absent from the JSON stay null.
 */
package com.raldatix.localplacessearch.Model.SearchResult;

/**
 * One place of a nearby search answer; field names follow the Places JSON.
 */
public class Result {

	private String name;
	private String vicinity;
	private String formatted_address;
	/**
	 * Kept as a String, so the JSON number 4.5 reads as "4.5"; a place without a rating leaves it
	 * null.
	 */
	private String rating;
	private Geometry geometry;
	private OpeningHours opening_hours;
	private String place_id;

	public String getName() {
		return name;
	}

	public String getVicinity() {
		return vicinity;
	}

	public String getFormatted_address() {
		return formatted_address;
	}

	public String getRating() {
		return rating;
	}

	public Geometry getGeometry() {
		return geometry;
	}

	public OpeningHours getOpening_hours() {
		return opening_hours;
	}

	public String getPlace_id() {
		return place_id;
	}

}
