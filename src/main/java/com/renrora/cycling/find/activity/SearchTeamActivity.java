/*
 * Searches teams by keyword and keeps a local history of past keywords. onCreate sets up the
 * history adapter and a SimpleListViewControl over the result list, then getData loads the stored
 * history from LiteSql. Every search, whether from the button, a history tap or a refresh, goes
 * through queryTeam. queryTeam hides the history panel, shows the result panel and sends
 * FindApi.searchMotorcade with the control's page values. The control receives the response and
 * also shows or hides the no-result panel.
 */
package com.renrora.cycling.find.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.find.adapter.TeamAdapter;
import com.renrora.cycling.find.adapter.TeamHistoryAdapter;
import com.renrora.cycling.find.model.TeamHistoryItem;
import com.renrora.cycling.find.model.TeamItem;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.sql.LiteSql;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchTeamActivity extends BaseActivity{

    @InjectView(R.id.edit_search)
    EditText editSearch;
    @InjectView(R.id.listview_history)
    ListView listviewHistory;
    @InjectView(R.id.ll_parent_history)
    LinearLayout llParentHistory;
    @InjectView(R.id.ll_parent_data_no)
    LinearLayout llParentDataNo;
    @InjectView(R.id.listview)
    SimpleXListView listview;
    @InjectView(R.id.ll_parent_data)
    LinearLayout llParentData;

    SimpleListViewControl<TeamItem> simpleListViewControl;

    TeamHistoryAdapter teamHistoryAdapter;
    LiteSql sql;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_team);
        sql = new LiteSql(this);

        teamHistoryAdapter = new TeamHistoryAdapter(this);
        listviewHistory.setAdapter(teamHistoryAdapter);

        TeamAdapter adapter=new TeamAdapter((BaseActivity) getActivity());
        simpleListViewControl=new SimpleListViewControl<TeamItem>((FrameLayout) listview.getParent(),listview,adapter){
            @Override
            public void onSucessBody(String response) {
                super.onSucessBody(response);
                try {
                    JSONObject res = new JSONObject(response);
                    String type = res.getString("result_type");
                    if ("2".equals(type.trim())) {
                        llParentDataNo.setVisibility(View.VISIBLE);
                    } else {
                        llParentDataNo.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        simpleListViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                // A refresh repeats the search with the text currently in the field, not the last
                // submitted keyword.
                String Key = editSearch.getText().toString();
                queryTeam(Key);
            }
        });

        getData();
    }
    void getData(){
        ArrayList<TeamHistoryItem> lists = new ArrayList<TeamHistoryItem>();
        lists.addAll(sql.query(TeamHistoryItem.class));
        // drop entries with blank names from the database and the list
        Iterator<TeamHistoryItem> iterator = lists.iterator();
        while (iterator.hasNext()) {
            TeamHistoryItem team = iterator.next();
            if (TextUtils.isEmpty(team.getName().trim())) {
                sql.delete(team);
                iterator.remove();
            }
        }
        // Reversed so the rows the query returns last are listed first.
        Collections.reverse(lists);
        // An empty history, including one emptied by the blank-name cleanup, hides the history
        // panel.
        if (lists.size() > 0) {
            teamHistoryAdapter.addList(lists);
            teamHistoryAdapter.notifyDataSetChanged();
            llParentHistory.setVisibility(View.VISIBLE);
        } else {
            llParentHistory.setVisibility(View.GONE);
        }

        teamHistoryAdapter.setOnItemClickListener(new TeamHistoryAdapter.OnClickListener() {
            @Override
            public void onClick(TeamHistoryItem team) {
                // Tapping a history entry fills the field first, so a later refresh searches the
                // same keyword.
                editSearch.setText(team.getName());
                queryTeam(team.getName());
            }
        });
    }

    @OnClick(R.id.btn_clear_history)
    void clearHistory(){
        sql.deleteAll(TeamHistoryItem.class);
        hideHistory();
    }

    @OnClick(R.id.btn_search)
    void clickSearch(){
        String key = editSearch.getText().toString();
        // 保存数据库
        if(!TextUtils.isEmpty(key.trim())){
            // Deleting earlier rows with the same name before saving keeps each keyword stored
            // once. A blank or whitespace-only entry is neither saved nor searched and only shows
            // a toast.
            ArrayList<TeamHistoryItem> name = sql.query(TeamHistoryItem.class, "name", key);
            sql.delete(name);
            sql.update(new TeamHistoryItem(key));
            queryTeam(key);
        }else{
            showToast(R.string.dialog_search_team_search);
        }
    }

    void hideHistory() {
        teamHistoryAdapter.clear();
        teamHistoryAdapter.notifyDataSetChanged();
        llParentHistory.setVisibility(View.GONE);
    }

    void queryTeam(String key){
        hideHistory();
        llParentData.setVisibility(View.VISIBLE);
        // reset runs before the page values are read, so the request uses the page state that
        // reset leaves rather than that of the previous search.
        simpleListViewControl.reset();
        FindApi api = FindApi.searchMotorcade(getActivity(), "" + simpleListViewControl.getPage(), "" + simpleListViewControl.getPerPage(), key, simpleListViewControl);
        api.start();
    }

}
