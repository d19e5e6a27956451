/*
 * Empty subclass of BaseItem.
 */
package com.mivorio.dev302701.app291517;

public final class TextItem extends BaseItem {}
