// Stand-in for Monkey's runtime interface IOnHttpRequestComplete.
package com.RenveRex.Cuddly;

interface c_IOnHttpRequestComplete{
	void p_OnHttpRequestComplete(c_HttpRequest t_req);
}
