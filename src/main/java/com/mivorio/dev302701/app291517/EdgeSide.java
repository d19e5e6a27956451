/*
 * Three values: NONE, LEFT and RIGHT.
 */
package com.mivorio.dev302701.app291517;

enum EdgeSide
{
	NONE,
	LEFT,
	RIGHT
}
