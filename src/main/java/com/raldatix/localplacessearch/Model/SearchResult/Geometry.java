/*
 * Wraps one LocationCoor; MarkerPlaceDetails reads its latitude and longitude through getLocation.
 */
package com.raldatix.localplacessearch.Model.SearchResult;

public class Geometry {

	private LocationCoor location;

	public LocationCoor getLocation() {
		return location;
	}

	public void setLocation(LocationCoor location) {
		this.location = location;
	}

}
