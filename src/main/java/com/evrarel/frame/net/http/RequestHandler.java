/*
 * Supplies the Request that HttpTask sends and receives the response text back on the UI thread.
 */
package com.evrarel.frame.net.http;

public interface RequestHandler
{
	public abstract Request getRequest();
	public abstract void setResult(String response);
}
