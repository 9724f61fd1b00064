package com.mivorio.dev83011.app84908;

/**
 * 	Utility class to handle easing calculations
 *
 */
public final class Easing {
	
/**
 * 	Cubic easing out - decelerating to zero velocity, starting from zero
 * 
 * @param t current time
 * @param c change in value
 * @param d duration
 * @return Next value in easing transition
 */
public static float easeOutCubic(float t, float c, float d) {
		// Start value is fixed at 0 and d must be nonzero. For example, t = d/2 gives 0.875c, and
		// t = d gives c.
		return c*((t=t/d-1)*t*t + 1) + 0.0F;
	}
}
