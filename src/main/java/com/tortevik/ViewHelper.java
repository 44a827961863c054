package com.tortevik;

import android.widget.EditText;

public class ViewHelper {

	// Hands back the view it is given.
	public static EditText prepare(EditText editText) {

		return editText;
	}
}
