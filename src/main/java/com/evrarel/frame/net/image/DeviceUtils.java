/*
 * Reads the device's per-app memory class from the ActivityManager system service.
 */
package com.evrarel.frame.net.image;

import android.app.ActivityManager;
import android.content.Context;

public class DeviceUtils
{
    /**
     * The app's heap limit in megabytes.
     */
    public static int getMemoryClass(Context context)
    {
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
    }
}
