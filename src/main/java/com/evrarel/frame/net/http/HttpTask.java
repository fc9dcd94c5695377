/*
 * Runs one POST on a background thread and hands the response text to the caller's RequestHandler
 * on the UI thread. doInBackground calls fetch, which posts the handler's Request through HttpUtil
 * and keeps the text in result. onPostExecute then passes that text to setResult.
 */
package com.evrarel.frame.net.http;

import android.os.AsyncTask;

public class HttpTask extends AsyncTask
{
	String result = null;

	protected RequestHandler fetch(RequestHandler... handlers) {
		// Only the first handler is used, and an empty array throws here.
		RequestHandler handler = handlers[0];
		result = HttpUtil.post(handler.getRequest());
		return handler;
	}

	protected void deliver(RequestHandler handler) {
		handler.setResult(result);
	}

	protected void logProgress(Integer... items) {
		System.out.println("" + items[0]);
	}

	public HttpTask() {
	}

	@Override
	protected Object doInBackground(Object params[]) {
		// The cast works only when execute is given an actual RequestHandler[] array, as
		// DoMarketActivity does.
		return fetch((RequestHandler[]) params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object handler) {
		deliver((RequestHandler) handler);
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onProgressUpdate(Object values[]) {
		logProgress((Integer[]) values);
	}
}
