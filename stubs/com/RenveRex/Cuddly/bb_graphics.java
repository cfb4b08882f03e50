// Stand-in for Monkey's host module mojo graphics: Java2D drawing into an 800x600 back buffer; images are
// read from the classpath under data/, text is drawn in the JDK's default font.
package com.RenveRex.Cuddly;

import java.awt.image.BufferedImage;

class c_Image{
	BufferedImage[] m_frames;
	public final int p_Width(){
		return m_frames[0].getWidth();
	}
	public final int p_Height(){
		return m_frames[0].getHeight();
	}
}

class bb_graphics{
	static BufferedImage g_buffer=new BufferedImage(bb_app.g_DeviceWidth(),bb_app.g_DeviceHeight(),BufferedImage.TYPE_INT_RGB);
	static java.awt.Graphics2D g_gc=g_buffer.createGraphics();
	static java.awt.Color g_color=java.awt.Color.WHITE;
	static float g_alpha=1.0f;
	static c_Image g_font;
	static java.awt.Font g_dialog=new java.awt.Font(java.awt.Font.DIALOG,java.awt.Font.PLAIN,1);
	// Frames are read left to right, then top to bottom.
	public static c_Image g_LoadImage(String t_path,int t_w,int t_h,int t_count){
		try(java.io.InputStream t_in=bb_graphics.class.getResourceAsStream("/data/"+t_path)){
			BufferedImage t_img=javax.imageio.ImageIO.read(t_in);
			c_Image t_image=new c_Image();
			t_image.m_frames=new BufferedImage[t_count];
			int t_cols=t_img.getWidth()/t_w;
			for(int t_i=0;t_i<t_count;t_i=t_i+1){
				t_image.m_frames[t_i]=t_img.getSubimage(t_i%t_cols*t_w,t_i/t_cols*t_h,t_w,t_h);
			}
			return t_image;
		}catch(java.io.IOException t_e){
			throw new java.io.UncheckedIOException(t_e);
		}
	}
	// The font image gives the text its height; the glyphs themselves come from the JDK.
	public static int g_SetFont(c_Image t_font){
		g_font=t_font;
		return 0;
	}
	public static int g_Cls(float t_r,float t_g,float t_b){
		g_gc.setComposite(java.awt.AlphaComposite.Src);
		g_gc.setColor(new java.awt.Color((int)t_r,(int)t_g,(int)t_b));
		g_gc.fillRect(0,0,g_buffer.getWidth(),g_buffer.getHeight());
		return 0;
	}
	public static int g_SetColor(float t_r,float t_g,float t_b){
		g_color=new java.awt.Color((int)t_r,(int)t_g,(int)t_b);
		return 0;
	}
	public static int g_SetAlpha(float t_a){
		g_alpha=Math.max(0.0f,Math.min(1.0f,t_a));
		return 0;
	}
	static void g_Paint(){
		g_gc.setColor(g_color);
		g_gc.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER,g_alpha));
	}
	// The frame is centred at x,y, rotated by degrees and scaled; a negative scale mirrors it.
	public static int g_DrawImage(c_Image t_img,float t_x,float t_y,float t_rot,float t_sx,float t_sy,int t_frame){
		g_Paint();
		java.awt.geom.AffineTransform t_old=g_gc.getTransform();
		g_gc.translate(t_x,t_y);
		g_gc.rotate(Math.toRadians(t_rot));
		g_gc.scale(t_sx,t_sy);
		BufferedImage t_f=t_img.m_frames[t_frame];
		g_gc.drawImage(t_f,-t_f.getWidth()/2,-t_f.getHeight()/2,null);
		g_gc.setTransform(t_old);
		return 0;
	}
	public static int g_DrawRect(float t_x,float t_y,float t_w,float t_h){
		g_Paint();
		g_gc.fill(new java.awt.geom.Rectangle2D.Float(t_x,t_y,t_w,t_h));
		return 0;
	}
	public static int g_DrawPoly(float[] t_v){
		g_Paint();
		java.awt.geom.Path2D.Float t_p=new java.awt.geom.Path2D.Float();
		t_p.moveTo(t_v[0],t_v[1]);
		for(int t_i=2;t_i<t_v.length;t_i=t_i+2){
			t_p.lineTo(t_v[t_i],t_v[t_i+1]);
		}
		g_gc.fill(t_p);
		return 0;
	}
	static java.awt.Font g_Font(float t_scale){
		return g_dialog.deriveFont((g_font==null ? 12 : g_font.p_Height())*t_scale);
	}
	public static float g_TextWidth(String t_text){
		return g_gc.getFontMetrics(g_Font(1.0f)).stringWidth(t_text);
	}
	// Text starts at x with its vertical centre at y.
	public static int g_DrawText(String t_text,float t_x,float t_y,float t_scale){
		g_Paint();
		java.awt.Font t_font=g_Font(t_scale);
		java.awt.FontMetrics t_m=g_gc.getFontMetrics(t_font);
		g_gc.setFont(t_font);
		g_gc.drawString(t_text,t_x,t_y+(t_m.getAscent()-t_m.getDescent())/2.0f);
		return 0;
	}
}
