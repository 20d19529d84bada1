/*
 * Shows one cycling activity, fetched by the id from the "activity_id" extra, and lets the user
 * like it, join, quit or cancel it, open its participants list or edit it. getData is the only
 * path that loads: it runs from initControl at start, from the view control's refresh callback,
 * and on every MyActivitiesRefresh posted on EventBus. The shared handler stores each result in
 * item and calls initView, which re-inflates the layout, re-injects the views and redraws
 * everything from item, and then initFavoutState. The join, cancel and quit dialogs each send
 * their own request; on success they post MyActivitiesRefresh, which also makes this screen
 * reload, and then re-render from an updated item, finish, or both.
 */
package com.renrora.cycling.find.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.dialog.CustomDialog;
import com.renrora.cycling.find.model.ActivitiesDetail;
import com.renrora.cycling.find.model.MyActivitiesRefresh;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.utils.ActivitiesTypeUtils;
import com.renrora.cycling.utils.InputMethodUtils;
import com.renrora.cycling.utils.StringUtil;
import com.renrora.cycling.utils.TimeUtils;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.cycling.viewcontrol.SimpleViewControl;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * The head bar from SimpleTitleActivity carries the activity name as title and, in some states, a
 * right-hand edit entry.
 */
public class ActivityiesDetailActivity extends SimpleTitleActivity {

    /**
     * Each field is filled by the view injector for the same id; the fields have no access
     * modifier because the injector assigns them directly, and they are replaced whenever initView
     * inflates the layout again.
     */
    @InjectView(R.id.img_avatar)
    ImageView imgAvatar;
    @InjectView(R.id.tv_nickname)
    TextView tvNickname;
    @InjectView(R.id.tv_type)
    TextView tvType;
    @InjectView(R.id.tv_start_time)
    TextView tvStartTime;
    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;
    @InjectView(R.id.tv_start_location)
    TextView tvStartLocation;
    @InjectView(R.id.tv_end_location)
    TextView tvEndLocation;
    @InjectView(R.id.tv_total_distance)
    TextView tvTotalDistance;
    @InjectView(R.id.tv_brief)
    TextView tvBrief;
    @InjectView(R.id.tv_people_number)
    TextView tvPeopleNumber;
    @InjectView(R.id.img_people_more)
    ImageView imgPeopleMore;
    @InjectView(R.id.ll_people_parent)
    LinearLayout llPeopleParent;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    @InjectView(R.id.btn_cancel)
    Button btnCancel;
    @InjectView(R.id.btn_quit)
    Button btnQuit;
    @InjectView(R.id.scroll_content)
    ScrollView scrollContent;
    @InjectView(R.id.frame_container)
    FrameLayout frameContainer;
    @InjectView(R.id.img_favour)
    ImageView imgFavour;
    @InjectView(R.id.tv_intensity)
    TextView tvIntensity;
    @InjectView(R.id.tv_enroll_end_time)
    TextView tvEnrollEndTime;
    @InjectView(R.id.tv_assembly_point)
    TextView tvAssemblyPoint;
    @InjectView(R.id.tv_max_user_count)
    TextView tvMaxUserCount;
    @InjectView(R.id.tv_end_porson_name)
    TextView tvEndPorsonName;
    @InjectView(R.id.tv_end_porson_phone)
    TextView tvEndPorsonPhone;
    @InjectView(R.id.tv_activity_nick_name)
    TextView tvActivityNickName;
    @InjectView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    /**
     * Shared response handler for the detail request; its success callback renders the data, and
     * initView swaps in a new view control for it each time the layout is re-inflated.
     */
    SimpleHttpResponHandler<ActivitiesDetail> simpleHttpResponHandler;
    /**
     * Id of the shown activity, read once from the intent extra and sent with every request made
     * here.
     */
    String activity_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and injection must come before initControl, which needs frameContainer and
        // scrollContent to build the view control.
        setContentView(R.layout.activity_activities_detail);
        ButterKnife.inject(this);
        // Registration lets onEventMainThread reload this screen on any posted
        // MyActivitiesRefresh, including the ones this screen posts after a join, cancel or quit.
        EventBus.getDefault().register(this);
        activity_id = getStringExtra("activity_id");
        initControl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops refresh events from reaching a destroyed screen and lets EventBus
        // drop its reference to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Last detail received; the like, join and quit handlers change its fields locally and
     * re-render instead of fetching again.
     */
    ActivitiesDetail item;

