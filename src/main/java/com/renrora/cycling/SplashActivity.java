package com.renrora.cycling;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.renrora.cycling.guide.LoginActivity;
import com.renrora.quick.zwyl.BaseActivity;

/**
 * 启动页：显示片刻后打开登录页（isFromSplash=true，已登录的用户由登录页直接进入主页）
 */
public class SplashActivity extends BaseActivity {
    private static final long DELAY = 1000;

    private final Handler handler = new Handler();
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            Intent intent = createIntent(LoginActivity.class);
            intent.putExtra("isFromSplash", true);
            startActivity(intent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler.postDelayed(next, DELAY);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(next);
        super.onDestroy();
    }
}
