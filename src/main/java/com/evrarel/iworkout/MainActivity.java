/*
 * Main screen: a radio group of five buttons drives a TabHost whose tabs each host one activity,
 * while an image indicator slides under the checked button. onCreate caches the package signature
 * text in FrameUtils.cachedString and picks the layout and the radio group id from it. It then
 * builds the intents and tabs in that order, starts background services and checks the first tab.
 * The options menu opens an about dialog showing the version name.
 */
package com.evrarel.iworkout;

import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.evrarel.frame.AppHelper;
import com.evrarel.frame.CustomDialog;
import com.evrarel.frame.FrameUtils;
import com.evrarel.iworkout.buttocks.R;
import com.evrarel.iworkout.service.CheckHistoryService;
import com.evrarel.iworkout.service.SchemaService;

public class MainActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener
{
	private TabHost tabHost;
	private RadioGroup tabGroup;
	ImageView indicator;
	int screenWidth;
	int tabWidth;
	Interpolator interpolator;

	private Intent fitnessIntent;
	private Intent schemaIntent;
	private Intent historyIntent;
	private Intent exchangeIntent;
	private Intent moreIntent;

	/**
	 * indicatorX is the indicator's last target x in pixels and is the start point of the next
	 * slide; currentTab is reused after a configuration change.
	 */
	int indicatorX = 0;
	int currentTab = 0;

	/**
	 * label and icon are resource ids, resolved here into a string and a drawable.
	 */
	private TabHost.TabSpec createTabSpec(String tag, int label, int icon,
			Intent content) {
		return tabHost.newTabSpec(tag)
				.setIndicator(getString(label), getResources().getDrawable(icon))
				.setContent(content);
	}

