/*
 * Reacts to a failed token by closing all activities tracked by ActivityManager, showing the
 * R.string.id_tip toast and opening LoginActivity in a new task.
 */
package com.renrora.cycling.viewcontrol;

import android.content.Intent;

import com.amap.map3d.demo.util.ToastUtil;
import com.renrora.cycling.App;
import com.renrora.cycling.R;
import com.renrora.cycling.guide.LoginActivity;
import com.renrora.quick.zwyl.ActivityManager;

public class SimpleHttpResponHandler <T> extends com.renrora.quick.zwyl.http.SimpleHttpResponHandler<T>{

	@Override
	public void handleTokenFaile() {
		// LoginActivity.isOpen lets only the first of several failing requests trigger the
		// redirect.
		if(!LoginActivity.isOpen ){
			LoginActivity.isOpen = true;
			ActivityManager.getInstance().exit();
			ToastUtil.show(App.getContext(), R.string.id_tip );
			Intent intent = new Intent(App.getContext(), LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			App.getContext().startActivity(intent);
		}
	
	}
}
