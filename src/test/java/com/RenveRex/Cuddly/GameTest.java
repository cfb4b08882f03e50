/*
 * JUnit tests run the game through its update and render calls and then check bb_agaw's static
 * state and the texts of the shown sprites. Static state lasts across tests in one JVM, so boot
 * resets input and menu fields by hand. freshState gives each test a state path with no file
 * behind it, so Load takes its defaults. The online tests start a local score server once and
 * route HTTP to it through the JVM's proxy properties.
 */
package com.RenveRex.Cuddly;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Drives c_MyGame frame by frame as the host does, with input set the way the window's listeners set it.
class GameTest{
	c_MyGame game;

	@BeforeEach
	void freshState() throws Exception{
		// Creating and then deleting the temp file gives a unique path with no file, so the state
		// is empty.
		Path t_state=Files.createTempFile("state",".txt");
		Files.delete(t_state);
		System.setProperty("state.file",t_state.toString());
		// Without this, tests that do not need the server would reach it through a proxy set by an
		// earlier test.
		System.clearProperty("http.proxyHost");
	}

	// A new start of the program, run until the menu shows.
	void boot(){
		bb_input.g_keys.clear();
		bb_input.g_chars.clear();
		bb_input.g_mdown=false;
		bb_audio.g_music="";
		java.util.Arrays.fill(bb_agaw.g_AGAW_MenuPos,0);
		bb_agaw.g_AGAW_CanSend=1;
		bb_agaw.g_AGAW_OnlineBoard=0;
		game=(new c_MyGame()).m_MyGame_new();
		game.p_OnCreate();
		// 80 frames lets loading finish and the menu appear.
		frames(80);
	}

	void frames(int t_n){
		for(int t_i=0;t_i<t_n;t_i++){
			game.p_OnUpdate();
			game.p_OnRender();
		}
	}

	void tap(int... t_keys){
		for(int t_k : t_keys){
			bb_input.g_keys.add(t_k);
		}
		// Two frames held and two released let Release clear the lock, so the next tap is seen.
		frames(2);
		bb_input.g_keys.clear();
		frames(2);
	}

	String shown(){
		StringBuilder t_out=new StringBuilder();
		for(c_Sprite t_s : bb_agaw.g_Shown){
			if(t_s.m_text!=null){
				// Appending '|' lets assertions match whole texts in order, such as "Score 5|".
				t_out.append(t_s.m_text).append('|');
			}
		}
		return t_out.toString();
	}

	void startNormal(){
		boot();
		// The first Enter opens the difficulty list and the second chooses its default, Normal
		// (type 2).
		tap(KeyEvent.VK_ENTER);
		tap(KeyEvent.VK_ENTER);
		assertEquals(10,bb_agaw.g_AGAW_GameMode);
		// Clears objects the round may have spawned so they cannot disturb the test's own.
		java.util.Arrays.fill(bb_agaw.g_obj,0.0f);
	}

	@Test
	void loadingCountsUpThenTheMenuSlidesIn(){
		game=(new c_MyGame()).m_MyGame_new();
		game.p_OnCreate();
		frames(10);
		assertEquals(11,bb_agaw.g_AGAW_Loader);
		assertTrue(shown().contains("Loading"));
		frames(70);
		assertEquals(0,bb_agaw.g_AGAW_Loader);
		assertEquals(1024,bb_agaw.g_img[95].m_frames.length);
		assertEquals(36,bb_agaw.g_img[2].p_Width());
		assertTrue(shown().startsWith("> Start Game|Name - Enter Name   |Options|Credits|"));
	}

	@Test
	void menuMovesByKeysAndMouseAndOpensTheDifficultyList(){
		boot();
		tap(KeyEvent.VK_DOWN);
		assertEquals(1,bb_agaw.g_AGAW_MenuPos[1]);
		// Places the mouse on the third menu row, so one click moves the cursor to 2.
		bb_input.g_mx=210;
		bb_input.g_my=bb_agaw.g_jscrh-80;
		bb_input.g_mdown=true;
		frames(2);
		bb_input.g_mdown=false;
		frames(2);
		assertEquals(2,bb_agaw.g_AGAW_MenuPos[1]);
		tap(KeyEvent.VK_W);
		tap(KeyEvent.VK_UP);
		tap(KeyEvent.VK_SPACE);
		assertEquals(2,bb_agaw.g_AGAW_MenuPos[0]);
		assertTrue(shown().startsWith("Easy|> Normal|Hard|"));
		frames(40);
		int t_onScreen=0;
		for(c_Sprite t_s : bb_agaw.g_Shown){
			if("0".equals(t_s.m_text) && t_s.m_v[0]>=0.0f && t_s.m_v[0]<bb_agaw.g_jscrw){
				t_onScreen+=1;
			}
		}
		// Three levels times five local-score rows, all still 0, once the board has slid fully on
		// screen.
		assertEquals(15,t_onScreen);
		tap(KeyEvent.VK_ESCAPE);
		assertEquals(1,bb_agaw.g_AGAW_MenuPos[0]);
		assertTrue(shown().contains("Options"));
	}

