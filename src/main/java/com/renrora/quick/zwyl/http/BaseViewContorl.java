/*
 * Result callback target that switches one FrameLayout between the content view and optional
 * loading, empty and exception views, keeping at most one of them visible. The loaded flag is set
 * by the first result, after which onStart, onFailure and onException leave the screen as it is.
 * Views given later through the setters are added to the container and take over the visibility of
 * the view they replace.
 */
package com.renrora.quick.zwyl.http;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * 在一个 FrameLayout 里切换 内容 / 加载中 / 空数据 / 异常 视图。
 * 已经显示过数据后，后续请求（刷新、加载更多）的开始和失败不再盖住内容。
 */
public class BaseViewContorl<T> implements Contorlable<T> {

	private final FrameLayout parent;
	private final View content;
	private final LayoutInflater inflater;

	private View loadingView;
	private View emptyView;
	private View exceptionView;

	/** 是否已经显示过结果 */
	private boolean loaded;

	public BaseViewContorl(FrameLayout parent, View content) {
		this.parent = parent;
		this.content = content;
		// The inflater comes from the container's context, so views built with getLayoutInflater
		// use the same theme.
		this.inflater = LayoutInflater.from(parent.getContext());
	}

	public LayoutInflater getLayoutInflater() {
		return inflater;
	}

	public FrameLayout getParent() {
		return parent;
	}

	public View getContentView() {
		return content;
	}

	public void setLoadingView(View view) {
		loadingView = replace(loadingView, view);
	}

	public void setEmptyView(View view) {
		emptyView = replace(emptyView, view);
	}

	public void setExceptionView(View view) {
		exceptionView = replace(exceptionView, view);
	}

	/** 把新视图加入容器，替换旧的并沿用其可见性 */
	private View replace(View old, View view) {
		// The new view inherits the old view's state: if the old loading view was showing during a
		// request, the new one appears at once; otherwise it starts GONE.
		boolean shown = false;
		if (old != null) {
			shown = old.getVisibility() == View.VISIBLE;
			parent.removeView(old);
		}
		if (view != null) {
			view.setVisibility(shown ? View.VISIBLE : View.GONE);
			// A view that already has a parent is left where it is and only gets its visibility
			// set, since addView would throw for it.
			if (view.getParent() == null) {
				parent.addView(view);
			}
		}
		return view;
	}

	/**
	 * A null target hides all four views; for example, show(emptyView) with no empty view set
	 * leaves the container blank.
	 */
	private void show(View target) {
		setVisible(content, target);
		setVisible(loadingView, target);
		setVisible(emptyView, target);
		setVisible(exceptionView, target);
	}

	private static void setVisible(View view, View target) {
		if (view != null) {
			view.setVisibility(view == target ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * @param isEmpty true 显示空数据视图，否则显示内容
	 */
	public void setContorl(boolean isEmpty) {
		// This counts as a result, so later requests no longer bring up the loading view.
		loaded = true;
		show(isEmpty ? emptyView : content);
	}

	@Override
	public String getTag() {
		return null;
	}

	@Override
	public void onSucess(Map<String, String> resHeadr, T t) {
		loaded = true;
		show(content);
	}

	@Override
	public void onSucessEmpty(Map<String, String> resHeadr) {
		loaded = true;
		show(emptyView);
	}

	@Override
	public void onFailure(String reason) {
		// Once data has been shown, a failed refresh keeps that data on screen instead of
		// switching to the exception view.
		if (!loaded) {
			show(exceptionView);
		}
	}

	@Override
	public void onException(Throwable t) {
		if (!loaded) {
			show(exceptionView);
		}
	}

	@Override
	public void onStart() {
		if (!loaded) {
			show(loadingView);
		}
	}

	@Override
	public void onFinish() {
	}
}
