/*
 * Empty type whose package-private constructor limits creating instances to this package.
 */
package com.mivorio.dev302701.app291517;

public final class Marker {
	Marker() {
		
	}
}
