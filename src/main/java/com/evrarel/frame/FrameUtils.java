/*
 * Shared static base for AppHelper. It holds device and storage constants resolved at class load,
 * holder instances for the app's resource groups and the SQL that DatabaseHelper runs. It also
 * provides small helpers that join strings, show toasts and attach a banner ad.
 */
package com.evrarel.frame;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrarel.iworkout.resources.Anim;
import com.evrarel.iworkout.resources.AnimRes;
import com.evrarel.iworkout.resources.Array;
import com.evrarel.iworkout.resources.Color2;
import com.evrarel.iworkout.resources.Dimen;
import com.evrarel.iworkout.resources.Drawable2;
import com.evrarel.iworkout.resources.IdRes;
import com.evrarel.iworkout.resources.LayoutRes;
import com.evrarel.iworkout.resources.StringRes;
import com.evrarel.iworkout.resources.StyleRes;
import com.evrarel.iworkout.resources.StyleableRes;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.File;

public class FrameUtils
{
    /**
     * Build.VERSION.SDK is the API level as a string, so it is parsed once here.
     */
    public    static final int     sdkVersion = Integer.parseInt(Build.VERSION.SDK);
    public    static final String  deviceModel = Build.MODEL;
    public    static final String  externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Always ends with a separator, so a file name can be appended directly. For example,
     * "/storage/x" becomes "/storage/x/evrarel/".
     */
    public    static final String  appDataDir = join(externalStoragePath, File.separator, "evrarel", File.separator);
    public    static String        cachedString;
    public    static final IdRes   ids = new IdRes();
    public    static final AnimRes animRes = new AnimRes();
    public    static final Anim    anims = new Anim();
    public    static final Color2  colors = new Color2();
    public    static final Array   arrays = new Array();
    public    static final StyleRes styles = new StyleRes();
    public    static final Dimen   dimens = new Dimen();
    public    static final StringRes strings = new StringRes();
    public    static final LayoutRes layouts = new LayoutRes();
    public    static final Drawable2 drawables = new Drawable2();
    public    static final StyleableRes styleables = new StyleableRes();
    /**
     * These run in order on first creation, and DatabaseHelper then seeds the schema table; IF NOT
     * EXISTS means a rerun leaves existing tables untouched.
     */
    public static final String[] createStatements = {
            "CREATE TABLE IF NOT EXISTS schema (_id INTEGER PRIMARY KEY AUTOINCREMENT, dayofweek INTEGER, time INTEGER, alarm INTEGER);",
            "CREATE TABLE IF NOT EXISTS history (_id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER, duration INTEGER, energy INTEGER, score INTEGER, persist INTEGER);",
            "CREATE TABLE IF NOT EXISTS workout (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, pkg_name TEXT, last_open LONG, icon BLOB);"
    };
    /**
     * This needs one new array per version step once the version in DatabaseHelper is raised, or
     * the lookup in onUpgrade runs past its end.
     */
    public static final String[][] upgradeStatements = {

    };

    public static final void log(Object msg)
    {
    }

    /**
     * Adds a banner to the first child of the android.R.id.content container, which is the root
     * view set by setContentView, so a layout with a ViewGroup root must already be set. The ad
     * starts loading at once, and the view is returned.
     */
    public static final AdView addAdView(Activity activity)
    {
        AdView adView = new AdView(activity, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
        ((ViewGroup) decorView.getChildAt(0)).addView(adView);
        adView.loadAd(new AdRequest());
        return adView;
    }

    /**
     * Concatenates the String.valueOf form of each argument, so join("a", 1, null) gives "a1null".
     */
    public static String join(Object... strings)
    {
        StringBuffer sb = new StringBuffer();
        for(Object s : strings)
        {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * id is a string resource id passed to Toast.makeText; showLongToast takes the same kind of
     * id.
     */
    public static final void showShortToast(Context context, int id)
    {
        Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
    }

    public static final void showLongToast(Context context, int id)
    {
        Toast.makeText(context, id, Toast.LENGTH_LONG).show();
    }

}
