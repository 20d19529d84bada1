package com.amap.map3d.demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;

/**
 * 导航界面：显示导航视图，开始 GPS 导航（isemulator 为 true 时模拟导航），到达或返回时结束
 */
public class SimpleNaviActivity extends Activity implements AMapNaviListener {
    private AMapNaviView mAmapAMapNaviView;
    // 是否为模拟导航
    private boolean mIsEmulatorNavi = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simplenavi);
        Bundle bundle = getIntent().getExtras();
        processBundle(bundle);
        init(savedInstanceState);
    }

    private void processBundle(Bundle bundle) {
        if (bundle != null) {
            mIsEmulatorNavi = bundle.getBoolean("isemulator", true);
        }
    }

    private void init(Bundle savedInstanceState) {
        mAmapAMapNaviView = (AMapNaviView) findViewById(R.id.simplenavimap);
        mAmapAMapNaviView.onCreate(savedInstanceState);
        AMapNavi.getInstance(this).setAMapNaviListener(this);
        if (mIsEmulatorNavi) {
            // 模拟导航
            AMapNavi.getInstance(this).startNavi(AMapNavi.EmulatorNaviMode);
        } else {
            // 实时导航
            AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mAmapAMapNaviView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAmapAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        mAmapAMapNaviView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAmapAMapNaviView.onDestroy();
        AMapNavi.getInstance(this).stopNavi();
        AMapNavi.getInstance(this).removeAMapNaviListener(this);
        super.onDestroy();
    }

    // ---------- AMapNaviListener：到达终点或模拟导航结束时关闭 ----------

    @Override
    public void onArriveDestination() {
        finish();
    }

    @Override
    public void onEndEmulatorNavi() {
        finish();
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onCalculateRouteSuccess() {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int wayID) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {
    }
}
