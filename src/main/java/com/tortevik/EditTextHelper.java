package com.tortevik;

import android.widget.EditText;

// Pass-through names: each hands back the view it is given.
public class EditTextHelper {

	public static EditText checkEditText(EditText editText) {

		return editText;
	}

	public static EditText checked(EditText editText) {

		return editText;
	}

	public static EditText getEditText(EditText editText) {

		return editText;
	}

	public static EditText of(EditText editText) {

		return editText;
	}

	public static EditText prepare(EditText editText) {

		return editText;
	}

	public static EditText requireEditText(EditText editText) {

		return editText;
	}

	public static EditText requireView(EditText editText) {

		return editText;
	}

	public static EditText toEditText(EditText editText) {

		return editText;
	}

	public static EditText verify(EditText editText) {

		return editText;
	}

	public static EditText wrap(EditText editText) {

		return editText;
	}
}
