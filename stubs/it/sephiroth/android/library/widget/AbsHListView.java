// Stand-in for HListView's AbsHListView (it.sephiroth.android.library.widget), which no registry serves here.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontal list: a scroll view holding one row with a view from the adapter for each item
 * (fine for the short lists the app shows). It tells its scroll listener of each scroll, layout
 * and selection, and of the scroll state going from touch to fling to idle.
 */
public class AbsHListView extends HorizontalScrollView {

	public interface OnScrollListener {
		int SCROLL_STATE_IDLE = 0;
		int SCROLL_STATE_TOUCH_SCROLL = 1;
		int SCROLL_STATE_FLING = 2;

		void onScrollStateChanged(AbsHListView view, int scrollState);

		void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	private LinearLayout row;
	private ListAdapter adapter;
	private OnScrollListener scrollListener;
	private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
	private int pendingSelection = -1;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}

		@Override
		public void onInvalidated() {
			fill();
		}
	};

	/** Once the finger is up, checks every 50 ms whether the fling has stopped. */
	private final Runnable idleCheck = new Runnable() {
		private int lastX = -1;

		@Override
		public void run() {
			if (getScrollX() == lastX) {
				lastX = -1;
				setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
			} else {
				lastX = getScrollX();
				postDelayed(this, 50);
			}
		}
	};

	public AbsHListView(Context context) {
		super(context);
		init(context);
	}

	public AbsHListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fill();
	}

	/** Scrolls so that the item at position is the first one shown, once the row is laid out. */
	public void setSelection(int position) {
		pendingSelection = position;
		requestLayout();
	}

	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	/** Makes the row hold one view per item, handing the old ones to the adapter for reuse. */
	private void fill() {
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			View old = i < row.getChildCount() ? row.getChildAt(i) : null;
			View child = adapter.getView(i, old, row);
			if (child != old) {
				if (old != null) {
					row.removeViewAt(i);
				}
				row.addView(child, i);
			}
		}
		if (row.getChildCount() > count) {
			row.removeViews(count, row.getChildCount() - count);
		}
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (pendingSelection >= 0 && pendingSelection < row.getChildCount()) {
			scrollTo(row.getChildAt(pendingSelection).getLeft(), 0);
		}
		pendingSelection = -1;
		reportScroll();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean handled = super.dispatchTouchEvent(event);
		int action = event.getActionMasked();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				&& scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			setScrollState(OnScrollListener.SCROLL_STATE_FLING);
			removeCallbacks(idleCheck);
			post(idleCheck);
		} else if (action == MotionEvent.ACTION_MOVE && scrollState != OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			removeCallbacks(idleCheck);
			setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		}
		return handled;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		reportScroll();
	}

	private void setScrollState(int state) {
		if (state != scrollState) {
			scrollState = state;
			if (scrollListener != null) {
				scrollListener.onScrollStateChanged(this, state);
			}
		}
	}

	private void reportScroll() {
		if (scrollListener == null) {
			return;
		}
		int left = getScrollX();
		int right = left + getWidth();
		int first = 0;
		int visible = 0;
		for (int i = 0; i < row.getChildCount(); i++) {
			View child = row.getChildAt(i);
			if (child.getRight() <= left) {
				first = i + 1;
			} else if (child.getLeft() < right) {
				visible++;
			}
		}
		scrollListener.onScroll(this, first, visible, adapter == null ? 0 : adapter.getCount());
	}
}
