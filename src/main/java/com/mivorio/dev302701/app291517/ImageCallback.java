/*
 * Interface that declares no methods.
 */
package com.mivorio.dev302701.app291517;

public interface ImageCallback {
}
