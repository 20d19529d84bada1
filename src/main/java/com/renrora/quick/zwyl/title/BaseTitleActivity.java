/*
 * Activity that wraps its screen in a vertical layout, with a header container of content height
 * on top and a content container filling the rest. onCreate builds this frame, installs it through
 * setWindowContentView and then asks the subclass for its header bar. The setContentView overrides
 * then put the subclass's layout into the content container instead of replacing the window, so
 * subclasses call super.onCreate before setContentView, and these overrides skip the ButterKnife
 * injection done by BaseActivity.
 */
package com.renrora.quick.zwyl.title;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renrora.quick.zwyl.BaseActivity;

/**
 * 带标题栏的 Activity：竖直排列 标题栏容器 + 内容容器，setContentView 的内容放进内容容器
 */
public abstract class BaseTitleActivity<HeadBar extends BaseHeaderBar> extends BaseActivity {

	private LinearLayout parentView;
	private FrameLayout contentContainer;
	private HeadBar headBar;

	/**
	 * 在标题栏容器中创建标题栏
	 */
	public abstract HeadBar initHeadBar(ViewGroup parentView);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentView = new LinearLayout(this);
		parentView.setOrientation(LinearLayout.VERTICAL);
		FrameLayout headContainer = new FrameLayout(this);
		parentView.addView(headContainer, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		contentContainer = new FrameLayout(this);
		parentView.addView(contentContainer, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		// This class's own setContentView(View) would nest the frame inside its content container,
		// so the framework method is called directly.
		setWindowContentView(parentView);
		headBar = initHeadBar(headContainer);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Earlier content is removed first, so each call replaces the content rather than stacking
		// it.
		contentContainer.removeAllViews();
		getLayoutInflater().inflate(layoutResID, contentContainer, true);
	}

	@Override
	public void setContentView(View view) {
		contentContainer.removeAllViews();
		contentContainer.addView(view, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public HeadBar getHeadBar() {
		return headBar;
	}

	/**
	 * 整个页面（标题栏 + 内容）的根视图
	 */
	public View getParentView() {
		return parentView;
	}

	/**
	 * 当前页面的截图
	 */
	public Bitmap getScreenBitmap() {
		int w = parentView.getWidth();
		int h = parentView.getHeight();
		// Before the first layout the size is 0, and createBitmap rejects zero sizes, so null is
		// returned.
		if (w <= 0 || h <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		parentView.draw(new Canvas(bitmap));
		return bitmap;
	}
}
