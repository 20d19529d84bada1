package com.renrora.cycling.base;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.renrora.cycling.R;
import com.renrora.cycling.title.SimpleTitleActivity;

/**
 * 带分享的界面：把图片分享到微信（好友/朋友圈）或新浪微博。
 * 微信、微博的 SDK 这里只有登录部分，所以图片经系统图库交给对方应用的分享界面（ACTION_SEND）；
 * 没有安装对方应用或图片保存失败时提示分享失败。
 */
public class ShareActivity extends SimpleTitleActivity {
    static final String WECHAT_PACKAGE = "com.tencent.mm";
    static final String WECHAT_SESSION_UI = "com.tencent.mm.ui.tools.ShareImgUI";
    static final String WECHAT_TIMELINE_UI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    static final String SINA_PACKAGE = "com.sina.weibo";

    /**
     * 分享图片到微信
     *
     * @param session true 好友（“微信”按钮），false 朋友圈
     */
    public void shareWechat(Bitmap bmp, boolean session) {
        Intent intent = createShareIntent(bmp);
        if (intent != null) {
            intent.setComponent(new ComponentName(WECHAT_PACKAGE, session ? WECHAT_SESSION_UI : WECHAT_TIMELINE_UI));
        }
        startShare(intent);
    }

    /**
     * 分享图片到新浪微博
     */
    public void shareSina(Bitmap bmp) {
        Intent intent = createShareIntent(bmp);
        if (intent != null) {
            intent.setPackage(SINA_PACKAGE);
        }
        startShare(intent);
    }

    /**
     * 图片存入系统图库，返回发送它的 Intent；失败返回 null
     */
    Intent createShareIntent(Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        String uri;
        try {
            uri = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "share_" + System.currentTimeMillis(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (uri == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    void startShare(Intent intent) {
        if (intent == null || intent.resolveActivity(getPackageManager()) == null) {
            showToast(R.string.dialog_share_fail);
            return;
        }
        startActivity(intent);
    }
}
