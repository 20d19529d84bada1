/*
 * Shows a full-width dialog at the bottom of the screen with a confirm button and a quit button.
 * Pressing either one always dismisses the dialog first and then runs an optional listener. The
 * quit button is wired in the constructor, so it closes the dialog even if the caller never sets a
 * listener, while confirm does nothing until setConfirmOnClick is called.
 */
package com.renrora.cycling.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renrora.cycling.R;

/**
 * 清空全部消息
 */
public class ClearMessageDialog extends Dialog {
	TextView mConfirmView;
	TextView mQuitView;
	Activity mActivity;

	public ClearMessageDialog(Activity activity) {
		super(activity, R.style.BottomDialog);
		this.mActivity = activity;
		setContentView(R.layout.dialog_clear_message_bottom);
		WindowManager m = getWindow().getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.width = d.getWidth();
		getWindow().setAttributes(p);
		getWindow().setGravity(Gravity.BOTTOM);
		mConfirmView = (TextView) findViewById(R.id.btn_confirm);
		mQuitView = (TextView) findViewById(R.id.btn_quit);
		// Passing null here gives quit a plain dismiss, which a later setQuitOnClick call
		// replaces.
		setQuitOnClick(null);
	}

	/**
	 * A view keeps only one click listener, so calling a setter again replaces the earlier wrapper
	 * instead of adding a second one.
	 */
	private void quitDialog(View view, final View.OnClickListener listener) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClearMessageDialog.this.dismiss();
				if (listener != null)
					listener.onClick(v);
			}
		});

	}

	public void setConfirmViewText(String s) {
		mConfirmView.setText(s);
	}

	public void setQuitViewText(String s) {
		mQuitView.setText(s);
	}

	public void setConfirmOnClick(View.OnClickListener listener) {
		quitDialog(mConfirmView, listener);
	}

	public void setQuitOnClick(View.OnClickListener listener) {
		quitDialog(mQuitView, listener);
	}

}