    /**
     * Works from item: the background is cleared first, then set only while is_visiable is "1".
     * can_prise "0" shows favour_select, "1" shows favour_no_select, and any other value leaves
     * the icon blank; for example is_visiable "1" with can_prise "1" shows favour_no_select.
     */
    void initFavoutState() {
        imgFavour.setBackgroundResource(0);
        if ("1".equals(item.getIs_visiable())) {
            //点赞
            if ("0".equals(item.getCan_prise())) {
                imgFavour.setBackgroundResource(R.drawable.favour_select);
//            取消点赞
            } else if ("1".equals(item.getCan_prise())) {
                imgFavour.setBackgroundResource(R.drawable.favour_no_select);
            }
        }

    }

    void initControl() {
        SimpleViewControl<ActivitiesDetail> viewControl = new SimpleViewControl<ActivitiesDetail>(
                frameContainer,
                scrollContent);
        // The data is stored in item before initView and initFavoutState run, because
        // initFavoutState reads item rather than taking the data as an argument.
        simpleHttpResponHandler = new SimpleHttpResponHandler<ActivitiesDetail>() {
            @Override
            public void onSucess(Map<String, String> header, ActivitiesDetail data) {
                super.onSucess(header, data);
                item = data;
                initView(data);
                initFavoutState();
            }
        };
        // This first view control serves only until the first render; initView replaces it with
        // one bound to the re-inflated views.
        simpleHttpResponHandler.setViewContorl(viewControl);
        // A retry from the view control, for example after a failed load, goes back through
        // getData with the same handler.
        viewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getData();
    }

    void getData() {
        // Every load, first or repeated, uses the same handler, so each successful response goes
        // through onSucess and re-renders the whole screen.
        FindApi api = FindApi.getActivityInfo(this, this.activity_id, simpleHttpResponHandler);
        api.start();
    }

