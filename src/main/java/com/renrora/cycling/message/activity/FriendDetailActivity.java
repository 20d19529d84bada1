/*
 * Shows another user's profile and lets the current user manage the friendship and the lover
 * binding with them. onCreate reads friend_id from the intent, and init loads the profile through
 * UserApi into the injected views while getData also asks MessageApi for the friend relation and
 * lover state. Those two answers drive changeState, which picks the action buttons to show, and
 * changeLoverState, which sets the heart icon and what tapping it does. The add, agree and delete
 * actions update the buttons locally and post EventBus events so other screens can refresh their
 * friend and request lists.
 */
package com.renrora.cycling.message.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renrora.cycling.R;
import com.renrora.cycling.api.MessageApi;
import com.renrora.cycling.api.UserApi;
import com.renrora.cycling.dialog.CustomDialog;
import com.renrora.cycling.message.model.RemoveLoveRefresh;
import com.renrora.cycling.model.ApplyForFriendRefresh;
import com.renrora.cycling.model.MyFriendRefresh;
import com.renrora.cycling.model.UserInfo;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.user.User;
import com.renrora.cycling.user.UserManager;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.cycling.viewcontrol.SimpleViewControl;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

import java.util.Map;

import org.json.JSONObject;

public class FriendDetailActivity extends SimpleTitleActivity {

    @InjectView(R.id.img_avatar)
    ImageView imgAvatar;

    @InjectView(R.id.tv_nick_name)
    TextView tvNickName;

    @InjectView(R.id.img_gender)
    ImageView imgGender;

    @InjectView(R.id.tv_age)
    TextView tvAge;

    @InjectView(R.id.lv_city)
    TextView tvCity;

    @InjectView(R.id.btn_alter_information)
    LinearLayout btnAlterInformation;

    @InjectView(R.id.txt_totla_mileage)
    TextView txtTotlaMileage;

    @InjectView(R.id.txt_totla_times)
    TextView txtTotlaTimes;

    @InjectView(R.id.txt_points)
    TextView txtPoints;

    @InjectView(R.id.btn_like)
    ImageView btnLike;

    @InjectView(R.id.btn_chat)
    Button btnChat;


    @InjectView(R.id.btn_delete)
    Button btnDelete;

    @InjectView(R.id.btn_add_friend)
    Button btnAddFriend;

    @InjectView(R.id.btn_wait)
    Button btnWait;

    @InjectView(R.id.btn_agree)
    Button btnAgree;

    @InjectView(R.id.ll_content)
    LinearLayout llContent;

    @InjectView(R.id.frame_container)
    FrameLayout frameContainer;

    /**
     * Id of the user being shown, taken from the "friend_id" extra; every request and the self
     * check use it.
     */
    String friend_id;

