/*
 * Builds a titled dialog that lists the strings of a string-array resource. Tapping a row stores
 * that row's position and the zoom flag in static fields of ZwyCameraActicity, starts that
 * activity and dismisses the dialog. openDialog creates the dialog before the adapter, so that the
 * adapter's shared click listener can hold it. Rows are bound through BaseListAdapter's
 * view-holder pattern, and each row's position sits in the tag of its clickable view.
 */
package com.renrora.cycling.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renrora.cycling.R;
import com.renrora.cycling.base.ZwyCameraActicity;
import com.renrora.quick.zwyl.BaseListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectImageDialog {

	public static void openDialog(Activity activity, boolean enable_zoom) {
		ListView listView = new ListView(activity);
		listView.setDividerHeight(0);
		listView.setDivider(null);
		listView.setSelector(R.drawable.listitem_view_bg);

		String[] array = activity.getResources().getStringArray(R.array.select_image_titles);
		ArrayList<String> list = new ArrayList<String>(Arrays.asList(array));

		CustomDialog.Builder builder = new CustomDialog.Builder(activity);
		builder.setTitle(R.string.select_image_title);
		builder.setContentView(listView);

		// The list view is already the dialog's content, so the adapter can be attached after
		// create(). The dialog has to exist first because the adapter's listener dismisses it.
		Dialog dialog = builder.create();

		Adapter adapter = new Adapter(activity, dialog, enable_zoom);
		adapter.addList(list);
		listView.setAdapter(adapter);

		dialog.show();
	}

	/**
	 * One listener instance serves every row and tells rows apart only by the Integer tag that
	 * onBindViewHolder sets.
	 */
	static class Adapter extends BaseListAdapter<String, Adapter.ViewHolder> {
		Activity activity;
		Dialog dialog;
		View.OnClickListener listener;
		boolean enable_zoom;

		public Adapter(Activity activity, Dialog dialog, boolean enable_zoom) {
			this.activity = activity;
			this.dialog = dialog;
			this.enable_zoom = enable_zoom;
			initListener();
		}

		private void initListener() {
			listener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The tag is the row position, so the first title gives type 0, the second
					// gives 1, and so on.
					int type = (Integer) view.getTag();

					Intent intent = new Intent(activity, ZwyCameraActicity.class);
					// The values are passed through static fields rather than intent extras, and
					// they are assigned before startActivity is called.
					ZwyCameraActicity.type = type;
					ZwyCameraActicity.enable_zoom = enable_zoom;
					activity.startActivity(intent);

					if (dialog != null) {
						dialog.dismiss();
					}
				}
			};
		}

		@Override
		protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_list_item, parent, false);
			ViewHolder holder = new ViewHolder(view);
			holder.message = (TextView) view.findViewById(R.id.txt_message);
			holder.line = view.findViewById(R.id.line);
			holder.item = view.findViewById(R.id.btn_item);
			return holder;
		}

		@Override
		protected void onBindViewHolder(ViewHolder holder, int position) {
			// Hides the separator under the last row only. INVISIBLE still takes up layout space,
			// so that row keeps the same height as the others.
			if (position == getCount() - 1) {
				holder.line.setVisibility(View.INVISIBLE);
			} else {
				holder.line.setVisibility(View.VISIBLE);
			}

			holder.message.setText(getItem(position));
			holder.item.setOnClickListener(listener);
			// The tag is set on every bind because recycled row views would otherwise keep the
			// position of an earlier row.
			holder.item.setTag(position);
		}

		public class ViewHolder extends BaseListAdapter.ViewHolder {
			TextView message;
			View line;
			View item;

			public ViewHolder(View itemView) {
				super(itemView);
			}
		}
	}
}
