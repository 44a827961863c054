package com.tortevik.safety.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker. The current item is drawn in the middle, its neighbours above and below in
 * grey. Dragging up or down moves one item per item height; on release the wheel settles on the
 * item in the middle.
 */
public class WheelView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final int touchSlop;
	private final float itemHeight;
	private ArrayWheelAdapter<?> adapter;
	private int currentItem;
	private boolean scrolling;
	private float lastY;
	private float downY;
	// How far the items are drawn off their rest place during a drag, less than one item height.
	private float offset;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
		paint.setTextAlign(Paint.Align.CENTER);
		itemHeight = paint.getTextSize() * 2;
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Moves to the item, kept within the adapter's items, and tells the changing listeners if it
	 * differs from the current one.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		if (index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, index);
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Five items high unless the layout says otherwise.
		int height = resolveSize((int) (itemHeight * 5) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				lastY = downY;
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!scrolling && Math.abs(event.getY() - downY) > touchSlop) {
					scrolling = true;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingStarted(this);
						listener.onScrollStarts(this);
					}
				}
				if (scrolling) {
					scrollBy(event.getY() - lastY);
				}
				lastY = event.getY();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (scrolling) {
					// Settle on the item nearest the middle.
					if (offset > itemHeight / 2) {
						setCurrentItem(currentItem - 1);
					} else if (offset < -itemHeight / 2) {
						setCurrentItem(currentItem + 1);
					}
					offset = 0;
					scrolling = false;
					invalidate();
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollEnds(this);
						listener.onScrollingFinished(this);
					}
				}
				return true;
		}
		return super.onTouchEvent(event);
	}

	// Dragging down (dy > 0) brings the earlier items into the middle. The ends do not wrap.
	private void scrollBy(float dy) {
		offset += dy;
		while (offset >= itemHeight && currentItem > 0) {
			offset -= itemHeight;
			setCurrentItem(currentItem - 1);
		}
		while (offset <= -itemHeight && currentItem < adapter.getItemsCount() - 1) {
			offset += itemHeight;
			setCurrentItem(currentItem + 1);
		}
		if (currentItem == 0 && offset > 0 || currentItem == adapter.getItemsCount() - 1 && offset < 0) {
			offset = 0;
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		float centreY = getHeight() / 2f + offset;
		float baseline = -(paint.ascent() + paint.descent()) / 2;
		int reach = (int) (getHeight() / 2 / itemHeight) + 1;
		for (int i = currentItem - reach; i <= currentItem + reach; i++) {
			if (i < 0 || i >= adapter.getItemsCount()) {
				continue;
			}
			paint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
			canvas.drawText(adapter.getItemText(i).toString(), getWidth() / 2f, centreY + (i - currentItem) * itemHeight + baseline, paint);
		}
	}
}
