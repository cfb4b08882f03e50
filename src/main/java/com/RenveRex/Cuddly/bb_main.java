/*
 * Entry point: builds the game, then starts the host's update loop.
 */
package com.RenveRex.Cuddly;

public class bb_main{
	public static int g_Main(){
		(new c_MyGame()).m_MyGame_new();
		return 0;
	}
	public static void main(String[] t_args){
		g_Main();
		bb_app.g_Run();
	}
}
