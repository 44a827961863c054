// Stand-in for HListView (it.sephiroth.android.library.widget), which no registry serves here.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The horizontal list view that layouts name; all its work is done in AbsHListView. */
public class HListView extends AbsHListView {

	public HListView(Context context) {
		super(context);
	}

	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
