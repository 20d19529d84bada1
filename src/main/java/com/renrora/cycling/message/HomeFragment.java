package com.renrora.cycling.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renrora.cycling.R;
import com.renrora.cycling.api.MessageApi;
import com.renrora.cycling.message.activity.AddFriendActivity;
import com.renrora.cycling.message.activity.LoveHistoryActivity;
import com.renrora.cycling.message.activity.MyFriendsActivity;
import com.renrora.cycling.message.activity.NearHelpActivity;
import com.renrora.cycling.message.model.UnReadModel;
import com.renrora.cycling.title.SimpleTitleFragment;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.sql.LiteSql;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Map;

public class HomeFragment extends SimpleTitleFragment {

	@InjectView(R.id.btn_chat_message)
	LinearLayout btnChatMessage;
	@InjectView(R.id.btn_love_history)
	LinearLayout btnLoveHistory;
	@InjectView(R.id.btn_my_friend)
	LinearLayout btnMyFriend;
	@InjectView(R.id.btn_add_friend)
	LinearLayout btnAddFriend;
	@InjectView(R.id.btn_near_help)
	LinearLayout btnNearHelp;

	@InjectView(R.id.img_unread_chat)
	ImageView imgUnreadChat;
	@InjectView(R.id.img_unread_footprint)
	ImageView imgUnreadFootprint;
	@InjectView(R.id.img_unread_friend)
	ImageView imgUnreadFriend;

	@Override
	public View onCreateContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		return inflater.inflate(R.layout.fragment_message_home, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getHeadBar().hideBackBtn();
		getHeadBar().setCenterTitle(R.string.fragment_message_home_title);
	}

	@OnClick(R.id.btn_add_friend)
	void addFriend() {
		startActivity(this.createIntent(AddFriendActivity.class));
	}

	@OnClick(R.id.btn_chat_message)
	void chatMessage() {
		RongIM.getInstance().startConversationList(getActivity());
	}

	@OnClick(R.id.btn_near_help)
	void nearHelp() {
		startActivity(this.createIntent(NearHelpActivity.class));
	}

	@OnClick(R.id.btn_love_history)
	void loveHistory() {

		SimpleToastViewContorl<Object> msglistviewControl = new SimpleToastViewContorl<Object>(
				getActivity()) {

			@Override
			public void onSucess(Map<String, String> headers, Object o) {
			}

			@Override
			public void onSucessEmpty(Map<String, String> headers) {

			}

		};
		SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
			@Override
			public void onlySucess() {
				super.onlySucess();
				LiteSql liteSql = new LiteSql(getActivity());
				ArrayList<UnReadModel> unReadModels = liteSql
						.query(UnReadModel.class);
				UnReadModel unReadModel = null;
				if (unReadModels != null && unReadModels.size() > 0) {
					unReadModel = unReadModels.get(0);
				} else {
					unReadModel = new UnReadModel();
				}
				unReadModel.setLoveMessage(0);
				liteSql.update(unReadModel);
				EventBus.getDefault().post(unReadModel);
				startActivity(createIntent(LoveHistoryActivity.class));
			}
		};
		simpleHttpResponHandler.setViewContorl(msglistviewControl);
		MessageApi messageApi = MessageApi.updateMessageReadType(
				getActivity(), "1", simpleHttpResponHandler);
		messageApi.start();
	}

	@OnClick(R.id.btn_my_friend)
	void myFriend() {
		Intent intent = createIntent(MyFriendsActivity.class);
		startActivity(intent);
	}

	public void onEventMainThread(UnReadModel event) {
		if (event.getmChatNumber() != 0) {
			imgUnreadChat.setVisibility(View.VISIBLE);
		} else {
			imgUnreadChat.setVisibility(View.INVISIBLE);
		}

		if (event.getLoveMessage() != 0) {
			imgUnreadFootprint.setVisibility(View.VISIBLE);
		} else {
			imgUnreadFootprint.setVisibility(View.INVISIBLE);
		}
		if (event.getFriend() != 0) {
			imgUnreadFriend.setVisibility(View.VISIBLE);
		} else {
			imgUnreadFriend.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}
}
