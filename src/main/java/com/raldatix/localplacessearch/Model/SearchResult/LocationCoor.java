/*
 * Latitude and longitude of a point; either is null when the JSON lacks it.
 */
package com.raldatix.localplacessearch.Model.SearchResult;

public class LocationCoor {

	private Double lat;
	private Double lng;

	public Double getLat() {
		return lat;
	}

	public Double getLng() {
		return lng;
	}

}
