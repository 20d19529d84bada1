/*
 * Base fragment with intent and toast shortcuts, and an empty onSelect hook for subclasses shown
 * as tabs.
 */
package com.renrora.quick.zwyl;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Fragment 基类
 */
public class BaseFragment extends Fragment {

	public Intent createIntent(Class<?> cls) {
		return new Intent(getActivity(), cls);
	}

	public void showToast(int resId) {
		Toast.makeText(toastContext(), resId, Toast.LENGTH_SHORT).show();
	}

	public void showToast(String text) {
		Toast.makeText(toastContext(), text, Toast.LENGTH_SHORT).show();
	}

	private Context toastContext() {
		// When the fragment is detached, getActivity() is null, so the application context is used
		// and a toast from a late callback still has a context.
		return getActivity() != null ? getActivity() : App.getContext();
	}

	/**
	 * 所在的选项卡被选中时调用
	 */
	public void onSelect() {
	}
}
