/*
 * A ViewGroup that lays out one TabView per pager page and repositions them on every scroll
 * callback. setViewPager builds the tabs and registers the strip as the page listener.
 * onPageScrolled stores the position and offset; layoutTabs then moves each tab's x between its
 * slot for the current page and its slot for the next, and recolours the nearest tab. dispatchDraw
 * paints the underline at the centre slot after the children. Styling comes from XML attributes
 * read once in the constructor.
 */
package com.evrarel.frame.widget.pagetabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.evrarel.iworkout.buttocks.R;

/**
 * A strip of the pager's titles (its adapter must be a TabTitleProvider) that follows the pager
 * as it scrolls: the current title in the middle, its neighbours at the sides, the rest out of
 * sight. A tap on a title turns to its page.
 */
public class ViewPagerTabs extends ViewGroup implements ViewPager.OnPageChangeListener {

        ViewPager viewPager;
        /**
         * The left page of the pair the pager sits between; together with positionOffset in [0, 1)
         * it gives the exact scroll.
         */
        int position;
        float positionOffset;
        final int backgroundColorPressed;
        final int textColor;
        final int textColorCenter;
        final int lineHeight;
        final int tabPaddingLeft;
        final int tabPaddingTop;
        final int tabPaddingRight;
        final int tabPaddingBottom;
        final float textSize;
        /**
         * How far the side titles sit in from the edges; negative puts them partly outside.
         */
        final int outsideOffset;
        /**
         * Takes its colour from lineColorCenter and is used only by dispatchDraw.
         */
        final Paint linePaint = new Paint();

