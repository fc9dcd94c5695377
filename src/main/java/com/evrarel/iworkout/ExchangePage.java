/*
 * A presenter page that rebuilds its layout in refresh, then shows either the sign-in buttons or a
 * trend list, depending on the stored sign-in. Sign-in, sign-out and sharing go through listener
 * and thread objects, and onMessage handles their result codes by updating the view state. A share
 * request left in the share_type preference is picked up in onResume or right after sign-in. It
 * opens as a dialog whose text comes from resources.
 */
package com.evrarel.iworkout;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrarel.frame.AppHelper;
import com.evrarel.frame.BasePresenter;
import com.evrarel.frame.CustomDialog;
import com.evrarel.frame.net.image.ImageCache;
import com.evrarel.frame.net.image.ImageCacheParams;
import com.evrarel.frame.net.image.ImageFetcher;
import com.evrarel.frame.net.image.ImageWorker;
import com.evrarel.iworkout.buttocks.R;
import com.evrarel.weibo.sina.Weibo;
import com.evrarel.weibo.sina.WeiboToken;
import com.evrarel.weibo.twitter.TwitterClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The exchange tab page: the sign-in panel, or the trend list of the signed-in service, and the
 * share view for a share type that HistoryPage stored.
 */
public class ExchangePage extends BasePresenter {
	LayoutInflater inflater;
	/**
	 * A raw list of TrendStatus, replaced by a new list on every refresh and load.
	 */
	List statuses;
	ImageWorker imageLoader;
	WeiboToken sinaAccessToken;
	Weibo sinaApi;
	TwitterClient twitterApi;
	View loginLayout;
	ListView trendList;
	ExchangeAdapter adapter;
	Dialog shareDialog;
	EditText shareEdit;

	public ExchangePage(Activity a) {
		super(a);
	}

	@Override
	public void refresh() {
		activity.setContentView(R.layout.exchange);
		inflater = activity.getLayoutInflater();
		setTitleRes(R.string.exchange);
		sinaApi = Weibo.getInstance();
		twitterApi = TwitterClient.getInstance();
		// Icons are decoded at about 64 px a side and kept in an LRU with the default 4194304-byte
		// cap.
		imageLoader = new ImageFetcher(activity, 64);
		imageLoader.setImageCache(ImageCache.create(activity, new ImageCacheParams()));
		statuses = new ArrayList();
		adapter = new ExchangeAdapter(this);
		loginLayout = activity.findViewById(R.id.exchange_login_layout);
		trendList = (ListView) activity.findViewById(R.id.exchange_list);
		trendList.setAdapter(adapter);
		activity.findViewById(R.id.exchange_login_sina).setOnClickListener(this);
		activity.findViewById(R.id.exchange_login_twitter).setOnClickListener(this);
		// Called last because it toggles the views found above and may load into the adapter.
		showAuthState();
	}

	/**
	 * Signed in, the trend list and the sign-out button replace the login panel.
	 */
	final void showAuthState() {
		boolean authed = AppHelper.isWeiboAuthed(activity);
		// The login panel and the trend list always have opposite visibility.
		loginLayout.setVisibility(authed ? View.GONE : View.VISIBLE);
		trendList.setVisibility(authed ? View.VISIBLE : View.GONE);
		// The right header button shows only when signed in, and leads to the sign-out prompt in
		// onButtonClick.
		setRightButton(authed, activity.getString(R.string.weibo_account_unregist));
		if(authed) {
			sinaAccessToken = AppHelper.buildWeiboToken(activity);
			loadStatuses();
		}
	}

