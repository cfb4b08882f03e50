// Stand-in for Monkey's host module mojo audio: silent, as there is no audio device here, and no sound
// files are read; it keeps only which tune it was asked to play.
package com.RenveRex.Cuddly;

class c_Sound{
}

class bb_audio{
	static String g_music="";
	public static c_Sound g_LoadSound(String t_path){
		return new c_Sound();
	}
	public static int g_PlaySound(c_Sound t_sound,int t_channel,int t_flags){
		return 0;
	}
	public static int g_PlayMusic(String t_path,int t_flags){
		g_music=t_path;
		return 0;
	}
	public static int g_StopMusic(){
		g_music="";
		return 0;
	}
}
