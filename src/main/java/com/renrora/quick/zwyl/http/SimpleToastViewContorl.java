/*
 * Result control for a one-off action: onStart shows a modal progress dialog, onFinish dismisses
 * it, and each result callback shows a short toast. Cancelling the dialog, for example with the
 * back key, cancels the request given to setCancleApi. The dialog field is the only state carried
 * from start to finish.
 */
package com.renrora.quick.zwyl.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renrora.quick.zwyl.HttpClient;
import com.renrora.quick.zwyl.R;

import java.util.Map;

/**
 * 一次性操作的提示：开始时显示进度框，结束时关闭；成功、失败、异常时弹出 Toast。
 * showProgress 为 false 时不显示进度框，也不提示成功。
 */
public class SimpleToastViewContorl<T> implements Contorlable<T> {

	private final Context context;
	private final boolean showProgress;
	private String sucessMessage;
	private Dialog dialog;
	private HttpClient cancleApi;

	public SimpleToastViewContorl(Context context) {
		this(context, true);
	}

	public SimpleToastViewContorl(Context context, boolean showProgress) {
		this.context = context;
		this.showProgress = showProgress;
	}

	public void setSucessMessage(String sucessMessage) {
		this.sucessMessage = sucessMessage;
	}

	/**
	 * 取消进度框时取消该请求
	 */
	public void setCancleApi(HttpClient api) {
		this.cancleApi = api;
	}

	@Override
	public String getTag() {
		return null;
	}

	@Override
	public void onStart() {
		// A second onStart while the dialog is up keeps the existing dialog, so overlapping
		// requests share it and the first onFinish closes it.
		if (!showProgress || (dialog != null && dialog.isShowing())) {
			return;
		}
		// A dialog needs an activity window; with an application context or a finishing activity,
		// no dialog is shown and the request runs without one.
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		dialog = new Dialog(context, R.style.selectorDialog);
		dialog.setContentView(R.layout.my_progress_view);
		// The text is set only when the layout's message view is a TextView.
		View message = dialog.findViewById(R.id.message);
		if (message instanceof TextView) {
			((TextView) message).setText(R.string.default_loading_toast_message);
		}
		// Outside touches do not close the dialog, but a back-key cancel still reaches the
		// listener below.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				if (cancleApi != null) {
					cancleApi.cancle(context);
				}
			}
		});
		dialog.show();
	}

	@Override
	public void onFinish() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				try {
					// dismiss can throw once the activity's window is gone; the field is cleared
					// either way, so the next onStart builds a new dialog.
					dialog.dismiss();
				} catch (Exception e) {
					// 窗口已销毁
				}
			}
			dialog = null;
		}
	}

	@Override
	public void onSucess(Map<String, String> resHeadr, T t) {
		toastSucess();
	}

	@Override
	public void onSucessEmpty(Map<String, String> resHeadr) {
		toastSucess();
	}

	private void toastSucess() {
		if (showProgress) {
			// The text from setSucessMessage wins; if it is null or empty, the default success
			// string is shown.
			toast(TextUtils.isEmpty(sucessMessage) ? context.getString(R.string.default_sucess_toast_message) : sucessMessage);
		}
	}

	@Override
	public void onFailure(String reason) {
		// A null or empty reason from the server falls back to the generic failure text.
		toast(TextUtils.isEmpty(reason) ? context.getString(R.string.default_exception_toast_message) : reason);
	}

	@Override
	public void onException(Throwable t) {
		// The throwable's message is not shown; every exception gives the same text.
		toast(context.getString(R.string.default_exception_toast_message));
	}

	private void toast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