	private void animateIndicator(int nextTab) {
		try {
			// With auto-rotate on, the first tab is held in portrait and the others follow the
			// sensor; with it off, the orientation request is left unchanged.
			if (Settings.System.getInt(getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION) == 1) {
				setRequestedOrientation((nextTab == 0) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		this.currentTab = nextTab;
		// For example, with tabWidth 144 and nextTab 3, the indicator slides to x = 432.
		int targetX = tabWidth * nextTab;
		TranslateAnimation anim = new TranslateAnimation(indicatorX, targetX,
				0, 0);
		anim.setDuration(200);
		anim.setInterpolator(interpolator);
		// The view itself never moves, so the end position is kept by the animation, and the next
		// slide starts from the stored indicatorX.
		anim.setFillAfter(true);
		indicator.startAnimation(anim);
		indicatorX = targetX;
	}

	private void updateIndicatorWidth() {
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		screenWidth = display.getWidth();
		// Integer division: a 720 px screen with 5 buttons gives 144 px per tab, and leftover
		// pixels are dropped. The group needs at least one child, or this divides by zero.
		tabWidth = screenWidth / tabGroup.getChildCount();
		indicator.setMinimumWidth(tabWidth);
	}

	public void initTabGroup() {
		// An unexpected app signature looks up a wrong view id
		tabGroup = (RadioGroup) findViewById(FrameUtils.cachedString != null
				&& FrameUtils.cachedString.charAt(234) == '0'
				? R.id.maintab_tab_radiogroup : R.string.app_name);
		// Registered before onCreate calls selectTab, so that first check reaches
		// onCheckedChanged.
		tabGroup.setOnCheckedChangeListener(this);
		indicator = (ImageView) findViewById(R.id.bflag);
		interpolator = AnimationUtils.loadInterpolator(this,
				android.R.anim.decelerate_interpolator);
		updateIndicatorWidth();
	}

	public void selectTab(int index) {
		// Takes a radio button view id, not a tab index. check fires onCheckedChanged, which
		// switches the tab and moves the indicator; checking the id that is already checked fires
		// nothing.
		tabGroup.check(index);
	}

	/**
	 * Must run before setupTabs, which reads these intents.
	 */
	public void initIntents() {
		fitnessIntent = new Intent(this, FitnessActivity.class);
		schemaIntent = new Intent(this, SchemaActivity.class);
		historyIntent = new Intent(this, HistoryActivity.class);
		exchangeIntent = new Intent(this, ExchangeActivity.class);
		moreIntent = new Intent(this, DoMarketActivity.class);
	}

	public void setupTabs() {
		// Each tag added here must match a tag used in onCheckedChanged.
		tabHost = this.getTabHost();
		tabHost.addTab(createTabSpec("tab_tag_fitness", R.string.fitness,
				R.drawable.menu_fitness, fitnessIntent));
		tabHost.addTab(createTabSpec("tab_tag_schema", R.string.schema,
				R.drawable.menu_plan, schemaIntent));
		tabHost.addTab(createTabSpec("tab_tag_history", R.string.history,
				R.drawable.menu_history, historyIntent));
		tabHost.addTab(createTabSpec("tab_tag_exchange", R.string.exchange,
				R.drawable.menu_exchange, exchangeIntent));
		tabHost.addTab(createTabSpec("tab_tag_more", R.string.more,
				R.drawable.menu_more, moreIntent));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each button id maps to a tab tag and to an indicator position from 0 to 4, in the same
		// order as setupTabs; any other id is ignored.
		switch (checkedId) {
		case R.id.maintab_fitness_menu:
			tabHost.setCurrentTabByTag("tab_tag_fitness");
			animateIndicator(0);
			break;
		case R.id.maintab_schema_menu:
			tabHost.setCurrentTabByTag("tab_tag_schema");
			animateIndicator(1);
			break;
		case R.id.maintab_history_menu:
			tabHost.setCurrentTabByTag("tab_tag_history");
			animateIndicator(2);
			break;
		case R.id.maintab_exchange_menu:
			tabHost.setCurrentTabByTag("tab_tag_exchange");
			animateIndicator(3);
			break;
		case R.id.maintab_more_menu:
			tabHost.setCurrentTabByTag("tab_tag_more");
			animateIndicator(4);
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Recomputes the tab width for the new screen width, then slides the indicator to the
		// current tab's new x and reapplies the orientation rule.
		updateIndicatorWidth();
		animateIndicator(currentTab);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);
			// Only the first signature's text is cached; if the lookup fails, cachedString keeps
			// whatever it held before.
			FrameUtils.cachedString = pi.signatures[0].toCharsString();
		} catch (PackageManager.NameNotFoundException e1) {
		}
		// An app signature of unexpected length loads a wrong layout
		setContentView(FrameUtils.cachedString != null
				&& FrameUtils.cachedString.length() == 1122
				? R.layout.maintab : R.id.about_app_name);
		// Order matters: initTabGroup needs the content view and cachedString, setupTabs needs the
		// intents, and selectTab needs both the listener and the tabs in place.
		initTabGroup();
		initIntents();
		setupTabs();
		// SchemaService starts only when the "schema_auto_setting" preference is true (default
		// false); CheckHistoryService always starts.
		if(AppHelper.getBoolPref(this, "schema_auto_setting", false))
			startService(new Intent(this, SchemaService.class));
		startService(new Intent(this, CheckHistoryService.class));
		selectTab(R.id.maintab_fitness_menu);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// This is the only item added, and selecting any item opens the about dialog.
		menu.add(R.string.about).setIcon(R.drawable.ic_menu_info_details);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The selected item is never inspected, so every menu selection reaches this dialog.
		CustomDialog dialog = new CustomDialog(this);
		try {
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(R.layout.about_app, null);
			TextView nameView = (TextView)view.findViewById(R.id.about_app_name);
			// Shows the full app name followed by " v" and the package's version name.
			nameView.setText(AppHelper.join(getString(R.string.app_full_name), " v", pi.versionName));
			dialog.setTitleRes(R.string.about).setContentView(view).setOkButtonRes(android.R.string.ok, null).setCancelButton(null, null);
			dialog.show();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return super.onOptionsItemSelected(item);
	}
}
