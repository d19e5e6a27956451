/*
 * Holds one shared Token, created when the class is first initialized.
 */
package com.mivorio.dev302701.app291517;

final class TokenHolder {
	public static final Token token = new Token();

}
