// Stand-in for Monkey's runtime class HttpRequest: the request runs on a background thread through
// java.net.HttpURLConnection; bb_asyncevent hands its completion to the game thread.
package com.RenveRex.Cuddly;

class c_HttpRequest{
	String m_method="";
	String m_url="";
	c_IOnHttpRequestComplete m_onComplete;
	volatile String m_text="";
	public final c_HttpRequest m_HttpRequest_new2(String t_method,String t_url,c_IOnHttpRequestComplete t_onComplete){
		m_method=t_method;
		m_url=t_url;
		m_onComplete=t_onComplete;
		return this;
	}
	public final int p_Send(){
		new Thread(()->{
			try{
				java.net.HttpURLConnection t_con=(java.net.HttpURLConnection)new java.net.URL(m_url).openConnection();
				t_con.setRequestMethod(m_method);
				t_con.setConnectTimeout(5000);
				t_con.setReadTimeout(5000);
				m_text=new String(t_con.getInputStream().readAllBytes(),java.nio.charset.StandardCharsets.UTF_8);
			}catch(java.io.IOException t_e){
				m_text="";
			}
			bb_asyncevent.g_done.add(this);
		}).start();
		return 0;
	}
	public final String p_ResponseText(){
		return m_text;
	}
}
