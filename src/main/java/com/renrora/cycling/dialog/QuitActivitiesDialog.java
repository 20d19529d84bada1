/*
 * Shows a full-width dialog at the bottom of the screen with confirm and quit buttons. Pressing
 * either one always dismisses the dialog first and then runs an optional listener. Quit is wired
 * in the constructor, so it closes the dialog even without a listener, while confirm has no action
 * until setConfirmOnClick is called.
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
 * 退出对话框
 */
public class QuitActivitiesDialog extends Dialog {
	TextView mConfirmView;
	TextView mQuitView;
	Activity mActivity;

	public QuitActivitiesDialog(Activity activity) {
		super(activity, R.style.BottomDialog);
		this.mActivity = activity;
		setContentView(R.layout.dialog_quit_activities_bottom);
		WindowManager m = getWindow().getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.width = d.getWidth();
		getWindow().setAttributes(p);
		getWindow().setGravity(Gravity.BOTTOM);
		mConfirmView = (TextView) findViewById(R.id.btn_confirm);
		mQuitView = (TextView) findViewById(R.id.btn_quit);
		// A null listener gives the quit button a plain dismiss, which a later setQuitOnClick call
		// replaces.
		setQuitOnClick(null);
	}

	/**
	 * A view keeps only one click listener, so setting a new one replaces the previous wrapper;
	 * dismiss always runs before the caller's listener.
	 */
	private void quitDialog(View view, final View.OnClickListener listener) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QuitActivitiesDialog.this.dismiss();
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
