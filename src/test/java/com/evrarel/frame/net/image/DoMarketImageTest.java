/*
 * Checks ImageFetcher against a local MarketIndexServer: a bitmap already in the memory cache is
 * shown at once, a null URL leaves the view as it is, a paused fetcher neither shows nor caches,
 * and after resuming the image arrives scaled and is cached as the very bitmap shown.
 */
package com.evrarel.frame.net.image;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.evrarel.market.MarketIndexServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DoMarketImageTest
{
    @After
    public void stopServer()
    {
        // Runs even when an assertion fails, so the port is free for the next test.
        MarketIndexServer.stop();
    }

    /**
     * Null when the view has no drawable; any drawable it has is taken to be a BitmapDrawable.
     */
    static Bitmap shown(ImageView view)
    {
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void cacheShowsAtOncePausedLoadsWaitAndFetchesScale() throws Exception
    {
        MarketIndexServer.start(MarketIndexServer.PORT);
        Context context = RuntimeEnvironment.getApplication();
        ImageCacheParams params = new ImageCacheParams();
        params.memoryCacheSize = 1048576;
        // 20 is the target size that decides the decode scale checked at the end.
        ImageFetcher fetcher = new ImageFetcher(context, 20);
        fetcher.setImageCache(ImageCache.create(context, params));

        Bitmap cached = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Put straight into the memory cache under the URL string, so displayImage can show it
        // without a network call.
        fetcher.imageCache.put("http://127.0.0.1:1/cached.png", cached);
        ImageView view = new ImageView(context);
        fetcher.displayImage("http://127.0.0.1:1/cached.png", view);
        assertSame(cached, shown(view));
        // A null URL must not clear the view; the earlier bitmap stays.
        fetcher.displayImage(null, view);
        assertSame(cached, shown(view));

        String url = "http://127.0.0.1:" + MarketIndexServer.PORT + "/market/icons/run.png";
        ImageView icon = new ImageView(context);
        fetcher.setPaused(true);
        fetcher.displayImage(url, icon);
        // Half a second of real time plus an idled looper gives a paused load the chance to finish
        // if it were going to.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(icon));
        assertNull(fetcher.imageCache.get(url));

        fetcher.setPaused(false);
        // Up to 100 polls of 50 ms, about 5 s, idling the main looper so a finished load can be
        // posted.
        for (int i = 0; i < 100 && shown(icon) == null; i++)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The 48-pixel icon is decoded at half size, the nearest to 20 not below it.
        assertEquals(24, shown(icon).getWidth());
        assertSame(shown(icon), fetcher.imageCache.get(url));
    }
}
