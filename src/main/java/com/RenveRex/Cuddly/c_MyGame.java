/*
 * Runs a small arcade game on shared global state in bb_agaw, with the app callbacks driving a
 * loading sequence, the menus, the play loop and online score upload. p_OnCreate configures the
 * game and sets g_AGAW_Loader to 1. p_OnUpdate then calls p_LoadScreen each frame until that
 * counter drops to 0, and after that dispatches on g_AGAW_OptCred and g_AGAW_GameMode to the menu,
 * the transitions p_GotoGame and p_GotoMenu, the play loop, or the option, credit and name
 * screens. Menu, player and object state lives in the global arrays g_AGAW_MenuPos, g_plr and
 * g_obj, so the methods talk to each other through fixed indices. p_SendScores builds a payload
 * that p_GetURL escapes and sends by HTTP GET, and p_OnHttpRequestComplete re-arms sending and
 * hands score listings to p_ManageOnline.
 */
package com.RenveRex.Cuddly;

/**
 * Implements c_IOnHttpRequestComplete so that p_GetURL can pass this object as the completion
 * target of its requests.
 */
class c_MyGame extends c_App implements c_IOnHttpRequestComplete{
	/**
	 * Most recent request started by p_GetURL; each call replaces it, and p_OnHttpRequestComplete
	 * compares against it by reference so only that request's reply updates g_AGAW_WebQueue and
	 * g_AGAW_WebReceived.
	 */
	c_HttpRequest m_get_req;
	public c_MyGame() {
		super();
		// Starting at null means the identity check in p_OnHttpRequestComplete matches no
		// completed request until p_GetURL has run.
		m_get_req=null;
	}
	/**
	 * Chained initialiser: runs the c_App initialiser and returns this, so creation and
	 * initialisation fit in one expression.
	 */
	public final c_MyGame m_MyGame_new() {
		super.m_App_new();
		return this;
	}
	/**
	 * Appends t_Send to t_URL, optionally escaped, and starts an asynchronous GET. g_AGAW_WebQueue
	 * becomes 1 and the received text N/A until p_OnHttpRequestComplete stores 2 and the reply.
	 * Only t_Send is escaped; t_URL goes out as given. Always returns 0.
	 */
	public final int p_GetURL(String t_URL,String t_Send,int t_JaySafe) {
		String t_w=t_Send;
		// Escaping happens only when t_JaySafe is exactly 1; any other value sends t_Send
		// unchanged.
		if(t_JaySafe==1){
			// Replace URL-unsafe characters with the server's escape tokens
			t_w=bb_std_lang.replace(t_w,"&","*!A!*");
			// Every token is made of asterisks, exclamation marks and capital letters, none of
			// which is replaced by a later step, so the order of these replacements does not
			// change the result and no token is escaped twice. A space, for example, becomes
			// *!U!*.
			t_w=bb_std_lang.replace(t_w,"\\","*!B!*");
			t_w=bb_std_lang.replace(t_w,"'","*!C!*");
			t_w=bb_std_lang.replace(t_w,"`","*!D!*");
			t_w=bb_std_lang.replace(t_w,"\"","*!E!*");
			t_w=bb_std_lang.replace(t_w,"/","*!F!*");
			t_w=bb_std_lang.replace(t_w,">","*!G!*");
			t_w=bb_std_lang.replace(t_w,"#","*!H!*");
			t_w=bb_std_lang.replace(t_w,"^","*!I!*");
			t_w=bb_std_lang.replace(t_w,"{","*!J!*");
			t_w=bb_std_lang.replace(t_w,"}","*!K!*");
			t_w=bb_std_lang.replace(t_w,"<","*!L!*");
			t_w=bb_std_lang.replace(t_w,"|","*!M!*");
			t_w=bb_std_lang.replace(t_w,"%","*!P!*");
			t_w=bb_std_lang.replace(t_w,"?","*!Q!*");
			t_w=bb_std_lang.replace(t_w,"+","*!R!*");
			t_w=bb_std_lang.replace(t_w,"$","*!S!*");
			t_w=bb_std_lang.replace(t_w,",","*!T!*");
			t_w=bb_std_lang.replace(t_w," ","*!U!*");
		}
		// The request is stored in m_get_req before p_Send so the completion handler can recognise
		// it.
		m_get_req=(new c_HttpRequest()).m_HttpRequest_new2("GET",t_URL+t_w,this);
		m_get_req.p_Send();
		bb_agaw.g_AGAW_WebQueue=1;
		bb_agaw.g_AGAW_WebReceived="N/A";
		return 0;
	}
	/**
	 * Builds the score payload and sends it only when naming is allowed, g_AGAW_CanSend is 1 and
	 * the player's name differs from g_NoName; otherwise it does nothing. Returns 0 in every case.
	 */
	public final int p_SendScores(int t_special) {
		if(bb_agaw.g_AGAW_AllowName!=0){
			if(bb_agaw.g_AGAW_CanSend==1){
				if(bb_agaw.g_MyName().compareTo(bb_agaw.g_NoName)!=0){
					// Clearing g_AGAW_CanSend blocks further sends until p_OnHttpRequestComplete,
					// p_ManageOnline or p_OnResume sets it back to 1, so repeated calls such as
					// the per-frame forced send in p_OnUpdate start one request at a time.
					bb_agaw.g_AGAW_CanSend=0;
					// Fields are joined with the brace character as separator: user id, name, then
					// game number, game version and t_special, each prefixed with 0000 and passed
					// to g_Right with width 4 to form a fixed four-character field.
					c_StringStack t_buf=(new c_StringStack()).m_StringStack_new2();
					t_buf.p_Push4(bb_agaw.g_MyUserID());
					t_buf.p_Push4("{");
					t_buf.p_Push4(bb_agaw.g_MyName());
					t_buf.p_Push4("{");
					t_buf.p_Push4(bb_agaw.g_Right("0000"+String.valueOf(bb_agaw.g_AGAW_GameNum),4));
					t_buf.p_Push4("{");
					t_buf.p_Push4(bb_agaw.g_Right("0000"+String.valueOf(bb_agaw.g_AGAW_GameVersion),4));
					t_buf.p_Push4("{");
					t_buf.p_Push4(bb_agaw.g_Right("0000"+String.valueOf(t_special),4));
					t_buf.p_Push4("{");
					// With t_special 0 each level adds two numbers from its 20-slot block of
					// g_AGAW_Score: offset 0, the top entry that p_GotoMenu maintains, and offset
					// 10. Level index 0 reads slots 20 and 30, level index 1 slots 40 and 50.
					if(t_special==0){
						for(int t_m=0;t_m<=bb_agaw.g_AGAW_Levels-1;t_m=t_m+1){
							t_buf.p_Push4(String.valueOf(bb_agaw.g_AGAW_Score[(t_m+1)*20]));
							t_buf.p_Push4("{");
							t_buf.p_Push4(String.valueOf(bb_agaw.g_AGAW_Score[(t_m+1)*20+10]));
							t_buf.p_Push4("{");
						}
					}
					// The literal AGAW{ ends the record before the whole string goes through
					// g_Scramble.
					t_buf.p_Push4("AGAW{");
					String t_sendb=t_buf.p_Join("");
					t_sendb=bb_agaw.g_Scramble(t_sendb);
					String t_send="http://scores.example/Scores.php?Game="+bb_agaw.g_Right("0000"+String.valueOf(bb_agaw.g_AGAW_GameNum),4)+"&Score=";
					// The scrambled text is escaped by p_GetURL because t_JaySafe is 1.
					p_GetURL(t_send,t_sendb,1);
				}
			}
		}
		return 0;
	}
	/**
	 * Runs once at start: sets options, then sets g_AGAW_Loader to 1 so p_OnUpdate shows
	 * p_LoadScreen until loading ends, with g_AGAW_GameMode 0 selecting the main menu after that.
	 */
	public final int p_OnCreate() {
		bb_agaw.g_SetGameNumber(504);
		bb_agaw.g_SetKeyword("KEYWORD_PLACEHOLDER");
		bb_agaw.g_AllowName(1);
		bb_agaw.g_ShowQuitButton(0);
		bb_agaw.g_SetOUYA(0);
		bb_agaw.g_AllowMouseAnalogue(1);
		bb_agaw.g_MixControls(1);
		bb_agaw.g_SetOUYA(1);
		bb_app.g_SetUpdateRate(60);
		bb_agaw.g_SetCLSCol(0,0,0,1.0f);
		bb_agaw.g_ResetDraw();
		bb_agaw.g_AGAW_Loader=1;
		bb_agaw.g_AGAW_GameMode=0;
		bb_agaw.g_Load();
		bb_agaw.g_LockKeys();
		// Menu state starts with MenuPos[0] at 1 for the top menu, MenuPos[2] at 1 so the second
		// difficulty, Normal, is preselected, and MenuPos[5] one 32 px step below the screen
		// width; p_MainMenu moves that slide offset by 32 per frame and clamps it to 0..g_jscrw.
		bb_agaw.g_AGAW_MenuPos[0]=1;
		bb_agaw.g_AGAW_MenuPos[2]=1;
		bb_agaw.g_AGAW_MenuPos[5]=bb_agaw.g_jscrw-32;
		bb_agaw.g_AGAW_OptCred=0;
		bb_agaw.g_FlushGame();
		bb_agaw.g_DefaultCredits();
		bb_agaw.g_AddCredit("","","","","");
		for(int t_n=0;t_n<=9;t_n=t_n+1){
			bb_agaw.g_Joy_Disable[t_n]=0;
		}
		// A first upload is tried at start and is skipped by the guards in p_SendScores while the
		// name still equals g_NoName. Clearing g_AGAW_ForceSend afterwards keeps p_OnUpdate from
		// calling p_SendScores every frame.
		p_SendScores(0);
		bb_agaw.g_AGAW_ForceSend=0;
		return 0;
	}
	/**
	 * Resuming re-arms g_AGAW_CanSend even if the last request has not completed, so the next
	 * p_SendScores call can send again.
	 */
	public final int p_OnResume() {
		bb_agaw.g_AGAW_CanSend=1;
		return 0;
	}
	/**
	 * All drawing calls are made from p_OnUpdate; this callback only hands over to g_RenderWorld.
	 */
	public final int p_OnRender() {
		bb_agaw.g_RenderWorld();
		return 0;
	}
	/**
	 * Draws one loading frame, performs the load work for the current g_AGAW_Loader step, then
	 * advances the counter; p_OnUpdate calls it once per frame while the counter is above 0. Steps
	 * 1 and 2 load the font, sounds and the 1024-frame image 95, and steps 30 to 71 each load at
	 * most one image and up to two sounds, so the work is spread across frames.
	 */
	public final int p_LoadScreen() {
		bb_agaw.g_ResetDraw();
		bb_agaw.g_SetCol(180.0f,160.0f,120.0f,-100.0f);
		bb_agaw.g_Rect(-128.0f,-128.0f,(float)(bb_agaw.g_jscrw+256),(float)(bb_agaw.g_jscrh+256),0.0f,0.0f);
		bb_agaw.g_ResetDraw();
		// The grid is 32 tiles at 15.99 px spacing and starts 239.85 px, which is 15 times 15.99,
		// left of and above the screen centre, so tile 15 of each row and column sits on the
		// centre point.
		float t_cx=(float)(bb_agaw.g_jscrw/2)-239.85f;
		float t_cy=(float)(bb_agaw.g_jscrh/2)-239.85f;
		// Image 95 is loaded at step 2, so the tiles are drawn from step 3 on.
		if(bb_agaw.g_AGAW_Loader>2){
			bb_agaw.g_SetSize(0.5f,-37171.0f);
			for(int t_x=0;t_x<=31;t_x=t_x+1){
				for(int t_y=0;t_y<=31;t_y=t_y+1){
					// Each tile drops in from above: u is 30 minus (y - 0.3x)/4 minus the step,
					// clamped at 0 and then turned into 5u² pixels. At step 3 tile (0,0) has u 27
					// and sits 3645 px up; tile (31,0) has the largest start value, about 32.3, so
					// from step 33 every tile is in place.
					float t_u=30.0f-((float)(t_y)-(float)(t_x)*0.3f)/4.0f-(float)(bb_agaw.g_AGAW_Loader);
					if(t_u<0.0f){
						t_u=0.0f;
					}
					t_u*=5.0f*t_u;
					// Frame y*32+x picks the matching cell of the 32 by 32 image.
					bb_agaw.g_DrawImg(95,(float)(t_x)*15.99f+t_cx,(float)(t_y)*15.99f+t_cy-t_u,t_y*32+t_x);
				}
			}
		}
		bb_agaw.g_ResetDraw();
		String t_ftxt="Loading";
		t_ftxt=bb_agaw.g_rstr("",bb_agaw.g_AGAW_Loader%4+1,".")+t_ftxt+bb_agaw.g_rstr("",bb_agaw.g_AGAW_Loader%4+1,".");
		bb_agaw.g_Text(bb_agaw.g_jscrw/2,bb_agaw.g_jscrh-64,t_ftxt,1.0f,1.0f,0.0f,0.0f);
		bb_agaw.g_Text(bb_agaw.g_jscrw/2,bb_agaw.g_jscrh-32,String.valueOf(bb_agaw.g_AGAW_Loader),1.0f,1.0f,0.0f,0.0f);
		bb_agaw.g_Buffer();
		// Steps with no load work, such as 3, 4, 6 to 29 and the empty case 30, only show the
		// animation.
		int t_loader=bb_agaw.g_AGAW_Loader;
		if(t_loader==1){
			bb_agaw.g_SetSet(100,1);
			bb_agaw.g_LoadFont(99,"bandwidth");
			bb_agaw.g_LoadSFX(96);
		}else{
			if(t_loader==2){
				bb_agaw.g_LoadImg(95,"AGAWLogo",32,32,1024);
				bb_agaw.g_LoadSFX(96);
			}else{
				if(t_loader==5){
					// Step 5 plays the sound loaded into slot 96 during steps 1 and 2.
					bb_agaw.g_PlaySFX(96,-1.0f,1.0f,0.0f);
				}else{
					if(t_loader==30){
					}else{
						if(t_loader==31){
							bb_agaw.g_LoadImg(70,"part-shapefull",32,32,16);
							bb_agaw.g_LoadSFX(99);
						}else{
							if(t_loader==32){
								bb_agaw.g_LoadImg(71,"parts_shape",32,32,16);
								bb_agaw.g_LoadSFX(99);
							}else{
								if(t_loader==33){
									bb_agaw.g_LoadImg(72,"parts_smoke",32,32,16);
									bb_agaw.g_LoadSFX(99);
								}else{
									if(t_loader==34){
										bb_agaw.g_LoadImg(73,"parts_cluster",32,32,16);
										bb_agaw.g_LoadSFX(99);
									}else{
										if(t_loader==35){
											bb_agaw.g_LoadImg(74,"parts_stars",32,32,16);
											bb_agaw.g_LoadSFX(98);
										}else{
											if(t_loader==36){
												bb_agaw.g_LoadImg(80,"Buttons",64,64,16);
											}else{
												if(t_loader==37){
													bb_agaw.g_LoadImg(90,"icons",128,128,16);
												}else{
													if(t_loader==38){
														bb_agaw.g_LoadImg(91,"circle",256,256,4);
													}else{
														if(t_loader==39){
															bb_agaw.g_LoadImg(69,"logo",1024,512,1);
														}else{
															if(t_loader==40){
																bb_agaw.g_LoadImg(68,"menu",1024,1024,4);
															}else{
																if(t_loader==41){
																	bb_agaw.g_LoadImg(81,"options",68,68,49);
																}else{
																	if(t_loader==42){
																		bb_agaw.g_LoadImg(82,"scoreboard",256,256,1);
																	}else{
																		if(t_loader==43){
																			bb_agaw.g_LoadImg(1,"Fluffy",128,128,16);
																		}else{
																			if(t_loader==44){
																				bb_agaw.g_LoadImg(2,"gfx",36,36,49);
																			}else{
																				if(t_loader==45){
																					bb_agaw.g_LoadSFX(10);
																					bb_agaw.g_LoadSFX(40);
																				}else{
																					if(t_loader==46){
																						bb_agaw.g_LoadSFX(11);
																						bb_agaw.g_LoadSFX(41);
																					}else{
																						if(t_loader==47){
																							bb_agaw.g_LoadSFX(12);
																							bb_agaw.g_LoadSFX(42);
																						}else{
																							if(t_loader==48){
																								bb_agaw.g_LoadSFX(13);
																								bb_agaw.g_LoadSFX(43);
																							}else{
																								if(t_loader==49){
																									bb_agaw.g_LoadSFX(14);
																									bb_agaw.g_LoadSFX(44);
																								}else{
																									if(t_loader==50){
																										bb_agaw.g_LoadSFX(15);
																										bb_agaw.g_LoadSFX(45);
																									}else{
																										if(t_loader==51){
																											bb_agaw.g_LoadSFX(16);
																											bb_agaw.g_LoadSFX(46);
																										}else{
																											if(t_loader==52){
																												bb_agaw.g_LoadSFX(17);
																												bb_agaw.g_LoadSFX(47);
																											}else{
																												if(t_loader==53){
																													bb_agaw.g_LoadSFX(18);
																													bb_agaw.g_LoadSFX(48);
																												}else{
																													if(t_loader==54){
																														bb_agaw.g_LoadSFX(19);
																														bb_agaw.g_LoadSFX(49);
																													}else{
																														if(t_loader==55){
																															bb_agaw.g_LoadSFX(20);
																															bb_agaw.g_LoadSFX(50);
																														}else{
																															if(t_loader==56){
																																bb_agaw.g_LoadSFX(21);
																																bb_agaw.g_LoadSFX(51);
																															}else{
																																if(t_loader==57){
																																	bb_agaw.g_LoadSFX(22);
																																	bb_agaw.g_LoadSFX(52);
																																}else{
																																	if(t_loader==58){
																																		bb_agaw.g_LoadSFX(23);
																																		bb_agaw.g_LoadSFX(53);
																																	}else{
																																		if(t_loader==59){
																																			bb_agaw.g_LoadSFX(24);
																																			bb_agaw.g_LoadSFX(54);
																																		}else{
																																			if(t_loader==60){
																																				bb_agaw.g_LoadSFX(25);
																																				bb_agaw.g_LoadSFX(55);
																																			}else{
																																				if(t_loader==61){
																																					bb_agaw.g_LoadSFX(26);
																																					bb_agaw.g_LoadSFX(56);
																																				}else{
																																					if(t_loader==62){
																																						bb_agaw.g_LoadSFX(27);
																																						bb_agaw.g_LoadSFX(1);
																																					}else{
																																						if(t_loader==63){
																																							bb_agaw.g_LoadSFX(28);
																																							bb_agaw.g_LoadSFX(2);
																																						}else{
																																							if(t_loader==64){
																																								bb_agaw.g_LoadSFX(29);
																																								bb_agaw.g_LoadSFX(3);
																																							}else{
																																								if(t_loader==65){
																																									bb_agaw.g_LoadSFX(30);
																																									bb_agaw.g_LoadSFX(4);
																																								}else{
																																									if(t_loader==66){
																																										bb_agaw.g_LoadSFX(31);
																																										bb_agaw.g_LoadSFX(5);
																																									}else{
																																										if(t_loader==67){
																																											bb_agaw.g_LoadSFX(32);
																																											bb_agaw.g_LoadSFX(6);
																																										}else{
																																											if(t_loader==68){
																																												bb_agaw.g_LoadSFX(33);
																																											}else{
																																												if(t_loader==69){
																																													bb_agaw.g_LoadSFX(34);
																																												}else{
																																													if(t_loader==70){
																																														bb_agaw.g_LoadSFX(35);
																																													}else{
																																														if(t_loader==71){
																																															bb_agaw.g_LoadSFX(36);
																																														}else{
																																															// Step 72 is the first value that matches no case
																																															// and is above 60, so the sequence ends there with
																																															// the counter set to 0 and the increment below
																																															// skipped.
																																															if(bb_agaw.g_AGAW_Loader>60){
																																																bb_agaw.g_AGAW_Loader=0;
																																															}
																																														}
																																													}
																																												}
																																											}
																																										}
																																									}
																																								}
																																							}
																																						}
																																					}
																																				}
																																			}
																																		}
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// While loading continues the counter advances by one per call, and MenuPos[10] is held at
		// -64 so the menu slide-in starts from the beginning once loading ends.
		if(bb_agaw.g_AGAW_Loader>0){
			bb_agaw.g_AGAW_Loader+=1;
			bb_agaw.g_AGAW_MenuPos[10]=-64;
		}
		return 0;
	}
	public final int p_TBut(float t_dx,float t_dy,String t_txt,int t_is,int t_gap) {
		// The highlighted entry is drawn with a leading > marker, which also widens its hit box.
		int t_w=0;
		if(t_is==0){
			t_w=bb_agaw.g_Text(t_dx,t_dy,t_txt,0.0f,1.0f,0.0f,0.0f);
		}
		if(t_is==1){
			t_w=bb_agaw.g_Text(t_dx,t_dy,"> "+t_txt,0.0f,1.0f,0.0f,0.0f);
		}
		// The hit box runs from dx to the text's end x returned by g_Text. It is gap-8 tall and
		// centred on dy, so gap 48 gives 40 px from dy-20. Any t_is other than 0 or 1 draws
		// nothing, and the box is then 0 minus dx wide.
		return bb_agaw.g_MouseIn(t_dx,t_dy-(t_gap-8)/2,(float)(t_w)-t_dx,(float)(t_gap-8));
	}
	/**
	 * Draws a bottom-aligned list and handles pointer and key input for it. Returns -1 when
	 * nothing is chosen this frame, otherwise the 1-based index of the chosen entry. MenuPos[2]
	 * holds the highlighted index between frames.
	 */
	public final int p_Menu_Basic(String[] t_MenuSelections) {
		int t_Selected=-1;
		// Adding 32 each frame slides the background one way while this list is up; p_MainMenu
		// subtracts 32 while the top menu shows and clamps the value to 0..g_jscrw.
		bb_agaw.g_AGAW_MenuPos[5]+=32;
		bb_agaw.g_ResetDraw();
		bb_agaw.g_AGAW_MenuPos[12]=bb_std_lang.length(t_MenuSelections);
		int t_gap=48;
		// The first row starts n*48 px above the bottom: three entries on a 600 px screen sit at
		// 456, 504 and 552.
		int t_y=bb_agaw.g_jscrh-bb_std_lang.length(t_MenuSelections)*t_gap;
		for(int t_n=0;t_n<=bb_std_lang.length(t_MenuSelections)-1;t_n=t_n+1){
			int t_b=p_TBut(0.25f*(float)(bb_agaw.g_jscrw),(float)(t_y),t_MenuSelections[t_n],(bb_agaw.g_AGAW_MenuPos[2]==t_n ? 1 : 0),t_gap);
			// Key 10 on the highlighted entry counts as a press of that entry.
			if(bb_agaw.g_AGAW_MenuPos[2]==t_n && bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_kdis[0]==0){
				t_b=1;
			}
			t_y+=t_gap;
			// A press on another entry only moves the highlight; a press on the highlighted one
			// picks it. The move check runs first, so the pick check sees MenuPos[2] already
			// updated and the key lock as left by g_LockKeys.
			if(t_b==1 && bb_agaw.g_AGAW_MenuPos[2]!=t_n && bb_agaw.g_kdis[0]==0){
				bb_agaw.g_AGAW_MenuPos[2]=t_n;
				bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
				bb_agaw.g_LockKeys();
			}
			if(t_b==1 && bb_agaw.g_AGAW_MenuPos[2]==t_n && bb_agaw.g_kdis[0]==0){
				t_Selected=t_n+1;
				bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
				bb_agaw.g_LockKeys();
			}
		}
		// Keys 0 and 8 step the highlight up and down, and the two checks below wrap it: above 0
		// goes to the last entry, past the last back to 0.
		if(bb_agaw.g_PlayKey(0,-2)!=0.0f && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_AGAW_MenuPos[2]=bb_agaw.g_AGAW_MenuPos[2]-1;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(bb_agaw.g_PlayKey(8,-2)!=0.0f && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_AGAW_MenuPos[2]=bb_agaw.g_AGAW_MenuPos[2]+1;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(bb_agaw.g_AGAW_MenuPos[2]<0){
			bb_agaw.g_AGAW_MenuPos[2]=bb_std_lang.length(t_MenuSelections)-1;
		}
		if(bb_agaw.g_AGAW_MenuPos[2]>bb_std_lang.length(t_MenuSelections)-1){
			bb_agaw.g_AGAW_MenuPos[2]=0;
		}
		bb_agaw.g_ResetDraw();
		bb_agaw.g_Alpha(0.75f);
		// The icon button at (64,64) and keys 11, 12 and 20 all return to the top menu by setting
		// MenuPos[0] to 1.
		if(bb_agaw.g_Button(90,64.0f,64.0f,11)!=0 && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_LockKeys();
			bb_agaw.g_AGAW_MenuPos[0]=1;
			bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
		}
		if((bb_agaw.g_PlayKey(11,-2)!=0.0f || bb_agaw.g_PlayKey(12,-2)!=0.0f || bb_agaw.g_PlayKey(20,-2)!=0.0f) && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_LockKeys();
			bb_agaw.g_AGAW_MenuPos[0]=1;
			bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
		}
		// g_kdis[0] gates every action here, and this is the only place this method clears it:
		// only when g_mdAll is 0 and none of the six keys used above reads non-zero.
		if(bb_agaw.g_mdAll==0){
			if(bb_agaw.g_PlayKey(0,-2)==0.0f && bb_agaw.g_PlayKey(8,-2)==0.0f && bb_agaw.g_PlayKey(10,-2)==0.0f && bb_agaw.g_PlayKey(11,-2)==0.0f && bb_agaw.g_PlayKey(12,-2)==0.0f && bb_agaw.g_PlayKey(20,-2)==0.0f){
				bb_agaw.g_kdis[0]=0;
			}
		}
		return t_Selected;
	}
	/**
	 * Top menu used when naming is off: Start Game, Options, Credits and, when g_HasQuit is 1,
	 * Quit. MenuPos[1] is the highlighted row and t_t its highest index, 2 or 3.
	 */
	public final int p_Menu_A() {
		bb_agaw.g_ResetDraw();
		int t_b4=0;
		int t_t=2;
		int t_gap=48;
		// Rows are 48 px apart, so four rows start 192 px above the bottom and three rows 144 px.
		int t_y=bb_agaw.g_jscrh-192;
		if(bb_agaw.g_HasQuit==0){
			t_y=bb_agaw.g_jscrh-144;
		}
		int t_b1=p_TBut(0.25f*(float)(bb_agaw.g_jscrw),(float)(t_y),"Start Game",(bb_agaw.g_AGAW_MenuPos[1]==0 ? 1 : 0),t_gap);
		t_y+=t_gap;
		int t_b2=p_TBut(0.25f*(float)(bb_agaw.g_jscrw),(float)(t_y),"Options",(bb_agaw.g_AGAW_MenuPos[1]==1 ? 1 : 0),t_gap);
		t_y+=t_gap;
		int t_b3=p_TBut(0.25f*(float)(bb_agaw.g_jscrw),(float)(t_y),"Credits",(bb_agaw.g_AGAW_MenuPos[1]==2 ? 1 : 0),t_gap);
		t_y+=t_gap;
		if(bb_agaw.g_HasQuit==1){
			t_t=3;
			t_b4=p_TBut(0.25f*(float)(bb_agaw.g_jscrw),(float)(t_y),"Quit",(bb_agaw.g_AGAW_MenuPos[1]==3 ? 1 : 0),t_gap);
			t_y+=t_gap;
		}
		// A pointer press on a row that is not highlighted moves the highlight and zeroes that
		// row's flag, so it is not also activated in this frame.
		if(t_b1!=0 && bb_agaw.g_AGAW_MenuPos[1]!=0 && bb_agaw.g_kdis[0]==0){
			t_b1=0;
			bb_agaw.g_AGAW_MenuPos[1]=0;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(t_b2!=0 && bb_agaw.g_AGAW_MenuPos[1]!=1 && bb_agaw.g_kdis[0]==0){
			t_b2=0;
			bb_agaw.g_AGAW_MenuPos[1]=1;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(t_b3!=0 && bb_agaw.g_AGAW_MenuPos[1]!=2 && bb_agaw.g_kdis[0]==0){
			t_b3=0;
			bb_agaw.g_AGAW_MenuPos[1]=2;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(t_b4!=0 && bb_agaw.g_AGAW_MenuPos[1]!=3 && bb_agaw.g_kdis[0]==0){
			t_b4=0;
			bb_agaw.g_AGAW_MenuPos[1]=3;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		// Unlike p_Menu_Basic the highlight does not wrap: it stops at 0 and at t_t.
		if(bb_agaw.g_PlayKey(0,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]>0 && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_AGAW_MenuPos[1]=bb_agaw.g_AGAW_MenuPos[1]-1;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(bb_agaw.g_PlayKey(8,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]<t_t && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_AGAW_MenuPos[1]=bb_agaw.g_AGAW_MenuPos[1]+1;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		// Key 10 activates the highlighted row; the activation checks further down still require
		// g_kdis[0] to be 0.
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f){
			if(bb_agaw.g_AGAW_MenuPos[1]==0){
				t_b1=1;
			}
		}
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f){
			if(bb_agaw.g_AGAW_MenuPos[1]==1){
				t_b2=1;
			}
		}
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f){
			if(bb_agaw.g_AGAW_MenuPos[1]==2){
				t_b3=1;
			}
		}
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f){
			if(bb_agaw.g_AGAW_MenuPos[1]==3){
				t_b4=1;
			}
		}
		// The key lock is released only when g_mdAll is 0 and keys 0, 8, 10 and 11 all read zero,
		// and this runs before the activation checks below.
		if(bb_agaw.g_mdAll==0){
			if(bb_agaw.g_PlayKey(0,-2)==0.0f && bb_agaw.g_PlayKey(8,-2)==0.0f && bb_agaw.g_PlayKey(10,-2)==0.0f && bb_agaw.g_PlayKey(11,-2)==0.0f){
				bb_agaw.g_kdis[0]=0;
			}
		}
		// Start Game opens the difficulty list by setting MenuPos[0] to 2 and MenuPos[3] to 1;
		// Options sets g_AGAW_OptCred to 1 with MenuPos[47] 128 and Credits sets it to 2, values
		// p_OnUpdate routes to g_Options and g_Credits.
		if(t_b1!=0 && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
			bb_agaw.g_AGAW_MenuPos[0]=2;
			bb_agaw.g_AGAW_MenuPos[3]=1;
		}
		if(t_b2!=0 && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
			bb_agaw.g_AGAW_OptCred=1;
			bb_agaw.g_AGAW_MenuPos[47]=128;
		}
		if(t_b3!=0 && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
			bb_agaw.g_AGAW_OptCred=2;
		}
		if(t_b4!=0 && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
			bb_std_lang.error("");
		}
		return 0;
	}
	/**
	 * Same pattern as p_Menu_A with an extra Name row showing the current name, used when naming
	 * is on. Rows are 40 px apart at size 0.75, starting 200 px above the bottom with Quit, five
	 * rows, or 160 px without; t_t is 3 or 4.
	 */
	public final int p_Menu_A_Plus() {
		bb_agaw.g_ResetDraw();
		bb_agaw.g_SetSize(0.75f,-37171.0f);
		int t_b5=0;
		int t_t=3;
		int t_gap=40;
		int t_y=bb_agaw.g_jscrh-200;
		if(bb_agaw.g_HasQuit==0){
			t_y=bb_agaw.g_jscrh-160;
		}
		int t_b1=p_TBut(0.25f*(float)(bb_agaw.g_jscrw),(float)(t_y),"Start Game",(bb_agaw.g_AGAW_MenuPos[1]==0 ? 1 : 0),t_gap);
		t_y+=t_gap;
		int t_b2=p_TBut(0.25f*(float)(bb_agaw.g_jscrw),(float)(t_y),"Name - "+bb_agaw.g_MyName(),(bb_agaw.g_AGAW_MenuPos[1]==1 ? 1 : 0),t_gap);
		t_y+=t_gap;
		int t_b3=p_TBut(0.25f*(float)(bb_agaw.g_jscrw),(float)(t_y),"Options",(bb_agaw.g_AGAW_MenuPos[1]==2 ? 1 : 0),t_gap);
		t_y+=t_gap;
		int t_b4=p_TBut(0.25f*(float)(bb_agaw.g_jscrw),(float)(t_y),"Credits",(bb_agaw.g_AGAW_MenuPos[1]==3 ? 1 : 0),t_gap);
		t_y+=t_gap;
		if(bb_agaw.g_HasQuit==1){
			t_t=4;
			t_b5=p_TBut(0.25f*(float)(bb_agaw.g_jscrw),(float)(t_y),"Quit",(bb_agaw.g_AGAW_MenuPos[1]==4 ? 1 : 0),t_gap);
			t_y+=t_gap;
		}
		if(t_b1!=0 && bb_agaw.g_AGAW_MenuPos[1]!=0 && bb_agaw.g_kdis[0]==0){
			t_b1=0;
			bb_agaw.g_AGAW_MenuPos[1]=0;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(t_b2!=0 && bb_agaw.g_AGAW_MenuPos[1]!=1 && bb_agaw.g_kdis[0]==0){
			t_b2=0;
			bb_agaw.g_AGAW_MenuPos[1]=1;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(t_b3!=0 && bb_agaw.g_AGAW_MenuPos[1]!=2 && bb_agaw.g_kdis[0]==0){
			t_b3=0;
			bb_agaw.g_AGAW_MenuPos[1]=2;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(t_b4!=0 && bb_agaw.g_AGAW_MenuPos[1]!=3 && bb_agaw.g_kdis[0]==0){
			t_b4=0;
			bb_agaw.g_AGAW_MenuPos[1]=3;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(t_b5!=0 && bb_agaw.g_AGAW_MenuPos[1]!=4 && bb_agaw.g_kdis[0]==0){
			t_b5=0;
			bb_agaw.g_AGAW_MenuPos[1]=4;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(bb_agaw.g_PlayKey(0,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]>0 && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_AGAW_MenuPos[1]=bb_agaw.g_AGAW_MenuPos[1]-1;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(bb_agaw.g_PlayKey(8,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]<t_t && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_AGAW_MenuPos[1]=bb_agaw.g_AGAW_MenuPos[1]+1;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f){
			if(bb_agaw.g_AGAW_MenuPos[1]==0){
				t_b1=1;
			}
		}
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f){
			if(bb_agaw.g_AGAW_MenuPos[1]==1){
				t_b2=1;
			}
		}
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f){
			if(bb_agaw.g_AGAW_MenuPos[1]==2){
				t_b3=1;
			}
		}
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f){
			if(bb_agaw.g_AGAW_MenuPos[1]==3){
				t_b4=1;
			}
		}
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f){
			if(bb_agaw.g_AGAW_MenuPos[1]==4){
				t_b5=1;
			}
		}
		if(bb_agaw.g_mdAll==0){
			if(bb_agaw.g_PlayKey(0,-2)==0.0f && bb_agaw.g_PlayKey(8,-2)==0.0f && bb_agaw.g_PlayKey(10,-2)==0.0f && bb_agaw.g_PlayKey(11,-2)==0.0f){
				bb_agaw.g_kdis[0]=0;
			}
		}
		if(t_b1!=0 && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
			bb_agaw.g_AGAW_MenuPos[0]=2;
			bb_agaw.g_AGAW_MenuPos[3]=1;
		}
		// The Name row sets g_AGAW_OptCred to 3, which p_OnUpdate routes to g_EnterName, and sets
		// MenuPos[47] to 0 where Options sets 128.
		if(t_b2!=0 && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
			bb_agaw.g_AGAW_OptCred=3;
			bb_agaw.g_AGAW_MenuPos[47]=0;
		}
		if(t_b3!=0 && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
			bb_agaw.g_AGAW_OptCred=1;
			bb_agaw.g_AGAW_MenuPos[47]=128;
		}
		if(t_b4!=0 && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
			bb_agaw.g_AGAW_OptCred=2;
		}
		if(t_b5!=0 && bb_agaw.g_kdis[0]==0){
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
			bb_std_lang.error("");
		}
		return 0;
	}
	/**
	 * Draws the menu background, the list for the current MenuPos[0] state, the logo and the
	 * scoreboard. MenuPos[0] 1 shows the top menu and 2 the difficulty list; a difficulty choice 1
	 * to 3 is passed to g_Goto with 11, the mode p_OnUpdate routes to p_GotoGame.
	 */
	public final int p_MainMenu() {
		bb_agaw.g_SetCLSCol(200,200,250,1.0f);
		if(bb_agaw.g_mdAll==0){
			bb_agaw.g_kdis[9]=0;
		}
		// MenuPos[10] rises by 4 per frame from -64 to 140, and t_BarWide keeps the value from
		// before this frame's step; from -64 the rise takes 51 frames.
		int t_BarWide=bb_agaw.g_AGAW_MenuPos[10];
		if(bb_agaw.g_AGAW_MenuPos[10]<140){
			bb_agaw.g_AGAW_MenuPos[10]+=4;
		}
		if(bb_agaw.g_AGAW_MenuPos[10]>140){
			bb_agaw.g_AGAW_MenuPos[10]=140;
		}
		bb_agaw.g_ResetDraw();
		bb_agaw.g_SetSize(0.85f,-37171.0f);
		// Three frames of image 68 slide in, each offset 8 px per unit its threshold exceeds
		// t_BarWide: frame 0 from above until 140, frame 2 from the left until 120, frame 1 from
		// below until 100. At -64 frame 0 is 1632 px away, and frame 1 settles first.
		int t_far=-(t_BarWide-140);
		if(t_far<0){
			t_far=0;
		}
		bb_agaw.g_DrawImg(68,(float)(bb_agaw.g_jscrw/2),(float)(bb_agaw.g_jscrh/2-t_far*8),0);
		t_far=-(t_BarWide-120);
		if(t_far<0){
			t_far=0;
		}
		bb_agaw.g_DrawImg(68,(float)(bb_agaw.g_jscrw/2-t_far*8),(float)(bb_agaw.g_jscrh/2),2);
		t_far=-(t_BarWide-100);
		if(t_far<0){
			t_far=0;
		}
		bb_agaw.g_DrawImg(68,(float)(bb_agaw.g_jscrw/2),(float)(bb_agaw.g_jscrh/2+t_far*8),1);
		bb_agaw.g_ResetDraw();
		int t_t=-1;
		if(bb_agaw.g_AGAW_MenuPos[0]==2){
			t_t=p_Menu_Basic(new String[]{"Easy","Normal","Hard"});
		}
		if(t_t>-1){
			bb_agaw.g_Goto(11,t_t);
		}
		bb_agaw.g_ResetDraw();
		bb_agaw.g_SetRot(45.0f);
		bb_agaw.g_SetCol(100.0f,100.0f,0.0f,0.75f);
		// t_x is minus twice MenuPos[5], so the two triangles slide apart as the difficulty list
		// raises MenuPos[5] and back as the top menu lowers it.
		int t_x=(int)(-(float)(bb_agaw.g_AGAW_MenuPos[5])*2.0f);
		bb_agaw.g_Triangle((float)(t_x-124),-128.0f,(float)(bb_agaw.g_jscrw+132+t_x),(float)(bb_agaw.g_jscrh+128),(float)(t_x-124),(float)(bb_agaw.g_jscrh+128));
		bb_agaw.g_SetCol(100.0f,50.0f,0.0f,-100.0f);
		bb_agaw.g_Triangle((float)(-128-t_x),-128.0f,(float)(bb_agaw.g_jscrw+132-t_x),-128.0f,(float)(bb_agaw.g_jscrw+132-t_x),(float)(bb_agaw.g_jscrh+128));
		bb_agaw.g_ResetDraw();
		// Only g_AGAW_AllowName values 0 and 1 draw a list, and MenuPos[5] shrinks only while
		// MenuPos[0] is 1.
		if(bb_agaw.g_AGAW_MenuPos[0]==1){
			if(bb_agaw.g_AGAW_AllowName==0){
				p_Menu_A();
			}
			if(bb_agaw.g_AGAW_AllowName==1){
				p_Menu_A_Plus();
			}
			bb_agaw.g_AGAW_MenuPos[5]-=32;
		}
		if(bb_agaw.g_AGAW_MenuPos[5]<0){
			bb_agaw.g_AGAW_MenuPos[5]=0;
		}
		if(bb_agaw.g_AGAW_MenuPos[5]>bb_agaw.g_jscrw){
			bb_agaw.g_AGAW_MenuPos[5]=bb_agaw.g_jscrw;
		}
		bb_agaw.g_ResetDraw();
		// t_far still holds the frame-1 offset, max(0, 100 - t_BarWide), so the logo drops in
		// together with that frame; its size and height depend on g_AGAW_Orientation being 0 or 1.
		if(bb_agaw.g_AGAW_Orientation==0){
			bb_agaw.g_SetSize(0.4f,-37171.0f);
			bb_agaw.g_DrawImg(69,(float)(bb_agaw.g_jscrw/2),(float)(128-t_far*8),0);
		}
		if(bb_agaw.g_AGAW_Orientation==1){
			bb_agaw.g_SetSize(0.35f,-37171.0f);
			bb_agaw.g_DrawImg(69,(float)(bb_agaw.g_jscrw/2),(float)(160-t_far*8),0);
		}
		bb_agaw.g_SetSize(1.0f,-37171.0f);
		bb_agaw.g_DrawImg(90,(float)(bb_agaw.g_jscrw-64),48.0f,10);
		// The scoreboard's x is 64 + t_x + 3*g_jscrw; with MenuPos[5] equal to g_jscrw it lands at
		// g_jscrw + 64.
		bb_agaw.g_Draw_Scoreboard(64.0f+(float)(t_x)+(float)(bb_agaw.g_jscrw)*3.0f,(float)(bb_agaw.g_jscrh-190));
		return 0;
	}
	/**
	 * Runs when p_OnUpdate sees mode 1: switches to mode 0 through g_Goto, stops the music and
	 * records g_plr[50] as the final score in this game type's 20-slot block of g_AGAW_Score,
	 * where slots 0 to 4 are a descending top five and slots 5 to 9 the latest five scores.
	 */
	public final int p_GotoMenu() {
		bb_agaw.g_Goto(0,-1);
		bb_agaw.g_StopTune();
		bb_agaw.g_LockKeys();
		int t_board=bb_agaw.g_AGAW_GameType*20;
		int t_placed=-1;
		// The score goes before the first slot it strictly beats, so a tie lands below the
		// existing entry. With [500,400,300,200,100] and 350, t_placed is 2 and the shift gives
		// [500,400,350,300,200]; the old fifth entry is dropped, and a score beating none leaves
		// the table unchanged.
		for(int t_t=0;t_t<=4;t_t=t_t+1){
			if(t_placed==-1 && bb_agaw.g_AGAW_Score[t_board+t_t]<bb_agaw.g_plr[50]){
				t_placed=t_t;
			}
		}
		if(t_placed>-1){
			for(int t_t2=4;t_t2>=t_placed+1;t_t2=t_t2-1){
				bb_agaw.g_AGAW_Score[t_board+t_t2]=bb_agaw.g_AGAW_Score[t_t2-1+t_board];
			}
			bb_agaw.g_AGAW_Score[t_board+t_placed]=(int)(bb_agaw.g_plr[50]);
		}
		// The recent list always takes the new score at slot 5 after moving slots 5 to 8 down by
		// one, overwriting slot 9.
		for(int t_t3=4;t_t3>=1;t_t3=t_t3-1){
			bb_agaw.g_AGAW_Score[t_board+5+t_t3]=bb_agaw.g_AGAW_Score[t_board+4+t_t3];
		}
		bb_agaw.g_AGAW_Score[t_board+5]=(int)(bb_agaw.g_plr[50]);
		// g_AGAW_Set[5] counts finished games; an upload is tried on the 1st, 6th, 11th and every
		// fifth game after, or whenever the score took first place, and the data is saved in every
		// case.
		bb_agaw.g_AGAW_Set[5]=bb_agaw.g_AGAW_Set[5]+1;
		if(bb_agaw.g_AGAW_Set[5]%5==1 || t_placed==0){
			p_SendScores(0);
		}
		bb_agaw.g_Save();
		return 0;
	}
	// Draws one bear from image 1: limbs, body, ears and head around (t_fx,t_fy)
	public final int p_Ted(int t_fcol,int t_frot,float t_fx,float t_fy,float t_fWiggle,float t_fspin,int t_fface) {
		float t_px;
		float t_py;
		float t_fw;
		int t_fang;
		// The limb swing phase comes from the wiggle input (speed times milliseconds). A spinning
		// bear gets phase 0, which freezes its limbs.
		float t_phase=(5.0f+t_fWiggle)/4.0f;
		if(t_fspin!=0.0f){
			t_phase=0.0f;
		}
		if(t_fcol>=0 || t_fcol<=15){
			bb_agaw.g_ResetDraw();
			bb_agaw.g_SetSize(0.2f,-37171.0f);
			// t_fw is this part's swing within ±6 degrees; it tilts the sprite, shifts its
			// placement angle by 0.7 t_fw and shortens its vertical reach by t_fw.
			t_fw=(float)Math.sin(bb_std_lang.D2R*t_phase)*6.0f;
			bb_agaw.g_SetRot((float)(t_frot+48)-t_fw+t_fspin);
			t_fang=315;
			if(t_fface==-1){
				t_fang=280;
			}
			if(t_fface==1){
				t_fang=90;
			}
			// Parts are placed at fx + sin(a)*r and fy - cos(a)*r, so angle 0 points to -y and 90
			// to +x; with a 90 and r 42 the part lands 42 px to the right at the same y.
			t_px=t_fx+(float)Math.sin(((float)(t_fang)+t_fspin+0.7f*t_fw)*bb_std_lang.D2R)*42.0f;
			t_py=t_fy-(float)Math.cos(((float)(t_fang)+t_fspin+0.7f*t_fw)*bb_std_lang.D2R)*(42.0f-t_fw);
			bb_agaw.g_DrawImg(1,t_px,t_py,t_fcol);
			t_fw=(float)Math.sin(bb_std_lang.D2R*t_phase)*6.0f;
			t_fang=305;
			if(t_fface==-1){
				t_fang=280;
			}
			if(t_fface==1){
				t_fang=90;
			}
			bb_agaw.g_SetRot((float)(t_frot+36)-t_fw+t_fspin);
			t_px=t_fx+(float)Math.sin(((float)(t_fang)+t_fspin+0.7f*t_fw)*bb_std_lang.D2R)*24.0f;
			t_py=t_fy-(float)Math.cos(((float)(t_fang)+t_fspin+0.7f*t_fw)*bb_std_lang.D2R)*(24.0f-t_fw);
			bb_agaw.g_DrawImg(1,t_px,t_py,t_fcol);
			// These limbs use phase 180 plus t_phase, so they swing opposite the first pair.
			t_fw=(float)Math.sin((180.0f+t_phase)*bb_std_lang.D2R)*6.0f;
			bb_agaw.g_SetRot((float)(t_frot+48)-t_fw+t_fspin);
			t_fang=45;
			if(t_fface==-1){
				t_fang=270;
			}
			if(t_fface==1){
				t_fang=80;
			}
			t_px=t_fx+(float)Math.sin(((float)(t_fang)+t_fspin-0.7f*t_fw)*bb_std_lang.D2R)*42.0f;
			t_py=t_fy-(float)Math.cos(((float)(t_fang)+t_fspin-0.7f*t_fw)*bb_std_lang.D2R)*(42.0f-t_fw);
			bb_agaw.g_DrawImg(1,t_px,t_py,t_fcol);
			t_fw=(float)Math.sin((180.0f+t_phase)*bb_std_lang.D2R)*6.0f;
			t_fang=55;
			if(t_fface==-1){
				t_fang=270;
			}
			if(t_fface==1){
				t_fang=80;
			}
			bb_agaw.g_SetRot((float)(t_frot+36)-t_fw+t_fspin);
			t_px=t_fx+(float)Math.sin(((float)(t_fang)+t_fspin-0.7f*t_fw)*bb_std_lang.D2R)*24.0f;
			t_py=t_fy-(float)Math.cos(((float)(t_fang)+t_fspin-0.7f*t_fw)*bb_std_lang.D2R)*(24.0f-t_fw);
			bb_agaw.g_DrawImg(1,t_px,t_py,t_fcol);
			t_fw=(float)Math.sin((180.0f+t_phase)*bb_std_lang.D2R)*6.0f;
			bb_agaw.g_SetRot((float)(t_frot+48)-t_fw+t_fspin);
			t_fang=170;
			// For a walking bear these lower parts hang at 180 degrees plus the swing instead of
			// their spread resting angles 170, 160, 190 and 200.
			if(t_fface!=0){
				t_fang=(int)(180.0f+t_fw);
			}
			t_px=t_fx+(float)Math.sin(((float)(t_fang)+t_fspin-0.3f*t_fw)*bb_std_lang.D2R)*42.0f;
			t_py=t_fy-(float)Math.cos(((float)(t_fang)+t_fspin-0.3f*t_fw)*bb_std_lang.D2R)*(42.0f-t_fw);
			bb_agaw.g_DrawImg(1,t_px,t_py,t_fcol);
			t_fw=(float)Math.sin((180.0f+t_phase)*bb_std_lang.D2R)*6.0f;
			t_fang=160;
			if(t_fface!=0){
				t_fang=(int)(180.0f+t_fw);
			}
			bb_agaw.g_SetRot((float)(t_frot+36)-t_fw+t_fspin);
			t_px=t_fx+(float)Math.sin(((float)(t_fang)+t_fspin-0.3f*t_fw)*bb_std_lang.D2R)*24.0f;
			t_py=t_fy-(float)Math.cos(((float)(t_fang)+t_fspin-0.3f*t_fw)*bb_std_lang.D2R)*(24.0f-t_fw);
			bb_agaw.g_DrawImg(1,t_px,t_py,t_fcol);
			t_fw=(float)Math.sin(bb_std_lang.D2R*t_phase)*6.0f;
			bb_agaw.g_SetRot((float)(t_frot+48)-t_fw+t_fspin);
			t_fang=190;
			if(t_fface!=0){
				t_fang=(int)(180.0f+t_fw);
			}
			t_px=t_fx+(float)Math.sin(((float)(t_fang)+t_fspin-0.3f*t_fw)*bb_std_lang.D2R)*42.0f;
			t_py=t_fy-(float)Math.cos(((float)(t_fang)+t_fspin-0.3f*t_fw)*bb_std_lang.D2R)*(42.0f-t_fw);
			bb_agaw.g_DrawImg(1,t_px,t_py,t_fcol);
			t_fw=(float)Math.sin(bb_std_lang.D2R*t_phase)*6.0f;
			t_fang=200;
			if(t_fface!=0){
				t_fang=(int)(180.0f+t_fw);
			}
			bb_agaw.g_SetRot((float)(t_frot+36)-t_fw+t_fspin);
			t_px=t_fx+(float)Math.sin(((float)(t_fang)+t_fspin-0.3f*t_fw)*bb_std_lang.D2R)*24.0f;
			t_py=t_fy-(float)Math.cos(((float)(t_fang)+t_fspin-0.3f*t_fw)*bb_std_lang.D2R)*(24.0f-t_fw);
			bb_agaw.g_DrawImg(1,t_px,t_py,t_fcol);
			// The body is drawn after the limbs at size 0.4 on the centre point, with its own ±3
			// degree sway offset by 128 degrees of phase.
			t_fw=(float)Math.sin((128.0f+t_phase)*bb_std_lang.D2R)*3.0f;
			bb_agaw.g_SetSize(0.4f,-37171.0f);
			bb_agaw.g_SetRot(t_fw+t_fspin);
			bb_agaw.g_DrawImg(1,t_fx,t_fy,t_fcol);
			// The ears sit 52 px out at ±10 degrees, or at ±t_fw while walking, and the head 32 px
			// out at angle 0, all drawn after the body.
			bb_agaw.g_SetSize(0.1f,-37171.0f);
			t_fw=(float)Math.sin(bb_std_lang.D2R*t_phase)*3.0f;
			bb_agaw.g_SetRot((float)(t_frot+220)-t_fw+t_fspin);
			t_fang=10;
			if(t_fface!=0){
				t_fang=(int)(t_fw);
			}
			t_px=t_fx+(float)Math.sin(((float)(t_fang)+t_fspin-t_fw)*bb_std_lang.D2R)*52.0f;
			t_py=t_fy-(float)Math.cos(((float)(t_fang)+t_fspin-t_fw)*bb_std_lang.D2R)*52.0f;
			bb_agaw.g_DrawImg(1,t_px,t_py,t_fcol);
			bb_agaw.g_SetRot((float)(t_frot+220)-t_fw+t_fspin);
			t_fang=350;
			if(t_fface!=0){
				t_fang=(int)(-t_fw);
			}
			t_px=t_fx+(float)Math.sin(((float)(t_fang)+t_fspin-t_fw)*bb_std_lang.D2R)*52.0f;
			t_py=t_fy-(float)Math.cos(((float)(t_fang)+t_fspin-t_fw)*bb_std_lang.D2R)*52.0f;
			bb_agaw.g_DrawImg(1,t_px,t_py,t_fcol);
			bb_agaw.g_SetSize(0.3f,-37171.0f);
			bb_agaw.g_SetRot((float)(t_frot+220)-t_fw+t_fspin);
			t_fang=0;
			t_px=t_fx+(float)Math.sin(((float)(t_fang)+t_fspin-t_fw)*bb_std_lang.D2R)*32.0f;
			t_py=t_fy-(float)Math.cos(((float)(t_fang)+t_fspin-t_fw)*bb_std_lang.D2R)*32.0f;
			bb_agaw.g_DrawImg(1,t_px,t_py,t_fcol);
		}
		return 0;
	}
	/**
	 * Runs one frame of play: draws the backdrop, moves the player along a row, handles picking up
	 * and throwing items and updates each object slot of g_obj. Slots are 10 floats: kind (1 to 5
	 * a climbing bear, 6 to 9 a knocked bear, above 10 a thrown item), x, y, x speed, y speed,
	 * rotation, spin or arrival flag, colour frame, base rotation, and at offset 9 a bear's speed
	 * or an item's hit count.
	 */
	public final int p_Game() {
		bb_agaw.g_SetCLSCol(0,80,140,1.0f);
		int t_s=0;
		bb_agaw.g_ResetDraw();
		bb_agaw.g_SetSize(3.0f,-37171.0f);
		// Row y of the backdrop has 2y+1 tiles from x = -y to y, drawn x*8 px from the left edge
		// and mirrored from the right, each with frame 14 plus (x+y) mod 4 and a tilt of 4 degrees
		// per step.
		for(int t_y=0;t_y<=4;t_y=t_y+1){
			for(int t_x=-t_y;t_x<=t_y;t_x=t_x+1){
				bb_agaw.g_SetRot((float)((t_x+t_y)*4));
				t_s=(t_x+t_y)%4;
				if(t_s<0){
					t_s+=4;
				}
				bb_agaw.g_DrawImg(2,(float)(t_x*8),(float)(t_y*24+16),t_s+14);
				bb_agaw.g_DrawImg(2,(float)(bb_agaw.g_jscrw-t_x*8),(float)(t_y*24+16),t_s+14);
			}
		}
		bb_agaw.g_ResetDraw();
		bb_agaw.g_DrawImg(68,(float)(bb_agaw.g_jscrw/2),640.0f,1);
		bb_agaw.g_ResetDraw();
		bb_agaw.g_ResetDraw();
		// g_plr[7] is the walk-cycle position in 0..4, truncated to a frame 0 to 3.
		t_s=(int)(bb_agaw.g_plr[7]%4.0f);
		if(t_s<0){
			t_s+=4;
		}
		// Entering either 40 px side strip with empty hands picks up a random item kind in 1..4
		// into g_plr[11] with a random angle in g_plr[12]; g_plr[11] 0 means empty hands.
		if(bb_agaw.g_plr[1]<40.0f || bb_agaw.g_plr[1]>(float)(bb_agaw.g_jscrw-40)){
			if(bb_agaw.g_plr[11]==0.0f){
				bb_agaw.g_plr[11]=bb_agaw.g_Rand(1.0f,4.0f);
				bb_agaw.g_plr[12]=bb_agaw.g_Rand(0.0f,360.0f);
				bb_agaw.g_PlaySFX(1,-1.0f,1.0f,0.0f);
			}
		}
		// The player wraps around over a width of g_jscrw+16: on an 800 px screen x -9 becomes 807
		// and 809 becomes -7.
		if(bb_agaw.g_plr[1]<-8.0f){
			bb_agaw.g_plr[1]=bb_agaw.g_plr[1]+(float)(bb_agaw.g_jscrw+16);
		}
		if(bb_agaw.g_plr[1]>(float)(bb_agaw.g_jscrw+8)){
			bb_agaw.g_plr[1]=bb_agaw.g_plr[1]-(float)(bb_agaw.g_jscrw+16);
		}
		int t_t=48;
		// g_plr[5] is the facing, -1 or 1, and mirrors the sprite horizontally.
		bb_agaw.g_SetSize(bb_agaw.g_plr[5]*3.0f,3.0f);
		// Carrying shifts to frames 7 to 10, and holding key 10 shows frame 11 with the item
		// raised 8 px more, 56 px from the player.
		if(bb_agaw.g_plr[11]>0.0f){
			t_s+=7;
		}
		if(bb_agaw.g_plr[11]>0.0f){
			if(bb_agaw.g_PlayKey(10,-2)!=0.0f){
				t_s=11;
				t_t+=8;
			}
			bb_agaw.g_SetRot(bb_agaw.g_plr[12]);
			bb_agaw.g_DrawImg(2,bb_agaw.g_plr[1],bb_agaw.g_plr[2]-(float)(t_t),(int)(bb_agaw.g_plr[11]+13.0f));
			// A free object slot is looked up before any throw; t_f stays -1 when none is found
			// and then nothing is thrown.
			int t_f=bb_agaw.g_FreeObj(100,10);
			// g_plr[13] is a throw latch: set after each throw and cleared only while key 10 reads
			// zero, so one press throws at most once.
			if(bb_agaw.g_PlayKey(10,-2)==0.0f){
				bb_agaw.g_plr[13]=0.0f;
			}
			if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_EndofGame==0 && bb_agaw.g_plr[13]==0.0f){
				// Key 10 with 0 or 8 drops the item with y speed 4 and no x speed; keys 3 and 5
				// toss it sideways at x speed -6 or 6 with y speed -2. The new kind is 13 plus the
				// carried kind, 14 to 17, which is also its image frame, and its hit count starts
				// at 0.
				if((bb_agaw.g_PlayKey(0,-2)!=0.0f || bb_agaw.g_PlayKey(8,-2)!=0.0f) && t_f>-1 && bb_agaw.g_plr[11]>0.0f){
					bb_agaw.g_obj[t_f]=13.0f+bb_agaw.g_plr[11];
					bb_agaw.g_obj[t_f+1]=bb_agaw.g_plr[1];
					bb_agaw.g_obj[t_f+2]=bb_agaw.g_plr[2]-(float)(t_t);
					bb_agaw.g_obj[t_f+3]=0.0f;
					bb_agaw.g_obj[t_f+4]=4.0f;
					bb_agaw.g_obj[t_f+5]=bb_agaw.g_plr[12];
					bb_agaw.g_obj[t_f+6]=bb_random.g_Rnd2(-2.0f,-2.0f);
					bb_agaw.g_obj[t_f+9]=0.0f;
					bb_agaw.g_plr[11]=0.0f;
					bb_agaw.g_plr[13]=1.0f;
					bb_agaw.g_PlaySFX(2,-1.0f,1.0f,0.0f);
				}
				if(bb_agaw.g_PlayKey(3,-2)!=0.0f && t_f>-1 && bb_agaw.g_plr[11]>0.0f){
					bb_agaw.g_obj[t_f]=13.0f+bb_agaw.g_plr[11];
					bb_agaw.g_obj[t_f+1]=bb_agaw.g_plr[1];
					bb_agaw.g_obj[t_f+2]=bb_agaw.g_plr[2]-(float)(t_t);
					bb_agaw.g_obj[t_f+3]=-6.0f;
					bb_agaw.g_obj[t_f+4]=-2.0f;
					bb_agaw.g_obj[t_f+5]=bb_agaw.g_plr[12];
					bb_agaw.g_obj[t_f+6]=bb_random.g_Rnd2(-3.0f,-8.0f);
					bb_agaw.g_obj[t_f+9]=0.0f;
					bb_agaw.g_plr[11]=0.0f;
					bb_agaw.g_plr[13]=1.0f;
					bb_agaw.g_PlaySFX(2,-1.0f,1.0f,0.0f);
				}
				if(bb_agaw.g_PlayKey(5,-2)!=0.0f && t_f>-1 && bb_agaw.g_plr[11]>0.0f){
					bb_agaw.g_obj[t_f]=13.0f+bb_agaw.g_plr[11];
					bb_agaw.g_obj[t_f+1]=bb_agaw.g_plr[1];
					bb_agaw.g_obj[t_f+2]=bb_agaw.g_plr[2]-(float)(t_t);
					bb_agaw.g_obj[t_f+3]=6.0f;
					bb_agaw.g_obj[t_f+4]=-2.0f;
					bb_agaw.g_obj[t_f+5]=bb_agaw.g_plr[12];
					bb_agaw.g_obj[t_f+6]=bb_random.g_Rnd2(-3.0f,-8.0f);
					bb_agaw.g_obj[t_f+9]=0.0f;
					bb_agaw.g_plr[11]=0.0f;
					bb_agaw.g_plr[13]=1.0f;
					bb_agaw.g_PlaySFX(2,-1.0f,1.0f,0.0f);
				}
			}
		}
		bb_agaw.g_SetRot(0.0f);
		bb_agaw.g_DrawImg(2,bb_agaw.g_plr[1],bb_agaw.g_plr[2],t_s);
		// Movement is the control axis times 5 per frame, stopped at game end or while key 10 is
		// held; beyond ±0.4 it sets the facing, and beyond ±0.5 it advances the walk cycle by a
		// tenth of the speed, otherwise the cycle resets to 0.
		float t_dx=bb_agaw.g_ControlX(-1,0)*5.0f;
		if(bb_agaw.g_AGAW_EndofGame!=0){
			t_dx=0.0f;
		}
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f){
			t_dx=0.0f;
		}
		if(t_dx<-0.4f){
			bb_agaw.g_plr[5]=-1.0f;
		}
		if(t_dx>0.4f){
			bb_agaw.g_plr[5]=1.0f;
		}
		if(bb_math.g_Abs2(t_dx)>0.5f){
			bb_agaw.g_plr[7]=(bb_agaw.g_plr[7]+bb_math.g_Abs2(0.1f*t_dx))%4.0f;
		}
		if(bb_math.g_Abs2(t_dx)<0.5f){
			bb_agaw.g_plr[7]=0.0f;
		}
		bb_agaw.g_plr[1]=bb_agaw.g_plr[1]+t_dx;
		// The player's y is pinned at 80 during play and left alone after the game ends.
		if(bb_agaw.g_AGAW_EndofGame==0){
			bb_agaw.g_plr[2]=80.0f;
		}
		// t_b counts climbing bears this frame for the spawn check below; the loop visits slots 0
		// to 100.
		int t_f2=0;
		int t_b=0;
		for(int t_n=0;t_n<=100;t_n=t_n+1){
			int t_i=t_n*10;
			if(bb_agaw.g_obj[t_i]>0.0f && bb_agaw.g_obj[t_i]<6.0f){
				bb_agaw.g_SetRot(0.0f);
				bb_agaw.g_SetSize(1.0f,-37171.0f);
				t_b+=1;
				t_f2=0;
				// Climbing bears move y by a quarter of their speed per frame until y reaches 70,
				// where they stop and walk instead; a speed of 2 gives 0.5 px per frame.
				bb_agaw.g_obj[t_i+2]=bb_agaw.g_obj[t_i+2]-bb_agaw.g_obj[t_i+9]*0.25f;
				if(bb_agaw.g_obj[t_i+2]<70.0f){
					// Field 6 is -1 only from spawning, so the arrival sound plays once per bear.
					if(bb_agaw.g_obj[t_i+6]==-1.0f){
						bb_agaw.g_obj[t_i+6]=0.0f;
						bb_agaw.g_PlaySFX((int)(bb_agaw.g_Rand(10.0f,36.0f)),-1.0f,1.0f,0.0f);
					}
					bb_agaw.g_obj[t_i+2]=70.0f;
					t_f2=1;
					// An arrived bear within 70 px horizontally of the player ends the game
					// through g_EndGame(3).
					if(bb_math.g_Abs2(bb_agaw.g_obj[t_i+1]-bb_agaw.g_plr[1])<70.0f && bb_agaw.g_AGAW_EndofGame==0){
						bb_agaw.g_EndGame(3);
						bb_agaw.g_PlaySFX((int)(bb_agaw.g_Rand(16.0f,22.0f)),1.0f,1.0f,0.0f);
					}
				}
				// An arrived bear walks toward the player: to +x by default, to -x once the player
				// is more than 4 px on that side. t_f2 also tells p_Ted which walking pose to
				// draw.
				if(t_f2==1 && bb_agaw.g_plr[1]<bb_agaw.g_obj[t_i+1]-4.0f){
					t_f2=-1;
				}
				bb_agaw.g_obj[t_i+5]=0.0f;
				if(t_f2!=0){
					bb_agaw.g_obj[t_i+1]=bb_agaw.g_obj[t_i+1]+(float)(t_f2)*(bb_agaw.g_obj[t_i+9]*0.25f);
				}
				p_Ted((int)(bb_agaw.g_obj[t_i+7]),(int)(bb_agaw.g_obj[t_i+8]),bb_agaw.g_obj[t_i+1],bb_agaw.g_obj[t_i+2],bb_agaw.g_obj[t_i+9]*(float)(bb_app.g_Millisecs()),bb_agaw.g_obj[t_i+5],t_f2);
			}
			// Knocked bears spin by field 6, move by their speeds and gain 0.25 y speed each
			// frame, and their slot is freed 256 px past the bottom.
			if(bb_agaw.g_obj[t_i]>5.0f && bb_agaw.g_obj[t_i]<10.0f){
				bb_agaw.g_obj[t_i+5]=bb_agaw.g_obj[t_i+5]+bb_agaw.g_obj[t_i+6];
				bb_agaw.g_obj[t_i+1]=bb_agaw.g_obj[t_i+1]+bb_agaw.g_obj[t_i+3];
				bb_agaw.g_obj[t_i+2]=bb_agaw.g_obj[t_i+2]+bb_agaw.g_obj[t_i+4];
				bb_agaw.g_obj[t_i+4]=bb_agaw.g_obj[t_i+4]+0.25f;
				p_Ted((int)(bb_agaw.g_obj[t_i+7]),(int)(bb_agaw.g_obj[t_i+8]),bb_agaw.g_obj[t_i+1],bb_agaw.g_obj[t_i+2],bb_agaw.g_obj[t_i+9]*(float)(bb_app.g_Millisecs()),bb_agaw.g_obj[t_i+5],t_f2);
				if(bb_agaw.g_obj[t_i+2]>(float)(bb_agaw.g_jscrh+256)){
					bb_agaw.g_obj[t_i]=0.0f;
				}
			}
			// Items move the same way with 0.15 per frame and are freed 128 px past the bottom.
			// Each is tested against every climbing bear within 40 px horizontally and 48 px
			// vertically of the bear's y minus 8.
			if(bb_agaw.g_obj[t_i]>10.0f){
				bb_agaw.g_SetSize(3.0f,-37171.0f);
				bb_agaw.g_SetRot(bb_agaw.g_obj[t_i+5]);
				bb_agaw.g_DrawImg(2,bb_agaw.g_obj[t_i+1],bb_agaw.g_obj[t_i+2],(int)(bb_agaw.g_obj[t_i]));
				bb_agaw.g_obj[t_i+1]=bb_agaw.g_obj[t_i+1]+bb_agaw.g_obj[t_i+3];
				bb_agaw.g_obj[t_i+2]=bb_agaw.g_obj[t_i+2]+bb_agaw.g_obj[t_i+4];
				bb_agaw.g_obj[t_i+4]=bb_agaw.g_obj[t_i+4]+0.15f;
				if(bb_agaw.g_obj[t_i+2]>(float)(bb_agaw.g_jscrh+128)){
					bb_agaw.g_obj[t_i]=0.0f;
				}
				for(int t_m=0;t_m<=100;t_m=t_m+1){
					if(bb_agaw.g_obj[t_m*10]>0.0f && bb_agaw.g_obj[t_m*10]<6.0f){
						int t_u=t_m*10;
						if(bb_math.g_Abs2(bb_agaw.g_obj[t_u+1]-bb_agaw.g_obj[t_i+1])<40.0f && bb_math.g_Abs2(bb_agaw.g_obj[t_u+2]-8.0f-bb_agaw.g_obj[t_i+2])<48.0f){
							// A hit adds 5 to the bear's kind, making it a knocked bear, pushes
							// the two apart by their x difference, gives the item a y speed of -4
							// to -6 and counts the hit on the item. The item stays alive, so later
							// hits count more: g_Gimme gets 5 times the count, 5, then 10, then
							// 15.
							bb_agaw.g_obj[t_u]=bb_agaw.g_obj[t_u]+5.0f;
							bb_agaw.g_obj[t_i+3]=(bb_agaw.g_obj[t_i+1]-bb_agaw.g_obj[t_u+1])*0.25f;
							bb_agaw.g_obj[t_u+3]=(bb_agaw.g_obj[t_u+1]-bb_agaw.g_obj[t_i+1])*0.15f;
							bb_agaw.g_obj[t_u+4]=2.0f;
							bb_agaw.g_obj[t_i+4]=bb_random.g_Rnd2(-4.0f,-6.0f);
							bb_agaw.g_obj[t_i+9]=bb_agaw.g_obj[t_i+9]+1.0f;
							bb_agaw.g_obj[t_u+6]=bb_random.g_Rnd2(-12.0f,12.0f);
							bb_agaw.g_Gimme((int)(5.0f*bb_agaw.g_obj[t_i+9]),bb_agaw.g_obj[t_i+1],bb_agaw.g_obj[t_i+2],1);
							// Each hit raises the bear target g_plr[30] by 0.1, by 0.2 in game
							// type 2 and by 0.4 in game type 3, so more bears can climb at once as
							// play goes on.
							bb_agaw.g_plr[30]=bb_agaw.g_plr[30]+0.1f;
							bb_agaw.g_PlaySFX((int)(bb_agaw.g_Rand(40.0f,56.0f)),-1.0f,1.0f,0.0f);
							bb_agaw.g_PlaySFX((int)(bb_agaw.g_Rand(3.0f,6.0f)),-1.0f,1.0f,0.0f);
							if(bb_agaw.g_AGAW_GameType==2){
								bb_agaw.g_plr[30]=bb_agaw.g_plr[30]+0.1f;
							}
							if(bb_agaw.g_AGAW_GameType==3){
								bb_agaw.g_plr[30]=bb_agaw.g_plr[30]+0.3f;
							}
						}
					}
				}
			}
		}
		// g_plr[31] counts down each frame. A bear spawns only while fewer bears climb than the
		// floor of g_plr[30], on a 1-in-40 chance per frame, once the countdown is below 0; it
		// then restarts from g_plr[32], which shrinks by 1 per spawn from 30 to a floor of 5.
		bb_agaw.g_plr[31]=bb_agaw.g_plr[31]-1.0f;
		if((float)(t_b)<(float)Math.floor(bb_agaw.g_plr[30])){
			if(bb_random.g_Rnd2(0.0f,40.0f)<1.0f){
				if(bb_agaw.g_plr[31]<0.0f){
					bb_agaw.g_plr[31]=bb_agaw.g_plr[32];
					bb_agaw.g_plr[32]=bb_agaw.g_plr[32]-1.0f;
					if(bb_agaw.g_plr[32]<5.0f){
						bb_agaw.g_plr[32]=5.0f;
					}
					t_f2=bb_agaw.g_FreeObj(100,10);
					if(t_f2>-1){
						bb_agaw.g_obj[t_f2]=1.0f;
						// New bears start 64 px past the bottom at a random x kept 64 px from each
						// side. Their speed is random between 1 and g_plr[36], which grows by 0.05
						// per spawn, and field 6 ends at -1 so the arrival sound is due.
						bb_agaw.g_obj[t_f2+1]=bb_agaw.g_Rand(64.0f,(float)(bb_agaw.g_jscrw-64));
						bb_agaw.g_obj[t_f2+2]=(float)(bb_agaw.g_jscrh+64);
						bb_agaw.g_obj[t_f2+5]=0.0f;
						bb_agaw.g_obj[t_f2+6]=0.0f;
						bb_agaw.g_obj[t_f2+9]=bb_random.g_Rnd2(1.0f,bb_agaw.g_plr[36]);
						bb_agaw.g_plr[36]=bb_agaw.g_plr[36]+0.05f;
						bb_agaw.g_obj[t_f2+7]=bb_agaw.g_Rand(0.0f,15.0f);
						bb_agaw.g_obj[t_f2+8]=bb_random.g_Rnd2(0.0f,360.0f);
						bb_agaw.g_obj[t_f2+6]=-1.0f;
					}
				}
			}
		}
		bb_agaw.g_ShowScores(1,1,0,0,0,0);
		return 0;
	}
	/**
	 * Sets up a round: the player at the centre with facing 1, a bear target g_plr[30] of 2*type+1
	 * (3 for type 1), spawn countdown and interval 30, and a top bear speed g_plr[36] of type+2,
	 * then starts the music and switches to mode 10, which p_OnUpdate routes to p_Game.
	 */
	public final int p_GotoGame() {
		bb_agaw.g_FlushGame();
		bb_agaw.g_plr[1]=(float)(bb_agaw.g_jscrw/2);
		bb_agaw.g_plr[2]=(float)(bb_agaw.g_jscrh/2);
		bb_agaw.g_plr[5]=1.0f;
		bb_agaw.g_plr[30]=(float)(bb_agaw.g_AGAW_GameType*2+1);
		bb_agaw.g_plr[31]=30.0f;
		bb_agaw.g_plr[32]=30.0f;
		bb_agaw.g_plr[36]=(float)(bb_agaw.g_AGAW_GameType+2);
		bb_agaw.g_PlayTune("Wandering",1);
		bb_agaw.g_Goto(10,-1);
		return 0;
	}
	/**
	 * Per-frame driver. A loading step runs while g_AGAW_Loader is above 0; once it is 0 the frame
	 * goes to the screen chosen by g_AGAW_OptCred (0 the game modes, 1 options, 2 credits, 3 name
	 * entry) and, for 0, by g_AGAW_GameMode (0 menu, 1 p_GotoMenu, 10 play, 11 p_GotoGame). Every
	 * frame ends with g_Buffer and polling of async events.
	 */
	public final int p_OnUpdate() {
		// With g_AGAW_ForceSend at 1 an upload is tried every frame; the g_AGAW_CanSend guard in
		// p_SendScores stops a new request until that flag is set back to 1.
		if(bb_agaw.g_AGAW_ForceSend==1){
			p_SendScores(0);
		}
		bb_agaw.g_Sprtup=0;
		bb_agaw.g_ResetDraw();
		bb_agaw.g_UpdateWorld();
		// Loading and the menu can run in the same frame, because p_LoadScreen may set the counter
		// to 0 before the check below.
		if(bb_agaw.g_AGAW_Loader>0){
			p_LoadScreen();
		}
		if(bb_agaw.g_AGAW_Loader==0){
			// Any mode other than the menu resets MenuPos[10], so the menu slide-in replays when
			// the menu returns.
			if(bb_agaw.g_AGAW_GameMode!=0){
				bb_agaw.g_AGAW_MenuPos[10]=-64;
			}
			if(bb_agaw.g_AGAW_OptCred==0){
				int t_mode=bb_agaw.g_AGAW_GameMode;
				if(t_mode==0){
					p_MainMenu();
				}else{
					if(t_mode==1){
						p_GotoMenu();
					}else{
						if(t_mode==10){
							// Once the game is over pausing is cancelled, so p_Game keeps running
							// while g_GameOver runs; g_InGame runs in mode 10 whether or not the
							// game is paused.
							if(bb_agaw.g_AGAW_EndofGame>0){
								bb_agaw.g_AGAW_Paused=0;
							}
							if(bb_agaw.g_AGAW_Paused==0){
								p_Game();
							}
							bb_agaw.g_InGame();
						}else{
							if(t_mode==11){
								p_GotoGame();
							}
						}
					}
				}
				if(bb_agaw.g_AGAW_EndofGame>0){
					bb_agaw.g_GameOver();
				}
			}
			if(bb_agaw.g_AGAW_OptCred==1){
				bb_agaw.g_Options();
			}
			if(bb_agaw.g_AGAW_OptCred==2){
				bb_agaw.g_Credits();
			}
			if(bb_agaw.g_AGAW_OptCred==3){
				bb_agaw.g_EnterName();
			}
		}
		bb_agaw.g_Buffer();
		bb_asyncevent.g_UpdateAsyncEvents();
		return 0;
	}
	/**
	 * Parses a score listing into g_AGAW_OnScore and g_AGAW_OnName and re-arms g_AGAW_CanSend.
	 * Fields are split on the brace character; a first field other than OnlineScores clears
	 * g_AGAW_OnlineBoard and stores nothing.
	 */
	public final int p_ManageOnline(String t_ftxt) {
		bb_agaw.g_AGAW_CanSend=1;
		bb_agaw.g_AGAW_OnlineBoard=1;
		String[] t_bit=bb_std_lang.split(t_ftxt,"{");
		if(t_bit[0].compareTo("OnlineScores")!=0){
			bb_agaw.g_AGAW_OnlineBoard=0;
		}else{
			for(int t_b=0;t_b<=bb_agaw.g_AGAW_Levels-1;t_b=t_b+1){
				for(int t_n=0;t_n<=4;t_n=t_n+1){
					// Each level takes 22 fields and each of its five entries 4, with the name at
					// t_i+1 and the score at t_i+2: level 0 entry 0 reads fields 2 and 3, entry 1
					// fields 6 and 7, level 1 entry 0 fields 24 and 25. Results go to slot
					// (level+1)*20+entry, the block layout of g_AGAW_Score.
					int t_i=t_b*22+t_n*4+1;
					int t_u=(t_b+1)*20+t_n;
					// A reply too short for a field gives an empty name and a score of 0 instead
					// of an index error; a score that is not a whole number after trimming also
					// becomes 0.
					String t_name=t_i+1<t_bit.length ? t_bit[t_i+1] : "";
					String t_score=t_i+2<t_bit.length ? t_bit[t_i+2].trim() : "";
					if(t_score.compareTo("")!=0){
						try{
							bb_agaw.g_AGAW_OnScore[t_u]=Integer.parseInt(t_score);
						}catch(NumberFormatException t_e){
							bb_agaw.g_AGAW_OnScore[t_u]=0;
						}
					}
					if(t_score.compareTo("")==0){
						bb_agaw.g_AGAW_OnScore[t_u]=0;
					}
					bb_agaw.g_AGAW_OnName[t_u]=t_name;
				}
			}
		}
		return 0;
	}
	/**
	 * Only the reply to m_get_req updates the queue state and received text, but any completed
	 * request re-arms g_AGAW_CanSend, and any reply whose first 12 characters are OnlineScores is
	 * handed to p_ManageOnline.
	 */
	public final void p_OnHttpRequestComplete(c_HttpRequest t_req) {
		if(t_req==m_get_req){
			bb_agaw.g_AGAW_WebQueue=2;
			bb_agaw.g_AGAW_WebReceived=t_req.p_ResponseText();
		}
		bb_agaw.g_AGAW_CanSend=1;
		String t_out=t_req.p_ResponseText();
		if(bb_agaw.g_Left(t_out,12).compareTo("OnlineScores")==0){
			p_ManageOnline(t_out);
		}
	}
}
