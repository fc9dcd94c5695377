/*
 * Tests ExchangeActivity's sign-in, sharing and sign-out with both services. A share is requested
 * by storing share_type before the activity opens: 2 for a level share, which needs the cached
 * image file, and 1 for a history share; once signed in the page opens its share dialog and sets
 * share_type back to 0. Sending runs on a TrendShareThread, so send joins that thread before
 * idling the main looper. The Sina test also checks that a token only counts while its stored
 * expiry lies ahead and the token is not empty.
 */
package com.evrarel.iworkout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrarel.frame.AppHelper;
import com.evrarel.iworkout.buttocks.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExchangeTest {
	Application app;
	/**
	 * Where the level share's picture is read from; deleting it makes the next level send fail.
	 */
	File image;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		image = new File(app.getFilesDir(), "cache_level.png");
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Builds and shows a new activity each time; state carries over only through preferences and
	 * files.
	 */
	ExchangeActivity open() {
		ExchangeActivity a = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
		idle();
		return a;
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * Null until the page has opened a share dialog.
	 */
	static Dialog share(Activity a) {
		return ((ExchangePage) ((ExchangeActivity) a).presenter).shareDialog;
	}

	void cacheImage() {
		// A blank 20x20 bitmap is enough: the tests only check that some image is shown and sent.
		AppHelper.saveBitmap(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), image.getAbsolutePath());
	}

	/** Presses Send in the open share view and waits for the post and its message. */
	void send(Activity a) throws InterruptedException {
		share(a).findViewById(R.id.btnSend).performClick();
		// The 5 s bound on each join keeps a send that never ends from hanging the test.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof TrendShareThread)
				t.join(5000);
		idle();
	}

	static String rowText(Activity a, int row) {
		ListView list = (ListView) a.findViewById(R.id.exchange_list);
		// Builds the row view straight from the adapter, so it works for rows the ListView has not
		// laid out.
		View v = list.getAdapter().getView(row, null, list);
		return ((TextView) v.findViewById(R.id.exchange_list_item_text)).getText().toString();
	}

	/**
	 * Takes the service's login button, the keyword string that prefixes its posted rows, and its
	 * level and history share texts.
	 */
	void signInShareSignOut(int loginButton, int keyword, int levelText, int historyText) throws Exception {
		ExchangeActivity a = open();
		assertTrue(shown(a, R.id.exchange_login_layout));
		assertFalse(shown(a, R.id.exchange_list));
		a.findViewById(loginButton).performClick();
		idle();
		assertTrue(shown(a, R.id.exchange_list));
		assertFalse(shown(a, R.id.exchange_login_layout));
		assertTrue(shown(a, R.id.header_button_right));

		// Reopened with a level share stored: still signed in, the view offers the image and text.
		AppHelper.savePref(app, "share_type", 2);
		cacheImage();
		a = open();
		assertTrue(shown(a, R.id.exchange_list));
		Dialog d = share(a);
		assertTrue(d.isShowing());
		assertEquals(app.getString(levelText), ((EditText) d.findViewById(R.id.etEdit)).getText().toString());
		ImageView img = (ImageView) ((ViewGroup) d.findViewById(R.id.llImage)).getChildAt(0);
		assertNotNull(((BitmapDrawable) img.getDrawable()).getBitmap());
		send(a);
		assertEquals(app.getString(R.string.send_sucess), ShadowToast.getTextOfLatestToast());
		// A posted row reads the keyword followed by the share text.
		assertEquals(app.getString(keyword) + app.getString(levelText), rowText(a, 0));

		// A history share goes on top of the list.
		AppHelper.savePref(app, "share_type", 1);
		a = open();
		send(a);
		assertEquals(app.getString(keyword) + app.getString(historyText), rowText(a, 0));
		// Two rows now, the history post above the level post.
		assertEquals(2, ((ListView) a.findViewById(R.id.exchange_list)).getAdapter().getCount());

		// Without the cached image the send fails and the list keeps its posts.
		image.delete();
		AppHelper.savePref(app, "share_type", 2);
		a = open();
		send(a);
		assertEquals(app.getString(R.string.send_failed), ShadowToast.getTextOfLatestToast());
		assertEquals(2, ((ListView) a.findViewById(R.id.exchange_list)).getAdapter().getCount());

		// Sign out, confirmed.
		a.findViewById(R.id.header_button_right).performClick();
		// Sign-out asks for confirmation in a popup window; its OK button carries it out.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.custom_dialog_ok).performClick();
		idle();
		assertTrue(shown(a, R.id.exchange_login_layout));
		assertFalse(shown(a, R.id.exchange_list));
		assertFalse(shown(a, R.id.header_button_right));
		// A fresh activity also starts signed out, so the sign-out was stored and not only shown.
		assertTrue(shown(open(), R.id.exchange_login_layout));
	}

	@Test
	public void sinaSignInShareSignOut() throws Exception {
		signInShareSignOut(R.id.exchange_login_sina, R.string.sina_trend_keywords,
				R.string.share_level_content_sina, R.string.share_history_content_sina);
	}

	@Test
	public void twitterSignInShareSignOut() throws Exception {
		signInShareSignOut(R.id.exchange_login_twitter, R.string.weibo_trend_keywords,
				R.string.share_level_content, R.string.share_history_content);
	}

	@Test
	public void sinaTokenCountsOnlyUntilItExpires() {
		ExchangeActivity a = open();
		// A lifetime of 0 seconds gives a token that is already out: nothing is stored.
		Bundle values = new Bundle();
		values.putString("access_token", "t");
		values.putString("expires_in", "0");
		new SinaAuthListener((ExchangePage) a.presenter).onComplete(values);
		idle();
		assertTrue(shown(a, R.id.exchange_login_layout));
		// A token refused for its lifetime leaves access_token unset.
		assertNull(AppHelper.getStringPref(app, "access_token", null));

		values.putString("expires_in", "3600");
		new SinaAuthListener((ExchangePage) a.presenter).onComplete(values);
		idle();
		assertTrue(shown(a, R.id.exchange_list));
		long expires = AppHelper.getLongPref(app, "expires_in", 0);
		// 3600 s is 3,600,000 ms; the 60,000 ms margin absorbs the time between storing and
		// reading the expiry.
		assertTrue(Math.abs(expires - System.currentTimeMillis() - 3600000L) < 60000L);

		// Once the stored expiry is past, reopening asks to sign in again.
		AppHelper.savePref(app, "expires_in", System.currentTimeMillis() - 1);
		assertTrue(shown(open(), R.id.exchange_login_layout));
		AppHelper.savePref(app, "expires_in", System.currentTimeMillis() + 60000L);
		// A future expiry is not enough: an empty token also counts as signed out.
		AppHelper.savePref(app, "access_token", "");
		assertTrue(shown(open(), R.id.exchange_login_layout));
	}

	@Test
	public void shareIsKeptUntilSignInAndUsedOnce() {
		cacheImage();
		AppHelper.savePref(app, "share_type", 1);
		org.robolectric.android.controller.ActivityController<ExchangeActivity> c =
				Robolectric.buildActivity(ExchangeActivity.class).setup();
		idle();
		ExchangeActivity a = c.get();
		// Opened while signed out, the page asks to sign in and keeps the request: no dialog yet
		// and share_type still 1.
		assertEquals(app.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
		assertNull(share(a));
		assertEquals(1, AppHelper.getIntPref(app, "share_type", 0));

		a.findViewById(R.id.exchange_login_sina).performClick();
		idle();
		Dialog d = share(a);
		assertTrue(d.isShowing());
		String text = app.getString(R.string.share_history_content_sina);
		assertEquals(text, ((EditText) d.findViewById(R.id.etEdit)).getText().toString());
		// The ShareTextWatcher counter: 140 minus the length of the prefilled text.
		assertEquals(String.valueOf(140 - text.length()), ((TextView) d.findViewById(R.id.tv_text_limit)).getText().toString());
		// The request is used up as soon as its dialog opens.
		assertEquals(0, AppHelper.getIntPref(app, "share_type", 0));
		d.findViewById(R.id.btnClose).performClick();
		assertFalse(d.isShowing());

		// Brought to the front again, the used share does not come back.
		c.pause().resume();
		idle();
		assertSame(d, share(a));
		assertNull(share(open()));
	}
}
