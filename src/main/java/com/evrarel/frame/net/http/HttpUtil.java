/*
 * Sends a form-encoded POST with a new client on each call and returns the body as text, or a
 * short status string on failure. Cookies carry from one call to the next through the static
 * cookieStore: each call installs it before executing and replaces it afterward.
 */
package com.evrarel.frame.net.http;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import com.evrarel.frame.FrameUtils;

public class HttpUtil
{
	/**
	 * Shared by every call to post; null until the first request completes.
	 */
	public static CookieStore cookieStore;
	public static String lastResponse = null;
	
	/**
	 * 发送 POST 请求
	 * 
	 * @param request
	 * @return response
	 */
	public static final String post(Request request){
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try{
			HttpPost httpPost = new HttpPost(request.url);
			if(request.params != null)
				httpPost.setEntity(new UrlEncodedFormEntity(request.params, HTTP.UTF_8));
			if(cookieStore != null)
				httpClient.setCookieStore(cookieStore);
			HttpResponse response = httpClient.execute(httpPost);
			// Saved before the status check, so cookies from non-200 responses are kept as well.
			cookieStore = httpClient.getCookieStore();
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				// A 200 response without an entity yields null rather than an empty string.
				if(entity == null) return null;
				return EntityUtils.toString(entity);
			}else{
				FrameUtils.log("Error Response" + response.getStatusLine().toString());
				// Every non-200 status is reported as the text "404", and every exception as
				// "500", in place of a body.
				return "404";
			}
		}catch (Exception e) {
			FrameUtils.log(e);
			return "500";
		} finally {  
			// Runs on every path, including the early returns, so each client's connections are
			// closed after its one request.
			httpClient.getConnectionManager().shutdown();  
        } 
	}
}
