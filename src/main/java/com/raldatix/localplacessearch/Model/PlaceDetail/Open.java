/*
 * Pairs a time text with a day number; neither field has an accessor.
 */
package com.raldatix.localplacessearch.Model.PlaceDetail;

public class Open {

	private String time;
	/**
	 * Boxed Integer, so it stays null until something sets it.
	 */
	private Integer day;

}
