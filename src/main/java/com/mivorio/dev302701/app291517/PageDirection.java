/*
 * Two constants: TO_PREVIOUS and TO_NEXT.
 */
package com.mivorio.dev302701.app291517;

enum PageDirection
{
	TO_PREVIOUS,
	TO_NEXT
}
