package com.renrora.cycling.message.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.MessageApi;
import com.renrora.cycling.base.ShareActivity;
import com.renrora.cycling.dialog.ShareDialog;
import com.renrora.cycling.message.model.LoveHistoryDetail;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.cycling.viewcontrol.SimpleViewControl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import java.util.Map;

/**
 * 爱历史的详情
 */
public class LoveHistoryDetailActivity extends ShareActivity{
    /**
     * 爱历史的详情id
     */
    String foot_print_id;

    @InjectView(R.id.img_avatar)
    ImageView imgAvatar;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_message)
    TextView tvMessage;
    @InjectView(R.id.img_1)
    ImageView img1;
    @InjectView(R.id.img_2)
    ImageView img2;
    @InjectView(R.id.img_3)
    ImageView img3;
    @InjectView(R.id.sl_content)
    ScrollView slContent;
    @InjectView(R.id.frame_container)
    FrameLayout frameContainer;


    SimpleHttpResponHandler<LoveHistoryDetail> simpleHttpResponHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_love_history_detail);
        getHeadBar().setCenterTitle(R.string.activity_love_history_detail_title);
        // The id comes from the "foot_print_id" extra and is sent unchanged with the first load
        // and every retry.
        foot_print_id=getStringExtra("foot_print_id");
        initViewControl();
    }

    /**
     * Wires the response handler to a view control over the frame and the scroll view. The
     * control's retry calls getData again, so a failed load can be repeated without reopening the
     * screen.
     */
    void initViewControl(){
        SimpleViewControl<LoveHistoryDetail> viewControl=new SimpleViewControl<LoveHistoryDetail>(frameContainer,slContent);
        simpleHttpResponHandler=new SimpleHttpResponHandler<LoveHistoryDetail>(){
            @Override
            public void onSucess(Map<String, String> headers, LoveHistoryDetail historyDetail) {
                super.onSucess(headers, historyDetail);
                // The share button is added to the head bar only after a successful load. Sharing
                // captures the screen, so there is nothing worth sharing before the detail is
                // shown.
                getHeadBar().setRightTitle(R.string.activity_love_history_detail_right_title);
                getHeadBar().setRightOnClickListner(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share();
                    }
                });
                tvName.setText(historyDetail.getNick_name());
                tvTime.setText(historyDetail.getDate_recorded());
                tvMessage.setText(historyDetail.getContent());
                // If the avatar cannot be shown, default_avatar_male is used instead.
                ImageLoaderManager.getInstance().displayImage(historyDetail.getImage(),imgAvatar, R.drawable.default_avatar_male, 180);
                // Each photo slot is loaded only when its URL is non-null and non-empty. Otherwise
                // the slot keeps what the layout gives it.
                if(!TextUtils.isEmpty(historyDetail.getPhoto1()))
                ImageLoaderManager.getInstance().displayImage(historyDetail.getPhoto1(), img1);
                if(!TextUtils.isEmpty(historyDetail.getPhoto2()))
                ImageLoaderManager.getInstance().displayImage(historyDetail.getPhoto2(), img2);
                if(!TextUtils.isEmpty(historyDetail.getPhoto3()))
                ImageLoaderManager.getInstance().displayImage(historyDetail.getPhoto3(),img3);
            }
        };
        simpleHttpResponHandler.setViewContorl(viewControl);
        viewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        // The handler field must be assigned before this call, because getData passes the field
        // itself to the request.
        getData();
    }
    void getData(){
        MessageApi messageApi= MessageApi.footPrintDetail(getActivity(),foot_print_id,simpleHttpResponHandler);
        messageApi.start();
    }
    /**
     * Each share target captures the screen when it is clicked, not when the dialog opens. The
     * WeChat friends option passes false and the other WeChat option passes true.
     */
    void share(){
        ShareDialog shareDialog=new ShareDialog(this);
        shareDialog.show();
        shareDialog.setSinaOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareSina(getScreenBitmap());
            }
        });
        shareDialog.setWechatFriendsOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWechat(getScreenBitmap(), false);
            }
        });
        shareDialog.setWechatOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWechat(getScreenBitmap(), true);
            }
        });
        
    }
}
