/*
 * Drives image loading for views. displayImage records the url each view wants and serves it from
 * the ImageCache when present; otherwise it hands an ImageLoadTask to a cached thread pool. Tasks
 * block in waitWhilePaused until setPaused(false) wakes them, then post results to the main-looper
 * Handler. The Handler checks targets before setting a bitmap. Subclasses supply processBitmap.
 */
package com.evrarel.frame.net.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows images by url: from the cache at once, else loaded on a background thread. While paused,
 * loads wait. Call from the UI thread.
 */
public class ImageWorker
{
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool starts a new thread whenever no idle one is free, so loads do not queue behind
     * each other.
     */
    final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * The url each view was last asked to show, so a late load never lands on a reused view.
     */
    final Map<ImageView, String> targets = new WeakHashMap<ImageView, String>();
    /**
     * Guards paused and is also the monitor that waiting tasks sleep on.
     */
    final Object pauseLock = new Object();
    ImageCache imageCache;
    /**
     * Read and written only while pauseLock is held.
     */
    boolean paused = false;

    public ImageWorker(Context context)
    {
    }

    public void setImageCache(ImageCache imageCache)
    {
        this.imageCache = imageCache;
    }

    public void setPaused(boolean paused)
    {
        synchronized (pauseLock)
        {
            this.paused = paused;
            if (!paused)
            {
                // Wakes every task blocked in waitWhilePaused; pausing needs no notify, because
                // waiters only check the flag when they wake.
                pauseLock.notifyAll();
            }
        }
    }

    /**
     * A null url leaves the view as it is.
     */
    public void displayImage(String url, ImageView imageView)
    {
        if (url == null)
        {
            // Removing the entry makes any pending load for this view skip setting its bitmap.
            targets.remove(imageView);
            return;
        }
        targets.put(imageView, url);
        Bitmap bitmap = imageCache == null ? null : imageCache.get(url);
        if (bitmap != null)
        {
            imageView.setImageBitmap(bitmap);
        }
        else
        {
            // Starts a new task on every call, even for a url that is already loading.
            executor.execute(new ImageLoadTask(this, url, imageView));
        }
    }

    void waitWhilePaused() throws InterruptedException
    {
        synchronized (pauseLock)
        {
            // A loop rather than a single wait, so the flag is checked again after every wake-up.
            while (paused)
            {
                pauseLock.wait();
            }
        }
    }

    /**
     * Runs on the background thread; null when the image cannot be had.
     */
    protected Bitmap processBitmap(String url)
    {
        // The base returns null, so a plain ImageWorker only ever shows bitmaps that are already
        // cached.
        return null;
    }
}
