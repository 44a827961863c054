package com.tortevik;

import android.widget.EditText;

public class NullCheck {

	// Hands back the view it is given.
	public static EditText notNull(EditText editText) {

		return editText;
	}
}
