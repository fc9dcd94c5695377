/*
 * GridView that reports the full height of its content, so inside a scrolling parent every row is
 * laid out and the grid itself never needs to scroll.
 */
package com.evrarel.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class NoScrollGridView extends GridView
{
    public NoScrollGridView(Context context) { super(context); }

    public NoScrollGridView(Context context, AttributeSet attrs) { super(context, attrs); }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    // Measure with the largest AT_MOST height so the grid shows all rows without scrolling
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The >> 2 keeps the size within the 30 bits a measure spec leaves after its two mode
        // bits.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