        public ViewPagerTabs(Context context, AttributeSet attrs) {
                super(context, attrs);
                // The defaults below are dp values times density, so they scale with the screen;
                // e.g. 10 dp at density 2 is 20 px.
                float density = getResources().getDisplayMetrics().density;
                TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerTabs);
                setBackgroundColor(a.getColor(R.styleable.ViewPagerTabs_backgroundColor, 0xFFFFFFFF));
                backgroundColorPressed = a.getColor(R.styleable.ViewPagerTabs_backgroundColorPressed, 0xFFC8E6C9);
                textColor = a.getColor(R.styleable.ViewPagerTabs_textColor, 0xFF757575);
                textColorCenter = a.getColor(R.styleable.ViewPagerTabs_textColorCenter, 0xFF1B5E20);
                linePaint.setColor(a.getColor(R.styleable.ViewPagerTabs_lineColorCenter, 0xFF2E7D32));
                lineHeight = a.getDimensionPixelSize(R.styleable.ViewPagerTabs_lineHeight, (int) (3 * density));
                tabPaddingLeft = a.getDimensionPixelSize(R.styleable.ViewPagerTabs_tabPaddingLeft, (int) (10 * density));
                tabPaddingTop = a.getDimensionPixelSize(R.styleable.ViewPagerTabs_tabPaddingTop, (int) (10 * density));
                tabPaddingRight = a.getDimensionPixelSize(R.styleable.ViewPagerTabs_tabPaddingRight, (int) (10 * density));
                tabPaddingBottom = a.getDimensionPixelSize(R.styleable.ViewPagerTabs_tabPaddingBottom, (int) (10 * density));
                textSize = a.getDimension(R.styleable.ViewPagerTabs_textSize, 16 * density);
                outsideOffset = a.getDimensionPixelSize(R.styleable.ViewPagerTabs_outsideOffset, 0);
                // Recycled only after every read; the TypedArray must not be touched after this.
                a.recycle();
        }

        /**
         * Makes one title per page of the pager's adapter; call after the adapter is set.
         */
        public void setViewPager(ViewPager pager) {
                viewPager = pager;
                // Replaces any listener set on the pager earlier.
                pager.setOnPageChangeListener(this);
                position = pager.getCurrentItem();
                positionOffset = 0;
                // Clears the old tabs, so calling again with a new adapter rebuilds the strip from
                // scratch.
                removeAllViews();
                // The adapter must already be set and must implement TabTitleProvider, or this
                // cast or the loop's getCount throws.
                TabTitleProvider titles = (TabTitleProvider) pager.getAdapter();
                for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                        TabView tab = new TabView(getContext(), i);
                        tab.setText(titles.getTitle(i));
                        // Uses the pixel unit because textSize was already resolved to pixels from
                        // the attribute.
                        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        tab.setPadding(tabPaddingLeft, tabPaddingTop, tabPaddingRight, tabPaddingBottom);
                        StateListDrawable background = new StateListDrawable();
                        // Only the pressed state has a drawable, so in every other state the
                        // strip's own background shows through.
                        background.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(backgroundColorPressed));
                        tab.setBackgroundDrawable(background);
                        tab.setOnClickListener(new TabClickListener(this));
                        addView(tab);
                }
                requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int height = 0;
                for (int i = 0; i < getChildCount(); i++) {
                        View tab = getChildAt(i);
                        // UNSPECIFIED lets each title take its natural size; those widths feed
                        // left() and the underline.
                        tab.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                        height = Math.max(height, tab.getMeasuredHeight());
                }
                // Takes the full offered width. The height is the tallest tab plus the underline,
                // fitted to the parent's spec by resolveSize.
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height + lineHeight, heightMeasureSpec));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
                layoutTabs();
        }

        /**
         * Each title moves from where it sits for the current page towards where it sits for the
         * next, as far as the pager has scrolled.
         */
        void layoutTabs() {
                // The page nearest to the scroll; e.g. position 2 with offset 0.6 rounds 2.6 to 3,
                // so tab 3 gets the centre colour.
                int center = Math.round(position + positionOffset);
                for (int i = 0; i < getChildCount(); i++) {
                        TabView tab = (TabView) getChildAt(i);
                        int from = left(i, position);
                        // Linear between the two slots; e.g. moving from 100 to 300 at offset 0.25
                        // gives 150.
                        int x = from + Math.round((left(i, position + 1) - from) * positionOffset);
                        // Tabs sit at the top; the underline uses the lineHeight strip below them.
                        tab.layout(x, 0, x + tab.getMeasuredWidth(), tab.getMeasuredHeight());
                        tab.setTextColor(i == center ? textColorCenter : textColor);
                }
        }

        /**
         * Gives the x slot of tab index when page current is centred. Earlier tabs align left at
         * outsideOffset, later tabs align right, and the current tab is centred. current can be
         * one past the last page when layoutTabs asks for position + 1.
         */
        int left(int index, int current) {
                int width = getWidth();
                int tabWidth = getChildAt(index).getMeasuredWidth();
                TabAlignment alignment = index < current ? TabAlignment.Left : index > current ? TabAlignment.Right : TabAlignment.Center;
                // Titles beyond the neighbours sit a whole width further out, out of sight.
                int away = Math.abs(index - current) - 1;
                switch (alignment) {
                case Left:
                        // E.g. index 0 with current 2: away is 1, so x = outsideOffset - width,
                        // one full width to the left.
                        return outsideOffset - away * width;
                case Right:
                        // E.g. width 480, tabWidth 100, outsideOffset 0, index 3, current 1: away
                        // is 1, so x = 480 - 100 + 480 = 860.
                        return width - outsideOffset - tabWidth + away * width;
                default:
                        // away is -1 here but is not used.
                        return (width - tabWidth) / 2;
                }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
                // Children are drawn first so the underline lands on top of them.
                super.dispatchDraw(canvas);
                int center = Math.round(position + positionOffset);
                // Skips the underline when there is no tab at the rounded index, e.g. with no tabs
                // at all, where center 0 is not below a count of 0.
                if (center < getChildCount()) {
                        int tabWidth = getChildAt(center).getMeasuredWidth();
                        // The underline stays at the centre slot with the width of the centre tab;
                        // it does not slide with the scroll.
                        int x = (getWidth() - tabWidth) / 2;
                        canvas.drawRect(x, getHeight() - lineHeight, x + tabWidth, getHeight(), linePaint);
                }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                this.position = position;
                this.positionOffset = positionOffset;
                // Lays out directly instead of calling requestLayout, so tabs move on every frame
                // without a measure pass; invalidate redraws the underline.
                layoutTabs();
                invalidate();
        }

        /**
         * Position comes only from onPageScrolled, so selection and scroll-state changes need no
         * handling.
         */
        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
}
