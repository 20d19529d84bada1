/*
 * Runs a form screen that creates a cycling activity or, when an ActivitiesDetail arrives in the
 * "activities" extra, edits that activity. onCreate sets defaults or pre-fills through initView.
 * The type, the three times and the background image are picked through dialogs or events, and
 * each choice is kept in a view's text or tag: tvSelectType's tag holds a NameValuePair, and
 * imgBackground's tag holds a local file path. onSubmit reads every field, checks them in a fixed
 * order, builds an AddActivitiesRequest and starts an add or edit call through FindApi. The screen
 * listens on EventBus from onCreate to onDestroy for ImagePath and posts MyActivitiesRefresh after
 * a successful save.
 */
package com.renrora.cycling.find.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.litesuits.common.utils.ObjectUtils;
import com.renrora.cycling.App;
import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.dialog.ActivityTyleDialog;
import com.renrora.cycling.dialog.CustomDialog;
import com.renrora.cycling.dialog.DateDialogView;
import com.renrora.cycling.dialog.SelectImageDialog;
import com.renrora.cycling.find.model.ActivitiesDetail;
import com.renrora.cycling.find.model.AddActivitiesRequest;
import com.renrora.cycling.find.model.MyActivitiesRefresh;
import com.renrora.cycling.model.ImagePath;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.user.User;
import com.renrora.cycling.user.UserManager;
import com.renrora.cycling.utils.ActivitiesTypeUtils;
import com.renrora.cycling.utils.HttpDownloader;
import com.renrora.cycling.utils.StringUtil;
import com.renrora.cycling.utils.UrlUtil;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 创建活动的Activity
 */
public class CreateActivitiesActivity extends SimpleTitleActivity {

	/**
	 * Equals 32768; onActivityResult accepts a type result only under this request code.
	 */
	private static final int SELECT_TYPE = 1 << 15;
	/**
	 * These fields are filled by CreateActivitiesActivity$$ViewInjector during view injection, and
	 * they must not be private because the injector assigns them directly.
	 */
	@InjectView(R.id.tv_select_type)
	TextView tvSelectType;
	@InjectView(R.id.btn_select_type)
	LinearLayout btnSelectType;
	@InjectView(R.id.edit_name)
	EditText editName;
	@InjectView(R.id.tv_start_time)
	TextView tvStartTime;
	@InjectView(R.id.tv_end_time)
	TextView tvEndTime;
	@InjectView(R.id.edit_message)
	EditText editMessage;

