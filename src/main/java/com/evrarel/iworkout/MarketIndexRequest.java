/*
 * A request handler for the market catalogue. getRequest signals loading and returns the url with
 * the language, country and version parameters. setResult takes the raw reply, parses it into
 * CatalogItem and AppBean arrays on the activity, and tells the handler whether that worked. The
 * activity's fields are written only after the whole catalogue has been read, so a parse that
 * throws leaves the previous catalogue in place.
 */
package com.evrarel.iworkout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.evrarel.frame.json.JsonUtil;
import com.evrarel.frame.net.http.Request;
import com.evrarel.frame.net.http.RequestHandler;
import com.evrarel.iworkout.buttocks.R;

/**
 * Asks the market index server for the catalogue and fills DoMarketActivity with the answer.
 * Messages to DoMarketHandler: 0 loading, 1 loaded, 2 failed.
 */
class MarketIndexRequest implements RequestHandler {

	final DoMarketActivity activity;

	MarketIndexRequest(DoMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public Request getRequest() {
		// Queued before any result message, so the handler shows the progress first.
		activity.handler.sendEmptyMessage(0);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The language code from the default Locale, e.g. en.
		params.add(new BasicNameValuePair("language", Locale.getDefault().getLanguage()));
		params.add(new BasicNameValuePair("country", DoMarketActivity.getCountry()));
		params.add(new BasicNameValuePair("version", String.valueOf(DoMarketActivity.getVersionCode(activity))));
		Request request = new Request();
		request.url = activity.getString(R.string.market_index_url);
		request.params = params;
		return request;
	}

	/**
	 * "404" and "500" are HttpUtil's failure answers, null an empty one; an answer that is not the
	 * catalogue fails too.
	 */
	@Override
	public void setResult(String response) {
		JSONObject json = null;
		// Any of these replies skips parsing and ends at message 2.
		if (response != null && !"404".equals(response) && !"500".equals(response)) {
			json = JsonUtil.parseObject(response);
		}
		try {
			// parse returning false (no groups array) and parse throwing both end at message 2.
			if (json != null && parse(json)) {
				activity.handler.sendEmptyMessage(1);
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(2);
	}

	boolean parse(JSONObject json) throws JSONException {
		JSONArray groups = JsonUtil.optArray(json, "groups");
		// A missing groups array fails the whole answer; an empty one is accepted as zero pages.
		if (groups == null) {
			return false;
		}
		CatalogItem[] items = new CatalogItem[groups.length()];
		AppBean[][] beans = new AppBean[groups.length()][];
		for (int i = 0; i < groups.length(); i++) {
			JSONObject group = groups.getJSONObject(i);
			items[i] = new CatalogItem();
			items[i].title = JsonUtil.optString(group, "title");
			JSONArray apps = JsonUtil.optArray(group, "apps");
			// A group without apps gets an empty array, so appBeans[i] is never null.
			beans[i] = new AppBean[apps == null ? 0 : apps.length()];
			for (int j = 0; j < beans[i].length; j++) {
				// An app entry that is not an object throws JSONException, which fails the whole
				// catalogue.
				beans[i][j] = readBean(apps.getJSONObject(j));
			}
		}
		// Written together at the end; appGroups, which getCount reads, is set last.
		activity.language = JsonUtil.optString(json, "language");
		activity.marketName = JsonUtil.optString(json, "marketName");
		activity.marketUrl = JsonUtil.optString(json, "marketUrl");
		activity.appBeans = beans;
		activity.appGroups = items;
		return true;
	}

	/**
	 * Copies nine string fields, one per key, each key matching its field name.
	 */
	AppBean readBean(JSONObject app) throws JSONException {
		AppBean bean = new AppBean();
		bean.id = JsonUtil.optString(app, "id");
		bean.name = JsonUtil.optString(app, "name");
		bean.packageName = JsonUtil.optString(app, "packageName");
		bean.iconUrl = JsonUtil.optString(app, "iconUrl");
		bean.description = JsonUtil.optString(app, "description");
		bean.downloadUrl = JsonUtil.optString(app, "downloadUrl");
		bean.version = JsonUtil.optString(app, "version");
		bean.size = JsonUtil.optString(app, "size");
		bean.category = JsonUtil.optString(app, "category");
		return bean;
	}
}
