// Stand-in for Monkey's runtime module math.
package com.RenveRex.Cuddly;

class bb_math{
	public static float g_Abs2(float t_x){
		return Math.abs(t_x);
	}
}