	@Test
	void normalRoundWalksPicksUpThrowsAndScoresAHit(){
		startNormal();
		assertEquals(2,bb_agaw.g_AGAW_GameType);
		assertEquals("music/Wandering.ogg",bb_audio.g_music);
		float t_x=bb_agaw.g_plr[1];
		bb_input.g_keys.add(KeyEvent.VK_RIGHT);
		frames(10);
		bb_input.g_keys.clear();
		// Ten frames holding right move the player 50 px, 5 px per frame.
		assertEquals(t_x+50.0f,bb_agaw.g_plr[1],0.01f);
		assertEquals(0.0f,bb_agaw.g_plr[11]);
		bb_agaw.g_plr[1]=790.0f;
		frames(1);
		assertTrue(bb_agaw.g_plr[11]>0.0f);
		java.util.Arrays.fill(bb_agaw.g_obj,0.0f);
		bb_agaw.g_obj[0]=1.0f;
		bb_agaw.g_obj[1]=790.0f;
		bb_agaw.g_obj[2]=200.0f;
		tap(KeyEvent.VK_SPACE,KeyEvent.VK_DOWN);
		// Space with down throws the picked-up item from object slot 0.
		assertTrue(bb_agaw.g_obj[10]>13.0f);
		for(int t_i=0;t_i<60 && bb_agaw.g_plr[50]==0.0f;t_i++){
			frames(1);
		}
		assertEquals(5.0f,bb_agaw.g_plr[50]);
		assertEquals(6.0f,bb_agaw.g_obj[0]);
		assertTrue(shown().contains("Score 5|"));
	}

	@Test
	void aThrowNeedsAFreeSlotAndTheFireKeyReleasedBetweenThrows(){
		startNormal();
		// Every object slot is taken, so the throws below find no free slot and nothing is thrown.
		java.util.Arrays.fill(bb_agaw.g_obj,0,1000,1.0f);
		bb_agaw.g_plr[11]=2.0f;
		bb_agaw.g_obj[1000]=0.0f;
		tap(KeyEvent.VK_SPACE,KeyEvent.VK_LEFT);
		assertEquals(2.0f,bb_agaw.g_plr[11]);
		tap(KeyEvent.VK_SPACE,KeyEvent.VK_UP);
		assertEquals(2.0f,bb_agaw.g_plr[11]);
		java.util.Arrays.fill(bb_agaw.g_obj,0.0f);
		bb_input.g_keys.add(KeyEvent.VK_SPACE);
		bb_input.g_keys.add(KeyEvent.VK_RIGHT);
		frames(1);
		assertEquals(15.0f,bb_agaw.g_obj[0]);
		assertEquals(6.0f,bb_agaw.g_obj[3]);
		bb_agaw.g_plr[11]=3.0f;
		// The keys stay held, so no second throw follows until fire is released.
		frames(1);
		assertEquals(3.0f,bb_agaw.g_plr[11]);
	}

	@Test
	void gotoMenuPlacesAScoreBelowItsEqualAndKeepsTheRecentFive(){
		boot();
		int[] t_best={50,40,35,30,20};
		System.arraycopy(t_best,0,bb_agaw.g_AGAW_Score,40,5);
		bb_agaw.g_AGAW_GameType=2;
		bb_agaw.g_plr[50]=35.0f;
		bb_agaw.g_AGAW_GameMode=1;
		frames(1);
		// The new 35 goes below the equal 35, and the recent list starts with it at index 45.
		assertArrayEquals(new int[]{50,40,35,35,30,35,0},java.util.Arrays.copyOfRange(bb_agaw.g_AGAW_Score,40,47));
		bb_agaw.g_plr[50]=10.0f;
		bb_agaw.g_AGAW_GameMode=1;
		frames(1);
		assertArrayEquals(new int[]{50,40,35,35,30,10,35},java.util.Arrays.copyOfRange(bb_agaw.g_AGAW_Score,40,47));
		assertEquals(2,bb_agaw.g_AGAW_Set[5]);
		assertEquals(0,bb_agaw.g_AGAW_GameMode);
	}

