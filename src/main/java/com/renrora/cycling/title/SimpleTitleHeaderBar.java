/*
 * Title bar of left, center and right TextViews. The constructor inflates the simple_title layout
 * into the given parent, binds the buttons with ButterKnife, and turns the left one into a back
 * button that hides the soft keyboard and finishes the activity. The other methods expose the
 * three views and set their click listeners and texts, so they rely on the constructor having
 * bound them first.
 */
package com.renrora.cycling.title;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.quick.zwyl.title.BaseHeaderBar;

public class SimpleTitleHeaderBar implements BaseHeaderBar {

	@InjectView(R.id.btn_title_left)
	TextView mBtnTitleLeft;
	@InjectView(R.id.btn_title_center)
	TextView mBtnTitleCenter;
	@InjectView(R.id.btn_title_right)
	TextView mBtnTitleRight;

	/** 标题栏的父容器，布局会加载到该容器中 */
	ViewGroup mParentView;

	public SimpleTitleHeaderBar(ViewGroup parentView,final Activity activity) {
		mParentView = parentView;
		/*加载布局*/
		View mHeaderBar = LayoutInflater.from(parentView.getContext()).inflate(
				R.layout.simple_title, mParentView, false);
		/*注入视图*/
		ButterKnife.inject(this, mHeaderBar);
		// The header is added only after injection, because inflate with attachToRoot false uses
		// the parent just for layout params.
		mParentView.addView(mHeaderBar);
		/* 给返回键添加事件 */
		mBtnTitleLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideInputMethod(activity);
				activity.finish();
			}
		});

	}
	public void hideInputMethod(Activity context){
		try {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
			// getCurrentFocus can be null when nothing has focus; the catch swallows that and any
			// other failure so that the back press still finishes.
			imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}
	public void  hideBackBtn()
	{
		mBtnTitleLeft.setVisibility(View.INVISIBLE);
	}
	@Override
	public View getLeftViewContianer() {

		return mBtnTitleLeft;
	}

	@Override
	public View getCenterViewContainer() {

		return mBtnTitleCenter;
	}

	@Override
	public View getRightViewContainer() {

		return mBtnTitleRight;
	}

	@Override
	public void setLeftOnClickListner(View.OnClickListener listner) {
		// This replaces the back handler set in the constructor.
		mBtnTitleLeft.setOnClickListener(listner);
	}

	@Override
	public void setCenterOnClickListner(View.OnClickListener listner) {
		mBtnTitleCenter.setOnClickListener(listner);
	}

	@Override
	public void setRightOnClickListner(View.OnClickListener listner) {
		mBtnTitleRight.setOnClickListener(listner);
	}

	public void setCenterTitle(String text){
		mBtnTitleCenter.setText(text);
	}
	public void setCenterTitle(int resID){
		mBtnTitleCenter.setText(resID);
	}

	public void setRightTitle(String text){
		mBtnTitleRight.setText(text);
	}
	public void setRightTitle(int resID){
		mBtnTitleRight.setText(resID);
	}
}
