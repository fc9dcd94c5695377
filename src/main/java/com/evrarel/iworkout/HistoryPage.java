/*
 * Drives the history screen inside a host activity. refresh sets the layout and wires the list,
 * adapter, DAO and user icon; onStart may promote the stored level, picks the rank icon and starts
 * HistoryLoadTask, while onMessage shows a progress dialog or fills the totals. The header button
 * and shareLevel capture views into cache_level.png in the app files directory and, on
 * confirmation, store a share type and switch the parent MainActivity to its exchange tab. Tapping
 * the user icon starts a 120 by 120 crop, and the result becomes the saved icon file.
 */
package com.evrarel.iworkout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrarel.frame.AppHelper;
import com.evrarel.frame.CustomDialog;
import com.evrarel.iworkout.buttocks.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class HistoryPage extends DatabaseActivity {
	public HistoryPage(Activity a) {
		super(a);
	}

	ListView historyList;
	HistoryAdapter historyAdapter;
	HistoryDao historyDao;
	ImageView userIcon;
	ImageView levelIcon;
	Dialog dialog;
	LayoutInflater inflater;
	/**
	 * Replaced with a new empty list on every refresh.
	 */
	List records;
	/**
	 * Six rank icons; onStart maps levels 0 and 1 to index 0, level n to index n - 1, and anything
	 * above 6 to index 5.
	 */
	public static final int[] rankIcons = {R.drawable.ic_rank1, R.drawable.ic_rank2,
			R.drawable.ic_rank3, R.drawable.ic_rank4, R.drawable.ic_rank5, R.drawable.ic_rank6};

	/**
	 * The confirmation dialog appears only when the composed image was saved; its OK button
	 * records share type 2.
	 */
	final void shareLevel() {
		if(composeLevelImage()) {
			final CustomDialog dialog = new CustomDialog(activity);
			dialog.setTitleRes(R.string.share_level_title)
				.setMessageRes(R.string.share_level_msg)
				.setCancelButtonRes(android.R.string.cancel, null)
				.setOkButtonRes(android.R.string.ok, new ShareLevelConfirmListener(this, dialog))
				.show();
		}
	}
	
	/**
	 * Type 1 marks a history share and type 2 a level share. The host activity's parent must be a
	 * MainActivity, or the cast fails.
	 */
	final void recordShare(int type) {
		AppHelper.savePref(activity, "share_type", type);

		MainActivity parent = (MainActivity)activity.getParent();
		parent.selectTab(R.id.maintab_exchange_menu);
	}
	
	/**
	 * Writes the whole history layout into the same cache_level.png that composeLevelImage uses,
	 * so whichever capture ran last is the one in the file.
	 */
	private boolean captureHistoryLayout() {
		View layout = activity.findViewById(R.id.history_layout);
		layout.setDrawingCacheEnabled(true);
		layout.setDrawingCacheQuality(100);
		Bitmap bitmap = layout.getDrawingCache();
		
		File file = new File(activity.getFilesDir(), "cache_level.png");
		
		return AppHelper.saveBitmap(bitmap, file.getAbsolutePath());
	}

	// combines the user info header and the first list row into one image
	private boolean composeLevelImage() {
		View header = activity.findViewById(R.id.history_user_info);
		header.setDrawingCacheEnabled(true);
		header.setDrawingCacheQuality(100);
		Bitmap bitmapHeader = header.getDrawingCache();
		
		// The list must have at least one child view; getChildAt(0) is the first visible row,
		// which is not necessarily the first record once the list has scrolled.
		View row = historyList.getChildAt(0);
		row.setDrawingCacheEnabled(true);
		row.setDrawingCacheQuality(100);
		Bitmap bitmapRow = row.getDrawingCache();
		
		// Example: a header 480 wide and a row 460 wide give a 480-wide image, with the row drawn
		// at x = 10 directly below the header.
		int width = Math.max(bitmapHeader.getWidth(), bitmapRow.getWidth());
		Bitmap all = Bitmap.createBitmap(width, (bitmapHeader.getHeight() + bitmapRow.getHeight()), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Canvas canvas = new Canvas(all);
		// The grey fill covers any margin left beside the narrower of the two bitmaps.
		canvas.drawColor(Color.parseColor("#cecece"));
		canvas.drawBitmap(bitmapHeader, 0, 0, paint);
		canvas.drawBitmap(bitmapRow, (width - bitmapRow.getWidth()) / 2, bitmapHeader.getHeight(), paint);
		
		File file = new File(activity.getFilesDir(), "cache_level.png");
		return AppHelper.saveBitmap(all, file.getAbsolutePath());
	}
	
	@Override
	public void refresh() {
		super.refresh();
		activity.setContentView(R.layout.history);
		inflater = activity.getLayoutInflater();
		TextView title = (TextView)activity.findViewById(R.id.header_title);
		title.setText(R.string.history);
		Button shareBtn = (Button)activity.findViewById(R.id.header_button_right);
		shareBtn.setOnClickListener(this);
		shareBtn.setVisibility(View.VISIBLE);
		shareBtn.setText(R.string.exchange);
		records = new ArrayList();
		historyDao = new HistoryDao(db);
		historyList = (ListView)activity.findViewById(R.id.history_list);
		historyAdapter = new HistoryAdapter(this);
		historyList.setAdapter(historyAdapter);
		userIcon = (ImageView)activity.findViewById(R.id.history_user_info_icon);
		levelIcon = (ImageView)activity.findViewById(R.id.history_user_level_icon);
		userIcon.setOnClickListener(this);
		
		// The bitmap is null when the icon file is missing or cannot be decoded, and in that case
		// the layout's default image stays.
		BitmapDrawable bd = new BitmapDrawable(activity.getResources(), AppHelper.getIconFile(activity).getAbsolutePath());
		if(bd.getBitmap() != null) {
			userIcon.setImageDrawable(bd);
		}
	}

	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for every request code.
		if(resultCode != Activity.RESULT_OK)
			return;
		
		// 10010 is the request code onButtonClick uses to start the crop.
		if(requestCode == 10010) {
			FileOutputStream output = null;
			try {
				// The cropped bitmap arrives in the data extra and is written as PNG to the icon
				// file, which refresh reads back the next time the page is built.
				final Bitmap bitmap = data.getParcelableExtra("data");
				if(bitmap == null)
					return;
				output = new FileOutputStream(AppHelper.getIconFile(activity));
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
				output.flush();

				userIcon.setImageBitmap(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					output.close();
				} catch (Exception e) {

				}

			}
		}
	}

	@Override
	public void onButtonClick(View button) {
		if(button == userIcon) {
			try {
				Intent intent = AppHelper.createCropIntent(120, 120);
				activity.startActivityForResult(intent, 10010);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if(button.getId() == R.id.header_button_right) {
			if(captureHistoryLayout()) {
				final CustomDialog dialog = new CustomDialog(activity);
				dialog.setTitleRes(R.string.share_history_title)
					.setMessageRes(R.string.share_history_msg)
					.setCancelButtonRes(android.R.string.cancel, null)
					.setOkButtonRes(android.R.string.ok, new ShareConfirmListener(this, dialog))
					.show();
			}
		}
	}

	@Override
	public void onMessage(int what, Message msg) {
		switch (msg.what) {
		case 0:
			dialog = AppHelper.showProgress(activity, null, null);
			break;
		// arg1 holds seconds and is rounded up to whole minutes, so 61 seconds shows as 2; arg2
		// holds energy and is shown as given.
		case 1:
			((TextView)activity.findViewById(R.id.history_total_duration)).setText(AppHelper.
					join((int)Math.ceil(msg.arg1 / 60.0), activity.getString(R.string.duration_unit)));
			((TextView)activity.findViewById(R.id.history_total_energy)).setText(AppHelper.
					join(msg.arg2, activity.getString(R.string.energy_unit)));
			break;
		default:
			break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		int level = AppHelper.getIntPref(activity, "current_level", 0);
		int score = AppHelper.getIntPref(activity, "current_score", 0);

		// The level rises by at most one per onStart: from level 2, a score at or above
		// calcScore(2) saves level 3 and selects rank icon index 2.
		if(score >= AppHelper.calcScore(level))
			AppHelper.savePref(activity, "current_level", ++level);

		// levels above 6 all show the last rank icon
		levelIcon.setImageResource(rankIcons[level == 0 ? 0 : (level > 6 ? 5 : level - 1)]);

		// The load starts only after the level icon is set, so the rank shows before the records
		// arrive.
		new HistoryLoadTask(this).execute();
	}
}
