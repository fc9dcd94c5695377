/*
 * An ImageWorker whose processBitmap downloads a url fully into memory and then decodes it twice.
 * The first pass reads only the bounds; the second decodes the pixels at a power-of-two sample
 * size chosen against size. Any failure, including a reply other than 200, yields null, so nothing
 * is shown or cached. It runs on the worker's background threads.
 */
package com.evrarel.frame.net.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evrarel.frame.FrameUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches images over HTTP and decodes them scaled down to about size pixels a side.
 */
public class ImageFetcher extends ImageWorker
{
    /**
     * Sampling keeps both sides at or above this many pixels, as far as the source size allows.
     */
    final int size;

    public ImageFetcher(Context context, int size)
    {
        super(context);
        this.size = size;
    }

    @Override
    protected Bitmap processBitmap(String url)
    {
        HttpURLConnection connection = null;
        try
        {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The whole body is buffered because the same bytes are decoded twice.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer))
            {
                out.write(buffer, 0, n);
            }
            byte[] data = out.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass fills only outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = 1;
            // Doubles the sample while both halved sides would still reach size. E.g. 1000x800
            // with size 64: 500/400 pass, 250/200 pass, 125/100 pass, then 62/50 fail, so the
            // sample is 8 and the decode is about 125x100.
            while (options.outWidth / (options.inSampleSize * 2) >= size
                    && options.outHeight / (options.inSampleSize * 2) >= size)
            {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception e)
        {
            FrameUtils.log(e);
            return null;
        } finally
        {
            // Disconnects on every path, including the early return for a non-200 reply.
            if (connection != null)
            {
                connection.disconnect();
            }
        }
    }
}
