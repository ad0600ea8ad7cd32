package com.raldatix.localplacessearch.Model.SearchResult;

import java.util.List;

/**
 * A Places nearby search answer, as Gson reads it.
 */
public class LocationResult {

	private List<Result> results;

	public List<Result> getResults() {
		return results;
	}

}
