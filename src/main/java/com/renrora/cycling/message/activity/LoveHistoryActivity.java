/*
 * Shows the user's love relation and a paged list of love history items, loaded in two stages.
 * init asks for the relation through getMessage. Only when that succeeds does the handler show
 * both avatars, enable the header's add action, reset the list control and load the list with
 * getData. RemoveLoveRefresh and AddFootPrintRefresh events run init again while the activity is
 * registered, from onCreate until onDestroy. Tapping a list row opens LoveHistoryDetailActivity
 * with that row's foot_print_id.
 */
package com.renrora.cycling.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.MessageApi;
import com.renrora.cycling.message.adapter.LoveHistoryAdapter;
import com.renrora.cycling.message.model.LoveHistoryItem;
import com.renrora.cycling.message.model.LoveRelation;
import com.renrora.cycling.message.model.RemoveLoveRefresh;
import com.renrora.cycling.model.AddFootPrintRefresh;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.user.UserManager;
import com.renrora.cycling.utils.ListviewUtil;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;
import com.renrora.cycling.viewcontrol.SimpleViewControl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

/**
 * 情侣历史
 */
public class LoveHistoryActivity extends SimpleTitleActivity {

	@InjectView(R.id.img_create) ImageView imgMyself;
	@InjectView(R.id.img_other) ImageView imgOther;
	@InjectView(R.id.line) View line;
	@InjectView(R.id.listview) SimpleXListView listview;
	@InjectView(R.id.ll_content) LinearLayout llContent;
	@InjectView(R.id.frame_container) FrameLayout frameContainer;
	/**
	 * init replaces this handler every time it runs, so each reload gets a new one.
	 */
	SimpleHttpResponHandler<LoveRelation> simpleHttpResponHandler;

	/**
	 * Holds the paging state that getData reads, and also serves as the list request's response
	 * handler.
	 */
	SimpleListViewControl<LoveHistoryItem> simpleListViewControl;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_love_history);
		getHeadBar().setCenterTitle(R.string.activity_love_history_title);


		final LoveHistoryAdapter adapter = new LoveHistoryAdapter(this);
		// The cast requires the listview's parent in the layout to be a FrameLayout.
		simpleListViewControl = new SimpleListViewControl<LoveHistoryItem>((FrameLayout) listview.getParent(), listview, adapter) {
			// Takes the "love_print_info" string out of the response JSON. For example,
			// {"love_print_info":"x"} gives x. Invalid JSON or a missing key falls back to the
			// base handling of the raw text.
			@Override public String handDate(String info) {
				String result;
				try {
					JSONObject jsonObject = new JSONObject(info);
					result = jsonObject.getString("love_print_info");
				} catch (Exception e) {
					e.printStackTrace();
					result = super.handDate(info);
				}
				return result;
			}
		};
		// A list refresh calls getData, which reloads the list with the control's current page
		// values, without asking for the relation again.
		simpleListViewControl.setRefresh(new IRefresh() {
			@Override public void onRefresh() {
				getData();
			}
		});
		simpleListViewControl.getSimpleViewControl().hideEmptyRefresh();
		// This text is what the list shows when it has no items.
		simpleListViewControl.getSimpleViewControl().setEmptyText(getString(R.string.dialog_love_history_tip));
		init();

		// Registration lets EventBus call the public onEventMainThread methods. onDestroy undoes
		// it.
		EventBus.getDefault().register(this);

		ListviewUtil.setOnItemClickListener(listview, new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The click position i is used directly as the index into the adapter's list.
				LoveHistoryItem item = adapter.getList().get(i);
				Intent intent = createIntent(LoveHistoryDetailActivity.class);
				intent.putExtra("foot_print_id", item.getFoot_print_id());
				startActivity(intent);
			}
		});
	}

	/**
	 * Both events rerun the whole two-stage load, starting with the relation.
	 */
	public void onEventMainThread(RemoveLoveRefresh token) {
		init();
	}


	public void onEventMainThread(AddFootPrintRefresh token) {
		init();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Builds a new view control, empty view and handler on each call, then requests the relation.
	 */
	void init() {

		SimpleViewControl<LoveRelation> viewControl = new SimpleViewControl<LoveRelation>(frameContainer, llContent);

		// Inflated against the listview's parent for layout params, but not attached to it. The
		// view control is given it as its empty view.
		View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_love_history_empty_view, (FrameLayout) listview.getParent(), false);
		viewControl.setEmptyView(emptyView);

		simpleHttpResponHandler = new SimpleHttpResponHandler<LoveRelation>() {
			@Override public void onSucess(Map<String, String> headers, final LoveRelation loveRelation) {
				super.onSucess(headers, loveRelation);
				// The header's right title and its add action are only set once the relation has
				// loaded.
				getHeadBar().setRightTitle(R.string.activity_love_history_right_title);
				// The left avatar comes from the logged-in user held by UserManager, not from the
				// response.
				ImageLoaderManager.getInstance().displayImage(UserManager.getInstance().getUser().getImage(), imgMyself, R.drawable.default_avatar_male, 180);
				ImageLoaderManager.getInstance().displayImage(loveRelation.getImage(), imgOther, R.drawable.default_avatar_female, 180);

				// Tapping the partner's avatar opens FriendDetailActivity with the lover id as
				// friend_id.
				imgOther.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						Intent intent = createIntent(FriendDetailActivity.class);
						intent.putExtra("friend_id", loveRelation.getLover_id());
						startActivity(intent);
					}
				});

				getHeadBar().setRightOnClickListner(new View.OnClickListener() {
					@Override public void onClick(View v) {
						startActivity(createIntent(AddLoveHistoryActivity.class));
					}
				});

				// The list is requested only after the relation succeeds, and reset runs before
				// getData reads the page values.
				simpleListViewControl.reset();
				getData();
			}
		};
		simpleHttpResponHandler.setViewContorl(viewControl);

		// A retry of this first stage requests the relation again, not the list.
		viewControl.setRefresh(new IRefresh() {
			@Override public void onRefresh() {
				getMessage();
			}
		});
		getMessage();
	}


	void getMessage() {
		MessageApi api = MessageApi.loveRelation(getActivity(), simpleHttpResponHandler);
		api.start();
	}

	/**
	 * The page numbers become strings by concatenation, so page 1 is sent as "1". The list control
	 * itself receives the response.
	 */
	void getData() {
		MessageApi api = MessageApi.loveHistoryList(getActivity(), "" + simpleListViewControl.getPage(), "" + simpleListViewControl.getPerPage(), simpleListViewControl);
		api.start();
	}
}
