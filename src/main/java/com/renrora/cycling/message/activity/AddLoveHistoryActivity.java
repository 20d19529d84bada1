/*
 * A compose screen that posts text together with images picked in an embedded AddImageFragment.
 * The head bar's right button refuses empty text with a toast and otherwise calls addFootPrint. On
 * success a toast is shown, an AddFootPrintRefresh event goes out on the default EventBus, and the
 * screen closes.
 */
package com.renrora.cycling.message.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.MessageApi;
import com.renrora.cycling.base.AddImageFragment;
import com.renrora.cycling.model.AddFootPrintRefresh;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class AddLoveHistoryActivity extends SimpleTitleActivity {
    @InjectView(R.id.edit_message)
    EditText editMessage;
    /**
     * Placed into frame_add_img during onCreate. addFootPrint reads its images when the post is
     * sent.
     */
    AddImageFragment addImageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_love_history);
        ButterKnife.inject(this);
        getHeadBar().setCenterTitle(R.string.activity_add_history_title);
        getHeadBar().setRightOnClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt=editMessage.getText().toString();
                // Only a zero-length string is rejected, so text made of spaces is posted.
                if(TextUtils.isEmpty(txt)){
                    showToast(R.string.activity_add_love_input_info);
                }else {
                    addFootPrint();
                }
            }
        });
        getHeadBar().setRightTitle(R.string.activity_add_history_right_title);

        addImageFragment=new AddImageFragment();
        // commitAllowingStateLoss commits even after state was saved, at the cost of the
        // transaction possibly being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_add_img,addImageFragment).commitAllowingStateLoss();
    }
    void addFootPrint(){

        SimpleToastViewContorl<Object> simpleToastViewContorl=new SimpleToastViewContorl<>(getActivity());
        simpleToastViewContorl.setSucessMessage(getString(R.string.dialog_forum_post_send_success));
        SimpleHttpResponHandler<Object> simpleHttpResponHandler=new SimpleHttpResponHandler<Object>(){
            @Override
            public void onSucess(Map<String, String> responmap, Object obj) {
                // The base handler runs first, which passes the success to the toast view control.
                // The refresh event follows, and finish comes last.
                super.onSucess(responmap, obj);
                EventBus.getDefault().post(new AddFootPrintRefresh());
                finish();
            }
        };
        simpleHttpResponHandler.setViewContorl(simpleToastViewContorl);

        // The text is read again when sending, and the images come from the fragment at this
        // moment.
        MessageApi api =  MessageApi.addFootPrint(getActivity(), editMessage.getText().toString(),addImageFragment.getImgs(),
                simpleHttpResponHandler);
        api.start();



    }
}
