// Stand-in for Monkey's runtime module lang: the few language helpers that translated code calls.
package com.RenveRex.Cuddly;

class bb_std_lang{
	public static final float D2R=(float)(Math.PI/180.0);
	public static String replace(String t_s,String t_find,String t_with){
		return t_s.replace(t_find,t_with);
	}
	public static int length(Object[] t_arr){
		return t_arr.length;
	}
	public static String[] split(String t_s,String t_sep){
		return t_s.split(java.util.regex.Pattern.quote(t_sep),-1);
	}
	// Monkey's Error: an empty message is the program's way to quit; the host ends quietly on it.
	public static int error(String t_msg){
		throw new RuntimeException(t_msg);
	}
}
