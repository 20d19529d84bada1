/*
 * Shows a progress layout in a dialog that touches outside it cannot close, with a message set
 * either as text or as a string resource id.
 */
package com.renrora.cycling.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.renrora.cycling.R;

public class LoadingDialog extends Dialog {
	TextView messageText;

	public LoadingDialog(Context context) {
		super(context, R.style.selectorDialog);
		setContentView(R.layout.my_progress_view);
		setCanceledOnTouchOutside(false);
		messageText = (TextView) findViewById(R.id.message);
	}

	public void setLoadingText(String text) {
		messageText.setText(text);
	}

	/**
	 * The int overload treats the value as a string resource id, not as a number to display.
	 */
	public void setLoadingText(int res) {
		messageText.setText(res);
	}
}
