/*
 * Lets a user write a forum post for one team, identified by the motorcade_id intent extra, with a
 * title, a message, optional images and an optional location label. onCreate binds the views and
 * starts a network location request that fills the label with province plus district. It also puts
 * an AddImageFragment into the image frame and wires the header's right button to sendPost.
 * sendPost checks the text, sends everything through FindApi, and on success posts a
 * SendPostRefresh event and closes the activity.
 */
package com.renrora.cycling.find.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.base.AddImageFragment;
import com.renrora.cycling.base.BaseLocation;
import com.renrora.cycling.find.model.SendPostRefresh;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class ForumPostActivity extends SimpleTitleActivity {
    @InjectView(R.id.edit_title)
    EditText editTitle;
    @InjectView(R.id.edit_message)
    EditText editMessage;
    @InjectView(R.id.img_location)
    ImageView imgLocation;
    @InjectView(R.id.tv_location)
    TextView tvLocation;

    AddImageFragment addImageFragment;
    String motorcade_id;
    @InjectView(R.id.btn_show_location)
    Button btnShowLocation;
    /**
     * Toggled by btnShowLocation. When it is false, sendPost sends an empty location instead of
     * the label text.
     */
    boolean isShowLocation = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        motorcade_id = getStringExtra("motorcade_id");
        setContentView(R.layout.activity_forum_post);
        ButterKnife.inject(this);
        BaseLocation.getInstance().startNetworkLocation(new BaseLocation.Callback() {
                                                            @Override
                                                            public void call(AMapLocation aMapLocation) {
                                                                String p = aMapLocation.getProvince();
                                                                String d = aMapLocation.getDistrict();
                                                                // Joins the two parts with no separator, so province
                                                                // "A" and district "B" give "AB". This label text is
                                                                // what sendPost submits as the location.
                                                                tvLocation.setText(p + d);
                                                            }
                                                        },
                -1L);

        setCenterTitle(R.string.activity_foum_post_title);
        getHeadBar().setRightTitle(R.string.activity_foum_post_right_title);
        getHeadBar().setRightOnClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendPost();
            }
        });
        addImageFragment = new AddImageFragment();
        // commitAllowingStateLoss lets the transaction proceed even after state has been saved.
        // sendPost later reads the chosen images from this fragment through getImgs.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_add_img, addImageFragment).commitAllowingStateLoss();


        btnShowLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and swaps the button background, so the on or off drawable
                // matches whether the location will be sent.
                isShowLocation = !isShowLocation;
                if (isShowLocation) {
                    btnShowLocation.setBackgroundResource(R.drawable.location_radio_on);
                } else {
                    btnShowLocation.setBackgroundResource(R.drawable.location_radio_off);
                }
            }
        });
    }

    void sendPost() {
        String title = editTitle.getText().toString();
        String message = editMessage.getText().toString();
        String locaiton = tvLocation.getText().toString();
        // The checks use the trimmed text, so whitespace-only input is rejected: a title of "   "
        // shows the title prompt toast and nothing is sent. The untrimmed text is what gets
        // posted.
        if (TextUtils.isEmpty(title.trim())) {
            showToast(R.string.dialog_forum_post_title);
            return;
        }
        if (TextUtils.isEmpty(message.trim())) {
            showToast(R.string.dialog_forum_post_message);
            return;
        }
        if (!isShowLocation) {
            locaiton = "";
        }

        // The view control carries the success toast text. The overridden onSucess keeps the base
        // behaviour, then posts SendPostRefresh so listeners can reload, and closes this screen.
        SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<>(getActivity());
        viewContorl.setSucessMessage(getString(R.string.dialog_forum_post_send_success));
        SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
            @Override
            public void onSucess(Map<String, String> map, Object o) {
                super.onSucess(map, o);
                EventBus.getDefault().post(new SendPostRefresh());
                ForumPostActivity.this.finish();
            }
        };
        simpleHttpResponHandler.setViewContorl(viewContorl);
        FindApi api = FindApi.sendPosts(getActivity(), motorcade_id, title, message, locaiton, addImageFragment.getImgs(), simpleHttpResponHandler);
        api.start();
    }
}
