// Stand-in for Monkey's runtime module random.
package com.RenveRex.Cuddly;

class bb_random{
	// A float from low up to high; high may be below low.
	public static float g_Rnd2(float t_low,float t_high){
		return t_low+(float)Math.random()*(t_high-t_low);
	}
}
