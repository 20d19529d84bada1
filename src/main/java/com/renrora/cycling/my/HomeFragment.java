/*
 * Shows the signed-in user's profile and riding totals, and routes its buttons to other
 * activities. The view injector binds its fields and handlers, then onActivityCreated registers
 * with EventBus, sets up the head bar and calls onSelect. onSelect fills the views from the cached
 * user, then requests fresh info from the server. The server callback updates the views and copies
 * the totals into that User before saving it locally. A UserRefresh event shows the new local
 * avatar and profile fields and reruns onSelect.
 */
package com.renrora.cycling.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renrora.cycling.R;
import com.renrora.cycling.api.UserApi;
import com.renrora.cycling.model.UserInfo;
import com.renrora.cycling.my.model.UserRefresh;
import com.renrora.cycling.title.SimpleTitleFragment;
import com.renrora.cycling.user.User;
import com.renrora.cycling.user.UserManager;
import com.renrora.cycling.utils.CityUtils;
import com.renrora.cycling.utils.TimeUtils;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.img.ImageLoaderManager;
import com.renrora.quick.zwyl.sql.LiteSql;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class HomeFragment extends SimpleTitleFragment {
    /**
     * These fields stay non-private because the view injector assigns them directly and nulls them
     * in reset.
     */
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

    @InjectView(R.id.txt_totla_mileage)
    TextView txtTotlaMileage;
    @InjectView(R.id.txt_totla_times)
    TextView txtTotlaTimes;
    @InjectView(R.id.txt_points)
    TextView txtPoints;
    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        // Passing false returns the inflated layout without attaching it to container.
        return inflater.inflate(R.layout.fragment_my_home, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed for onEventMainThread to receive UserRefresh events. It is paired with unregister
        // in onDestroy, so a recreated view finds it still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getHeadBar().hideBackBtn();
        getHeadBar().setCenterTitle(R.string.fragment_my_home_title);

        getHeadBar().setRightTitle(R.string.fragment_my_home_right_title);
        getHeadBar().setRightOnClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFragment.this.startActivity(createIntent(SettingActivity.class));
            }
        });
        onSelect();
    }



    @Override
    public void onSelect() {
        // Any exception while reading the cached user, filling views or building the request is
        // caught and dropped, leaving the screen as it was; exceptions in the later callback fall
        // outside this try.
        try {
               final User user = UserManager.getInstance().getUser();
            tvNickName.setText(user.getNick_name());
            // Concatenating with an empty string makes the age a String, so setText shows it as
            // text; a bare int would be read as a string resource id.
            tvAge.setText("" + TimeUtils.getAge(user.getBirthday()));
            tvCity.setText(CityUtils.INSTACES.getCityName(user.getCity()));

                ImageLoaderManager.getInstance().displayImage(user.getImage(), imgAvatar, R.drawable.default_avatar_male, 180);

            UserApi api = UserApi.viewUserInfo(getActivity(), user.getId(), "1", new SimpleHttpResponHandler<UserInfo>(){
                @Override
                public void onSucess(Map<String, String> headers, UserInfo data) {
                    super.onSucess(headers, data);
                    tvNickName.setText(data.getNick_name());
                    tvAge .setText(data.getAgeFormat());
                    tvCity .setText(data.getCity());
                    // Gender comes from the cached user, not the response: the string "0" picks
                    // the male icon and every other value the female one.
                    if(user.getSex().equals("0")){
                        imgGender.setBackgroundResource(R.drawable.icon_male);
                    }else {
                        imgGender.setBackgroundResource(R.drawable.icon_female);
                    }
                    ImageLoaderManager.getInstance().displayImage(data.getImage(), imgAvatar, R.drawable.default_avatar_male, 180);

                    txtTotlaMileage.setText(data.getChainageFormat());

                    // Mileage and points go into the User obtained from UserManager and are then
                    // written through LiteSql, so the stored record holds the latest totals.
                    user.setChainage(data.getChainage());//把数据更新到user
                    txtTotlaTimes.setText(data.getRiding_timesFormat());
                    txtPoints.setText(data.getSum_points());
                    user.setSum_points(data.getSum_points());
                    LiteSql sql =new LiteSql(getActivity());
                    sql.update(user);
                }
            });
            api.start();
        }catch (Exception e){

        }



    }

    /**
     * EventBus delivers UserRefresh here on the main thread because of the onEventMainThread name,
     * and only while registered, between onActivityCreated and onDestroy.
     */
    public void onEventMainThread(UserRefresh userRefresh){
        String localImageURL = userRefresh.getAvatar_img();
        imgAvatar.setTag(localImageURL);
        String str = "file://" + localImageURL;
        ImageLoaderManager.getInstance().displayImage(str,
                imgAvatar, R.drawable.reg_head_selector, 180);
        User user = userRefresh.getUser();
        tvNickName.setText(user.getNick_name());
        tvCity.setText(CityUtils.INSTACES.getCityName(user.getCity()));
        if(user.getSex().equals("0")){
            imgGender.setBackgroundResource(R.drawable.icon_male);
        }else {
            imgGender.setBackgroundResource(R.drawable.icon_female);
        }
        // Rerunning onSelect requests the server data again; on success its avatar and fields
        // replace those just set from the event.
        onSelect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Package-private so the injector's click listeners, in the same package, can call these
     * handlers.
     */
    @OnClick(R.id.btn_my_cycle_record)
    void myCycleRecord(){
        startActivity( createIntent(CycleRecorderActivity.class));
    }


    @OnClick(R.id.btn_alter_information)
    void alterInformation(){
        Intent intent = createIntent(AlterInformationActivity.class);
        intent.putExtra("type", "my");
        startActivity(intent);
    }

    @OnClick(R.id.btn_offline_map  )
    void offlineMap(){
        startActivity( createIntent(OffLineMapActivity.class));
    }

    @OnClick(R.id.btn_system_message )
    void systemMessage(){
        startActivity( createIntent(SystemMessageActivity.class));
    }

    @OnClick(R.id.btn_my_road_book   )
    void myRoadBook(){
        startActivity( createIntent(RoadBookActivity.class));
    }

}
