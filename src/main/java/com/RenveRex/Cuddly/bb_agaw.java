/*
 * Holds the game's shared static state and the services its screens call: a draw queue, input
 * reading, score pop-ups, in-round pause and game-over handling, the options, credits and name
 * screens, and saving. Each draw call becomes a c_Sprite that captures the colour, scale and
 * rotation current at that moment. Buffer copies the first Sprtup queued sprites into Shown, and
 * RenderWorld draws that copy. UpdateWorld refreshes the screen size and mouse state that MouseIn,
 * Button and ControlX read. Screens use LockKeys after acting so one press acts once; Release
 * lifts the lock once every watched key and the mouse are let go.
 */
package com.RenveRex.Cuddly;

// One queued draw call, with the draw state it was made in.
class c_Sprite{
	/**
	 * Chooses what RenderWorld draws: 0 an image, 1 a rectangle, 2 a triangle, 3 text; any other
	 * value draws nothing.
	 */
	int m_kind;
	int m_slot;
	int m_frame;
	/**
	 * Meaning depends on kind: image x,y; rectangle left, top, width, height; three x,y vertex
	 * pairs; text left, y, scale.
	 */
	float[] m_v;
	String m_text;
	/**
	 * These initialisers copy the global draw state when g_Queue makes the sprite, so later SetCol
	 * or SetSize calls leave sprites already queued unchanged.
	 */
	float m_r=bb_agaw.g_r;
	float m_g=bb_agaw.g_g;
	float m_b=bb_agaw.g_b;
	float m_a=bb_agaw.g_a;
	float m_sx=bb_agaw.g_sx;
	float m_sy=bb_agaw.g_sy;
	float m_rot=bb_agaw.g_rot;
}

