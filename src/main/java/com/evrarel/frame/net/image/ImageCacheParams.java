/*
 * Settings for ImageCache.create. The default cap is 4 × 1048576 = 4194304 bytes.
 */
package com.evrarel.frame.net.image;

public class ImageCacheParams
{
    /**
     * In bytes.
     */
    public int memoryCacheSize = 1048576 * 4;
}
