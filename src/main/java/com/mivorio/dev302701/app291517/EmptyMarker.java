/*
 * Class with no state and only a public no-argument constructor.
 */
package com.mivorio.dev302701.app291517;

public final class EmptyMarker {
  public EmptyMarker() {}
}
