/*
 * Every content view is bound with ButterKnife and given the app background. A network location
 * request starts in onCreate unless a subclass opts out. The window or any view can be captured as
 * a bitmap, shrunk to half size when its pixels exceed 2 MB.
 */
package com.renrora.cycling.title;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.renrora.cycling.R;
import com.renrora.cycling.base.BaseLocation;
import com.renrora.cycling.base.ZwyImageUtils;
import com.renrora.quick.zwyl.title.BaseHeaderBar;

public abstract class BaseTitleActivity<HeadBar extends BaseHeaderBar> extends com.renrora.quick.zwyl.title.BaseTitleActivity<HeadBar> {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Injection must follow super.setContentView, because the views it binds exist only once
        // the layout is set.
        ButterKnife.inject(this);
        getParentView().setBackgroundResource(R.color.background);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.inject(this);
        getParentView().setBackgroundResource(R.color.background);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(isLocation())
            BaseLocation.getInstance().startNetworkLocation(null , -1L);
    }

    /**
     * Defaults to true, so each subclass requests a network location in onCreate unless it
     * overrides this to return false.
     */
    protected boolean isLocation(){
        return true;
    }
    /**
     * 获取当前屏幕的截图
     */
    @Override
    public Bitmap getScreenBitmap() {
        View decorview = this.getWindow().getDecorView();
        decorview.setDrawingCacheEnabled(true);
        Bitmap source = decorview.getDrawingCache();
        return getSmalBitmap(source );
    }
    public Bitmap getBitmap( View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap source = view.getDrawingCache();
        return getSmalBitmap(source );
    }
    /**
     * 超过2MB的图片缩小为一半尺寸
     */
    public Bitmap getSmalBitmap(Bitmap bitmap){
        // Example: a 1080x1920 ARGB_8888 capture is 8,294,400 bytes, above 2,097,152, so it is
        // reduced to 540x960. Smaller bitmaps are returned as they are, and null stays null.
        return bitmap != null ? bitmap.getByteCount() > 2*1024*1024 ? ZwyImageUtils.reduce(bitmap,bitmap.getWidth()/2,bitmap.getHeight()/2 ,true) : bitmap :null ;
    }

}
