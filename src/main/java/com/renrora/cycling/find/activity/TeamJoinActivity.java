/*
 * Sends a request to join a motorcade, with a reason typed by the user. onSubmit rejects blank or
 * whitespace-only text with a toast. Otherwise getData sends the id from the "motorcade_id" extra
 * and the text through FindApi.joinMotocade. On success a toast view control shows the check
 * message and the handler closes the screen.
 */
package com.renrora.cycling.find.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;

import java.util.Map;

public class TeamJoinActivity extends SimpleTitleActivity {

    @InjectView(R.id.edit_message)
    EditText editMessage;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;

    String motorcade_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_join);
        // Injection comes after setContentView, because the views it binds exist only once the
        // layout is set.
        ButterKnife.inject(this);
        setCenterTitle(R.string.activity_team_join_title);

        motorcade_id = getStringExtra("motorcade_id");
    }


    @OnClick(R.id.btn_submit)
    void onSubmit() {
        String message = editMessage.getText().toString();
        // Only the trimmed text is checked: "  " shows the reason toast, while " hi " is sent.
        if (!TextUtils.isEmpty(message.trim())) {
            getData();
        } else {
            showToast(R.string.dialog_team_join_reason);

        }
    }

    void getData() {
        SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(getActivity());
        viewContorl.setSucessMessage(getString(R.string.dialog_team_join_check));
        SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
            @Override
            public void onSucess(Map headers, Object o) {
                // The base success handling runs first, and then the activity finishes.
                super.onSucess(headers, o);
                finish();
            }
        };
        simpleHttpResponHandler.setViewContorl(viewContorl);
        // The text is read again here without trimming, so leading and trailing spaces reach the
        // server as typed.
        FindApi api = FindApi.joinMotocade(getActivity(), motorcade_id, editMessage.getText().toString(), simpleHttpResponHandler);
        api.start();


    }
}