	@Test
	void frameworkRules(){
		boot();
		java.util.Arrays.fill(bb_agaw.g_obj,1.0f);
		// With every slot used FreeObj answers -1; a zero at 370 makes slot 37 free.
		assertEquals(-1,bb_agaw.g_FreeObj(100,10));
		bb_agaw.g_obj[370]=0.0f;
		assertEquals(370,bb_agaw.g_FreeObj(100,10));
		java.util.Set<Float> t_seen=new java.util.HashSet<Float>();
		for(int t_i=0;t_i<400;t_i++){
			t_seen.add(bb_agaw.g_Rand(1.0f,4.0f));
		}
		assertEquals(java.util.Set.of(1.0f,2.0f,3.0f,4.0f),t_seen);
		bb_agaw.g_ResetDraw();
		int t_end=bb_agaw.g_Text(100.0f,50.0f,"Hello",1.0f,1.0f,0.0f,0.0f);
		float t_w=bb_graphics.g_TextWidth("Hello");
		// A centred text ends half its width right of x, within the int rounding.
		assertEquals(100.0f+t_w/2.0f,t_end,1.0f);
		bb_agaw.g_mdAll=1;
		bb_agaw.g_mx=64.0f;
		bb_agaw.g_my=64.0f;
		bb_agaw.g_LockKeys();
		// The lock on index 9 makes Button ignore a click inside its box.
		assertEquals(0,bb_agaw.g_Button(90,64.0f,64.0f,11));
		bb_agaw.g_kdis[9]=0;
		assertEquals(1,bb_agaw.g_Button(90,64.0f,64.0f,11));
	}

	@Test
	void aRoundEndsOnABearAtThePlayersRowAndItsScoreIsKeptAcrossStarts(){
		startNormal();
		bb_agaw.g_plr[50]=25.0f;
		bb_agaw.g_obj[0]=1.0f;
		bb_agaw.g_obj[1]=bb_agaw.g_plr[1]+60.0f;
		bb_agaw.g_obj[2]=71.0f;
		bb_agaw.g_obj[6]=-1.0f;
		bb_agaw.g_obj[9]=8.0f;
		frames(1);
		assertTrue(bb_agaw.g_AGAW_EndofGame>0);
		assertTrue(shown().contains("Game Over|Score 25|"));
		tap(KeyEvent.VK_SPACE);
		frames(100);
		tap(KeyEvent.VK_ESCAPE);
		assertEquals(10,bb_agaw.g_AGAW_GameMode);
		frames(80);
		tap(KeyEvent.VK_SPACE);
		assertEquals(0,bb_agaw.g_AGAW_GameMode);
		assertEquals(25,bb_agaw.g_AGAW_Score[40]);
		java.util.Arrays.fill(bb_agaw.g_AGAW_Score,0);
		// Booting again reloads the saved state, so the scores cleared above come back.
		boot();
		assertEquals(25,bb_agaw.g_AGAW_Score[40]);
		assertEquals(25,bb_agaw.g_AGAW_Score[45]);
		assertEquals(0,bb_agaw.g_AGAW_EndofGame);
	}

	@Test
	void pauseStopsTheRoundResumesAndLeaves(){
		startNormal();
		bb_agaw.g_obj[0]=1.0f;
		bb_agaw.g_obj[1]=300.0f;
		bb_agaw.g_obj[2]=400.0f;
		bb_agaw.g_obj[9]=4.0f;
		tap(KeyEvent.VK_ESCAPE);
		assertEquals(1,bb_agaw.g_AGAW_Paused);
		assertTrue(shown().contains("Paused|"));
		float t_y=bb_agaw.g_obj[2];
		frames(10);
		// While paused the object does not move.
		assertEquals(t_y,bb_agaw.g_obj[2]);
		tap(KeyEvent.VK_SPACE);
		assertEquals(0,bb_agaw.g_AGAW_Paused);
		assertTrue(bb_agaw.g_obj[2]<t_y);
		bb_agaw.g_plr[50]=15.0f;
		tap(KeyEvent.VK_P);
		tap(KeyEvent.VK_ESCAPE);
		assertEquals(0,bb_agaw.g_AGAW_GameMode);
		assertEquals(15,bb_agaw.g_AGAW_Score[45]);
	}

