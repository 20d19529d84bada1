/*
 * A friend-search screen. Each edit of the search box either starts a paged search for the typed
 * keyword or, when the box becomes empty, clears the list. Results go to a SimpleListViewControl,
 * which hands each response body to handDate. The override reads the "friend_info" field and falls
 * back to the default parsing when that fails. Pull-to-refresh is switched off.
 */
package com.renrora.cycling.message.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.MessageApi;
import com.renrora.cycling.message.adapter.AddFriendAdapter;
import com.renrora.cycling.message.model.FriendItem;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;

import org.json.JSONObject;

public class AddFriendActivity extends SimpleTitleActivity {
    @InjectView(R.id.edit_search)
    EditText editSearch;
    @InjectView(R.id.listview)
    SimpleXListView listview;
    /**
     * Created in onCreate. getData reads its page and per-page values and also passes it to the
     * API as the response handler, so it must exist before the first text change.
     */
    SimpleListViewControl<FriendItem> simpleListViewControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        getHeadBar().setCenterTitle(R.string.activity_add_friend_title);

        final AddFriendAdapter adapter = new AddFriendAdapter(this);
        listview.setPullRefreshEnable(false);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, so typing "abc" starts three searches. Clearing the box
                // sends no request. It empties the adapter and needs notifyDataSetChanged to
                // redraw the now-empty list.
                if (!TextUtils.isEmpty(s)) {
                    getData();

                } else {
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The cast requires the list view's direct parent to be a FrameLayout. Any other parent
        // throws ClassCastException.
        simpleListViewControl = new SimpleListViewControl<FriendItem>((FrameLayout) listview.getParent(), listview, adapter) {
            @Override
            public String handDate(String info) {
                String r = null;
                try {
                    // For {"friend_info":"[...]"} this returns the inner text. A missing key makes
                    // getString throw, so parsing falls through to the base handDate.
                    r = new JSONObject(info).getString("friend_info");
                } catch (Exception e) {
                    e.printStackTrace();
                    r = super.handDate(info);
                }
                return r;
            }
        };
        // Inflated with attachToRoot false. The view control decides where and when the empty view
        // is shown.
        View emptyView=LayoutInflater.from(this).inflate(R.layout.activity_add_friend_empty, (FrameLayout) listview.getParent(),false);
        simpleListViewControl.getSimpleViewControl().setEmptyView(emptyView);
    }

    void getData() {

        // The control is reset before its page and per-page values are read, so the request uses
        // the values after reset rather than those left by an earlier search. An empty keyword
        // still leaves the control reset.
        simpleListViewControl.reset();
        String keyword = editSearch.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        MessageApi api = MessageApi.searchFriends(getActivity(), simpleListViewControl.getPage() + "", simpleListViewControl.getPerPage() + "",
                keyword, simpleListViewControl);

        api.start();

    }
}