    /**
     * Request code for the verification screen, matched in onActivityResult to recognise its
     * result.
     */
    private static final int ADD_FRIEND = 0x8080;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_detail);
        getHeadBar().setCenterTitle(R.string.activity_friend_detail_title);
        friend_id = getStringExtra("friend_id");

        // The heart stays hidden until changeState sees that the two users are friends.
        btnLike.setVisibility(View.GONE);
        // init must come first, since it assigns simpleHttpResponHandler, which getData passes to
        // UserApi.
        init();

        // For the current user's own profile these lookups are skipped here; getData still runs
        // them, and changeState then hides every action button.
        if(!UserManager.getInstance().getUser().getId().equals(friend_id)){
            initState();
            initLoverType();
        }

    }

    void initLoverType(){
        // The response is expected to be JSON with an "is_lover" field; any parse failure or
        // missing field is swallowed, so changeLoverState is not called and the heart stays as it
        // was.
        MessageApi api = MessageApi.getLoverType(getActivity(), friend_id, new SimpleHttpResponHandler<Object>(){

            @Override
            public void onSucess(Map<String, String> headers, Object s) {
                try {
                    String info = s.toString();
                    JSONObject json = new JSONObject(info);
                    String type = json.getString("is_lover");
                    changeLoverState(type);
                } catch (Exception e) {
                }
            }
        });

        api.start();
    }

    // lover type: "0" none, "1" bound, "2" waiting for an answer
    private void changeLoverState(final String type) {
        // An unknown type sets no icon but still installs the listener below.
        if("2".equals(type)){
            btnLike.setBackgroundResource(R.drawable.friend_detail_radio_wait);
        }else if("1".equals(type)){
            btnLike.setBackgroundResource(R.drawable.friend_detail_radio_like);
        }else if("0".equals(type)){
            btnLike.setBackgroundResource(R.drawable.friend_detail_radio_no);
        }
        // The listener captures type, so the tap behaviour is fixed to the state at this call;
        // after a change, initLoverType has to run again to rebind it with the new state.
        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only states "0" and "1" react to a tap; with "2" or any other value the click
                // does nothing.
                if("0".equals(type)){
                    CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                    // The button set through setNegativeButton is the one that sends the request;
                    // the one set through setPositiveButton has no listener.
                    builder.setPositiveButton(
                            "取消", null);
                    builder.setNegativeButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // On success only a toast is shown; the heart keeps its "0"
                                    // icon and listener until the lover type is fetched again.
                                    MessageApi api = MessageApi.bindingLove(getActivity(), friend_id, new SimpleHttpResponHandler<Object>() {
                                        @Override
                                        public void onSucess(Map<String, String> headers, Object o) {
                                            showToast("成功发起表白！");
                                        }
                                    });

                                    api.start();
                                }
                            });
                    builder.setTitle("表白提示");
                    builder.setMessage("表白成功的话，可以在爱的足迹中创建你们共同的回忆！");
                    builder.create().show();
                }else if("1".equals(type)){
                    CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                    builder.setPositiveButton(
                            "取消", null);
                    builder.setNegativeButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    MessageApi api = MessageApi.removeLove(getActivity(), friend_id, new SimpleHttpResponHandler<Object>(){
                                        @Override
                                        public void onSucess(Map<String, String> headers, Object o) {
                                            showToast("已解除爱的绑定！");
                                            // Subscribers are told the binding is gone, then the
                                            // state is fetched again so the icon and listener move
                                            // away from "1".
                                            EventBus.getDefault().post(new RemoveLoveRefresh());
                                            initLoverType();
                                        }
                                    });
                                    api.start();
                                }
                            });
                    builder.setTitle("分手警告");
                    builder.setMessage("分手之后，爱的足迹中的记录将会删除！");
                    builder.create().show();
                }
            }
        });

    }

    void init(){
        // The view control is given the container and content layouts and is attached to the
        // profile handler; its refresh callback reruns getData, so a retry reloads the profile and
        // both relation states.
        SimpleViewControl<UserInfo> viewControl = new SimpleViewControl<>(frameContainer, llContent);
        simpleHttpResponHandler = new SimpleHttpResponHandler<UserInfo>(){
            @Override
            public void onSucess(Map<String, String> headers, UserInfo userInfo) {
                super.onSucess(headers, userInfo);
                tvNickName.setText(userInfo.getNick_name());
                tvAge.setText(userInfo.getAgeFormat());
                tvCity.setText(userInfo.getCity());
                // The default male avatar is the placeholder whatever the user's sex.
                ImageLoaderManager.getInstance().displayImage(userInfo.getImage(), imgAvatar, R.drawable.default_avatar_male, 180);
                txtTotlaMileage.setText(userInfo.getChainageFormat());
                txtTotlaTimes.setText(userInfo.getRiding_timesFormat());
                txtPoints.setText(userInfo.getSum_points());
                changeGender(userInfo.getSex());
            }
        };
        simpleHttpResponHandler.setViewContorl(viewControl);
        viewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        getData();
    }

    void getData(){
        // The handler is the one built in init, so every load reports to the same view control.
        UserApi api = UserApi.viewUserInfo(getActivity(), friend_id, "1", simpleHttpResponHandler);
        api.start();
        // Relation and lover state are re-queried with each load, so a refresh also brings the
        // buttons up to date.
        initLoverType();
        initState();
    }

    void changeGender(String gender){
        // Sex "0" shows the male icon; every other value shows the female icon.
        if (gender.equals("0")){
            imgGender.setBackgroundResource(R.drawable.icon_male);
        }else{
            imgGender.setBackgroundResource(R.drawable.icon_female);
        }

    }
    /**
     * Set once in init and reused by getData for every profile load; it is null until init runs.
     */
    SimpleHttpResponHandler<UserInfo> simpleHttpResponHandler;

    void initState(){
        // Expects JSON with a "type" field; if parsing fails the buttons keep their current
        // visibility.
        MessageApi api = MessageApi.getUserRelation(getActivity(), friend_id, new SimpleHttpResponHandler<Object>(){

            @Override
            public void onSucess(Map<String, String> headers, Object s) {
                try {
                    String info = s.toString();
                    JSONObject json = new JSONObject(info);
                    String type = json.getString("type");
                    changeState(type);
                } catch (Exception e) {
                }
            }
        });


        api.start();
    }

    // relation type: "1" request sent, "2" request received, "3" friends, otherwise none
    void changeState(String type){
        // All six buttons, the heart included, are hidden first, so only the set chosen below ends
        // up visible, whatever was shown before.
        btnAgree.setVisibility(View.GONE);
        btnWait.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
        btnChat.setVisibility(View.GONE);
        btnAddFriend.setVisibility(View.GONE);
        btnLike.setVisibility(View.GONE);
        User user = UserManager.getInstance().getUser();
        // On one's own profile every action button stays hidden, whatever type says.
        if(user.getId().equals(friend_id)){
            return;
        }
        if("2".equals(type)){
            btnAgree.setVisibility(View.VISIBLE);
        }else if("1".equals(type)){
            btnWait.setVisibility(View.VISIBLE);
        }else if("3".equals(type)){
            btnDelete.setVisibility(View.VISIBLE);
            btnChat.setVisibility(View.VISIBLE);
            btnLike.setVisibility(View.VISIBLE);
        }else{
            btnAddFriend.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_add_friend)
    void addFriend(){
        // The verification screen receives the same friend_id; its result comes back to
        // onActivityResult under ADD_FRIEND.
        Intent intent = createIntent(FriendVerificationActivity.class);
        intent.putExtra("friend_id", friend_id);
        startActivityForResult(intent, ADD_FRIEND);
    }

    @OnClick(R.id.btn_agree)
    void agreeFriend(){
        SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(getActivity());
        SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>(){

            @Override
            public void onSucess(Map<String, String> headers, Object o) {
                // The buttons switch to the friends layout without asking the server again, and
                // two events let screens listing friends and friend requests reload.
                showToast("同意添加好友！");
                changeState("3");
                EventBus.getDefault().post(new MyFriendRefresh());
                EventBus.getDefault().post(new ApplyForFriendRefresh());
            }
        };
        simpleHttpResponHandler.setViewContorl(viewContorl);
        MessageApi api = MessageApi.agreeFriend(getActivity(), friend_id, simpleHttpResponHandler);
        api.start();

    }

    @OnClick(R.id.btn_delete)
    void deleteFriend(){
        SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(getActivity());
        SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>(){

            @Override
            public void onSucess(Map<String, String> headers, Object o) {
                showToast("解除好友！");
                // "0" matches no relation branch in changeState, so the view returns to offering
                // the add-friend button.
                changeState("0");
                EventBus.getDefault().post(new MyFriendRefresh());
                EventBus.getDefault().post(new ApplyForFriendRefresh());
            }
        };
        simpleHttpResponHandler.setViewContorl(viewContorl);
        MessageApi api = MessageApi.deleteFriend(getActivity(), friend_id, simpleHttpResponHandler);
        api.start();
    }

    @OnClick(R.id.btn_chat)
    void chat(){
        // The chat title is whatever tvNickName currently shows, so before the profile loads it is
        // the layout's own text.
        RongIM.getInstance().startPrivateChat(getActivity(), friend_id, tvNickName.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the verification screen marks the request as sent; any
        // other result leaves the buttons unchanged.
        if(resultCode == RESULT_OK && ADD_FRIEND == requestCode){
            changeState("1");
        }
    }
}
