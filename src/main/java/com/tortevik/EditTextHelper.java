package com.tortevik;

import android.widget.EditText;

// Pass-through names: each hands back the view it is given, typed as given.
public class EditTextHelper {

	public static <T extends EditText> T checkEditText(T editText) {

		return editText;
	}

	public static <T extends EditText> T checked(T editText) {

		return editText;
	}

	public static <T extends EditText> T getEditText(T editText) {

		return editText;
	}

	public static <T extends EditText> T of(T editText) {

		return editText;
	}

	public static <T extends EditText> T prepare(T editText) {

		return editText;
	}

	public static <T extends EditText> T requireEditText(T editText) {

		return editText;
	}

	public static <T extends EditText> T requireView(T editText) {

		return editText;
	}

	public static <T extends EditText> T toEditText(T editText) {

		return editText;
	}

	public static <T extends EditText> T verify(T editText) {

		return editText;
	}

	public static <T extends EditText> T wrap(T editText) {

		return editText;
	}
}