class bb_agaw{
	static int[] g_AGAW_MenuPos=new int[64];
	/**
	 * Scores in blocks of 20 per game type: ShowScores reads a block's first entry as the best,
	 * and Draw_Scoreboard reads the first five of blocks 1 to Levels.
	 */
	static int[] g_AGAW_Score=new int[100];
	static int[] g_AGAW_OnScore=new int[100];
	static String[] g_AGAW_OnName=new String[100];
	/**
	 * Index 1 turns sound effects on and index 2 music; Load sets both to 1 on a first start.
	 */
	static int[] g_AGAW_Set=new int[128];
	/**
	 * Index 0 blocks the screens' key handling and index 9 blocks Button; LockKeys sets both and
	 * Release clears both.
	 */
	static int[] g_kdis=new int[10];
	static int[] g_Joy_Disable=new int[10];
	/**
	 * Index 50 holds the score that Gimme adds to and the score texts show.
	 */
	static float[] g_plr=new float[100];
	/**
	 * Object table in fixed-size slots; FreeObj treats a slot whose first value is 0 as free.
	 */
	static float[] g_obj=new float[1010];
	static int g_AGAW_AllowName=0;
	static int g_AGAW_CanSend=1;
	static int g_AGAW_EndofGame=0;
	static int g_AGAW_ForceSend=0;
	static int g_AGAW_GameMode=0;
	static int g_AGAW_GameNum=0;
	static int g_AGAW_GameType=0;
	static int g_AGAW_GameVersion=1;
	static int g_AGAW_Levels=3;
	static int g_AGAW_Loader=0;
	static int g_AGAW_OnlineBoard=0;
	static int g_AGAW_OptCred=0;
	static int g_AGAW_Orientation=0;
	static int g_AGAW_Paused=0;
	static int g_AGAW_WebQueue=0;
	static String g_AGAW_WebReceived="";
	static int g_HasQuit=0;
	static int g_Sprtup=0;
	/**
	 * Read once when the class loads; UpdateWorld refreshes both.
	 */
	static int g_jscrw=bb_app.g_DeviceWidth();
	static int g_jscrh=bb_app.g_DeviceHeight();
	static int g_mdAll=0;
	static String g_Keyword="";
	static int g_OUYA=0;
	static int g_Mix=0;
	static int g_MouseAnalogue=0;
	static float g_mx=0.0f;
	static float g_my=0.0f;
	/**
	 * Current draw state, copied into each new sprite: colour 0..255 per channel, alpha 0..1.
	 */
	static float g_r;
	static float g_g;
	static float g_b;
	static float g_a;
	static float g_sx;
	static float g_sy;
	static float g_rot;
	static float[] g_cls=new float[3];
	static c_Image[] g_img=new c_Image[100];
	static c_Sound[] g_sfx=new c_Sound[100];
	static int g_chan=0;
	/**
	 * Sprtup counts the used entries; g_Queue doubles the array when it is full.
	 */
	static c_Sprite[] g_Sprites=new c_Sprite[256];
	/**
	 * Starts empty, so a render before the first Buffer only clears the screen.
	 */
	static c_Sprite[] g_Shown=new c_Sprite[0];
	// Score pop-ups: points, x, y, age in frames.
	static java.util.ArrayList<float[]> g_Pops=new java.util.ArrayList<float[]>();
	/**
	 * Frames Game Over must show before input can end it.
	 */
	static int g_EndWait=0;
	// The name shown until the player enters one; SendScores sends nothing while it stands.
	static final String g_NoName="Enter Name   ";
	static String g_Name=g_NoName;
	static String g_UserID="";
	/**
	 * Each entry is five lines; Credits shows empty lines as blank rows.
	 */
	static java.util.ArrayList<String[]> g_Credit=new java.util.ArrayList<String[]>();
	/**
	 * Null while the name screen is closed; EnterName seeds it on its first frame and Leave clears
	 * it.
	 */
	static String g_Edit=null;
	static int g_Refused=0;
	static{
		// Empty rather than null, so the scoreboard's concatenation never prints "null".
		java.util.Arrays.fill(g_AGAW_OnName,"");
		// Without this the draw state would start at zero, and the first sprites would be black
		// and invisible.
		g_ResetDraw();
	}
	public static int g_SetGameNumber(int t_n){
		g_AGAW_GameNum=t_n;
		return 0;
	}
	public static int g_SetKeyword(String t_key){
		g_Keyword=t_key;
		return 0;
	}
	public static int g_AllowName(int t_n){
		g_AGAW_AllowName=t_n;
		return 0;
	}
	public static int g_ShowQuitButton(int t_n){
		g_HasQuit=t_n;
		return 0;
	}
	public static int g_SetOUYA(int t_n){
		g_OUYA=t_n;
		return 0;
	}
	public static int g_MixControls(int t_n){
		g_Mix=t_n;
		return 0;
	}
	public static int g_AllowMouseAnalogue(int t_n){
		g_MouseAnalogue=t_n;
		return 0;
	}
	public static int g_SetSet(int t_i,int t_v){
		g_AGAW_Set[t_i]=t_v;
		return 0;
	}
	public static int g_ResetDraw(){
		g_r=255.0f;
		g_g=255.0f;
		g_b=255.0f;
		g_a=1.0f;
		g_sx=1.0f;
		g_sy=1.0f;
		g_rot=0.0f;
		return 0;
	}
	/**
	 * An alpha of -100 keeps the current alpha.
	 */
	public static int g_SetCol(float t_r,float t_g,float t_b,float t_a){
		g_r=t_r;
		g_g=t_g;
		g_b=t_b;
		if(t_a!=-100.0f){
			g_a=t_a;
		}
		return 0;
	}
	public static int g_Alpha(float t_a){
		g_a=t_a;
		return 0;
	}
	public static int g_SetSize(float t_x,float t_y){
		g_sx=t_x;
		// A y of -37171 copies x, so SetSize(2,-37171) gives sx = sy = 2.
		g_sy=t_y==-37171.0f ? t_x : t_y;
		return 0;
	}
	public static int g_SetRot(float t_deg){
		g_rot=t_deg;
		return 0;
	}
	public static int g_SetCLSCol(float t_r,float t_g,float t_b,float t_a){
		// The alpha argument is dropped, and only red, green and blue are kept for Cls.
		g_cls=new float[]{t_r,t_g,t_b};
		return 0;
	}
	/**
	 * The varargs array becomes m_v as it is. The sprite is returned so callers can add a slot,
	 * frame or text.
	 */
	static c_Sprite g_Queue(int t_kind,float... t_v){
		if(g_Sprtup==g_Sprites.length){
			g_Sprites=java.util.Arrays.copyOf(g_Sprites,g_Sprtup*2);
		}
		c_Sprite t_s=new c_Sprite();
		t_s.m_kind=t_kind;
		t_s.m_v=t_v;
		g_Sprites[g_Sprtup]=t_s;
		g_Sprtup+=1;
		return t_s;
	}
	public static int g_DrawImg(int t_slot,float t_x,float t_y,int t_frame){
		c_Sprite t_s=g_Queue(0,t_x,t_y);
		t_s.m_slot=t_slot;
		t_s.m_frame=t_frame;
		return 0;
	}
	public static int g_Rect(float t_x,float t_y,float t_w,float t_h,float t_hx,float t_hy){
		// hx and hy are handle fractions of the size: x=100, w=40, hx=0.5 gives a left edge of 80.
		g_Queue(1,t_x-t_w*t_hx,t_y-t_h*t_hy,t_w,t_h);
		return 0;
	}
	public static int g_Triangle(float t_x1,float t_y1,float t_x2,float t_y2,float t_x3,float t_y3){
		g_Queue(2,t_x1,t_y1,t_x2,t_y2,t_x3,t_y3);
		return 0;
	}
	// Answers the x where the text ends.
	public static int g_Text(float t_x,float t_y,String t_text,float t_hx,float t_scale,float t_ox,float t_oy){
		// Only the horizontal scale applies to text.
		float t_s=g_sx*t_scale;
		float t_w=bb_graphics.g_TextWidth(t_text)*t_s;
		// hx=0 aligns left, 1 centres and 2 aligns right: width 100 at x=400 with hx=1 gives left
		// 350, and the method answers 450.
		float t_left=t_x-t_w*t_hx/2.0f+t_ox;
		g_Queue(3,t_left,t_y+t_oy,t_s).m_text=t_text;
		return (int)(t_left+t_w);
	}
	public static String g_rstr(String t_s,int t_n,String t_c){
		// String.repeat throws IllegalArgumentException for a negative n.
		return t_s+t_c.repeat(t_n);
	}
	public static int g_Buffer(){
		// A shallow copy of the used prefix, so later queueing does not change what RenderWorld
		// draws.
		g_Shown=java.util.Arrays.copyOf(g_Sprites,g_Sprtup);
		return 0;
	}
	public static int g_RenderWorld(){
		bb_graphics.g_Cls(g_cls[0],g_cls[1],g_cls[2]);
		// Drawn in queue order, so later calls paint over earlier ones; rotation and sprite scale
		// apply only to images.
		for(c_Sprite t_s : g_Shown){
			bb_graphics.g_SetColor(t_s.m_r,t_s.m_g,t_s.m_b);
			bb_graphics.g_SetAlpha(t_s.m_a);
			float[] t_v=t_s.m_v;
			if(t_s.m_kind==0){
				bb_graphics.g_DrawImage(g_img[t_s.m_slot],t_v[0],t_v[1],t_s.m_rot,t_s.m_sx,t_s.m_sy,t_s.m_frame);
			}
			if(t_s.m_kind==1){
				bb_graphics.g_DrawRect(t_v[0],t_v[1],t_v[2],t_v[3]);
			}
			if(t_s.m_kind==2){
				bb_graphics.g_DrawPoly(t_v);
			}
			if(t_s.m_kind==3){
				bb_graphics.g_DrawText(t_s.m_text,t_v[0],t_v[1],t_v[2]);
			}
		}
		return 0;
	}
	public static int g_LoadImg(int t_slot,String t_name,int t_w,int t_h,int t_frames){
		g_img[t_slot]=bb_graphics.g_LoadImage(t_name+".png",t_w,t_h,t_frames);
		return 0;
	}
	public static int g_LoadFont(int t_slot,String t_name){
		// Font images hold 96 frames of 16x24 cells. The loaded image becomes the font that Text
		// measures with.
		g_LoadImg(t_slot,t_name,16,24,96);
		bb_graphics.g_SetFont(g_img[t_slot]);
		return 0;
	}
	public static int g_LoadSFX(int t_n){
		g_sfx[t_n]=bb_audio.g_LoadSound("sfx/"+String.valueOf(t_n)+".wav");
		return 0;
	}
	public static int g_PlaySFX(int t_n,float t_channel,float t_volume,float t_pan){
		if(g_AGAW_Set[1]==1){
			int t_ch=(int)t_channel;
			// A negative channel takes the next of eight in turn: chan 7 wraps to 0.
			if(t_channel<0.0f){
				g_chan=(g_chan+1)%8;
				t_ch=g_chan;
			}
			bb_audio.g_PlaySound(g_sfx[t_n],t_ch,0);
		}
		return 0;
	}
	public static int g_PlayTune(String t_name,int t_loop){
		if(g_AGAW_Set[2]==1){
			bb_audio.g_PlayMusic("music/"+t_name+".ogg",t_loop);
		}
		return 0;
	}
	public static int g_StopTune(){
		bb_audio.g_StopMusic();
		return 0;
	}
	// Keyboard and mouse count unless only the pad is read.
	static boolean g_Keyboard(){
		return g_OUYA==0 || g_Mix==1;
	}
	static boolean g_Pad(int t_player,int t_p){
		// A negative player means any pad; otherwise only that player's pad counts, and only while
		// not disabled.
		return g_OUYA==1 && (t_player<0 || t_player==t_p) && g_Joy_Disable[t_p]==0;
	}
	// Each row: the game's key, an AWT key code, and the pad button that counts too (-1: none).
	static final int[][] g_KeyMap={{0,38,9},{0,87,-1},{8,40,11},{8,83,-1},{3,37,8},{3,65,-1},{5,39,10},{5,68,-1},{10,32,0},{10,10,-1},{10,90,-1},{11,27,1},{12,8,6},{20,80,7}};
	/**
	 * Answers 1 as soon as any row for the key has its keyboard code held, or its pad button held
	 * on one of pads 0..3 that g_Pad allows; an unknown key answers 0.
	 */
	public static float g_PlayKey(int t_key,int t_player){
		for(int[] t_m : g_KeyMap){
			if(t_m[0]==t_key){
				if(g_Keyboard() && bb_input.g_KeyDown(t_m[1])!=0){
					return 1.0f;
				}
				for(int t_p=0;t_p<4;t_p=t_p+1){
					if(t_m[2]>=0 && g_Pad(t_player,t_p) && bb_input.g_JoyDown(t_m[2],t_p)!=0){
						return 1.0f;
					}
				}
			}
		}
		return 0.0f;
	}
	public static float g_ControlX(int t_player,int t_n){
		// Right minus left gives -1, 0 or 1; a pad stick replaces it only when deflected further.
		float t_v=g_PlayKey(5,t_player)-g_PlayKey(3,t_player);
		for(int t_p=0;t_p<4;t_p=t_p+1){
			if(g_Pad(t_player,t_p) && Math.abs(bb_input.g_JoyX(0,t_p))>Math.abs(t_v)){
				t_v=bb_input.g_JoyX(0,t_p);
			}
		}
		if(g_MouseAnalogue==1 && g_mdAll==1){
			// When this applies it overrides keys and pads: width 800 and mx 600 give
			// (600-400)/400 = 0.5.
			t_v=(g_mx-(float)(g_jscrw/2))/(float)(g_jscrw/2);
		}
		return t_v;
	}
	public static int g_MouseIn(float t_x,float t_y,float t_w,float t_h){
		// True only while the mouse is held; the box includes its left and top edges but not its
		// right and bottom.
		return g_mdAll==1 && g_mx>=t_x && g_mx<t_x+t_w && g_my>=t_y && g_my<t_y+t_h ? 1 : 0;
	}
	public static int g_Button(int t_slot,float t_x,float t_y,int t_frame){
		g_DrawImg(t_slot,t_x,t_y,t_frame);
		float t_w=(float)(g_img[t_slot].p_Width())*g_sx;
		float t_h=(float)(g_img[t_slot].p_Height())*g_sy;
		// The hit box is the image size times the current scale, centred on x,y; it answers 0
		// while index 9 is locked.
		return g_kdis[9]==0 ? g_MouseIn(t_x-t_w/2.0f,t_y-t_h/2.0f,t_w,t_h) : 0;
	}
	public static int g_LockKeys(){
		g_kdis[0]=1;
		g_kdis[9]=1;
		return 0;
	}
	// Clears the lock once no key that the screens act on and no mouse button is held.
	static int g_Release(){
		// Player -2 counts any pad, and the sum stays 0 only when nothing is held.
		float t_held=(float)(g_mdAll);
		for(int t_k : new int[]{0,8,10,11,12,20}){
			t_held+=g_PlayKey(t_k,-2);
		}
		if(t_held==0.0f){
			g_kdis[0]=0;
			g_kdis[9]=0;
		}
		return 0;
	}
	public static int g_UpdateWorld(){
		g_jscrw=bb_app.g_DeviceWidth();
		g_jscrh=bb_app.g_DeviceHeight();
		// 0 when wider than tall, otherwise 1.
		g_AGAW_Orientation=g_jscrw>g_jscrh ? 0 : 1;
		g_mx=bb_input.g_MouseX();
		g_my=bb_input.g_MouseY();
		// The mouse counts only when keyboard input does.
		g_mdAll=g_Keyboard() ? bb_input.g_MouseDown(0) : 0;
		// Score pop-ups rise and fade within a second; they stand still while the round is paused.
		for(int t_i=g_Pops.size()-1;t_i>=0;t_i=t_i-1){
			float[] t_p=g_Pops.get(t_i);
			if(g_AGAW_Paused==0){
				t_p[2]-=1.0f;
				t_p[3]+=1.0f;
			}
			if(t_p[3]>=(float)(bb_app.g_UpdateRate())){
				g_Pops.remove(t_i);
			}else{
				// Fades linearly: at 60 updates per second, age 30 gives alpha 0.5.
				g_SetCol(255.0f,255.0f,128.0f,1.0f-t_p[3]/(float)(bb_app.g_UpdateRate()));
				g_Text(t_p[1],t_p[2],"+"+String.valueOf((int)(t_p[0])),1.0f,1.0f,0.0f,0.0f);
			}
		}
		// Keeps the pop-ups' yellow from carrying into the caller's later draws.
		g_ResetDraw();
		return 0;
	}
	public static int g_Goto(int t_mode,int t_type){
		g_AGAW_GameMode=t_mode;
		// A type of -1 keeps the current game type.
		if(t_type!=-1){
			g_AGAW_GameType=t_type;
		}
		// Without the lock, the press that changed mode would act again on the new screen.
		g_LockKeys();
		return 0;
	}
	public static int g_FlushGame(){
		java.util.Arrays.fill(g_plr,0.0f);
		java.util.Arrays.fill(g_obj,0.0f);
		g_AGAW_EndofGame=0;
		g_AGAW_Paused=0;
		g_Pops.clear();
		return 0;
	}
	public static int g_FreeObj(int t_count,int t_size){
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			// Slot i starts at i*size: with count 100 and size 10, a zero at obj[370] answers 370;
			// when all slots are used it answers -1.
			if(g_obj[t_i*t_size]==0.0f){
				return t_i*t_size;
			}
		}
		return -1;
	}
	// A whole number from low to high, both included.
	public static float g_Rand(float t_low,float t_high){
		// Floors a draw between low and high+1, and min holds a draw that reaches high+1 at high:
		// 1..4 gives 1, 2, 3 or 4.
		return Math.min(t_high,(float)Math.floor(bb_random.g_Rnd2(t_low,t_high+1.0f)));
	}
	public static int g_Gimme(int t_points,float t_x,float t_y,int t_show){
		g_plr[50]+=(float)(t_points);
		if(t_show==1){
			// Entries are points, x, y and age 0, which UpdateWorld then moves and ages.
			g_Pops.add(new float[]{(float)(t_points),t_x,t_y,0.0f});
		}
		return 0;
	}
	public static int g_ShowScores(int t_score,int t_best,int t_a,int t_b,int t_c,int t_d){
		g_ResetDraw();
		if(t_score==1){
			g_Text(16.0f,24.0f,"Score "+String.valueOf((int)(g_plr[50])),0.0f,1.0f,0.0f,0.0f);
		}
		if(t_best==1){
			// Right-aligned 16 px from the right edge; this is the best score of the current game
			// type.
			g_Text((float)(g_jscrw-16),24.0f,"Best "+String.valueOf(g_AGAW_Score[g_AGAW_GameType*20]),2.0f,1.0f,0.0f,0.0f);
		}
		return 0;
	}
	public static int g_EndGame(int t_seconds){
		// Only the first call counts: 2 seconds at 60 updates per second waits 120 frames.
		if(g_AGAW_EndofGame==0){
			g_AGAW_EndofGame=1;
			g_EndWait=t_seconds*bb_app.g_UpdateRate();
		}
		return 0;
	}
	public static int g_GameOver(){
		// Counts frames since the round ended, which the input test compares with EndWait.
		g_AGAW_EndofGame+=1;
		g_ResetDraw();
		g_SetSize(2.0f,-37171.0f);
		g_Text((float)(g_jscrw/2),(float)(g_jscrh/2-40),"Game Over",1.0f,1.0f,0.0f,0.0f);
		g_ResetDraw();
		g_Text((float)(g_jscrw/2),(float)(g_jscrh/2+24),"Score "+String.valueOf((int)(g_plr[50])),1.0f,1.0f,0.0f,0.0f);
		if(g_AGAW_EndofGame>g_EndWait && g_kdis[0]==0 && (g_PlayKey(10,-2)!=0.0f || g_PlayKey(11,-2)!=0.0f || g_mdAll==1)){
			g_AGAW_EndofGame=0;
			g_Goto(1,-1);
		}
		g_Release();
		return 0;
	}
	public static int g_InGame(){
		// Nothing here reacts once the round has ended or while keys are locked.
		if(g_AGAW_EndofGame==0 && g_kdis[0]==0){
			if(g_AGAW_Paused==0){
				// Locking stops the same press from resuming on the next frame.
				if(g_PlayKey(11,-2)!=0.0f || g_PlayKey(20,-2)!=0.0f){
					g_AGAW_Paused=1;
					g_LockKeys();
				}
			}else{
				if(g_PlayKey(10,-2)!=0.0f || g_mdAll==1){
					g_AGAW_Paused=0;
					g_LockKeys();
				}
				if(g_PlayKey(11,-2)!=0.0f){
					g_AGAW_Paused=0;
					// Leaves to mode 1 and keeps the game type.
					g_Goto(1,-1);
				}
			}
		}
		if(g_AGAW_Paused==1){
			g_ResetDraw();
			g_SetSize(2.0f,-37171.0f);
			g_Text((float)(g_jscrw/2),(float)(g_jscrh/2),"Paused",1.0f,1.0f,0.0f,0.0f);
			g_ResetDraw();
		}
		g_Release();
		return 0;
	}
	// The screens below slide in from MenuPos[47] px to the right.
	static int g_Slide(){
		// Moves 16 px per call: 800 reaches 0 in 50 calls.
		g_AGAW_MenuPos[47]=Math.max(0,g_AGAW_MenuPos[47]-16);
		g_ResetDraw();
		return g_AGAW_MenuPos[47];
	}
	static int g_Leave(){
		// OptCred 0 closes the sub-screen. Clearing Edit makes the next opening of the name screen
		// reseed from the saved name.
		g_AGAW_OptCred=0;
		g_Edit=null;
		g_LockKeys();
		return 0;
	}
	public static int g_Options(){
		int t_x=g_Slide();
		String[] t_item={"Sound effects "+(g_AGAW_Set[1]==1 ? "On" : "Off"),"Music "+(g_AGAW_Set[2]==1 ? "On" : "Off"),"Back"};
		int t_hit=-1;
		for(int t_n=0;t_n<=2;t_n=t_n+1){
			float t_left=(float)(g_jscrw/4+t_x);
			float t_y=(float)(g_jscrh/2-48+t_n*48);
			int t_end=g_Text(t_left,t_y,(g_AGAW_MenuPos[46]==t_n ? "> " : "")+t_item[t_n],0.0f,1.0f,0.0f,0.0f);
			// A row's hit box is 40 px tall, from 20 above its y, and reaches the end of its text.
			if(g_MouseIn(t_left,t_y-20.0f,(float)(t_end)-t_left,40.0f)==1){
				t_hit=t_n;
			}
		}
		if(g_kdis[0]==0){
			if(g_PlayKey(0,-2)!=0.0f && g_AGAW_MenuPos[46]>0){
				g_AGAW_MenuPos[46]-=1;
				g_LockKeys();
			}
			if(g_PlayKey(8,-2)!=0.0f && g_AGAW_MenuPos[46]<2){
				g_AGAW_MenuPos[46]+=1;
				g_LockKeys();
			}
			if(g_PlayKey(10,-2)!=0.0f){
				// Key 10 picks the row under the cursor, MenuPos[46], which runs 0..2.
				t_hit=g_AGAW_MenuPos[46];
			}
			if(t_hit==0 || t_hit==1){
				g_AGAW_MenuPos[46]=t_hit;
				// Flips the setting between 0 and 1: row 0 is Set[1] and row 1 is Set[2].
				g_AGAW_Set[t_hit+1]=1-g_AGAW_Set[t_hit+1];
				if(g_AGAW_Set[2]==0){
					g_StopTune();
				}
				g_LockKeys();
			}
		}
		// Back, key 11 or the button saves the settings before leaving.
		if((g_kdis[0]==0 && (t_hit==2 || g_PlayKey(11,-2)!=0.0f)) || g_Button(90,(float)(64+t_x),64.0f,11)!=0){
			g_Save();
			g_Leave();
		}
		g_Release();
		return 0;
	}
	public static int g_DefaultCredits(){
		g_Credit.clear();
		// Pads to four digits: game 504 becomes "0000504", then "0504".
		g_AddCredit("Game "+g_Right("0000"+String.valueOf(g_AGAW_GameNum),4),"Version "+String.valueOf(g_AGAW_GameVersion),"","","");
		return 0;
	}
	public static int g_AddCredit(String t_a,String t_b,String t_c,String t_d,String t_e){
		g_Credit.add(new String[]{t_a,t_b,t_c,t_d,t_e});
		return 0;
	}
	public static int g_Credits(){
		int t_x=g_Slide();
		float t_y=96.0f;
		// Each line moves down 28 px from y 96, empty lines included.
		for(String[] t_entry : g_Credit){
			for(String t_line : t_entry){
				g_Text((float)(g_jscrw/2+t_x),t_y,t_line,1.0f,1.0f,0.0f,0.0f);
				t_y+=28.0f;
			}
		}
		if((g_kdis[0]==0 && (g_PlayKey(10,-2)!=0.0f || g_PlayKey(11,-2)!=0.0f)) || g_Button(90,(float)(64+t_x),64.0f,11)!=0){
			g_Leave();
		}
		g_Release();
		return 0;
	}
	public static int g_EnterName(){
		int t_x=g_Slide();
		if(g_Edit==null){
			// The placeholder name starts the edit empty, and any other name is edited in place.
			g_Edit=g_Name.compareTo(g_NoName)==0 ? "" : g_Name;
			g_Refused=0;
			// Drops the characters of the press that opened this screen.
			while(bb_input.g_GetChar()!=0){
			}
		}
		// Stops once Leave nulls Edit, leaving later characters in the input queue.
		for(int t_c=bb_input.g_GetChar();t_c!=0 && g_Edit!=null;t_c=bb_input.g_GetChar()){
			// Enter (13) on an empty or all-space edit is refused; an accepted name keeps its
			// spaces.
			if(t_c==13 && g_Edit.trim().isEmpty()){
				g_Refused=1;
			}else if(t_c==13){
				g_Name=g_Edit;
				g_Save();
				g_Leave();
			}else if(t_c==27){
				g_Leave();
			}else if(t_c==8 && g_Edit.length()>0){
				g_Edit=g_Left(g_Edit,g_Edit.length()-1);
			}else if(t_c<128 && (Character.isLetterOrDigit(t_c) || t_c==32) && g_Edit.length()<12){
				g_Edit+=(char)(t_c);
			}
		}
		g_Text((float)(g_jscrw/2+t_x),(float)(g_jscrh/2-64),"Type your name, then Enter",1.0f,1.0f,0.0f,0.0f);
		// Shows the stored name in the frame the screen closes, when Edit is already null.
		g_Text((float)(g_jscrw/2+t_x),(float)(g_jscrh/2),(g_Edit==null ? g_Name : g_Edit)+"_",1.0f,1.0f,0.0f,0.0f);
		if(g_Refused==1){
			g_Text((float)(g_jscrw/2+t_x),(float)(g_jscrh/2+64),"A blank name can not be used",1.0f,1.0f,0.0f,0.0f);
		}
		if(g_Button(90,(float)(64+t_x),64.0f,11)!=0){
			g_Leave();
		}
		g_Release();
		return 0;
	}
	public static int g_Draw_Scoreboard(float t_x,float t_y){
		g_DrawImg(82,t_x,t_y,0);
		// The menu brings the board in until its centre meets the screen's right edge, so each level's
		// five rows keep to its left half: local scores, then the online names and scores beside them.
		for(int t_b=0;t_b<=g_AGAW_Levels-1;t_b=t_b+1){
			for(int t_n=0;t_n<=4;t_n=t_n+1){
				// Level b row n reads Score[(b+1)*20+n]: b=1 and n=2 reads index 42, drawn
				// 120-84-32 = 4 px above y.
				int t_u=(t_b+1)*20+t_n;
				float t_top=t_y-120.0f+(float)(t_b*84+t_n*16);
				g_Text(t_x-120.0f,t_top,String.valueOf(g_AGAW_Score[t_u]),0.0f,0.5f,0.0f,0.0f);
				if(g_AGAW_OnlineBoard==1){
					g_Text(t_x-80.0f,t_top,g_AGAW_OnName[t_u]+" "+String.valueOf(g_AGAW_OnScore[t_u]),0.0f,0.5f,0.0f,0.0f);
				}
			}
		}
		return 0;
	}
	public static String g_Right(String t_s,int t_n){
		// A string no longer than n comes back whole, as it does in Left.
		return t_s.length()<=t_n ? t_s : t_s.substring(t_s.length()-t_n);
	}
	public static String g_Left(String t_s,int t_n){
		return t_s.length()<=t_n ? t_s : t_s.substring(0,t_n);
	}
	// The score protocol's encoding: printable characters move up by the keyword's character at the same
	// position, wrapping within 32..126.
	public static String g_Scramble(String t_s){
		StringBuilder t_out=new StringBuilder();
		for(int t_i=0;t_i<t_s.length();t_i=t_i+1){
			int t_c=t_s.charAt(t_i);
			if(t_c>=32 && t_c<=126){
				// Characters outside 32..126 pass unchanged. 'A' (65) under a keyword character of
				// code 100 gives 32+(33+100)%95 = 70, 'F'.
				t_c=32+(t_c-32+g_Keyword.charAt(t_i%g_Keyword.length()))%95;
			}
			t_out.append((char)(t_c));
		}
		return t_out.toString();
	}
	public static String g_MyName(){
		return g_Name;
	}
	public static String g_MyUserID(){
		return g_UserID;
	}
	static String g_Ints(int[] t_a){
		c_StringStack t_buf=(new c_StringStack()).m_StringStack_new2();
		for(int t_v : t_a){
			t_buf.p_Push4(String.valueOf(t_v));
		}
		return t_buf.p_Join(",");
	}
	static int g_ReadInts(String t_s,int[] t_a){
		String[] t_v=bb_std_lang.split(t_s,",");
		for(int t_i=0;t_i<t_v.length;t_i=t_i+1){
			// Fills from index 0 and leaves entries past the last value unchanged; a non-number
			// throws NumberFormatException.
			t_a[t_i]=Integer.parseInt(t_v[t_i]);
		}
		return 0;
	}
	// Scores, settings, name and user id, one line each.
	public static int g_Save(){
		// Load reads the four lines back in this order.
		bb_app.g_SaveState(g_Ints(g_AGAW_Score)+"\n"+g_Ints(g_AGAW_Set)+"\n"+g_Name+"\n"+g_UserID);
		return 0;
	}
	public static int g_Load(){
		String t_state=bb_app.g_LoadState();
		// An empty state resets scores, turns sound and music on, and makes a new 8-character user
		// id.
		if(t_state.isEmpty()){
			java.util.Arrays.fill(g_AGAW_Score,0);
			java.util.Arrays.fill(g_AGAW_Set,0);
			g_AGAW_Set[1]=1;
			g_AGAW_Set[2]=1;
			g_Name=g_NoName;
			g_UserID="";
			String t_abc="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
			for(int t_i=0;t_i<8;t_i=t_i+1){
				// Rand(0,61) gives indexes 0..61, one for each of the 62 characters.
				g_UserID+=t_abc.charAt((int)(g_Rand(0.0f,61.0f)));
			}
			return 0;
		}
		// Expects the four lines that Save writes.
		String[] t_line=bb_std_lang.split(t_state,"\n");
		g_ReadInts(t_line[0],g_AGAW_Score);
		g_ReadInts(t_line[1],g_AGAW_Set);
		g_Name=t_line[2];
		g_UserID=t_line[3];
		return 0;
	}
}
