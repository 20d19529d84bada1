/*
 * Supplies the empty, loading and exception views that BaseViewContorl switches between for a
 * content view inside a FrameLayout. The constructor inflates all three and registers them, so the
 * text setters and hide methods work right after construction. Both refresh buttons share onClick,
 * which forwards to the IRefresh set through setRefresh and does nothing until one is set.
 */
package com.renrora.cycling.viewcontrol;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renrora.cycling.R;
import com.renrora.quick.zwyl.http.BaseViewContorl;

public class SimpleViewControl<T> extends BaseViewContorl<T> implements View.OnClickListener {

    /**
     * 没有数据提示view
     */
    private TextView mTxtEmpty;

    /**
     * 无网络提示
     */
    private TextView mTxtException;


    /**
     * 无网络刷新按钮
     */
    private View mViewExceptionRefresh;

    /**
     * 没有数据刷新按钮
     */
    private View mViewEmptyRefresh;


    /**
     * 加载中提示
     */
    private TextView mTxtLoading;

    /**
     * Package-visible, so SimpleListViewControl calls it directly from the list's pull listeners;
     * it may be null.
     */
    protected IRefresh iRefresh;

    public void setRefresh(IRefresh iRefresh) {
        this.iRefresh = iRefresh;
    }

    public SimpleViewControl(FrameLayout parent, View content) {
        super(parent, content);
        setEmptyView(initEmptyView());
        setLoadingView(initLoadingView());
        setExceptionView(initExceptionView());
    }


    public View initLoadingView() {
        // Inflated with the parent for layout parameters but not attached; the view reaches the
        // base class through setLoadingView.
        View loadingView = getLayoutInflater().inflate(
                R.layout.loading_view, getParent(), false);
        mTxtLoading = (TextView) loadingView.findViewById(R.id.txt_tips);
        return loadingView;
    }

    public View initExceptionView() {
        View exceptionView = getLayoutInflater().inflate(
                R.layout.exception_view, getParent(), false);
        mTxtException = (TextView) exceptionView.findViewById(R.id.btn_exception_tips);
        mViewExceptionRefresh = exceptionView.findViewById(R.id.btn_refresh);
        mViewExceptionRefresh.setOnClickListener(this);
        return exceptionView;
    }

    public View initEmptyView() {
        View emptyView = getLayoutInflater().inflate(
                R.layout.empty_view, getParent(), false);
        mTxtEmpty = (TextView) emptyView.findViewById(R.id.txt_empty_tips);
        mViewEmptyRefresh = emptyView.findViewById(R.id.btn_refresh);
        mViewEmptyRefresh.setOnClickListener(this);
        return emptyView;

    }

    /**
     * Sets GONE, so the button frees its layout space; nothing in this class shows it again.
     */
    public void hideEmptyRefresh() {
        mViewEmptyRefresh.setVisibility(View.GONE);
    }

    public void hideExceptionRefresh() {
        mViewExceptionRefresh.setVisibility(View.GONE);
    }

    public void setEmptyText(String emptyText) {
        mTxtEmpty.setText(emptyText);
    }

    public void setLoadingText(String loadingStr) {
        mTxtLoading.setText(loadingStr);
    }

    public void setExceptionText(String exceptionText) {
        mTxtException.setText(exceptionText);
    }

    @Override
    public void onClick(View v) {
        if (iRefresh != null) {
            iRefresh.onRefresh();
        }
    }

}