    void initView(final ActivitiesDetail item) {
        // Inflating and injecting again replaces every view field, so all text, visibility and
        // listeners below are set from scratch on fresh views at each render.
        setContentView(R.layout.activity_activities_detail);
        ButterKnife.inject(this);
        // Later loading, error and content states go to the newly inflated container and content.
        // It starts as loaded, so a reload does not cover the detail already shown.
        SimpleViewControl<ActivitiesDetail> viewControl = new SimpleViewControl<ActivitiesDetail>(
                frameContainer,
                scrollContent);
        viewControl.setContorl(false);
        viewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        simpleHttpResponHandler.setViewContorl(viewControl);
        ImageLoaderManager.getInstance().displayImage(item.getUser_image(), imgAvatar, R.drawable.default_avatar_male, 180);
        // All three action buttons start hidden so that at most one is shown, chosen below from
        // activit_user_status and is_visiable.
        btnQuit.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        getHeadBar().setCenterTitle(item.getActicity_name());
        tvNickname.setText(item.getNick_name());
        tvType.setText(ActivitiesTypeUtils.getActivities(item.getType()));
        tvStartTime.setText(item.getStart_time());
        tvEndTime.setText(item.getEnd_time());
        tvStartLocation.setText(item.getStart_point());
        tvEndLocation.setText(item.getEnd_point());
        // Distance is shown as the raw km value with the unit appended, so "12.5" becomes
        // "12.5km".
        tvTotalDistance.setText(item.getKm() + "km");
        tvBrief.setText(item.getActivity_info());
        // The count gets the person suffix from resources appended, so "3" is followed by that
        // string.
        tvPeopleNumber.setText(item.getCount_user() + StringUtil.getString(R.string.activity_activity_detail_person));
        // Cleared on every render so the edit entry appears only when the status "0" branch below
        // sets it again.
        getHeadBar().setRightTitle("");
        if ("1".equals(item.getActivit_user_status())) {
//         已经加入，退出活动
            if ("1".equals(item.getIs_visiable())) {
//            有效
                btnQuit.setVisibility(View.VISIBLE);
            }
        } else if ("0".equals(item.getActivit_user_status())) {
            // Status "0" keeps the cancel button only while the count parses to at most 1:
            // count_user "1" keeps it, "3" hides it, and a value Double.valueOf cannot parse
            // leaves it shown because the exception is caught and ignored.
            if ("1".equals(item.getIs_visiable())) {
//                有效
                btnCancel.setVisibility(View.VISIBLE);
                try {
                    Double peopleNumber = Double.valueOf(item.getCount_user());
                    if (peopleNumber > 1) {
                        btnCancel.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }
            // When TimeUtils.beforeDay(start time, 2) holds for a visible activity, the right
            // title becomes an edit entry that opens CreateActivitiesActivity with the whole item
            // as the "activities" extra.
            if (TimeUtils.beforeDay(item.getStart_time(), 2) && "1".equals(item.getIs_visiable())) {
                getHeadBar().setRightTitle(R.string.dialog_activities_detail_activity_title);
                getHeadBar().setRightOnClickListner(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = createIntent(CreateActivitiesActivity.class);
                        intent.putExtra("activities", item);
                        startActivity(intent);
                    }
                });
            }

        } else if ("2".equals(item.getActivit_user_status())) {
//            之前加入，现在退出
            if ("1".equals(item.getIs_visiable())) {
//                有效
                btnSubmit.setVisibility(View.VISIBLE);
            }

        }
        // At most maxPeople avatars are added: with 7 users, size goes from 7 to 4, and the full
        // list is reached through clickMorePeople.
        List<ActivitiesDetail.UsersEntity> list = item.getUsers();
        int size = list.size();
        if (size > maxPeople) {
            size = maxPeople;
        }
        //            重新加载时先删除已添加的头像
        if (llPeopleParent.getChildCount() != 1) {
            for (int i = 0; i < llPeopleParent.getChildCount() - 1; i++) {
                llPeopleParent.removeView(llPeopleParent.getChildAt(i));
            }
        }
        // Each avatar goes in through addPeople, which keeps the layout's trailing child last.
        for (int i = 0; i < size; i++) {
            addPeople(list.get(i).getImage());
        }
        // A like request sends the opposite of the current state: can_prise "0" sends "1",
        // anything else sends "0". On success can_prise is flipped locally the same way and the
        // icon is redrawn, with no refetch.
        imgFavour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses its own toast view control and handler, so a like result never passes
                // through the detail handler or its re-render.
                SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(getActivity());
                SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                    @Override
                    public void onlySucess() {
                        super.onlySucess();
                        if ("0".equals(item.getCan_prise())) {
                            item.setCan_prise("1");
                        } else {
                            item.setCan_prise("0");
                        }

                        initFavoutState();
                    }
                };
                simpleHttpResponHandler.setViewContorl(viewContorl);
                FindApi api = FindApi.praiseActivity(getActivity(), activity_id, "0".equals(item.getCan_prise()) ? "1" : "0", simpleHttpResponHandler);
                api.start();
            }
        });
        // Intensity "3" and "2" get their own labels; every other value, null included, falls to
        // the third label.
        String txtIntensity = null;
        if ("3".equals(item.getIntensity())) {
            txtIntensity = "高";
        } else if ("2".equals(item.getIntensity())) {
            txtIntensity = "中";
        } else {
            txtIntensity = "低";
        }
        tvIntensity.setText(txtIntensity);
        // The remaining fields are copied as they come, with no formatting.
        tvEnrollEndTime.setText(item.getEnroll_end_time());
        tvAssemblyPoint.setText(item.getAssembly_point());
        tvMaxUserCount.setText(item.getMax_user_count());
        tvEndPorsonName.setText(item.getEnd_porson_name());
        tvEndPorsonPhone.setText(item.getEnd_porson_phone());
        tvActivityNickName.setText(item.getNick_name());
        tvPhoneNumber.setText(item.getPhone_number());
    }

    /**
     * Asks for two phone numbers and joins the activity. The listener set through
     * setPositiveButton only hides the keyboard of whichever field has focus and closes the
     * dialog; the one set through setNegativeButton validates the input and sends the request.
     */
    @OnClick(R.id.btn_submit)
    void joinActivities() {
        final CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_activities_detail_activity_tip);
        View view = getLayoutInflater().inflate(R.layout.dialog_join_activities, null);
        final EditText editTextInput = (EditText) view.findViewById(R.id.edit_input);
        final EditText editImportantPhoneTextInput = (EditText) view.findViewById(R.id.edit_important_phone_input);
        // Only the first field is switched to phone input here; the second keeps the input type
        // its layout gives it.
        editTextInput.setInputType(InputType.TYPE_CLASS_PHONE);
        builder.setContentView(view);
        builder.setPositiveButton(R.string.dialog_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (editTextInput.isFocused()) {
                    InputMethodUtils.hideSoftInput(editTextInput);
                } else if (editImportantPhoneTextInput.isFocused()) {
                    InputMethodUtils.hideSoftInput(editImportantPhoneTextInput);
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.dialog_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                final String message = editTextInput.getText().toString().trim();
                // Checks run in order and stop at the first failure, each with its own toast, and
                // the dialog stays open because only the success path dismisses it. trim removes
                // only outer spaces, so "123 4567 8901" is 13 characters and fails the length
                // check.
                if (TextUtils.isEmpty(message.trim())) {
                    showToast(R.string.dialog_activities_detail_activity_tel);
                } else if (message.trim().length() != 11) {
                    showToast(R.string.dialog_activities_detail_activity_tel_count);
                } else {
                    String phone = editImportantPhoneTextInput.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        showToast(R.string.dialog_activities_detail_activity_tel_urgency);
                    } else if (phone.length() != 11) {
                        showToast(R.string.dialog_activities_detail_activity_tel_urgency_count);
                    } else {
                        SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(getActivity());
                        viewContorl.setSucessMessage(getString(R.string.dialog_activities_detail_activity_join_success));
                        SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                            @Override
                            public void onlySucess() {
                                super.onlySucess();
                                // The posted event also reaches this screen's onEventMainThread
                                // and starts a reload; meanwhile status "1" is set locally and
                                // initView re-renders, so the quit button replaces the join button
                                // at once.
                                EventBus.getDefault().post(new MyActivitiesRefresh());
                                item.setActivit_user_status("1");
                                initView(item);
                                dialog.dismiss();
                            }
                        };
                        simpleHttpResponHandler.setViewContorl(viewContorl);
                        FindApi api = FindApi.userJoinActivity(getActivity(), activity_id, message, phone, simpleHttpResponHandler);
                        api.start();
                    }
                }
            }
        });
        Dialog dialog = builder.create();
        // An outside touch does not close the dialog, so typed numbers are not lost to a stray
        // tap.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Cancels the activity through deleteActivity with a required reason; success posts the
     * refresh event and finishes this screen instead of re-rendering it.
     */
    @OnClick(R.id.btn_cancel)
    void cancelActivities() {
        final CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_activities_detail_activity_cancel);
        View view = getLayoutInflater().inflate(R.layout.dialog_cancle_activities, null);
        final EditText editTextInput = (EditText) view.findViewById(R.id.edit_input);
        builder.setContentView(view);
        builder.setPositiveButton(R.string.dialog_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InputMethodUtils.hideSoftInput(editTextInput);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.dialog_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                final String message = editTextInput.getText().toString().trim();
                // A blank or all-space reason only shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(message.trim())) {
                    showToast(R.string.dialog_activities_detail_activity_cancel_reason);
                } else {
                    SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(getActivity());
                    viewContorl.setSucessMessage(getString(R.string.dialog_activities_detail_activity_cancel_success));
                    SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                        @Override
                        public void onlySucess() {
                            super.onlySucess();
                            EventBus.getDefault().post(new MyActivitiesRefresh());
                            finish();
                            dialog.dismiss();
                        }
                    };
                    simpleHttpResponHandler.setViewContorl(viewContorl);
                    FindApi api = FindApi.deleteActivity(getActivity(), activity_id, message, simpleHttpResponHandler);
                    api.start();
                }
            }
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Leaves the activity through userOutActivity with a required reason, using the same dialog
     * pattern as cancel.
     */
    @OnClick(R.id.btn_quit)
    void quitActivities() {
        final CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_activities_detail_activity_quit);
        View view = getLayoutInflater().inflate(R.layout.dialog_quit_activities, null);
        final EditText editTextInput = (EditText) view.findViewById(R.id.edit_input);
        builder.setContentView(view);
        builder.setPositiveButton(R.string.dialog_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InputMethodUtils.hideSoftInput(editTextInput);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.dialog_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                final String message = editTextInput.getText().toString().trim();

                if (TextUtils.isEmpty(message.trim())) {
                    showToast(R.string.dialog_activities_detail_activity_quit_reason);
                } else {
                    SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(getActivity());
                    viewContorl.setSucessMessage(getString(R.string.dialog_activities_detail_activity_quit_success));
                    SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                        @Override
                        public void onlySucess() {
                            super.onlySucess();
                            EventBus.getDefault().post(new MyActivitiesRefresh());
                            // Status "2" is set and the view re-rendered before the dialog closes
                            // and the screen finishes.
                            item.setActivit_user_status("2");
                            initView(item);
                            dialog.dismiss();
                            finish();
                        }
                    };
                    simpleHttpResponHandler.setViewContorl(viewContorl);
                    FindApi api = FindApi.userOutActivity(getActivity(), activity_id, message, simpleHttpResponHandler);
                    api.start();
                }

            }
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Cap on the avatars initView shows inline; changing it changes how many participants appear
     * before the more icon.
     */
    int maxPeople = 4;

    /**
     * Hands the participants screen the activity id and the current user status; it reads item, so
     * it needs a detail from a completed load.
     */
    @OnClick(R.id.img_people_more)
    void clickMorePeople() {
        Intent intent = createIntent(ActivitiesPeopleActivity.class);
        intent.putExtra("activity_id", activity_id);
        intent.putExtra("activit_user_status", item.getActivit_user_status());
        startActivity(intent);
    }

    /**
     * 添加一个参与者头像，插在最后一个子视图之前
     */
    void addPeople(String url) {
        // Inflated against llPeopleParent with attachToRoot false, so it gets that parent's layout
        // params but is placed by addView. Index childCount - 1 puts it before the trailing child:
        // starting from one child, two calls give avatar1, avatar2 and then that child.
        ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.activity_team_detail_people_item, llPeopleParent, false);
        llPeopleParent.addView(imageView, llPeopleParent.getChildCount() - 1);
        ImageLoaderManager.getInstance().displayImage(url, imageView,
                R.drawable.default_avatar_male, 180);
    }

    /**
     * EventBus calls this by name on the main thread for each MyActivitiesRefresh, so the reload
     * it starts begins there; getData refetches and re-renders through the shared handler.
     */
    public void onEventMainThread(MyActivitiesRefresh event) {
        getData();
    }
}
