// Stand-in for the ad service's banner view (the ad SDK can't be had here): a plain grey banner
// of the given size that loads nothing.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View
{
    private final AdSize size;

    public AdView(Activity activity, AdSize size, String publisherId)
    {
        super(activity);
        this.size = size;
        setBackgroundColor(Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (size.width * density), widthMeasureSpec),
                resolveSize((int) (size.height * density), heightMeasureSpec));
    }

    /**
     * Loads nothing: the banner stays blank.
     */
    public void loadAd(AdRequest request)
    {
    }
}
