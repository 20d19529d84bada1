/*
 * Shows nearby help requests as list rows and lets the user accept one from a dialog.
 * onCreateViewHolder looks up a row's views once, and onBindViewHolder fills them from a
 * NearHelpItem and attaches a click listener that holds that item. A click opens a dialog, and
 * choosing accept sends MessageApi.acceptHelps for the item's id. Only when that request succeeds
 * does the code close the dialog, open a private chat with the requester, drop the item from the
 * list and post a NearHelpRefresh event.
 */
package com.renrora.cycling.message.adapter;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.MessageApi;
import com.renrora.cycling.dialog.CustomDialog;
import com.renrora.cycling.message.model.NearHelpItem;
import com.renrora.cycling.message.model.NearHelpRefresh;
import com.renrora.cycling.utils.RongIMUtil;
import com.renrora.cycling.utils.StringUtil;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseListAdapter;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NearHelpAdapter extends BaseListAdapter<NearHelpItem, NearHelpAdapter.ViewHolder> {

	/**
	 * Serves as the context for the dialog builder, the toast view control, the accept request and
	 * the chat launch.
	 */
	BaseActivity activity;

	public NearHelpAdapter(BaseActivity nearRoadBookListActivity) {
		this.activity = nearRoadBookListActivity;
	}

	@Override
	protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false so the list, not the inflater, adds the row to the parent.
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.adapter_message_near_help_list_item, parent, false);

		ViewHolder viewHolder = new ViewHolder(itemView);

		viewHolder.imgAvatar = (ImageView) itemView
				.findViewById(R.id.img_avatar);
		viewHolder.tvNickName = (TextView) itemView
				.findViewById(R.id.tv_nickname);
		viewHolder.tvMessage = (TextView) itemView
				.findViewById(R.id.tv_message);
		viewHolder.tvTime = (TextView) itemView.findViewById(R.id.tv_time);
		viewHolder.tvDistance = (TextView) itemView
				.findViewById(R.id.tv_distance);

		return viewHolder;
	}

	@Override
	protected void onBindViewHolder(ViewHolder viewHolder, int position) {
		NearHelpItem item = getItem(position);

		viewHolder.tvNickName.setText(item.getNick_name());
		viewHolder.tvMessage.setText(item.getHelp_info());
		viewHolder.tvTime.setText(item.getTime());
		viewHolder.tvDistance.setText(item.getJuli());

		// A new listener is set on every bind, so a reused row acts on the item it shows now, not
		// on an earlier one.
		viewHolder.itemView.setOnClickListener(new OnClickLisnter(item));

		// The default avatar is shown when no image can be displayed for the item.
		ImageLoaderManager.getInstance().displayImage(item.getImage(),
				viewHolder.imgAvatar, R.drawable.default_avatar_male,
				180);

	}

	/**
	 * Caches the row's child views so a bind does not search the view tree again; the background
	 * is set once, when the holder is created.
	 */
	class ViewHolder extends BaseListAdapter.ViewHolder {
		ImageView imgAvatar;
		TextView tvNickName;
		TextView tvMessage;
		TextView tvTime;
		TextView tvDistance;

		View itemView;

		public ViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			itemView.setBackgroundResource(R.drawable.listitem_view_bg);
		}

	}

	/**
	 * Holds the item captured at bind time, which is later used for the request id, the chat
	 * partner and the list removal.
	 */
	class OnClickLisnter implements View.OnClickListener {

		NearHelpItem item;

		public OnClickLisnter(NearHelpItem item) {
			this.item = item;
		}

		@Override
		public void onClick(View v) {

			CustomDialog.Builder builder = new CustomDialog.Builder(activity);
			// The refuse button gets no listener here, so choosing it sends no request.
			builder.setPositiveButton(R.string.adapter_near_help_refuse, null);
			builder.setNegativeButton(R.string.adapter_near_help_accept,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(final DialogInterface dialog,
								int which) {

							// Both success callbacks are empty, so this view control adds no
							// success handling of its own; it is attached to the handler further
							// down.
							SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(
									activity) {

								@Override
								public void onSucessEmpty(Map<String, String> headers) {
								}

								@Override
								public void onSucess(Map<String, String> headers, Object object) {
								}
							};

							SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {

								// Runs after the accept request succeeds: the dialog closes, the
								// chat opens with the extra pair from=near, the item leaves the
								// list and the refresh event goes out, in that order.
								@Override
								public void onlySucess() {
									super.onlySucess();

									dialog.dismiss();

									ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
									NameValuePair nameValuePair = new BasicNameValuePair(
											"from", "near");

									list.add(nameValuePair);

									RongIMUtil.INSTANCE
											.startPrivateChat(
													activity,
													item.getUser_id(),
													item.getNick_name(), list);
									// The list must be told it changed, or the accepted row would
									// stay on screen.
									getList().remove(item);
									notifyDataSetChanged();

									// Lets any subscriber to NearHelpRefresh reload its own data
									// after an accept.
									EventBus.getDefault().post(
											new NearHelpRefresh());
								}
							};
							simpleHttpResponHandler.setViewContorl(viewContorl);

							// The request is built with the item's id and only sent by start().
							MessageApi api = MessageApi.acceptHelps(activity,
									item.getId(), simpleHttpResponHandler);
							api.start();
						}
					});
			
			// The title is the requester's nickname followed by a fixed string resource, and the
			// message is the help text.
			builder.setTitle(item.getNick_name() + StringUtil.getString(R.string.activity_cycle_my_help_list_right_title));
			builder.setMessage(item.getHelp_info());
			
			builder.create().show();
		}
	}
}