	void type(String t_text){
		// Puts each character into the typed-character queue, then runs one frame.
		t_text.chars().forEach(bb_input.g_chars::add);
		frames(1);
	}

	@Test
	void nameEntryRefusesABlankNameAndStoresATypedOne() throws Exception{
		boot();
		tap(KeyEvent.VK_DOWN);
		tap(KeyEvent.VK_ENTER);
		assertEquals(3,bb_agaw.g_AGAW_OptCred);
		type("  \r");
		assertEquals(3,bb_agaw.g_AGAW_OptCred);
		assertTrue(shown().contains("A blank name can not be used"));
		// Three backspaces clear the two spaces, the third does nothing, '!' is refused and the
		// last backspace drops the x, leaving "Ann".
		type("\b\b\bAnn!x\b\r");
		assertEquals(0,bb_agaw.g_AGAW_OptCred);
		assertEquals("Ann",bb_agaw.g_MyName());
		assertTrue(Files.readString(Path.of(System.getProperty("state.file"))).contains("\nAnn\n"));
		frames(2);
		assertTrue(shown().contains("Name - Ann|"));
		tap(KeyEvent.VK_ENTER);
		type("Bob\u001b");
		assertEquals(0,bb_agaw.g_AGAW_OptCred);
		assertEquals("Ann",bb_agaw.g_MyName());
	}

	@Test
	void optionsToggleSoundAndMusicAndAreKeptAcrossStarts(){
		boot();
		tap(KeyEvent.VK_DOWN);
		tap(KeyEvent.VK_DOWN);
		tap(KeyEvent.VK_ENTER);
		assertEquals(1,bb_agaw.g_AGAW_OptCred);
		tap(KeyEvent.VK_ENTER);
		tap(KeyEvent.VK_DOWN);
		tap(KeyEvent.VK_ENTER);
		assertTrue(shown().contains("Sound effects Off|> Music Off|Back|"));
		tap(KeyEvent.VK_ESCAPE);
		assertEquals(0,bb_agaw.g_AGAW_OptCred);
		startNormal();
		assertEquals(0,bb_agaw.g_AGAW_Set[1]);
		// With music off PlayTune plays nothing, so no tune is recorded.
		assertEquals("",bb_audio.g_music);
	}

	@Test
	void creditsShowTheEntriesAndGoBack(){
		boot();
		tap(KeyEvent.VK_DOWN);
		tap(KeyEvent.VK_DOWN);
		tap(KeyEvent.VK_DOWN);
		tap(KeyEvent.VK_ENTER);
		assertEquals(2,bb_agaw.g_AGAW_OptCred);
		// Game number 504 is padded to four digits by DefaultCredits.
		assertTrue(shown().startsWith("Game 0504|Version 1|"));
		tap(KeyEvent.VK_ESCAPE);
		assertEquals(0,bb_agaw.g_AGAW_OptCred);
	}

	/**
	 * Static, so the server starts once per JVM.
	 */
	static int g_port;

	// The score server stand-in on a free loopback port, reached through the JVM's proxy setting.
	void server() throws Exception{
		if(g_port==0){
			// Binding port 0 finds a free port, and closing it frees the port for the server.
			try(java.net.ServerSocket t_s=new java.net.ServerSocket(0)){
				g_port=t_s.getLocalPort();
			}
			bb_scoreserver.main(new String[]{String.valueOf(g_port),"KEYWORD_PLACEHOLDER"});
		}
		// Requests to any host go to the loopback server.
		System.setProperty("http.proxyHost","127.0.0.1");
		System.setProperty("http.proxyPort",String.valueOf(g_port));
	}

	void awaitReply() throws Exception{
		// Runs frames while it polls, up to 300 times 10 ms, so the game can take in the reply;
		// CanSend at 1 means the request finished.
		for(int t_i=0;t_i<300 && bb_agaw.g_AGAW_CanSend==0;t_i++){
			Thread.sleep(10);
			frames(1);
		}
		assertEquals(1,bb_agaw.g_AGAW_CanSend);
	}

