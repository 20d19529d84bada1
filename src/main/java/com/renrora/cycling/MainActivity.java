package com.renrora.cycling;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrora.cycling.api.MessageApi;
import com.renrora.cycling.message.model.UnReadModel;
import com.renrora.cycling.user.User;
import com.renrora.cycling.user.UserManager;
import com.renrora.cycling.utils.JpushUtil;
import com.renrora.cycling.utils.RongIMUtil;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseFragment;
import com.renrora.quick.zwyl.BaseRadioGroup;
import com.renrora.quick.zwyl.ViewFragmentPari;
import com.renrora.quick.zwyl.sql.LiteSql;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Map;

/**
 * 主页：骑行、排行、发现、消息、我的 五个选项卡；消息选项卡上显示未读标记
 */
public class MainActivity extends BaseActivity {
    private static final String TAG_TAB = "tab";
    /** MessageApi 的消息类型：1 爱情足迹，2 好友申请 */
    private static final String TYPE_LOVE = "1";
    private static final String TYPE_FRIEND = "2";
    /** 融云的未读聊天消息（不是 MessageApi 的类型） */
    private static final String TYPE_CHAT = "chat";

    ImageView imgUnreadMessage;

    ArrayList<ViewFragmentPari> list = new ArrayList<>();
    BaseRadioGroup radioGroup = new BaseRadioGroup();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        imgUnreadMessage = (ImageView) findViewById(R.id.img_unread_message);
        EventBus.getDefault().register(this);
        initFragment();
        if (savedInstanceState == null) {
            initUser();
        }
    }

    /**
     * 已登录的用户：连接融云，设置推送别名
     */
    void initUser() {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        User user = UserManager.getInstance().getUser();
        RongIMUtil.INSTANCE.httpGetTokenSuccess(user.getRong_cloud_token());
        JpushUtil.getInstances().setAlias(user.getId());
    }

    /**
     * 初始化选项卡和 Fragment（重建时用 FragmentManager 恢复的 Fragment）
     */
    void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        int[] ids = {R.id.btn_cycle, R.id.btn_rank, R.id.btn_find, R.id.btn_message, R.id.btn_my};
        for (int i = 0; i < ids.length; i++) {
            Fragment fragment = fm.findFragmentByTag(TAG_TAB + i);
            if (fragment == null) {
                fragment = newFragment(i);
            }
            View view = findViewById(ids[i]);
            view.setTag(i);
            view.setOnClickListener(radioGroup);
            list.add(new ViewFragmentPari(view, fragment));
        }
        radioGroup.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab((Integer) v.getTag(), true);
            }
        });
        int current = shownTab();
        radioGroup.selectView(list.get(current).getView());
        showTab(current, false);
    }

    /**
     * 显示中的选项卡，没有时为 0
     */
    int shownTab() {
        int current = 0;
        for (int i = 0; i < list.size(); i++) {
            Fragment fragment = list.get(i).getFragment();
            if (fragment.isAdded() && !fragment.isHidden()) {
                current = i;
            }
        }
        return current;
    }

    Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return new com.renrora.cycling.cycle.HomeFragment();
            case 1:
                return new com.renrora.cycling.rank.HomeFragment();
            case 2:
                return new com.renrora.cycling.find.HomeFragment();
            case 3:
                return new com.renrora.cycling.message.HomeFragment();
            default:
                return new com.renrora.cycling.my.HomeFragment();
        }
    }

    /**
     * 显示第 index 个选项卡，隐藏其他的；点选已经创建过的 Fragment 时调用 onSelect() 刷新
     * （新加的 Fragment 在 onActivityCreated 里自己刷新）
     */
    void showTab(int index, boolean select) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment selected = list.get(index).getFragment();
        boolean added = selected.isAdded();
        for (int i = 0; i < list.size(); i++) {
            Fragment fragment = list.get(i).getFragment();
            View view = list.get(i).getView();
            if (view instanceof CompoundButton) {
                ((CompoundButton) view).setChecked(i == index);
            }
            if (i == index) {
                if (added) {
                    ft.show(fragment);
                } else {
                    ft.add(R.id.fl_fragment, fragment, TAG_TAB + i);
                }
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
        if (!added && selected instanceof com.renrora.cycling.message.HomeFragment) {
            // 消息页第一次显示时它才开始接收 UnReadModel，再查一次未读
            loadUnRead();
        }
        if (select && added && selected instanceof BaseFragment) {
            ((BaseFragment) selected).onSelect();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 回到前台时刷新显示中的选项卡（如骑行结束后骑行页的统计）
        Fragment shown = list.get(shownTab()).getFragment();
        if (shown.isAdded() && shown instanceof BaseFragment) {
            ((BaseFragment) shown).onSelect();
        }
        loadUnRead();
    }

    /**
     * 查询未读消息（type 1 爱情足迹，2 好友申请，以及融云的未读聊天数），保存到 UnReadModel 并通知各页面
     */
    void loadUnRead() {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        loadUnRead(TYPE_LOVE);
        loadUnRead(TYPE_FRIEND);
        RongIM.getInstance().getRongIMClient().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                saveUnRead(TYPE_CHAT, count);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    void loadUnRead(final String type) {
        SimpleHttpResponHandler<Object> handler = new SimpleHttpResponHandler<Object>() {
            @Override
            public void onSucess(Map<String, String> headers, Object returnData) {
                super.onSucess(headers, returnData);
                JSONObject result = JSON.parseObject(String.valueOf(returnData));
                if (result == null) {
                    return;
                }
                int count = result.containsKey("unread_count") ? result.getIntValue("unread_count")
                        : ("0".equals(result.getString("is_read")) ? 1 : 0);
                saveUnRead(type, count);
            }
        };
        MessageApi api = MessageApi.getIsRead(this, type, handler);
        api.start();
    }

    void saveUnRead(String type, int count) {
        LiteSql liteSql = new LiteSql(App.getContext());
        ArrayList<UnReadModel> models = liteSql.query(UnReadModel.class);
        UnReadModel unReadModel = models != null && models.size() > 0 ? models.get(0) : new UnReadModel();
        if (TYPE_LOVE.equals(type)) {
            unReadModel.setLoveMessage(count);
        } else if (TYPE_FRIEND.equals(type)) {
            unReadModel.setFriend(count);
        } else {
            unReadModel.setmChatNumber(count);
        }
        liteSql.update(unReadModel);
        EventBus.getDefault().post(unReadModel);
    }

    public void onEventMainThread(UnReadModel event) {
        imgUnreadMessage.setVisibility(event.isRead() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
