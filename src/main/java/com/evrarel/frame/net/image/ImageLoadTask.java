/*
 * Carries one url load between threads. The executor runs it to fetch and cache the bitmap, then
 * the main Handler runs the same object again to set that bitmap on the view. Whether bitmap is
 * set tells the two runs apart.
 */
package com.evrarel.frame.net.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Runs twice: first on the worker's thread to load the bitmap, then posted to the UI thread to
 * show it, if the view still asks for this url.
 */
class ImageLoadTask implements Runnable
{
    final ImageWorker worker;
    final String url;
    final ImageView imageView;
    Bitmap bitmap;

    ImageLoadTask(ImageWorker worker, String url, ImageView imageView)
    {
        this.worker = worker;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public void run()
    {
        if (bitmap == null)
        {
            try
            {
                worker.waitWhilePaused();
            } catch (InterruptedException e)
            {
                // If interrupted while paused, the task gives up without loading or posting.
                return;
            }
            bitmap = worker.processBitmap(url);
            // Only a non-null bitmap is cached and posted; on null the view keeps whatever it
            // shows.
            if (bitmap != null)
            {
                if (worker.imageCache != null)
                {
                    worker.imageCache.put(url, bitmap);
                }
                worker.handler.post(this);
            }
        }
        else if (url.equals(worker.targets.get(imageView)))
        {
            // The url is checked at show time because the view may have been asked for another
            // url, or none, since the load began.
            imageView.setImageBitmap(bitmap);
        }
    }
}
