package com.raldatix.localplacessearch.Model.SearchResult;

import java.util.List;

/**
 * Opening hours of a place, in search results and in place details alike.
 */
public class OpeningHours {

	private Boolean open_now;
	private List<String> weekday_text;

	public Boolean getOpen_now() {
		return open_now;
	}

	public List<String> getWeekday_text() {
		return weekday_text;
	}

}
