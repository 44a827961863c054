package com.renrafen.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a decimal field to one digit after the point, the precision the fuel screen shows its
 * stored values with. Extra digits typed after it are dropped as they come.
 */
public class CustomTextWatcher implements TextWatcher {
	private final EditText editText;

	public CustomTextWatcher(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int point = s.toString().indexOf('.');
		// The deletion calls this watcher again, and then the text already fits.
		if (point >= 0 && s.length() > point + 2) {
			s.delete(point + 2, s.length());
			editText.setSelection(s.length());
		}
	}
}
