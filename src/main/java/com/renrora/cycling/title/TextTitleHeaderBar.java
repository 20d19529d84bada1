/*
 * Title bar of three TextViews, left, center and right, loaded from the txt_title layout into the
 * given parent and bound with ButterKnife. Unlike SimpleTitleHeaderBar it keeps no parent
 * reference and gives the left view no click handler. Every action, including back, therefore
 * comes from listeners a caller sets. Texts can be set from strings or from string resource ids.
 */
package com.renrora.cycling.title;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.quick.zwyl.title.BaseHeaderBar;

public class TextTitleHeaderBar implements BaseHeaderBar {

    @InjectView(R.id.btn_title_left)
    TextView mBtnTitleLeft;
    @InjectView(R.id.btn_title_center)
    TextView mBtnTitleCenter;
    @InjectView(R.id.btn_title_right)
    TextView mBtnTitleRight;

    public TextTitleHeaderBar(ViewGroup parentView, final Activity activity) {
        /*加载布局*/
        View mHeaderBar = LayoutInflater.from(parentView.getContext()).inflate(
                R.layout.txt_title, parentView, false);
        /*注入视图*/
        ButterKnife.inject(this, mHeaderBar);
        // The header is attached only after injection, because inflate with attachToRoot false
        // keeps it detached until this call.
        parentView.addView(mHeaderBar);
    }

    /**
     * @return 返回标题栏左边的容器
     */
    @Override
    public View getLeftViewContianer() {

        return mBtnTitleLeft;
    }

    /**
     * @return 返回标题栏中间的容器
     */
    @Override
    public View getCenterViewContainer() {

        return mBtnTitleCenter;
    }

    /**
     * @return 返回标题栏右边的容器
     */
    @Override
    public View getRightViewContainer() {

        return mBtnTitleRight;
    }

    /**
     * 为标题栏左侧设置点击事件
     */
    @Override
    public void setLeftOnClickListner(View.OnClickListener listner) {
        // The left view stays inert until this is called, since the constructor sets no listener.
        mBtnTitleLeft.setOnClickListener(listner);
    }

    /**
     * 为标题栏中间设置点击事件
     */
    @Override
    public void setCenterOnClickListner(View.OnClickListener listner) {
        mBtnTitleCenter.setOnClickListener(listner);
    }

    /**
     * 为标题栏右侧设置点击事件
     */
    @Override
    public void setRightOnClickListner(View.OnClickListener listner) {
        mBtnTitleRight.setOnClickListener(listner);
    }

    public void setLeftTitle(String text) {
        mBtnTitleLeft.setText(text);
    }

    public void setCenterTitle(String text) {
        mBtnTitleCenter.setText(text);
    }

    public void setRightTitle(String text) {
        mBtnTitleRight.setText(text);
    }

    /**
     * These int overloads take string resource ids, which TextView.setText(int) resolves.
     */
    public void setLeftTitle(int text) {
        mBtnTitleLeft.setText(text);
    }

    public void setCenterTitle(int text) {
        mBtnTitleCenter.setText(text);
    }

    public void setRightTitle(int text) {
        mBtnTitleRight.setText(text);
    }
}