	@InjectView(R.id.edit_start_location)
	EditText editStartLocation;
	@InjectView(R.id.edit_end_location)
	EditText editEndLocation;
	@InjectView(R.id.edit_total_mileage)
	EditText editTotalMileage;
	@InjectView(R.id.edit_phone)
	EditText editPhone;
	@InjectView(R.id.btn_submit)
	Button btnSubmit;
	@InjectView(R.id.radio_activity_level_1)
	RadioButton radioActivityLevel1;
	@InjectView(R.id.radio_activity_level_2)
	RadioButton radioActivityLevel2;
	@InjectView(R.id.radio_activity_level_3)
	RadioButton radioActivityLevel3;
	@InjectView(R.id.img_background)
	ImageView imgBackground;
	@InjectView(R.id.tv_enroll_end_time)
	TextView tvEnrollEndTime;
	@InjectView(R.id.edit_assembly_point)
	EditText editAssemblyPoint;
	@InjectView(R.id.edit_max_user_count)
	EditText editMaxUserCount;
	@InjectView(R.id.edit_end_porson_name)
	EditText editEndPorsonName;
	@InjectView(R.id.edit_end_porson_phone)
	EditText editEndPorsonPhone;
	/**
	 * Holds the last started request so onDestroy, or the next submit, can cancel it.
	 */
	FindApi api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_activities);
		// Registration lets onEventMainThread receive ImagePath while the screen lives; onDestroy
		// unregisters.
		EventBus.getDefault().register(this);
		activitiesDetail = (ActivitiesDetail) getSerializableExtra("activities");
		getHeadBar().setCenterTitle(R.string.activity_create_activities_title);
		// Shows the first type and stores it as the tag, because selectype and onSubmit both cast
		// that tag to NameValuePair and read it. Every path that sets the tag stores a
		// NameValuePair.
		NameValuePair activiti = ActivitiesTypeUtils.getList().get(0);
		tvSelectType.setText(activiti.getName());
		tvSelectType.setTag(activiti);
		// Only opens the image chooser; the chosen path comes back later through
		// onEventMainThread.
		imgBackground.setOnClickListener(new View.OnClickListener() {
			/**
			 * 背景点击事件
			 */
			@Override
			public void onClick(View v) {
				SelectImageDialog.openDialog(getActivity(), false);
			}
		});
		// Edit mode runs after the default type is set, so initView overwrites that default with
		// the stored type.
		if (activitiesDetail != null) {
			getHeadBar().setCenterTitle(R.string.title_crete_activities);
			initView();
			btnSubmit.setText(R.string.title_crete_activities);
			editPhone.setText(activitiesDetail.getPhone_number());
		}
	}

	/**
	 * 初始化界面
	 */
	void initView() {
		editName.setText(activitiesDetail.getActicity_name());// 活动名
		tvSelectType.setText(ActivitiesTypeUtils.getActivities(activitiesDetail
				.getType()));
		// Rebuilds the tag as (display name, type code) so the type dialog opens on the saved type
		// and onSubmit sends getType back unchanged.
		NameValuePair activities = new BasicNameValuePair(
				ActivitiesTypeUtils.getActivities(activitiesDetail.getType()),
				activitiesDetail.getType());
		tvSelectType.setTag(activities);// 活动类型
		editMessage.setText(activitiesDetail.getActivity_info());// 活动介绍
		tvStartTime.setText(activitiesDetail.getStart_time());// 活动开始时间
		tvEndTime.setText(activitiesDetail.getEnd_time());// 活动结束时间
		editStartLocation.setText(activitiesDetail.getStart_point());// 活动开始地点
		editEndLocation.setText(activitiesDetail.getEnd_point());// 活动结束地点
		editTotalMileage.setText(activitiesDetail.getKm()); // 活动里程数
		ImageLoaderManager.getInstance().displayImage(
				activitiesDetail.getActivity_img(), imgBackground,
				R.drawable.default_avatar_male, 180);
		// onSubmit needs a local file path in the tag, not the remote URL. If a file already
		// exists at UrlUtil.getFilePath, that path is used at once. Otherwise a background thread
		// downloads the image into App.getSavePath under the URL's file name and sets the tag only
		// when downFile does not return -1. A submit made before the download ends finds no tag
		// set by this method.
		if (!TextUtils.isEmpty(activitiesDetail.getActivity_img())) {
			final String avatarUrl = UrlUtil.getFilePath(activitiesDetail
					.getActivity_img());
			File file = new File(avatarUrl);
			if (file.exists()) {
				imgBackground.setTag(avatarUrl);
			} else {
				new Thread() {
					public void run() {
						HttpDownloader httpDownloader = new HttpDownloader();
						int fc = httpDownloader.downFile(
								activitiesDetail.getActivity_img(),
								App.getSavePath(),
								UrlUtil.getFilename(activitiesDetail
										.getActivity_img()));
						if (fc != -1) {
							imgBackground.setTag(avatarUrl);
						}
					}
				}.start();
			}
		}
		tvEnrollEndTime.setText(activitiesDetail.getEnroll_end_time());// 报名截至时间
		editAssemblyPoint.setText(activitiesDetail.getAssembly_point());// 集合地点
		editEndPorsonName.setText(activitiesDetail.getEnd_porson_name());// 终点联系人
		editEndPorsonPhone.setText(activitiesDetail.getEnd_porson_phone());// 终点联系人电话
		editMaxUserCount.setText(activitiesDetail.getMax_user_count());// 最大可报名人数
		// "3" checks level 3 and "2" checks level 2. Any other value, null included, checks level
		// 1.
		String le = activitiesDetail.getIntensity();
		if ("3".equals(le)) {
			radioActivityLevel3.setChecked(true);
		} else if ("2".equals(le)) {
			radioActivityLevel2.setChecked(true);
		} else {
			radioActivityLevel1.setChecked(true);
		}
	}

	ActivitiesDetail activitiesDetail;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops event delivery and cancels any request still running for this screen.
		EventBus.getDefault().unregister(this);
		if (api != null)
			api.cancle(getActivity());
	}

	/**
	 * 背景图片path
	 * 
	 * @param imagePath
	 */
	public void onEventMainThread(ImagePath imagePath) {
		if (!TextUtils.isEmpty(imagePath.getPath())) {
			imgBackground.setTag(imagePath.getPath());
			String file_path = "file://" + imagePath.getPath();
			ImageLoaderManager.getInstance().displayImage(file_path,
					imgBackground);
		}
	}

	/**
	 * 活动类型
	 */
	@OnClick(R.id.btn_select_type)
	void selectype() {
		// Opens the dialog on the current selection; the callback replaces the text and the tag
		// together so they stay in step.
		NameValuePair activities = (NameValuePair) tvSelectType.getTag();
		ActivityTyleDialog dialog = new ActivityTyleDialog(CreateActivitiesActivity.this, activities.getName(), activities.getValue());
		dialog.setCallBack(new ActivityTyleDialog.CallBack() {
			@Override
			public void call(NameValuePair activities) {
				tvSelectType.setText(activities.getName());
				tvSelectType.setTag(activities);
			}
		});
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Rebuilds the same NameValuePair shape used elsewhere from the name and type extras, so
		// onSubmit reads it the same way.
		if (requestCode == SELECT_TYPE && resultCode == RESULT_OK) {
			String typeName = data.getStringExtra("activities_name");
			String typeValue = data.getStringExtra("activities_type");
			NameValuePair activities = new BasicNameValuePair(typeName,
					typeValue);
			tvSelectType.setText(activities.getName());
			tvSelectType.setTag(activities);
		}
	}

	/**
	 * 时间
	 */
	@OnClick({ R.id.tv_start_time, R.id.tv_end_time, R.id.tv_enroll_end_time })
	void onClicTime(final TextView textView) {
		// One dialog serves all three time fields, and textView is whichever field was tapped. The
		// button labelled dialog_positive is registered as the negative button and is the one that
		// writes getTime into the field. The other button only closes the dialog.
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		final DateDialogView dateDialogView = new DateDialogView(this);
		builder.setContentView(dateDialogView.getView());
		builder.setNegativeButton(R.string.dialog_positive,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						textView.setText(dateDialogView.getTime());
						dialog.dismiss();
					}
				});
		builder.setPositiveButton(R.string.dialog_negative, null);
		dateDialogView.timeNow();
		builder.create().show();
	}

	/**
	 * 创建活动
	 */
	@OnClick(R.id.btn_submit)
	void onSubmit() {
		AddActivitiesRequest request = new AddActivitiesRequest();
		String actity_name = editName.getText().toString().trim();
		NameValuePair nameValuePair = (NameValuePair) tvSelectType.getTag();
		String type = nameValuePair.getValue();
		String phone_num = editPhone.getText().toString().trim();
		String acitity_info = editMessage.getText().toString().trim();
		String start_time = tvStartTime.getText().toString().trim();
		String end_time = tvEndTime.getText().toString().trim();
		String start_point = editStartLocation.getText().toString().trim();
		String end_point = editEndLocation.getText().toString().trim();
		String km = editTotalMileage.getText().toString().trim();
		// The image comes from the tag, not from what is displayed, so only a path set by the
		// event handler or initView counts.
		String image = ObjectUtils.nullStrToEmpty(imgBackground.getTag())
				.trim();
		String enroll_end_time = tvEnrollEndTime.getText().toString().trim();
		String assembly_point = editAssemblyPoint.getText().toString().trim();
		String end_porson_name = editEndPorsonName.getText().toString().trim();
		String end_porson_phone = editEndPorsonPhone.getText().toString()
				.trim();
		// Starts at "1", then each checked button overwrites it in the order 1, 2, 3, so the
		// highest checked level wins.
		String intensity = "1";
		if (radioActivityLevel1.isChecked()) {
			intensity = "1";
		}
		if (radioActivityLevel2.isChecked()) {
			intensity = "2";
		}
		if (radioActivityLevel3.isChecked()) {
			intensity = "3";
		}
		String max_user_count = editMaxUserCount.getText().toString().trim();
		// The checks run in a fixed order, and the first one that fails shows its toast and
		// returns before any request is built.
		if (TextUtils.isEmpty(actity_name)) {
			showToast(R.string.dialog_crete_activities_name);
			return;
		}
		if (TextUtils.isEmpty(phone_num)) {
			showToast(R.string.dialog_crete_activities_leader_tel);
			return;
		}
		if (TextUtils.isEmpty(acitity_info)) {
			showToast(R.string.dialog_crete_activities_int);
			return;
		}
		if (TextUtils.isEmpty(start_time)) {
			showToast(R.string.dialog_crete_activities_start_time);
			return;
		}
		if (TextUtils.isEmpty(end_time)) {
			showToast(R.string.dialog_crete_activities_end_time);
			return;
		}
		if (TextUtils.isEmpty(start_point)) {
			showToast(R.string.dialog_crete_activities_start_point);
			return;
		}
		if (TextUtils.isEmpty(end_point)) {
			showToast(R.string.dialog_crete_activities_end_point);
			return;
		}
		if (TextUtils.isEmpty(km)) {
			showToast(R.string.dialog_crete_activities_routine);
			return;
		}
		if (TextUtils.isEmpty(image)) {
			showToast(R.string.dialog_crete_activities_background);
			return;
		}
		if (TextUtils.isEmpty(enroll_end_time)) {
			showToast(R.string.dialog_crete_activities_apply_end_time);
			return;
		}
		if (TextUtils.isEmpty(assembly_point)) {
			showToast(R.string.dialog_crete_activities_gather_point);
			return;
		}
		if (TextUtils.isEmpty(end_porson_name)) {
			showToast(R.string.dialog_crete_activities_gather_name);
			return;
		}
		if (TextUtils.isEmpty(end_porson_phone)) {
			showToast(R.string.dialog_crete_activities_gather_tel);
			return;
		}
		if (TextUtils.isEmpty(max_user_count)) {
			showToast(R.string.dialog_crete_activities_apply_num);
			return;
		}
		// Only the length is tested: any 11-character text passes, and "1380013800" (10
		// characters) is rejected.
		if (phone_num.length() != 11) {
			showToast(R.string.dialog_crete_activities_leader_tel_correct);
			return;
		}
		if (end_porson_phone.length() != 11) {
			showToast(R.string.dialog_crete_activities_gather_tel_correct);
			return;
		}
		try {
			// "1" is rejected and "2" passes. Text that does not parse as a number throws, the
			// exception is caught, and the check is skipped.
			double max_user = Double.valueOf(max_user_count);
			if (max_user < 2) {
				showToast(R.string.dialog_crete_activities_less_num);
				return;
			}
		} catch (Exception e) {
		}
		try {
			// "0" and "-3" are rejected. Non-numeric text skips the check in the same way as
			// above.
			double kkk = Double.valueOf(km);
			if (kkk <= 0) {
				showToast("里程数必须大于0");
				return;
			}
		} catch (Exception e) {
		}
		// When editing, the new limit may not drop below the number already enrolled. For example,
		// count_user "8" with a max of "5" shows the two message strings joined around "8".
		if (activitiesDetail != null) {
			try {
				double max_user = Double.valueOf(max_user_count);
				double now_user = Double.valueOf(activitiesDetail
						.getCount_user());
				if (max_user < now_user) {
					showToast(StringUtil
							.getString(R.string.dialog_crete_activities_now_num)
							+ activitiesDetail.getCount_user()
							+ StringUtil
									.getString(R.string.dialog_crete_activities_input_less_num));
					return;
				}
			} catch (Exception e) {
			}
		}
		// All three times are parsed with this pattern. Start, end and enrolment end must each be
		// later than now, end must be after start, and enrolment end must be strictly before
		// start. Enrolment end 09:00, start 10:00 and end 12:00 on a future day passes; an
		// enrolment end equal to the start fails because the test uses <=.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			if (dateFormat.parse(start_time).getTime() <= new Date().getTime()) {
				showToast(R.string.dialog_crete_activities_start_now_time);
				return;
			}
			if (dateFormat.parse(end_time).getTime() <= new Date().getTime()) {
				showToast(R.string.dialog_crete_activities_end_now_time);
				return;
			}
			if (dateFormat.parse(enroll_end_time).getTime() <= new Date()
					.getTime()) {
				showToast(R.string.dialog_crete_activities_apply_end_now_time);
				return;
			}
			if (dateFormat.parse(end_time).getTime() <= dateFormat.parse(
					start_time).getTime()) {
				showToast(R.string.dialog_crete_activities_end_start_time);
				return;
			}
			if (dateFormat.parse(start_time).getTime() <= dateFormat.parse(
					enroll_end_time).getTime()) {
				showToast(R.string.dialog_crete_activities_apply_end_start_time);
				return;
			}
		} catch (ParseException e) {
			// On a parse failure the trace is printed, the remaining time checks are skipped, and
			// the request is still sent.
			e.printStackTrace();
		}

		// The city is taken from the current user, so getUser must return a user here.
		User user = UserManager.getInstance().getUser();
		request.setActity_name(actity_name);
		request.setType(type);
		request.setPhone_num(phone_num);
		request.setAcitity_info(acitity_info);
		request.setStart_time(start_time);
		request.setEnd_time(end_time);
		request.setStart_point(start_point);
		request.setEnd_point(end_point);
		request.setCity(user.getCity());
		request.setKm(km);
		request.setImage(image);
		request.setEnroll_end_time(enroll_end_time);
		request.setAssembly_point(assembly_point);
		request.setEnd_porson_name(end_porson_name);
		request.setEnd_porson_phone(end_porson_phone);
		request.setIntensity(intensity);
		request.setMax_user_count(max_user_count);
		final SimpleToastViewContorl<Object> simpleToastViewContorl = new SimpleToastViewContorl<Object>(
				this);
		// On success the screen closes and MyActivitiesRefresh is posted so listeners can reload
		// the activity list.
		SimpleHttpResponHandler<Object> handler = new SimpleHttpResponHandler<Object>() {
			@Override
			public void onlySucess() {
				super.onlySucess();
				finish();
				EventBus.getDefault().post(new MyActivitiesRefresh());
			}
		};
		// The toast view control shows the success message chosen below.
		handler.setViewContorl(simpleToastViewContorl);
		// Cancels any earlier request before api is replaced, so only the newest submit stays
		// active.
		if (api != null)
			api.cancle(getActivity());
		if (activitiesDetail != null) {
			simpleToastViewContorl
					.setSucessMessage(getString(R.string.dialog_crete_activities_edit_success));
			// Editing sends the existing id with the same request fields; otherwise a new activity
			// is added. Either way start sends the request.
			api = FindApi.editActivity(this, request, activitiesDetail.getId(),
					handler);
		} else {
			simpleToastViewContorl
					.setSucessMessage(getString(R.string.dialog_crete_activities_create_success));
			api = FindApi.addActivity(this, request, handler);
		}
		api.start();
	}
}
