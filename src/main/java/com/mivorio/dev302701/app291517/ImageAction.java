/*
 * Five constants: Center, Move, Zoom, Layout and Reset.
 */
package com.mivorio.dev302701.app291517;

public enum ImageAction
{
  Center,
  Move,
  Zoom,
  Layout,
  Reset
}
