/*
 * Lets the user write a verification message and send a friend request to the friend_id passed in
 * the intent. The header's right button checks that the message is not blank, then starts
 * MessageApi.friendsRequest with a toast-based view control. When the request succeeds with an
 * empty body, it shows a toast, sets RESULT_OK and finishes. A text watcher shows the delete icon
 * only while the field has text, and clearMessage empties the field.
 */
package com.renrora.cycling.message.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renrora.cycling.R;
import com.renrora.cycling.api.MessageApi;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;

import java.util.Map;

public class FriendVerificationActivity extends SimpleTitleActivity {

	@InjectView(R.id.edit_message) EditText editMessage;
	@InjectView(R.id.img_delete) ImageView imgDelete;
	String friend_id;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_verification);

		getHeadBar().setCenterTitle(R.string.activity_friend_verification_title);
		getHeadBar().setRightTitle(R.string.activity_friend_verification_right_title);
		friend_id = getStringExtra("friend_id");

		getHeadBar().setRightOnClickListner(new View.OnClickListener() {
			@Override public void onClick(View v) {
				String msg = editMessage.getText().toString();
				// The trim check rejects text that is only whitespace, such as "   ". Text that
				// passes is sent untrimmed.
				if (TextUtils.isEmpty(msg) || msg.trim().length() == 0) {
					showToast(R.string.dialog_friend_verfication_test);
				} else {
					SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(getActivity());
					SimpleHttpResponHandler<Object> httpResponHandler = new SimpleHttpResponHandler<Object>() {
						// Only this empty-body success path is overridden here, and it closes the
						// screen.
						@Override public void onSucessEmpty(Map<String, String> headers) {
							showToast(R.string.dialog_friend_verfication_send);
							// RESULT_OK lets the calling activity tell that the request was sent.
							setResult(RESULT_OK);
							finish();
						}
					};
					httpResponHandler.setViewContorl(viewContorl);
					MessageApi api = MessageApi.friendsRequest(getActivity(), friend_id, msg, httpResponHandler);
					api.start();
				}

			}
		});

		// Keeps the delete icon in step with whether the field is empty.
		editMessage.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (TextUtils.isEmpty(s)) {
					// INVISIBLE keeps the icon's space in the layout, so the field does not move
					// when the icon hides.
					imgDelete.setVisibility(View.INVISIBLE);
				} else {
					imgDelete.setVisibility(View.VISIBLE);
				}

			}

			@Override public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Setting null empties the field, which fires onTextChanged and hides the delete icon.
	 */
	@OnClick(R.id.img_delete) void clearMessage() {
		editMessage.setText(null);
	}
}
