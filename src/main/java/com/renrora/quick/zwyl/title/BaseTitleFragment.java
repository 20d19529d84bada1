/*
 * Fragment that builds a header container of content height over a content container filling the
 * rest, lets the subclass create the header bar and the content, and then runs ButterKnife
 * injection against the whole root, so fields in both the header and the content are bound. The
 * header is created before the content, so onCreateContentView can already use getHeadBar.
 */
package com.renrora.quick.zwyl.title;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renrora.quick.zwyl.BaseFragment;

import butterknife.ButterKnife;

/**
 * 带标题栏的 Fragment：标题栏容器 + onCreateContentView 的内容，创建后注入视图
 */
public abstract class BaseTitleFragment<HeadBar extends BaseHeaderBar> extends BaseFragment {

	private HeadBar headBar;

	public abstract HeadBar initHeadBar(ViewGroup parentView);

	public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(inflater.getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		FrameLayout headContainer = new FrameLayout(inflater.getContext());
		root.addView(headContainer, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		FrameLayout contentContainer = new FrameLayout(inflater.getContext());
		root.addView(contentContainer, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		headBar = initHeadBar(headContainer);
		// The subclass gets the content container as its parent; it may attach its view there
		// itself, or return a view with no parent, which is added here. Returning null leaves the
		// content empty.
		View content = onCreateContentView(inflater, contentContainer, savedInstanceState);
		if (content != null && content.getParent() == null) {
			contentContainer.addView(content);
		}
		// Injection runs only after both parts exist, so it can find views in either one.
		ButterKnife.inject(this, root);
		return root;
	}

	public HeadBar getHeadBar() {
		return headBar;
	}
}
