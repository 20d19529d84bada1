/*
 * Lists incoming friend applications. getData resets the list control and requests a page of
 * applications. It runs on create, from the control's refresh callback, and whenever an
 * ApplyForFriendRefresh event arrives. handDate extracts the "apply_info" field, falling back to
 * the default parsing. Tapping a row opens FriendDetailActivity for the applicant under the
 * "friend_id" extra.
 */
package com.renrora.cycling.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.MessageApi;
import com.renrora.cycling.message.adapter.ApplyForFriendAdapter;
import com.renrora.cycling.message.model.ApplyForFriendItem;
import com.renrora.cycling.model.ApplyForFriendRefresh;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.utils.ListviewUtil;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;
import com.renrora.quick.zwyl.BaseActivity;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class ApplyForFriendActivity extends SimpleTitleActivity {
    @InjectView(R.id.listview)
    SimpleXListView listview;
    SimpleListViewControl<ApplyForFriendItem> simpleListViewControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_friend);
        setCenterTitle(R.string.activity_apply_for_friend_title);
        // Paired with the unregister in onDestroy. Without it the default bus would keep
        // delivering events to, and holding, a destroyed activity.
        EventBus.getDefault().register(this);
        // getActivity must return a BaseActivity here or the cast throws.
        final ApplyForFriendAdapter adapter = new ApplyForFriendAdapter((BaseActivity) getActivity());
        simpleListViewControl = new SimpleListViewControl<ApplyForFriendItem>((FrameLayout) listview.getParent(),
                listview, adapter) {
            @Override
            public String handDate(String info) {
                String result = null;
                try {
                    // A missing "apply_info" key throws inside the try, and the base parsing is
                    // used instead.
                    result = new JSONObject(info).getString("apply_info");
                } catch (Exception e) {
                    e.printStackTrace();
                    result = super.handDate(info);
                }
                return result;
            }
        };
        simpleListViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // The tapped position goes straight to adapter.getItem, and the user id of that item
        // becomes "friend_id".
        ListviewUtil.setOnItemClickListener(listview, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ApplyForFriendItem item = adapter.getItem(position);
                Intent intent = createIntent(FriendDetailActivity.class);
                intent.putExtra("friend_id", item.getUser_id());
                startActivity(intent);
            }
        });
        getData();
    }

    /**
     * EventBus calls this by its onEventMainThread name on the main thread, so the reload may
     * touch views. Each event restarts the list.
     */
    public void onEventMainThread(ApplyForFriendRefresh event) {
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every call resets the control first, so a refresh or an event reloads from the reset paging
     * state rather than appending.
     */
    void getData() {
        simpleListViewControl.reset();
        MessageApi api = MessageApi.applyForFriendList(getActivity(),
                simpleListViewControl.getPage() + "", simpleListViewControl.getPerPage() + "", simpleListViewControl);
        api.start();
    }
}
