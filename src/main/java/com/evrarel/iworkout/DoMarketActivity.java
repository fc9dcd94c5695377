/*
 * Screen with a tabbed ViewPager whose content comes from an HTTP index request, with images
 * loaded through a static fetcher. onCreate finds the views, sizes the fetcher's memory cache,
 * builds the pager adapter and checks for the store package. onResume starts a MarketIndexRequest
 * through HttpTask whenever appGroups is still null. The fetcher is paused and unpaused with the
 * activity and dropped in onDestroy.
 */
package com.evrarel.iworkout;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.evrarel.frame.net.http.HttpTask;
import com.evrarel.frame.net.http.RequestHandler;
import com.evrarel.frame.net.image.DeviceUtils;
import com.evrarel.frame.net.image.ImageCache;
import com.evrarel.frame.net.image.ImageCacheParams;
import com.evrarel.frame.net.image.ImageFetcher;
import com.evrarel.frame.net.image.ImageWorker;
import com.evrarel.frame.widget.pagetabs.ViewPagerTabs;
import com.evrarel.iworkout.buttocks.R;

import java.util.Locale;

public class DoMarketActivity extends FragmentActivity
{
	public static final String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
	public DoMarketPagerAdapter adapter;
	public String language;
	public String marketName;
	public String marketUrl;
	/**
	 * Null means no index has loaded yet, so onResume sends the request again on every resume
	 * until this is set.
	 */
	public CatalogItem appGroups[];
	public AppBean appBeans[][];
	public LayoutInflater inflater;
	public ViewPager pager;
	public ViewPagerTabs tabs;
	public TextView alertText;
	/**
	 * Static so other classes can reach it; created in onCreate and nulled in onDestroy, so
	 * onPause and onResume rely on onCreate having run first.
	 */
	public static ImageWorker marketLoader;
	Dialog dialog;
	boolean marketInstalled = false;
	Handler handler;

	public DoMarketActivity(){
		handler = new DoMarketHandler(this);
	}

	static int getVersionCode(Context context)
	{
		// Stays 0 when the package lookup fails.
		int versionCode = 0;
		try{
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	public static String getCountry()
	{
		// Country code of the default locale in lowercase, for example "US" becomes "us"; empty
		// when the locale has no country.
		return Locale.getDefault().getCountry().toLowerCase();
	}
	
	private void checkMarketInstalled()
	{
		try{
			// Only whether this lookup throws matters; the returned info is not used.
			this.getPackageManager().getPackageInfo("com.android.vending", 0);
			marketInstalled = true;
		}catch(Exception e){
			marketInstalled = false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.domarket);
		inflater = getLayoutInflater();
		pager = (ViewPager) findViewById(R.id.pager);
		tabs = (ViewPagerTabs)findViewById(R.id.tabs);
		alertText = (TextView)findViewById(R.id.domarket_alert_text);
		ImageCacheParams cacheParams = new ImageCacheParams();
		// One third of the app's memory class, converted from megabytes to bytes: a memory class
		// of 48 gives 1048576 * 48 / 3 = 16777216 bytes. Multiplying before dividing keeps the
		// integer division from dropping precision.
		cacheParams.memoryCacheSize = 1048576 * DeviceUtils.getMemoryClass(this) / 3;
		marketLoader = new ImageFetcher(this, 100);
		marketLoader.setImageCache(ImageCache.create(this, cacheParams));
		adapter = new DoMarketPagerAdapter(this, this);
		checkMarketInstalled();
	}
	
	@Override
	public void onDestroy()
	{
		marketLoader = null;
		super.onDestroy();
		System.gc();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		marketLoader.setPaused(true);
	}

	@Override
	protected void onResume()
	{
		// Image loading resumes before any new index request is started.
		marketLoader.setPaused(false);
		if (appGroups == null) {
			HttpTask task = new HttpTask();
			task.execute(new RequestHandler[] { new MarketIndexRequest(this) });
		}
		super.onResume();
	}
}
