// Stand-in for the game's online score server: answers GET /Scores.php on 127.0.0.1 at the port given,
// undoing the payload's escape tokens and the keyword's shift, and keeps each user's best score per game
// and level, in memory. Start: java -cp target/classes com.RenveRex.Cuddly.bb_scoreserver <port> <keyword>
package com.RenveRex.Cuddly;

class bb_scoreserver{
	static final String g_Tokens="&A\\B'C`D\"E/F>G#H^I{J}K<L|M%P?Q+R$S,T U";
	// game/level/user -> best score, game/user -> latest name
	static java.util.Map<String,Integer> g_best=new java.util.HashMap<String,Integer>();
	static java.util.Map<String,String> g_name=new java.util.HashMap<String,String>();
	public static void main(String[] t_args) throws java.io.IOException{
		com.sun.net.httpserver.HttpServer t_server=com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1",Integer.parseInt(t_args[0])),0);
		t_server.createContext("/Scores.php",t_ex->{
			byte[] t_out=g_Answer(t_ex.getRequestURI().getRawQuery(),t_args[1]).getBytes(java.nio.charset.StandardCharsets.UTF_8);
			t_ex.sendResponseHeaders(200,t_out.length);
			t_ex.getResponseBody().write(t_out);
			t_ex.close();
		});
		t_server.start();
	}
	static synchronized String g_Answer(String t_query,String t_key){
		String t_w=t_query.substring(t_query.indexOf("=",t_query.indexOf("Score"))+1);
		for(int t_i=0;t_i<g_Tokens.length();t_i=t_i+2){
			t_w=t_w.replace("*!"+g_Tokens.charAt(t_i+1)+"!*",String.valueOf(g_Tokens.charAt(t_i)));
		}
		StringBuilder t_plain=new StringBuilder();
		for(int t_i=0;t_i<t_w.length();t_i=t_i+1){
			int t_c=t_w.charAt(t_i);
			if(t_c>=32 && t_c<=126){
				t_c=32+Math.floorMod(t_c-32-t_key.charAt(t_i%t_key.length()),95);
			}
			t_plain.append((char)(t_c));
		}
		java.util.List<String> t_f=java.util.Arrays.asList(t_plain.toString().split("\\{",-1));
		int t_end=t_f.indexOf("AGAW");
		if(t_end<5){
			return "Error";
		}
		int[] t_score=new int[t_end-5];
		try{
			for(int t_i=0;t_i<t_score.length;t_i=t_i+1){
				t_score[t_i]=Integer.parseInt(t_f.get(5+t_i).trim());
			}
		}catch(NumberFormatException t_e){
			return "Error";
		}
		String t_game=t_f.get(2);
		String t_user=t_f.get(0);
		g_name.put(t_game+"/"+t_user,t_f.get(1));
		StringBuilder t_out=new StringBuilder("OnlineScores");
		for(int t_b=0;t_b<(t_end-5)/2;t_b=t_b+1){
			String t_level=t_game+"/"+t_b+"/";
			g_best.merge(t_level+t_user,t_score[t_b*2],Math::max);
			java.util.List<String> t_rank=new java.util.ArrayList<String>();
			for(String t_k : g_best.keySet()){
				if(t_k.startsWith(t_level)){
					t_rank.add(t_k);
				}
			}
			t_rank.sort((t_p,t_q)->g_best.get(t_q)-g_best.get(t_p));
			for(int t_n=0;t_n<5;t_n=t_n+1){
				String t_k=t_n<t_rank.size() ? t_rank.get(t_n) : null;
				t_out.append(t_k==null ? "{{{{" : "{"+(t_n+1)+"{"+g_name.get(t_game+"/"+t_k.substring(t_level.length()))+"{"+g_best.get(t_k)+"{");
			}
			t_out.append("{{");
		}
		return t_out.toString();
	}
}