	// A player with a name and a best Easy score, saved, then started.
	void player(String t_name,int t_best) throws Exception{
		// Each player starts from defaults with a new user id, so the server sees separate
		// players.
		freshState();
		server();
		bb_agaw.g_Load();
		bb_agaw.g_Name=t_name;
		bb_agaw.g_AGAW_Score[20]=t_best;
		bb_agaw.g_Save();
		boot();
		awaitReply();
	}

	@Test
	void scoresGoToTheServerAndPlayersAreRankedByScore() throws Exception{
		player("Ann",30);
		assertEquals(1,bb_agaw.g_AGAW_OnlineBoard);
		assertEquals("Ann",bb_agaw.g_AGAW_OnName[20]);
		assertEquals(30,bb_agaw.g_AGAW_OnScore[20]);
		player("Bob",20);
		assertEquals("Ann|Bob|",bb_agaw.g_AGAW_OnName[20]+"|"+bb_agaw.g_AGAW_OnName[21]+"|");
		assertEquals("",bb_agaw.g_AGAW_OnName[22]);
		startNormal();
		awaitReply();
		bb_agaw.g_AGAW_GameType=1;
		bb_agaw.g_plr[50]=40.0f;
		bb_agaw.g_AGAW_GameMode=1;
		frames(1);
		awaitReply();
		// A 40 on Easy puts Bob above Ann's 30.
		assertEquals("Bob",bb_agaw.g_AGAW_OnName[20]);
		assertEquals(40,bb_agaw.g_AGAW_OnScore[20]);
	}

	@Test
	void getUrlEscapesWhatTheServerTurnsBack() throws Exception{
		server();
		boot();
		// Characters that URLs treat specially must come back unchanged from the server.
		String t_name="a&\\'`\"/>#^}<|%?+$, z=";
		game.p_GetURL("http://scores.example/Scores.php?Game=0999&Score=",bb_agaw.g_Scramble("u1{"+t_name+"{0999{0001{0000{7{0{AGAW{"),1);
		bb_agaw.g_AGAW_CanSend=0;
		awaitReply();
		assertEquals(t_name,bb_agaw.g_AGAW_OnName[20]);
		assertEquals(7,bb_agaw.g_AGAW_OnScore[20]);
		// A score of "x" draws an Error reply and leaves the board as it was.
		game.p_GetURL("http://scores.example/Scores.php?Game=0999&Score=",bb_agaw.g_Scramble("u1{b{0999{0001{0000{x{0{AGAW{"),1);
		bb_agaw.g_AGAW_CanSend=0;
		awaitReply();
		assertEquals("Error",bb_agaw.g_AGAW_WebReceived);
		assertEquals(t_name,bb_agaw.g_AGAW_OnName[20]);
	}

	@Test
	void manageOnlineReadsAShortReplyAndABadScore(){
		boot();
		bb_agaw.g_AGAW_OnScore[21]=9;
		game.p_ManageOnline("OnlineScores{1{Ann{x7{{2{Bob");
		// A bad score reads as 0, and a missing one overwrites the 9 with 0.
		assertEquals("Ann|0|Bob|0|",bb_agaw.g_AGAW_OnName[20]+"|"+bb_agaw.g_AGAW_OnScore[20]+"|"+bb_agaw.g_AGAW_OnName[21]+"|"+bb_agaw.g_AGAW_OnScore[21]+"|");
		assertEquals(1,bb_agaw.g_AGAW_OnlineBoard);
	}

	@Test
	void theGameGoesOnWithTheServerDown() throws Exception{
		System.setProperty("http.proxyHost","127.0.0.1");
		// The port is closed before use, so requests to it fail.
		try(java.net.ServerSocket t_s=new java.net.ServerSocket(0)){
			System.setProperty("http.proxyPort",String.valueOf(t_s.getLocalPort()));
		}
		bb_agaw.g_Load();
		bb_agaw.g_Name="Ann";
		bb_agaw.g_Save();
		boot();
		awaitReply();
		assertEquals(0,bb_agaw.g_AGAW_OnlineBoard);
		assertEquals("",bb_agaw.g_AGAW_WebReceived);
		tap(KeyEvent.VK_ENTER);
		// The menu still works after the failed request.
		assertEquals(2,bb_agaw.g_AGAW_MenuPos[0]);
	}
}
