package com.renrora.cycling.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.renrora.cycling.R;
import com.renrora.cycling.api.MessageApi;
import com.renrora.cycling.message.adapter.MyFriendAdapter;
import com.renrora.cycling.message.model.MyFriendItem;
import com.renrora.cycling.message.model.UnReadModel;
import com.renrora.cycling.model.MyFriendRefresh;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.view.AssortView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.cycling.viewcontrol.SimpleViewControl;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.sql.LiteSql;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的好友
 */
public class MyFriendsActivity extends SimpleTitleActivity {

    private AssortView assortView;

    private ExpandableListView eListView;
    private MyFriendAdapter adapter;
    @InjectView(R.id.btn_new_friend)
    View btnNewFriend;
    @InjectView(R.id.frame_container)
    FrameLayout frameContainer;
    @InjectView(R.id.ll_child)
    LinearLayout llChild;
    @InjectView(R.id.img_unread_friend)
    ImageView imgUnreadFriend;

    UnReadModel unReadModel;

    SimpleHttpResponHandler<ArrayList<MyFriendItem>> httpResponHandler;
    SimpleViewControl<ArrayList<MyFriendItem>> simpleViewControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request so that refresh and unread events arrive. Every register
        // must be paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_my_friends);
        ButterKnife.inject(this);
        getHeadBar().setCenterTitle(R.string.activity_my_friend_title);
        getHeadBar().setRightTitle(R.string.activity_my_friend_right_title);
        getHeadBar().setRightOnClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(createIntent(AddFriendActivity.class));
            }
        });


        eListView = (ExpandableListView) findViewById(R.id.elist);
        assortView = (AssortView) findViewById(R.id.assort);

        // An empty response is shown as an empty list instead of the control's empty state.
        simpleViewControl=new SimpleViewControl<ArrayList<MyFriendItem>>(frameContainer,llChild){
            @Override
            public void onSucessEmpty(Map<String, String> headers) {
                onSucess(headers, new ArrayList<MyFriendItem>());
            }
        };
        simpleViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        httpResponHandler=new SimpleHttpResponHandler<ArrayList<MyFriendItem>>(){
            @Override
            public void onSucess(Map<String, String> headers, ArrayList<MyFriendItem> myFriendItems) {
                super.onSucess(headers, myFriendItems);
                init(myFriendItems);
            }

            @Override
            public void onSucessEmpty(Map<String, String> headers) {
                super.onSucessEmpty(headers);
                onSucess(headers, new ArrayList<MyFriendItem>());
            }

            @Override
            public String handDate(String info) {
                String json="";
                try{
                    JSONObject jsonObject=new JSONObject(info);
                    json=jsonObject.getString("friend_info");
                }catch (Exception e){
                    e.printStackTrace();
                    json=  super.handDate(info);
                }
                return json;
            }
        };
        httpResponHandler.setViewContorl(simpleViewControl);
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Marks type "2" messages as read on the server before opening the apply list. The toast
     * control ignores success payloads, so the work is done only in onlySucess.
     */
    @OnClick(R.id.btn_new_friend)
    void newFriend(){
        SimpleToastViewContorl<Object> simpleToastViewContorl=new SimpleToastViewContorl<Object>(getActivity()) {
            @Override
            public void onSucess(Map<String, String> headers, Object data) {

            }

            @Override
            public void onSucessEmpty(Map<String, String> headers) {

            }
        };
        SimpleHttpResponHandler<Object> simpleHttpResponHandler=new SimpleHttpResponHandler<Object>(){
            @Override
            public void onlySucess() {
                super.onlySucess();
                //更新本地数据
                LiteSql liteSql=new LiteSql(getActivity());
                ArrayList<UnReadModel> list= liteSql.query(UnReadModel.class);
                UnReadModel unReadModel;
                // When no unread record is stored yet, a new one is created, so the zeroed count
                // is still saved and posted.
                if(list==null||list.size()<=0){
                    unReadModel=new UnReadModel();
                }else{
                    unReadModel=list.get(0);
                }
                unReadModel.setFriend(0);
                liteSql.update(unReadModel);
                // Posting the record updates every registered screen, including this one's badge
                // through onEventMainThread.
                EventBus.getDefault().post(unReadModel);
                Intent intent = createIntent(ApplyForFriendActivity.class);
                startActivity(intent);
            }
        };
        simpleHttpResponHandler.setViewContorl(simpleToastViewContorl);
        MessageApi messageApi=MessageApi.updateMessageReadType(getActivity(), "2", simpleHttpResponHandler);
        messageApi.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the stored unread record so the badge reflects changes made while this screen
        // was hidden. With no stored record, the badge is left as it is.
        LiteSql liteSql=new LiteSql(getActivity());
        ArrayList<UnReadModel> list= liteSql.query(UnReadModel.class);
        if(list!=null&&list.size()>0){
            onEventMainThread(list.get(0));
        }
    }
    public void onEventMainThread(UnReadModel unReadModel){
        if(unReadModel.getFriend()!=0){
            imgUnreadFriend.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the badge's space in the layout, unlike GONE.
            imgUnreadFriend.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Rebuilds the adapter on every load and expands every group, so no letter section starts
     * collapsed.
     */
    void init(ArrayList<MyFriendItem> myFriendItems){


        adapter = new MyFriendAdapter(this,myFriendItems);
        eListView.setAdapter(adapter);

        int groupCount = adapter.getGroupCount();

        for(int i= 0; i < groupCount; i++) {
            eListView.expandGroup(i);
        }

        assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
            PopupWindow popupWindow;
            View layoutView=LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_menu_layout, null);
            TextView text=(TextView) layoutView.findViewById(R.id.content);
            @Override
            public void onTouchAssortListener(String str) {


                // -1 means no group has that letter. In that case the list does not move.
                int index = adapter.getAssort().getHashList().indexOfKey(str);
                if(index != -1) {
                    eListView.setSelectedGroup(index);
                }
            }

            @Override
            public void onTouchAssortUP() {
                if(popupWindow != null)
                    popupWindow.dismiss();
                popupWindow = null;
            }
        });
    }

    /**
     * Any MyFriendRefresh event reloads the whole list.
     */
    public void onEventMainThread(MyFriendRefresh takePhoto){
        getData();
    }

    void getData(){
        // The whole friend list is requested at once with fixed arguments, and refresh repeats the
        // same request.
        MessageApi messageApi= MessageApi.myFriendList(getActivity(), "0", "1000", httpResponHandler);
        messageApi.start();
    }

}
