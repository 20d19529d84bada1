/*
 * Edits an existing team. The current name, description, icon and motorcade_id come from intent
 * extras and are filled into the form. A newly picked image arrives as an ImagePath event and
 * replaces the icon tag. onSubmit validates the form and sends it with FindApi.motorcadeDetails.
 * On success, the edited values go back to the caller through setResult, MyTeamRefresh is posted,
 * and the activity closes.
 */
package com.renrora.cycling.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.litesuits.common.utils.ObjectUtils;
import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.dialog.SelectImageDialog;
import com.renrora.cycling.find.model.MyTeamRefresh;
import com.renrora.cycling.find.request.CreateTeamRequest;
import com.renrora.cycling.model.ImagePath;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import de.greenrobot.event.EventBus;

public class EditTeamActivity extends SimpleTitleActivity {
	@InjectView(R.id.edit_name)
	EditText editName;
	@InjectView(R.id.edit_message)
	EditText editMessage;
	@InjectView(R.id.img_team_icon)
	ImageView imgTeamIcon;
	@InjectView(R.id.btn_img_icon)
	LinearLayout btnImgIcon;
	@InjectView(R.id.btn_submit)
	Button btnSubmit;

	/**
	 * Identifies the team being edited; it is read from the intent in onCreate and passed to
	 * motorcadeDetails.
	 */
	String motorcade_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_team);
		EventBus.getDefault().register(this);
		getHeadBar().setCenterTitle(R.string.activity_edit_team_title);
		String name = getStringExtra("name");
		String message = getStringExtra("message");
		String icon = getStringExtra("icon");
		motorcade_id = getStringExtra("motorcade_id");

		editName.setText(name);
		editMessage.setText(message);
		ImageLoaderManager.getInstance().displayImage(icon, imgTeamIcon, 0, 180);
		// Tagging the icon value as received means an unchanged icon passes validation and is
		// resubmitted as is. Picking a new image overwrites the tag with a local path.
		imgTeamIcon.setTag(icon);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@OnClick(R.id.btn_submit)
	void onSubmit() {
		String title = editName.getText().toString();
		String message = editMessage.getText().toString();
		String iconPath = ObjectUtils.nullStrToEmpty(imgTeamIcon.getTag());
		if (TextUtils.isEmpty(title)) {
			showToast(R.string.dialog_edit_team_title);
		} else if (TextUtils.isEmpty(message)) {
			showToast(R.string.dialog_edit_team_int);
		} else if (TextUtils.isEmpty(iconPath)) {
			showToast(R.string.dialog_edit_team_icon);
		} else {
			// Declared final so the success callback can read the submitted values back into the
			// result intent.
			final CreateTeamRequest request = new CreateTeamRequest();
			request.setDetail(message);
			request.setIcon(iconPath);
			request.setName(title);
			SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<>(getActivity());
			// The success toast text is set on the view control, not in a dialog as on the create
			// screen.
			viewContorl.setSucessMessage(getString(R.string.dialog_edit_team_success));
			SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
				@Override
				public void onlySucess() {
					Intent intent = new Intent();
					intent.putExtra("name", request.getName());
					intent.putExtra("message", request.getDetail());
					intent.putExtra("icon", request.getIcon());
					setResult(RESULT_OK, intent);
					EventBus.getDefault().post(new MyTeamRefresh());
					finish();
				}
			};
			simpleHttpResponHandler.setViewContorl(viewContorl);
			FindApi api = FindApi.motorcadeDetails(getActivity(), motorcade_id, request, simpleHttpResponHandler);
			api.start();

		}
	}

	@OnClick(R.id.btn_img_icon)
	void addTeamIcon() {
		SelectImageDialog.openDialog(getActivity(), true);
	}

	public void onEventMainThread(ImagePath imagePath) {
		if (!TextUtils.isEmpty(imagePath.getPath())) {
			imgTeamIcon.setTag(imagePath.getPath());
			String file_path = "file://" + imagePath.getPath();
			ImageLoaderManager.getInstance().displayImage(file_path, imgTeamIcon, 0, 180);
		}
	}

}
