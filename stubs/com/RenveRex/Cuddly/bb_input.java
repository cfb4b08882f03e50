// Stand-in for Monkey's host module mojo input: the key, mouse and typed-character state that the window's
// listeners set. A key or button let go is seen as up only after the next update, so a short tap is not lost.
// There is no joypad here.
package com.RenveRex.Cuddly;

class bb_input{
	static java.util.Set<Integer> g_keys=new java.util.HashSet<Integer>();
	static java.util.Set<Integer> g_up=new java.util.HashSet<Integer>();
	static boolean g_mup;
	static java.util.ArrayDeque<Integer> g_chars=new java.util.ArrayDeque<Integer>();
	static float g_mx;
	static float g_my;
	static boolean g_mdown;
	public static int g_KeyDown(int t_code){
		return g_keys.contains(t_code) ? 1 : 0;
	}
	public static float g_MouseX(){
		return g_mx;
	}
	public static float g_MouseY(){
		return g_my;
	}
	public static int g_MouseDown(int t_button){
		return g_mdown ? 1 : 0;
	}
	// One queued character a call, 0 when none; Enter is 13.
	public static int g_GetChar(){
		Integer t_c=g_chars.poll();
		return t_c==null ? 0 : t_c;
	}
	public static int g_JoyDown(int t_button,int t_unit){
		return 0;
	}
	public static float g_JoyX(int t_index,int t_unit){
		return 0.0f;
	}
	static int g_Seen(){
		g_keys.removeAll(g_up);
		g_up.clear();
		g_mdown=g_mdown && !g_mup;
		g_mup=false;
		return 0;
	}
	static int g_Listen(java.awt.Component t_c){
		t_c.addKeyListener(new java.awt.event.KeyAdapter(){
			public void keyPressed(java.awt.event.KeyEvent t_e){
				g_keys.add(t_e.getKeyCode());
				g_up.remove(t_e.getKeyCode());
			}
			public void keyReleased(java.awt.event.KeyEvent t_e){
				g_up.add(t_e.getKeyCode());
			}
			public void keyTyped(java.awt.event.KeyEvent t_e){
				g_chars.add(t_e.getKeyChar()=='\n' ? 13 : (int)t_e.getKeyChar());
			}
		});
		java.awt.event.MouseAdapter t_m=new java.awt.event.MouseAdapter(){
			public void mousePressed(java.awt.event.MouseEvent t_e){
				g_mdown=true;
				g_mup=false;
				mouseMoved(t_e);
			}
			public void mouseReleased(java.awt.event.MouseEvent t_e){
				g_mup=true;
			}
			public void mouseMoved(java.awt.event.MouseEvent t_e){
				g_mx=t_e.getX();
				g_my=t_e.getY();
			}
			public void mouseDragged(java.awt.event.MouseEvent t_e){
				mouseMoved(t_e);
			}
		};
		t_c.addMouseListener(t_m);
		t_c.addMouseMotionListener(t_m);
		return 0;
	}
}
