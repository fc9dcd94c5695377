package com.evrarel.ui.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.evrarel.iworkout.buttocks.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Numeric wheel view.
 * 
 * @see OnWheelChangedListener
 * @see OnWheelScrollListener
 * @see WheelAdapter
 */
public class WheelView extends View {
	/** Top and bottom shadows colors */
	private static final int[] SHADOW_COLORS = new int[] { 0xff111111, 0x00aaaaaa, 0x00aaaaaa };

	/** Horizontal space around the items */
	private static final int ADDITIONAL_ITEMS_SPACE = 10;

	/** Text paints */
	private TextPaint itemsPaint;
	private TextPaint labelPaint;

	/** Wheel drawables */
	private Drawable centerDrawable;

	/** Shadows drawables */
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;

	/** Wheel value & label layout */
	private StaticLayout itemsLayout;
	private StaticLayout labelLayout;
	private StaticLayout currentLayout;

	/** Wheel adapter */
	WheelAdapter adapter = null;

	/** Current value & label */
	int currentItem = 0;
	private String label;

	/** Width of items layout */
	private int itemsWidth = 0;
	private int labelWidth = 0;

	/** Count of visible items */
	private int visibleItems = 5;

	/** Item height */
	private int cachedItemHeight = 0;

	/** Scrolling feature */
	Scroller scroller;
	int lastScrollOffset;
	int scrollOffset;

	/** Cyclic flag */
	boolean cyclic = true;

	/** Changing listeners */
	private List<OnWheelChangedListener> changeListeners = new LinkedList<OnWheelChangedListener>();

	/** Scrolling listeners */
	private List<OnWheelScrollListener> scrollListeners = new LinkedList<OnWheelScrollListener>();

	/** Scrolling flag */
	boolean isScrolling;

	/** Listener for gesture event to do scrolling */
	private GestureDetector gestureDetector;
	/**
	 * Created at declaration, before any constructor body runs, so initScroller can hand it to the
	 * GestureDetector.
	 */
	private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(this);

	/**
	 * Constructor
	 */
	public WheelView(Context context) {
		super(context);
		initScroller(context);
	}

