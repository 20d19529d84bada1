/*
 * Lets the user pick an activity type from a list and returns the choice to the caller. The list
 * comes from ActivitiesTypeUtils. A TextView holding the current name/type pair from the intent is
 * handed to the adapter. Choosing an item puts its name and value into a RESULT_OK intent as
 * activities_name and activities_type, then finishes.
 */
package com.renrora.cycling.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.utils.ActivitiesTypeUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActivitiesTypeActivity extends SimpleTitleActivity {

    @InjectView(R.id.listview)
    ListView listview;
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities_type);
        setCenterTitle(R.string.activity_activities_type_title);
        listview.setSelector(R.drawable.listitem_view_bg);
        ArrayList<NameValuePair> list = ActivitiesTypeUtils.getList();
        textView = new TextView(this);
        // Name is the label and type is the value. For example, extras X and Y give a pair shown
        // as X with value Y.
        NameValuePair first = new BasicNameValuePair(getStringExtra("activities_name"), getStringExtra("activities_type"));
        textView.setTag(first);
        textView.setText(first.getName());
        Adapter adapter = new  Adapter(textView);
        adapter.addList(list);
        adapter.setCallBack(new Adapter.CallBack() {
            @Override
            public void call(NameValuePair nameValuePair, View v) {
                Intent intent = new Intent();
                intent.putExtra("activities_name", nameValuePair.getName());
                intent.putExtra("activities_type", nameValuePair.getValue());
                // The result uses the same extra keys this activity reads, so a caller can pass it
                // straight back in on the next launch.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        listview.setAdapter(adapter);


    }


}
