package com.renrafen.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dark box with a spinner and a message, shown over the screen while a task runs. The
 * content is built in code, so it needs no layout.
 */
public class ProgressHUD extends Dialog {

	private ProgressHUD(Context context) {
		super(context);
	}

	/**
	 * Builds the box, shows it and hands it back. An empty message leaves only the spinner.
	 */
	public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate, boolean cancelable) {
		ProgressHUD dialog = new ProgressHUD(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;
		int pad = (int) (16 * density);

		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER);
		box.setPadding(pad, pad, pad, pad);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.argb(200, 0, 0, 0));
		background.setCornerRadius(8 * density);
		box.setBackground(background);

		ProgressBar spinner = new ProgressBar(context);
		spinner.setIndeterminate(indeterminate);
		box.addView(spinner);

		TextView text = new TextView(context);
		text.setTextColor(Color.WHITE);
		text.setGravity(Gravity.CENTER);
		if (message == null || message.length() == 0) {
			text.setVisibility(View.GONE);
		} else {
			text.setText(message);
			text.setPadding(0, pad / 2, 0, 0);
		}
		box.addView(text);

		dialog.setContentView(box);
		dialog.setCancelable(cancelable);
		// Only the box is drawn: no window frame, and the screen behind is dimmed a little.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setDimAmount(0.2f);
		dialog.show();
		return dialog;
	}
}
