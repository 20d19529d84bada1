/*
 * Pairs a tab's button view with the fragment it shows; both are set only in the constructor and
 * have no setters.
 */
package com.renrora.quick.zwyl;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 选项卡按钮与对应页面的组合
 */
public class ViewFragmentPari {

	private View view;
	private Fragment fragment;

	public ViewFragmentPari(View view, Fragment fragment) {
		this.view = view;
		this.fragment = fragment;
	}

	public View getView() {
		return view;
	}

	public Fragment getFragment() {
		return fragment;
	}
}
