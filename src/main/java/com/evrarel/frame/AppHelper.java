/*
 * Static helpers layered on FrameUtils, which supplies join and log. Login state for the social
 * services lives in the default SharedPreferences under authed_weibo, access_token and expires_in:
 * saveWeiboToken writes the last two, isWeiboAuthed checks all three, and buildWeiboToken rebuilds
 * a token from them. Other helpers format HHMM times, score reminder counts from
 * reminderIntervals, build a crop picker intent, save bitmaps and show a reconnect dialog through
 * CustomDialog.
 */
package com.evrarel.frame;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.evrarel.iworkout.buttocks.R;
import com.evrarel.weibo.sina.WeiboToken;
import com.evrarel.weibo.sina.WeiboUtils;
import com.evrarel.weibo.twitter.TwitterClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class AppHelper extends FrameUtils
{
    public static final int[] codes = new int[]{21312, 21317};
    public static final String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * The schema's day, 1 for Monday to 7 for Sunday, of a weekday counted from Sunday as 0.
     */
    public static final int[] schemaDayOfWeek = new int[]{7, 1, 2, 3, 4, 5, 6};
    /**
     * Index 0 is Monday through index 6 Sunday, so a schema day d maps to calendarDayOfWeek[d -
     * 1]; for example, schema day 7 gives Calendar.SUNDAY.
     */
    public static final int[] calendarDayOfWeek = new int[]{Calendar.MONDAY,
            Calendar.TUESDAY,
            Calendar.WEDNESDAY,
            Calendar.THURSDAY,
            Calendar.FRIDAY,
            Calendar.SATURDAY,
            Calendar.SUNDAY
    };
    public static final int[] reminderIntervals = new int[]{3, 5, 7, 10, 15, 30, 50, 80, 120, 180};
    //Weibo:0->not use,1->use weibo,2->use twitter.
    public static int authedWeiboType = 0;
    public static boolean authInProgress = false;

    /**
     * Asks an image picker for a square 1:1 crop scaled to outputX by outputY, returned as bitmap
     * data in the result intent.
     */
    public static Intent createCropIntent(int outputX, int outputY)
    {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * The manager is already open when returned, so the caller can query at once and must call
     * close when done.
     */
    public static DatabaseManager openDatabase(Context context)
    {
        DatabaseManager manager = new DatabaseManager(context);
        manager.open();
        return manager;
    }

    /**
     * Reads time as HHMM and pads the hours and minutes to two digits each: 930 gives "09:30", 5
     * gives "00:05" and 2000 gives "20:00".
     */
    public static String formatTime(int time)
    {
        int hours = time / 100;
        int minutes = time % 100;
        return join(
                hours >= 10 ? hours : hours == 0 ? "00" : "0" + hours,
                ":", minutes >= 10 ? minutes : minutes == 0 ? "00" : "0" + minutes
        );
    }

    public static String getStringPref(Context context, String key, String defaultValue)
    {
        SharedPreferences prefers = PreferenceManager.getDefaultSharedPreferences(context);
        return prefers.getString(key, defaultValue);
    }

    /**
     * A null dialog, or any exception thrown by dismiss, is caught and only printed.
     */
    public static void dismissSafely(Dialog dialog)
    {
        try
        {
            dialog.dismiss();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stores the token only if WeiboUtils deems the session valid; an invalid token leaves earlier
     * stored values in place.
     */
    public static void saveWeiboToken(Context context, WeiboToken token)
    {
        if (WeiboUtils.isSessionValid(token))
        {
            savePref(context, "access_token", token.getAccessToken());
            savePref(context, "expires_in", token.getExpiresIn());
        }
    }

    /**
     * A null or empty content falls back to the loading_text string.
     */
    public static ProgressDialog showProgress(Activity activity, String title, String content)
    {
        return ProgressDialog.show(activity, title, TextUtils.isEmpty(content) ? activity.getString(R.string.loading_text) : content);
    }

    /**
     * Picks the editor method from the value's runtime type; any other type, null included, stores
     * nothing and is only logged, yet commit still runs, and commit writes synchronously.
     */
    public static void savePref(Context context, String key, Object value)
    {
        SharedPreferences prefers = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefers.edit();
        if ((value instanceof Boolean))
            editor.putBoolean(key, (Boolean) value);
        else if ((value instanceof Integer))
            editor.putInt(key, (Integer) value);
        else if ((value instanceof String))
            editor.putString(key, (String) value);
        else if ((value instanceof Long))
            editor.putLong(key, (Long) value);
        else
            log("Save Error,invalid data type");
        editor.commit();
    }

    public static int getIntPref(Context context, String key, int defaultValue)
    {
        SharedPreferences prefers = PreferenceManager.getDefaultSharedPreferences(context);
        return prefers.getInt(key, defaultValue);
    }

    public static long getLongPref(Context context, String key, long defaultValue)
    {
        SharedPreferences prefers = PreferenceManager.getDefaultSharedPreferences(context);
        return prefers.getLong(key, defaultValue);
    }

    public static boolean checkNetwork(Activity activity, boolean showDialog)
    {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // The OK slot is labelled cancel and has a null listener, so it keeps CustomDialog's
        // default dismiss; the cancel slot is labelled setting and opens settings through
        // SettingsClickListener.
        if (showDialog && (info == null || !info.isConnected()))
        {
            CustomDialog dialog = new CustomDialog(activity);
            dialog.setTitleRes(R.string.network_disconnect_title).setMessageRes(R.string.network_disconnect_msg).setOkButtonRes(android.R.string.cancel, null).setCancelButtonRes(R.string.setting, new SettingsClickListener(activity, dialog));
            dialog.show();
        }
        // Reports connectivity whether or not the dialog was shown; a null NetworkInfo means there
        // is no active network.
        return info != null && info.isConnected();
    }

    public static boolean getBoolPref(Context context, String key, boolean defaultValue)
    {
        SharedPreferences prefers = PreferenceManager.getDefaultSharedPreferences(context);
        return prefers.getBoolean(key, defaultValue);
    }

    /**
     * Creates any missing directories and the file, then writes a JPEG at quality 80 whatever the
     * extension; any exception makes the result false, and the finally block closes the stream
     * either way.
     */
    public static boolean saveBitmap(Bitmap bitmap, String fileName)
    {
        boolean success = true;
        File file = new File(fileName);
        FileOutputStream fos = null;
        try
        {
            if (!file.exists())
            {
                if (!file.getParentFile().exists())
                {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
            }
            fos = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
        } catch (Exception e)
        {
            success = false;
        } finally
        {
            try
            {
                if (fos != null)
                {
                    fos.close();
                }
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return success;
    }

    public static int calcScore(int totalReminderTime)
    {
        // Ten or more reminders score Integer.MAX_VALUE, which also keeps the loop below within
        // the ten entries of reminderIntervals.
        if (totalReminderTime >= 10)
            return Integer.MAX_VALUE;

        // The score is reminderIntervals[0] plus k * reminderIntervals[k - 1] for k = 2 to
        // totalReminderTime + 1; two reminders give 3 + 2*5 + 3*7 = 34, and zero or a negative
        // count gives 3.
        int score = reminderIntervals[0];
        for (int k = 2; k <= 1 + totalReminderTime; k++)
        {
            score += k * reminderIntervals[(k - 1)];
        }
        return score;
    }

    /**
     * Uses my_icon.png in the internal files directory and creates it empty if it is absent; a
     * failed creation is ignored and the File is returned anyway.
     */
    public static File getIconFile(Activity activity)
    {
        File iconFile = new File(activity.getFilesDir(), "my_icon.png");
        if (!iconFile.exists())
        {
            if (!iconFile.getParentFile().exists())
            {
                iconFile.getParentFile().mkdirs();
            }
            try
            {
                iconFile.createNewFile();
            } catch (Exception e)
            {
                ;
            }
        }
        return iconFile;
    }

    public static boolean isWeiboAuthed(Context context)
    {
        // Also caches the stored type in the static authedWeiboType.
        authedWeiboType = getIntPref(context, "authed_weibo", 0);

        switch (authedWeiboType)
        {
            case 0:
                return false;
            case 1:
                // Type 1 needs a non-empty stored token and an expires_in later than
                // System.currentTimeMillis, so expires_in is treated as an absolute time in
                // milliseconds.
                String weibo_access_token = getStringPref(context, "access_token", null);
                if ((TextUtils.isEmpty(weibo_access_token)) || (getLongPref(context, "expires_in", 0L) <= System.currentTimeMillis()))
                    return false;

                break;
            case 2:
                return TwitterClient.getInstance().isAuthorized();
            // Any stored value other than 0, 1 or 2 counts as authorised.
            default:
                return true;
        }
        return true;
    }

    /**
     * With nothing stored, the token is empty and expires at 0, a time isWeiboAuthed would treat
     * as already past.
     */
    public static WeiboToken buildWeiboToken(Context context)
    {
        final String accessToken = getStringPref(context, "access_token", "");
        final WeiboToken weiboToken = new WeiboToken(accessToken, "YOUR_WEIBO_APP_SECRET");
        weiboToken.setExpiresIn(getLongPref(context, "expires_in", 0L));
        return weiboToken;
    }

}
