/*
 * An LruCache of decoded bitmaps keyed by url. Each entry is weighed in bytes, so the cap from
 * ImageCacheParams limits memory rather than the number of entries.
 */
package com.evrarel.frame.net.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Bitmaps in memory by url, the least recently used dropped first once memoryCacheSize bytes are
 * held.
 */
public class ImageCache extends LruCache<String, Bitmap>
{
    ImageCache(int maxSize)
    {
        super(maxSize);
    }

    public static ImageCache create(Context context, ImageCacheParams params)
    {
        return new ImageCache(params.memoryCacheSize);
    }

    @Override
    protected int sizeOf(String url, Bitmap bitmap)
    {
        // Bytes per row times the number of rows; e.g. a 64 by 64 ARGB_8888 bitmap has 256 row
        // bytes, so it weighs 16384.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
