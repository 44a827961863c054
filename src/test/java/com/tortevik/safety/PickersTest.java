/*
 * Exercises two custom touch widgets, SeekArc and WheelView, by feeding them synthetic
 * MotionEvents once they have a real size. placed attaches a view to a FrameLayout and lays it
 * out. touch then dispatches a single event at a point. tap and drag build press-release and
 * press-move-release gestures on top of touch. The arc test reads progress through a listener that
 * writes into the shared progress array. The wheel test reads the settled index back with
 * getCurrentItem().
 */
package com.tortevik.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tortevik.safety.utils.ArrayWheelAdapter;
import com.tortevik.safety.utils.SeekArc;
import com.tortevik.safety.utils.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The down time and the event time are the same instant, so each event looks like the
		// start of a gesture to the view. recycle() then returns the event to the pool once
		// dispatch is done.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private <V extends View> V placed(V view, int size) {
		// The view is attached to a parent and then laid out at size by size, so touch coordinates
		// are measured against that box; 200 for the arc puts its centre at (100, 100).
		new FrameLayout(context).addView(view);
		view.layout(0, 0, size, size);
		return view;
	}

	/** The last progress the arc reported and whether it came from a touch (1). */
	private final int[] progress = new int[2];

	private int tap(SeekArc arc, float x, float y) {
		touch(arc, MotionEvent.ACTION_DOWN, x, y);
		touch(arc, MotionEvent.ACTION_UP, x, y);
		// If the listener did not fire, this returns the value from the previous tap, not zero.
		return progress[0];
	}

	private static int drag(WheelView wheel, float dy) {
		// The drag always starts at (10, 300). A negative dy moves up and so advances toward
		// higher indexes.
		touch(wheel, MotionEvent.ACTION_DOWN, 10, 300);
		touch(wheel, MotionEvent.ACTION_MOVE, 10, 300 + dy);
		touch(wheel, MotionEvent.ACTION_UP, 10, 300 + dy);
		return wheel.getCurrentItem();
	}

	@Test
	public void arcProgressFollowsTheTouchAngleAndGapTouchesGoToTheNearerEnd() {
		SeekArc arc = placed(new SeekArc(context), 200);
		arc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
			@Override
			public void onProgressChanged(SeekArc seekArc, int value, boolean fromUser) {
				progress[0] = value;
				progress[1] = fromUser ? 1 : 0;
			}

			@Override
			public void onStartTrackingTouch(SeekArc seekArc) {
			}

			@Override
			public void onStopTrackingTouch(SeekArc seekArc) {
			}
		});
		// 0 lies at the lower left (135 degrees), 280 at the lower right
		assertEquals(233, tap(arc, 200, 100));
		// Progress that comes from a touch is reported with fromUser set to true.
		assertEquals(1, progress[1]);
		// The right and left midpoints mirror each other across the arc, so their values add up to
		// the 280 maximum: 233 + 47 = 280.
		assertEquals(47, tap(arc, 0, 100));
		// (90, 200) and (110, 200) lie just left and right of the bottom, inside the gap between
		// the ends, so they snap to 0 and to 280.
		assertEquals(0, tap(arc, 90, 200));
		assertEquals(280, tap(arc, 110, 200));

		// Programmatic values are clamped to the range 0 to 280, so 300 gives 280 and -5 gives 0,
		// and both are reported with fromUser set to false.
		arc.setProgress(300);
		assertEquals(280, progress[0]);
		assertEquals(0, progress[1]);
		arc.setProgress(-5);
		assertEquals(0, progress[0]);
	}

	@Test
	public void wheelSettlesOnTheNearestItemAndStopsAtItsEnds() {
		WheelView wheel = new WheelView(context);
		wheel.setViewAdapter(new ArrayWheelAdapter<Integer>(context, new Integer[] {5, 10, 15, 20, 25, 30}));
		final int[] changes = new int[1];
		wheel.addChangingListener((w, oldValue, newValue) -> changes[0]++);
		wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// Measuring with an exact width and no height limit lets the wheel choose its own height.
		// The test then treats a fifth of that height as one item.
		float item = wheel.getMeasuredHeight() / 5f;
		placed(wheel, wheel.getMeasuredHeight());
		assertTrue(item > 0);

		wheel.setCurrentItem(3);
		// Starting from 3, each drag lands on the nearest item. 3 + 1.6 = 4.6 rounds to 5. 5 - 1.6
		// = 3.4 rounds to 3. 3 - 1.4 = 1.6 rounds to 2. 2 + 10 = 12 is held at the last index, 5.
		assertEquals(5, drag(wheel, -1.6f * item));
		assertEquals(3, drag(wheel, 1.6f * item));
		assertEquals(2, drag(wheel, 1.4f * item));
		assertEquals(5, drag(wheel, -10 * item));
		int before = changes[0];
		// An index past the six items is ignored: the wheel stays at 5 and the changing listener
		// is not called.
		wheel.setCurrentItem(9);
		assertEquals(5, wheel.getCurrentItem());
		assertEquals(before, changes[0]);
	}
}
