/*
 * Pairs one Close with one Open; no accessors are declared.
 */
package com.raldatix.localplacessearch.Model.PlaceDetail;

public class Period {

	private Close close;
	private Open open;

}
