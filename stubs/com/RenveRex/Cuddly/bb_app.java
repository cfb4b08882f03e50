// Stand-in for Monkey's host module mojo app: an 800x600 Swing window that runs the registered app at its
// update rate and shows the back buffer of bb_graphics; the state file is the system property state.file.
package com.RenveRex.Cuddly;

class bb_app{
	static c_App g_app;
	static int g_rate=60;
	static long g_start=System.nanoTime();
	public static int g_SetUpdateRate(int t_hz){
		g_rate=t_hz;
		return 0;
	}
	public static int g_UpdateRate(){
		return g_rate;
	}
	public static int g_Millisecs(){
		return (int)((System.nanoTime()-g_start)/1000000L);
	}
	public static int g_DeviceWidth(){
		return 800;
	}
	public static int g_DeviceHeight(){
		return 600;
	}
	static java.nio.file.Path g_StateFile(){
		return java.nio.file.Paths.get(System.getProperty("state.file","state.txt"));
	}
	public static int g_SaveState(String t_state){
		try{
			java.nio.file.Files.writeString(g_StateFile(),t_state);
		}catch(java.io.IOException t_e){
			throw new java.io.UncheckedIOException(t_e);
		}
		return 0;
	}
	public static String g_LoadState(){
		try{
			return java.nio.file.Files.readString(g_StateFile());
		}catch(java.io.IOException t_e){
			return "";
		}
	}
	public static int g_Run(){
		// An error with an empty message is how the game quits.
		Thread.setDefaultUncaughtExceptionHandler((t_t,t_e)->{
			if(!"".equals(t_e.getMessage())){
				t_e.printStackTrace();
			}
			System.exit("".equals(t_e.getMessage()) ? 0 : 1);
		});
		javax.swing.SwingUtilities.invokeLater(()->{
			javax.swing.JFrame t_frame=new javax.swing.JFrame("Cuddly");
			javax.swing.JPanel t_panel=new javax.swing.JPanel(){
				protected void paintComponent(java.awt.Graphics t_g){
					t_g.drawImage(bb_graphics.g_buffer,0,0,null);
				}
			};
			t_panel.setPreferredSize(new java.awt.Dimension(g_DeviceWidth(),g_DeviceHeight()));
			t_panel.setFocusable(true);
			bb_input.g_Listen(t_panel);
			t_frame.addWindowListener(new java.awt.event.WindowAdapter(){
				public void windowDeiconified(java.awt.event.WindowEvent t_e){
					g_app.p_OnResume();
				}
			});
			t_frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
			t_frame.setResizable(false);
			t_frame.add(t_panel);
			t_frame.pack();
			t_frame.setVisible(true);
			t_panel.requestFocusInWindow();
			g_app.p_OnCreate();
			new javax.swing.Timer(1000/g_rate,t_e->{
				g_app.p_OnUpdate();
				bb_input.g_Seen();
				g_app.p_OnRender();
				t_panel.repaint();
			}).start();
		});
		return 0;
	}
}
