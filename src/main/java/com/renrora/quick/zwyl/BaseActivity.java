/*
 * Base activity that registers each instance with ActivityManager for its lifetime and runs
 * ButterKnife injection after every setContentView, so injected fields are usable as soon as a
 * layout is set. It also offers shortcuts for explicit intents, short toasts and reading string or
 * serializable extras from the intent that started it.
 */
package com.renrora.quick.zwyl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import java.io.Serializable;

import butterknife.ButterKnife;

/**
 * Activity 基类：登记到 ActivityManager，setContentView 后注入视图，常用的 Intent / Toast 方法
 */
public class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration comes after super.onCreate, and removal in onDestroy comes before
		// super.onDestroy, so the manager holds the activity only between these two calls.
		ActivityManager.getInstance().add(this);
	}

	@Override
	protected void onDestroy() {
		ActivityManager.getInstance().remove(this);
		super.onDestroy();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Injection must follow super.setContentView, because the views it binds exist only once
		// the layout is attached.
		ButterKnife.inject(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		ButterKnife.inject(this);
	}

	/**
	 * 直接设置窗口内容，不注入视图（供子类搭建外框）
	 */
	protected void setWindowContentView(View view) {
		// Calls the framework method directly, skipping both the injection and any subclass
		// override of setContentView(View); BaseTitleActivity relies on this to install its frame.
		super.setContentView(view);
	}

	public Activity getActivity() {
		return this;
	}

	public Intent createIntent(Class<?> cls) {
		return new Intent(this, cls);
	}

	public void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public String getStringExtra(String key) {
		return getIntent().getStringExtra(key);
	}

	public Serializable getSerializableExtra(String key) {
		return getIntent().getSerializableExtra(key);
	}
}
