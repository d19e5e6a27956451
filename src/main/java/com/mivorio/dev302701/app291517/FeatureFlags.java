/*
 * isEnabled always reports false; two mutable static ints start at 0.
 */
package com.mivorio.dev302701.app291517;

public final class FeatureFlags
{	
	public static boolean isEnabled() 
	{ 
		return false; 
	}
	
  public static int primary = 0;
  public static int secondary = 0;

}
