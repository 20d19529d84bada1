/*
 * Shows a full-width dialog anchored to the bottom of the screen, listing the activity types from
 * ActivitiesTypeUtils.getList() through a SimpleTitleActivity.Adapter. The current choice starts
 * as the name/value pair given to the constructor, and each tap in the list replaces it. Confirm
 * dismisses the dialog and then hands the current pair to the registered CallBack. Cancel only
 * dismisses.
 */
package com.renrora.cycling.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.renrora.cycling.R;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.utils.ActivitiesTypeUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 活动类型选择对话框
 */
public class ActivityTyleDialog extends Dialog {
	TextView textView;
	View mConfirmView;
	View mCanleView;
	Activity mActivity;
	CallBack callBack;
	ListView mListView;
	/**
	 * The current selection; it is set to the default pair in the constructor, so it is never null
	 * once construction finishes.
	 */
	NameValuePair mNameValuePair;
	/**
	 * May be called at any time before confirm is pressed; if no callback is set, confirm only
	 * dismisses.
	 */
	public void setCallBack(CallBack mcallBack) {
		this.callBack = mcallBack;
	}

	public interface CallBack {
		public void call(NameValuePair pair);
	}

	public ActivityTyleDialog(SimpleTitleActivity activity, String defaultName, String defaultValue) {
		super(activity, R.style.BottomDialog);
		this.mActivity = activity;
		setContentView(R.layout.dialog_activity_type);
		WindowManager m = getWindow().getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// Setting the window width to the display width, together with bottom gravity, makes the
		// dialog span the screen along its bottom edge.
		p.width = d.getWidth();
		getWindow().setAttributes(p);
		getWindow().setGravity(Gravity.BOTTOM);
		mConfirmView = findViewById(R.id.btn_confirm);
		mCanleView = findViewById(R.id.btn_cancel);
		mListView = (ListView) findViewById(R.id.listview);
		mListView.setSelector(R.drawable.listitem_view_bg);
		final ArrayList<NameValuePair> list = ActivitiesTypeUtils.getList();
		// The TextView is never placed in the layout here. It is handed to the adapter, and its
		// tag and text are kept in step with the current pair.
		textView = new TextView(activity);
		NameValuePair defaultNameValuePair = new BasicNameValuePair(defaultName, defaultValue);
		textView.setTag(defaultNameValuePair);
		textView.setText(defaultNameValuePair.getName());
		mNameValuePair=defaultNameValuePair;
		final SimpleTitleActivity.Adapter adapter = new SimpleTitleActivity.Adapter(textView);
		adapter.addList(list);
		adapter.setCallBack(new SimpleTitleActivity.Adapter.CallBack() {

			@Override
			public void call(NameValuePair pair, View view) {
				// A tap updates the stored pair and the TextView's tag and text together, then
				// notifyDataSetChanged redraws the list rows.
				mNameValuePair = pair;
				textView.setTag(pair);
				textView.setText(pair.getName());
				adapter.notifyDataSetChanged();
			}
		});
		mListView.setAdapter(adapter);
		mCanleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityTyleDialog.this.dismiss();
			}
		});
		mConfirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the callback runs; if no row was tapped, the
				// callback receives the default pair.
				ActivityTyleDialog.this.dismiss();
				if (callBack != null)
					callBack.call(mNameValuePair);
			}
		});
	}

}
