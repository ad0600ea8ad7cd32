package com.raldatix.localplacessearch.Model.PlaceDetail;

/**
 * A Places details answer, as Gson reads it.
 */
public class PlaceDetails {

	private Result result;

	public Result getResult() {
		return result;
	}

}
