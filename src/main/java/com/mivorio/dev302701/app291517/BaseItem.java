/*
 * Empty abstract base type shared by TextItem and IconItem.
 */
package com.mivorio.dev302701.app291517;

public abstract class BaseItem {}
