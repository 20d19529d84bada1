/*
 * Bottom-anchored dialog as wide as the display, with three share buttons and a quit button. Each
 * button's handler is installed through quitDialog, which first dismisses the dialog and then runs
 * the caller's listener if one was given. The constructor gives the quit button a handler that
 * only dismisses. Callers can hide individual share buttons or replace any button's handler.
 */
package com.renrora.cycling.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.renrora.cycling.R;

public class ShareDialog extends Dialog {
    Activity mActivity;
    View mSinaView, mWechatView, mWechatFriendsView, mQuitView;

    public ShareDialog(Activity context) {
        super(context, R.style.BottomDialog);
        mActivity = context;
        this.setContentView(R.layout.dialog_share);

        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕
        WindowManager.LayoutParams p = getWindow().getAttributes();

        // The window is set to the display width and pinned to the bottom, so the dialog spans the
        // screen along its bottom edge.
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);

        mSinaView = findViewById(R.id.btn_sina);
        mWechatView = findViewById(R.id.btn_wechat);
        mWechatFriendsView = findViewById(R.id.btn_wechat_friend);
        mQuitView = findViewById(R.id.btn_quit);

        // Without this call the quit button would have no handler, and tapping it would not close
        // the dialog.
        setQuitOnClick(null);
    }

    /**
     * Wraps the listener so the dialog is dismissed before the caller's code runs. A null listener
     * leaves a handler that only dismisses. Each call replaces the button's previous handler.
     */
    private void quitDialog(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

    }

    /**
     * GONE removes the button from layout, so the remaining buttons close up the gap. Its click
     * handler stays set.
     */
    public void hideSina() {
        mSinaView.setVisibility(View.GONE);
    }

    public void hideWechat() {
        mWechatView.setVisibility(View.GONE);
    }

    public void hideWechatFriends() {
        mWechatFriendsView.setVisibility(View.GONE);
    }

    public void setSinaOnClick(View.OnClickListener listener) {
        quitDialog(mSinaView, listener);
    }

    public void setWechatOnClick(View.OnClickListener listener) {
        quitDialog(mWechatView, listener);
    }

    public void setWechatFriendsOnClick(View.OnClickListener listener) {
        quitDialog(mWechatFriendsView, listener);
    }

    public void setQuitOnClick(View.OnClickListener listener) {
        quitDialog(mQuitView, listener);
    }

}