	/**
	 * Constructor
	 */
	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller(context);
	}

	/**
	 * Constructor
	 */
	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScroller(context);
	}

	/**
	 * Initializes class data
	 * 
	 * @param context
	 *            the context
	 */
	private void initScroller(Context context) {
		gestureDetector = new GestureDetector(context, gestureListener);
		// With long press off, holding a finger still does not end the drag gesture.
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
	}

	/**
	 * Gets Wheel adapter
	 * 
	 * @return the adapter
	 */
	public WheelAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Sets Wheel adapter
	 * 
	 * @param adapter
	 *            the new wheel adapter
	 */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		invalidateLayouts();
		invalidate();
	}

	/**
	 * Set the the specified scrolling interpolator
	 * 
	 * @param interpolator
	 *            the interpolator
	 */
	public void setInterpolator(Interpolator interpolator) {
		// Stops any running animation before the scroller is swapped. The new scroller starts
		// idle.
		scroller.forceFinished(true);
		scroller = new Scroller(getContext(), interpolator);
	}

	/**
	 * Gets count of visible items
	 * 
	 * @return the count of visible items
	 */
	public int getVisibleItems() {
		return visibleItems;
	}

	/**
	 * Sets count of visible items
	 * 
	 * @param count
	 *            the new count
	 */
	public void setVisibleItems(int count) {
		visibleItems = count;
		invalidate();
	}

	/**
	 * Gets label
	 * 
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Sets label
	 * 
	 * @param newLabel
	 *            the label to set
	 */
	public void setLabel(String newLabel) {
		// An equal label changes nothing. A new one drops labelLayout so it is rebuilt at the next
		// measure or draw.
		if (label == null || !label.equals(newLabel)) {
			label = newLabel;
			labelLayout = null;
			invalidate();
		}
	}

	/**
	 * Notifies changing listeners
	 * 
	 * @param oldValue
	 *            the old wheel value
	 * @param newValue
	 *            the new wheel value
	 */
	protected void notifyChanged(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changeListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	/**
	 * Notifies listeners about starting scrolling
	 */
	protected void notifyScrollingStarted() {
		for (OnWheelScrollListener listener : scrollListeners) {
			listener.onScrollingStarted(this);
		}
	}

	/**
	 * Notifies listeners about ending scrolling
	 */
	protected void notifyScrollingFinished() {
		for (OnWheelScrollListener listener : scrollListeners) {
			listener.onScrollingFinished(this);
		}
	}

	/**
	 * Gets current value
	 * 
	 * @return the current value
	 */
	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Sets the current item w/o animation. Does nothing when index is wrong.
	 * 
	 * @param index
	 *            the item index
	 * @see #setCurrentItem(int, boolean)
	 */
	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Sets the current item. Does nothing when index is wrong.
	 * 
	 * @param index
	 *            the item index
	 * @param animated
	 *            the animation flag
	 */
	public void setCurrentItem(int index, boolean animated) {
		// An empty wheel ignores all indexes.
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}

		if (index < 0 || index >= adapter.getItemsCount()) {
			if (cyclic) {
				// Wraps into range. With 10 items, -3 becomes 7 and 12 becomes 2.
				while (index < 0) {
					index += adapter.getItemsCount();
				}
				index %= adapter.getItemsCount();
			} else {
				return;
			}
		}
		if (index != currentItem) {
			if (animated) {
				// Scrolls by the index difference. currentItem changes later, as doScroll crosses
				// items.
				scroll(index - currentItem, 400);
			} else {
				// Clears the text layouts and scrollOffset so the next draw rebuilds around the
				// new item.
				invalidateLayouts();

				int old = currentItem;
				currentItem = index;
				notifyChanged(old, currentItem);

				invalidate();
			}
		}
	}

	/**
	 * Set wheel cyclic flag
	 * 
	 * @param isCyclic
	 *            the flag to set
	 */
	public void setCyclic(boolean isCyclic) {
		cyclic = isCyclic;
		invalidate();
		invalidateLayouts();
	}

	/**
	 * Initializes resources
	 */
	private void initPaints() {
		if (itemsPaint == null) {
			itemsPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.FAKE_BOLD_TEXT_FLAG);
			// Paint text size is in pixels, not scaled units.
			itemsPaint.setTextSize(24);
		}

		if (labelPaint == null) {
			labelPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.DITHER_FLAG
					| TextPaint.FAKE_BOLD_TEXT_FLAG);
			labelPaint.setTextSize(24);
			labelPaint.setShadowLayer(0.1f, 0, 0.1f, 0xffc0c0c0);
		}

		if (centerDrawable == null) {
			centerDrawable = getContext().getResources().getDrawable(R.drawable.wheel_val);
		}

		if (topShadow == null) {
			topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOW_COLORS);
		}

		if (bottomShadow == null) {
			bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOW_COLORS);
		}

		setBackgroundResource(R.drawable.wheel_bg);
	}

	/**
	 * Calculates desired height for layout
	 * 
	 * @param layout
	 *            the source layout
	 * @return the desired layout height
	 */
	private int computeHeight(Layout layout) {
		if (layout == null) {
			return 0;
		}
		int height;
		// Visible rows minus a fixed 23 px. With 40 px items and 5 visible, this gives 200 - 23 =
		// 177.
		height = getItemHeight() * visibleItems;
		height -= 8;
		height -= 15;
		return Math.max(height, getSuggestedMinimumHeight());
	}

	/**
	 * Gets max item length. It is used to determine the width of wheel
	 * 
	 * @return the max item length
	 */
	private int getMaxTextLength() {
		WheelAdapter adapter = getAdapter();
		if (adapter == null) {
			return 0;
		}
		int width = adapter.getMaximumLength();
		if (width <= 0) {
			width = 0;
			// With no length from the adapter, it estimates from items near the current one only.
			int padding = visibleItems / 2;
			int start = Math.max(currentItem - padding, 0);
			int end = Math.min(currentItem + visibleItems, adapter.getItemsCount());
			String maxText = null;
			for (int i = start; i < end; ++i) {
				String text = adapter.getItem(i);
				if (text == null)
					continue;
				if (maxText == null || maxText.length() < text.length()) {
					maxText = text;
				}
			}
			if (maxText != null)
				width = maxText.length();
		}
		return width;
	}

	/**
	 * Invalidates layouts
	 */
	private void invalidateLayouts() {
		itemsLayout = null;
		currentLayout = null;
		scrollOffset = 0;
	}

	/**
	 * Draw shadows.
	 * 
	 * @param canvas
	 *            the canvas for drawing
	 */
	private void drawShadows(Canvas canvas) {

		// Each shadow covers one item's share of the height.
		topShadow.setBounds(0, 0, getWidth(), getHeight() / visibleItems);
		topShadow.draw(canvas);

		bottomShadow.setBounds(0, getHeight() - getHeight() / visibleItems, getWidth(),
				getHeight());
		bottomShadow.draw(canvas);
	}

	/**
	 * Draws center value
	 * 
	 * @param canvas
	 *            the canvas for drawing
	 */
	private void drawCenterDrawable(Canvas canvas) {
		int center = getHeight() / 2;
		int offset = getItemHeight() / 2;
		centerDrawable.setBounds(0, center - offset, getWidth(), center + offset);
		centerDrawable.draw(canvas);
	}

	/**
	 * Draws items
	 * 
	 * @param canvas
	 *            the canvas for drawing
	 */
	private void drawItems(Canvas canvas) {
		canvas.save();

		int top = itemsLayout.getLineTop(1);
		canvas.translate(0, -top + scrollOffset);
		itemsPaint.setColor(Color.DKGRAY);
		itemsPaint.drawableState = getDrawableState();
		itemsLayout.draw(canvas);

		canvas.restore();
	}

	/**
	 * Draws items labels
	 * 
	 * @param canvas
	 *            the canvas for drawing
	 */
	private void drawLabels(Canvas canvas) {
		labelPaint.setColor(0xf0000000);
		labelPaint.drawableState = getDrawableState();
		Rect bounds = new Rect();
		itemsLayout.getLineBounds(visibleItems / 2, bounds);

		// draw label
		if (labelLayout != null) {
			canvas.save();
			canvas.translate(itemsLayout.getWidth() + 8, bounds.top);
			labelLayout.draw(canvas);
			canvas.restore();
		}

		// draw current value
		if (currentLayout != null) {
			canvas.save();
			canvas.translate(0, bounds.top + scrollOffset);
			currentLayout.draw(canvas);
			canvas.restore();
		}

	}

	/**
	 * Calculates control width and creates text layouts
	 * 
	 * @param widthSize
	 *            the input layout width
	 * @param mode
	 *            the layout mode
	 * @return the calculated control width
	 */
	private int measureWidth(int widthSize, int mode) {

		initPaints();
		// Draw the text with a width that is IN CHARACTERS the size of the longest text in the
		// wheel.
		int maxTextLength = getMaxTextLength();
		if (maxTextLength > 0) {
			// maxTextLength counts characters. Each one is given the width of a wide CJK glyph, so
			// width is never underestimated.
			float textWidth = FloatMath.ceil(Layout.getDesiredWidth("机", itemsPaint));
			itemsWidth = (int) (maxTextLength * textWidth);
		} else {
			itemsWidth = 0;
		}
		itemsWidth += ADDITIONAL_ITEMS_SPACE;

		labelWidth = 0;
		if (label != null && label.length() > 0) {
			labelWidth = (int) FloatMath.ceil(Layout.getDesiredWidth(label, labelPaint));
		}

		boolean recalculate = false;
		int width;
		if (mode == MeasureSpec.EXACTLY) {
			width = widthSize;
			recalculate = true;
		} else {
			// 20 px of side space, plus an 8 px gap between items and label when a label exists.
			width = itemsWidth + labelWidth + 2 * ADDITIONAL_ITEMS_SPACE;
			if (labelWidth > 0) {
				width += 8;
			}

			// Check against our minimum width
			width = Math.max(width, getSuggestedMinimumWidth());

			if (mode == MeasureSpec.AT_MOST && widthSize < width) {
				width = widthSize;
				recalculate = true;
			}
		}

		if (recalculate) {
			// recalculate width
			int pureWidth = width - 8 - 2 * ADDITIONAL_ITEMS_SPACE;
			if (pureWidth <= 0) {
				itemsWidth = labelWidth = 0;
			}
			if (labelWidth > 0) {
				double newWidthItems = (double) itemsWidth * pureWidth
						/ (itemsWidth + labelWidth);
				itemsWidth = (int) newWidthItems;
				labelWidth = pureWidth - itemsWidth;
			} else {
				// Without a label, the items also take the 8 px gap.
				itemsWidth = pureWidth + 8;
			}
		}

		if (itemsWidth > 0) {
			createLayouts(itemsWidth, labelWidth);
		}

		return width;
	}

	/**
	 * Creates layouts
	 * 
	 * @param widthItems
	 *            width of items layout
	 * @param widthLabel
	 *            width of label layout
	 */
	private void createLayouts(int widthItems, int widthLabel) {
		// Rebuilt only when missing or too wide. A narrower layout is widened in place.
		if (itemsLayout == null || itemsLayout.getWidth() > widthItems) {
			itemsLayout = new StaticLayout(buildText(isScrolling), itemsPaint, widthItems,
					widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER,
					1, 15, false);
		} else {
			itemsLayout.increaseWidthTo(widthItems);
		}

		// While scrolling, the centre item is drawn inside itemsLayout. When idle, that line is
		// blank and currentLayout draws it with labelPaint.
		if (!isScrolling
				&& (currentLayout == null || currentLayout.getWidth() > widthItems)) {
			String text = getAdapter() != null ? getAdapter().getItem(currentItem) : null;
			text = text == null ? "" : text;
			currentLayout = new StaticLayout(text, labelPaint, widthItems,
					widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER,
					1, 15, false);
		} else if (isScrolling) {
			currentLayout = null;
		} else {
			currentLayout.increaseWidthTo(widthItems);
		}

		if (widthLabel > 0) {
			if (labelLayout == null || labelLayout.getWidth() > widthLabel) {
				labelLayout = new StaticLayout(label, labelPaint, widthLabel,
						Layout.Alignment.ALIGN_NORMAL, 1, 15, false);

			} else {
				labelLayout.increaseWidthTo(widthLabel);
			}
		}
	}

	/**
	 * @see android.view.View#measure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width = measureWidth(widthSize, widthMode);

		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			height = computeHeight(itemsLayout);

			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}

		setMeasuredDimension(width, height);
	}

	/**
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (itemsLayout == null) {
			if (itemsWidth == 0) {
				// An itemsWidth of 0 means no measure pass has built layouts yet, so the view's
				// real width is used.
				measureWidth(getWidth(), MeasureSpec.EXACTLY);
			} else {
				createLayouts(itemsWidth, labelWidth);
			}
		}

		if (itemsWidth > 0) {
			canvas.save();
			canvas.translate(ADDITIONAL_ITEMS_SPACE, -4);
			drawItems(canvas);
			drawLabels(canvas);
			canvas.restore();

		}
		drawCenterDrawable(canvas);
		drawShadows(canvas);
	}

	/**
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		WheelAdapter adapter = getAdapter();
		if (adapter != null) {
			// An ACTION_UP that the detector did not consume, such as the end of a slow drag,
			// snaps to the nearest item.
			if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
				finishScrolling();
			}
		}
		// Always consumed, so the view keeps getting the rest of the gesture.
		return true;
	}

	/**
	 * Moves the wheel by the given pixel delta and updates the current item
	 * 
	 * @param delta
	 *            the scrolling value in pixels
	 */
	void doScroll(int delta) {
		scrollOffset += delta;

		// Whole items crossed. A positive offset moves toward lower indexes. With 40 px items and
		// an offset of 95, count is 2 and 15 px remain.
		int count = scrollOffset / getItemHeight();
		int pos = currentItem - count;
		if (cyclic && adapter.getItemsCount() > 0) {
			while (pos < 0) {
				pos += adapter.getItemsCount();
			}
			pos %= adapter.getItemsCount();
		} else if (isScrolling) {
			// Without wrap, the position is held at the first or last item, and count becomes the
			// items actually crossed so the rest stays as offset.
			if (pos < 0) {
				count = currentItem;
				pos = 0;
			} else if (pos >= adapter.getItemsCount()) {
				count = currentItem - adapter.getItemsCount() + 1;
				pos = adapter.getItemsCount() - 1;
			}
		} else {
			pos = Math.min(Math.max(pos, 0), adapter.getItemsCount() - 1);
		}

		// changing the item resets the offset, so keep it
		int offset = scrollOffset;
		if (pos != currentItem) {
			setCurrentItem(pos, false);
		} else {
			invalidate();
		}

		// Takes the crossed items out of the offset, measured against the value saved before the
		// item change reset it.
		scrollOffset = offset - getItemHeight() * count;
		if (scrollOffset > getHeight()) {
			scrollOffset = scrollOffset % getHeight() + getHeight();
		}
	}

	/**
	 * Scroll the wheel
	 * 
	 * @param itemsToScroll
	 *            items to scroll
	 * @param time
	 *            scrolling duration
	 */
	public void scroll(int itemsToScroll, int time) {
		scroller.forceFinished(true);

		lastScrollOffset = scrollOffset;
		// The target is relative to the current offset, so a partly scrolled wheel ends exactly on
		// an item boundary.
		int offset = itemsToScroll * getItemHeight();

		scroller.startScroll(0, lastScrollOffset, 0, offset - lastScrollOffset, time);
		setNextMessage(MSG_SCROLL);

		startScrolling();
	}

	/**
	 * Returns the height of one item
	 * 
	 * @return the item height
	 */
	final int getItemHeight() {
		// Cached only once the layout has more than 2 lines. Until then, the view height share is
		// returned without caching.
		if (cachedItemHeight != 0) {
			return cachedItemHeight;
		} else if (itemsLayout != null && itemsLayout.getLineCount() > 2) {
			cachedItemHeight = itemsLayout.getLineTop(2) - itemsLayout.getLineTop(1);
			return cachedItemHeight;
		}

		return getHeight() / visibleItems;
	}

	final int MSG_SCROLL = 0;
	final int MSG_FLING = 1;
	/**
	 * Handler for scrolling framework
	 */
	Handler scrollHandler = new ScrollHandler(this);
	/**
	 * Only one scroll or fling message is ever pending.
	 */
	final void setNextMessage(int message) {
		cancelMessages();
		scrollHandler.sendEmptyMessage(message);
	}
	final void cancelMessages() {
		scrollHandler.removeMessages(MSG_SCROLL);
		scrollHandler.removeMessages(MSG_FLING);
	}

	/**
	 * Starts scrolling
	 */
	final void startScrolling() {
		if (!isScrolling) {
			isScrolling = true;
			notifyScrollingStarted();
		}
	}

	/**
	 * Finishes scrolling
	 */
	final void finishScrolling() {
		if (adapter != null) {
			lastScrollOffset = 0;
			int offset = scrollOffset;
			int itemHeight = getItemHeight();
			boolean needToIncrease = offset > 0 ? currentItem < adapter.getItemsCount() : currentItem > 0;
			// Past half an item, the wheel settles on the neighbouring item; otherwise it returns.
			// With 40 px items, 25 becomes 25 - 41 = -16, and 15 stays 15.
			if ((cyclic || needToIncrease) && Math.abs((float) offset) > itemHeight / 2.0F) {
				if (offset < 0)
					offset += itemHeight + 1;
				else
					offset -= itemHeight + 1;
			}
			// Within 1 px counts as settled, so scrolling ends without animation.
			if (Math.abs(offset) > 1) {
				scroller.startScroll(0, 0, 0, offset, 400);
				setNextMessage(MSG_FLING);
			} else {
				resetScrolling();
			}
		}
	}

	/**
	 * Resets scrolling
	 */
	void resetScrolling() {
		if (isScrolling) {
			notifyScrollingFinished();
			isScrolling = false;
		}
		// Layouts are rebuilt in idle form, with the centre line drawn separately.
		invalidateLayouts();
		invalidate();
	}

	/**
	 * Build text depending on wheel offset
	 * 
	 * @param useCurrentValue
	 *            the flag for using current value or the center one
	 * @return the wanted text
	 */
	private String buildText(boolean useCurrentValue) {
		StringBuilder itemsText = new StringBuilder();
		// One more item on each side than fits. With 5 visible this gives 3 per side and 7 lines,
		// so partial items show while scrolling.
		int addItems = visibleItems / 2 + 1;

		for (int i = currentItem - addItems; i <= currentItem + addItems; i++) {
			if (useCurrentValue || i != currentItem) {
				String text = getItemText(i);
				if (text != null) {
					itemsText.append(text);
				}
			}
			// No newline after the last item, keeping exactly 2 * addItems + 1 lines.
			if (i < currentItem + addItems) {
				itemsText.append("\n");
			}
		}

		return itemsText.toString();
	}

	/**
	 * Returns text item by index
	 * 
	 * @param index
	 *            the item index
	 * @return the item or null
	 */
	private String getItemText(int index) {
		String text = null;
		if (adapter == null || adapter.getItemsCount() == 0) {
			return null;
		}
		int count = adapter.getItemsCount();
		// Out of range on a wheel without wrap gives null, which leaves that line blank.
		if (index >= 0 && index < count) {
			text = adapter.getItem(index);
		} else if (cyclic) {
			while (index < 0) {
				index += count;
			}
			index %= count;
			text = adapter.getItem(index);
		}
		return text;
	}
}