	/**
	 * The signed-in service's posts under the app's trend keyword, newest first.
	 */
	final void loadStatuses() {
		statuses = new ArrayList();
		try {
			// authedWeiboType 1 picks the Sina search with its own keyword; any other value uses
			// the Twitter client.
			JSONArray found = AppHelper.authedWeiboType == 1
					? sinaApi.search(activity, activity.getString(R.string.sina_trend_keywords))
					: twitterApi.search(activity.getString(R.string.weibo_trend_keywords));
			// Each post needs user and text; a missing one throws, ending the loop but keeping the
			// posts already added.
			for(int i = 0; i < found.length(); i++) {
				JSONObject post = found.getJSONObject(i);
				// profile_image_url may be absent, in which case the value is null.
				statuses.add(new TrendStatus(post.getString("user"), post.getString("text"), post.optString("profile_image_url", null)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The toast appears after a failure and after an empty result alike.
		if(statuses.isEmpty())
			AppHelper.showShortToast(activity, R.string.no_items);
		// Notifies even when the list is empty, so a previous list is cleared.
		adapter.notifyDataSetChanged();
	}

	/**
	 * A stored share type (1 history, 2 level) opens the share view once. Not signed in, the type
	 * stays stored until the sign-in.
	 */
	final void checkShare() {
		int type = AppHelper.getIntPref(activity, "share_type", 0);
		if(type == 0)
			return;
		if(!AppHelper.isWeiboAuthed(activity)) {
			AppHelper.showShortToast(activity, R.string.please_login);
			return;
		}
		// Cleared before the dialog is built, so coming back to the page does not reopen it.
		AppHelper.savePref(activity, "share_type", 0);
		boolean sina = AppHelper.authedWeiboType == 1;
		View view = inflater.inflate(R.layout.share_mblog_view, null);
		((TextView) view.findViewById(R.id.share_dialog_title)).setText(sina ? R.string.weibo_sina_title : R.string.weibo_twitter_title);
		ImageView image = new ImageView(activity);
		// The picture is always the file cache_level.png in the app's files directory, whatever
		// the share type.
		image.setImageDrawable(new BitmapDrawable(activity.getResources(), new File(activity.getFilesDir(), "cache_level.png").getAbsolutePath()));
		((LinearLayout) view.findViewById(R.id.llImage)).addView(image);
		shareEdit = (EditText) view.findViewById(R.id.etEdit);
		shareEdit.addTextChangedListener(new ShareTextWatcher((TextView) view.findViewById(R.id.tv_text_limit)));
		// Type 1 picks the history text and any other non-zero type the level text, each in a Sina
		// or a Twitter wording.
		if(type == 1)
			shareEdit.setText(sina ? R.string.share_history_content_sina : R.string.share_history_content);
		else
			shareEdit.setText(sina ? R.string.share_level_content_sina : R.string.share_level_content);
		view.findViewById(R.id.btnClose).setOnClickListener(this);
		view.findViewById(R.id.btnSend).setOnClickListener(this);
		shareDialog = new Dialog(activity);
		// Must come before setContentView, because a window feature cannot be requested once
		// content is set.
		shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		shareDialog.setContentView(view);
		shareDialog.show();
	}

	@Override
	public void onButtonClick(View view) {
		if(view.getId() == R.id.exchange_login_sina) {
			// Each authorize call gets a listener holding this page.
			sinaApi.authorize(activity, new SinaAuthListener(this));
		}else if(view.getId() == R.id.exchange_login_twitter) {
			twitterApi.authorize(activity, new TwitterAuthListener(this));
		}else if(view.getId() == R.id.header_button_right) {
			// LogoutClickListener receives both this page and the dialog.
			final CustomDialog dialog = new CustomDialog(activity);
			dialog.setTitleRes(R.string.weibo_account_unregist_title)
				.setMessageRes(R.string.weibo_account_unregist_msg)
				.setCancelButtonRes(android.R.string.cancel, null)
				.setOkButtonRes(android.R.string.ok, new LogoutClickListener(this, dialog))
				.show();
		}else if(view.getId() == R.id.btnSend) {
			// The text is read before the dialog closes; the post goes out on a new thread, and
			// the dialog closes without waiting for it.
			new TrendShareThread(this, shareEdit.getText().toString()).start();
			shareDialog.dismiss();
		}else if(view.getId() == R.id.btnClose) {
			shareDialog.dismiss();
		}
	}

	@Override
	public void onMessage(int what, Message msg) {
		switch (what) {
		// 1: signed out
		case 1:
			showAuthState();
			break;
		// 2: signed in; a share kept for after the sign-in opens now
		case 2:
			showAuthState();
			checkShare();
			break;
		// 3: shared
		case 3:
			AppHelper.showShortToast(activity, R.string.send_sucess);
			// Reloads so the new post can appear in the list.
			loadStatuses();
			break;
		// 4: sharing failed
		case 4:
			AppHelper.showShortToast(activity, R.string.send_failed);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		// Picks up a share stored while this page was not showing.
		checkShare();
	}
}
