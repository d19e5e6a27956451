/*
 * Holds one shared Marker, created when the class is first initialized.
 */
package com.mivorio.dev302701.app291517;

final class MarkerHolder {
	public static final Marker marker = new Marker();

}
