/*
 * Backs a list of cycling activities: each row shows the activity picture, route, start time,
 * organiser nickname and avatar, and participant and like counts, and a tap on the row opens the
 * detail screen with the activity id. When the adapter is built for the user's own list,
 * onBindViewHolder uses the item's user status, visibility flag and participant count to pick
 * which action, if any, the row's menu button offers. Each action first shows a confirmation
 * dialog, then a second dialog that needs a non-empty reason before it sends a delete or a leave
 * request through FindApi. On success the item is removed from the adapter's list and the rows are
 * redrawn.
 */
package com.renrora.cycling.find.adapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.dialog.CustomDialog;
import com.renrora.cycling.dialog.QuitActivitiesDialog;
import com.renrora.cycling.find.activity.ActivityiesDetailActivity;
import com.renrora.cycling.find.model.ActivitiesItem;
import com.renrora.cycling.utils.InputMethodUtils;
import com.renrora.cycling.utils.StringUtil;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseListAdapter;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

public class ActivitiesAdapter extends BaseListAdapter<ActivitiesItem,ActivitiesAdapter.ViewHolder>{

    /**
     * Hosting screen. It is used to build intents, inflate dialog layouts and show toasts, and it
     * is finished after a leave request succeeds.
     */
    BaseActivity mActivity;

    /**
     * When false, every row's menu button is hidden, so the cancel, delete and leave actions can
     * only be reached on the user's own list.
     */
    boolean isMyself = false;

    public ActivitiesAdapter(BaseActivity activity,boolean isMyself) {
        super();
        this.mActivity = activity;
        this.isMyself = isMyself;
    }

    /**
     * Inflates one row and looks up all its views once, so binding only sets values on cached
     * references.
     */
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_find_activities, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tvstate = (TextView) view.findViewById(R.id.tv_state);
        viewHolder.tvdistances = (TextView) view.findViewById(R.id.tv_distances);
        viewHolder.tvend = (TextView) view.findViewById(R.id.tv_end);
        viewHolder.tvstart = (TextView) view.findViewById(R.id.tv_start);
        viewHolder.imgbackground = (ImageView) view.findViewById(R.id.img_background);
        viewHolder.tvtime = (TextView) view.findViewById(R.id.tv_time);
        viewHolder.tvtitle = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.imgAvatar = (ImageView) view.findViewById(R.id.img_avatar);
        viewHolder.tvNickname = (TextView)view.findViewById(R.id.tv_nickname);
        viewHolder.tvPeopleNumber = (TextView)view.findViewById(R.id.tv_people_number);
        viewHolder.tvLikeNumber = (TextView)view.findViewById(R.id.tv_like_number);

        viewHolder.btnMyActivitiesMenu = (TextView) view.findViewById(R.id.btn_my_activities_menu);


        return viewHolder;
    }

    /**
     * Caches the row's views. itemView is kept here so binding can attach the row-wide click
     * listener.
     */
    class ViewHolder extends BaseListAdapter.ViewHolder {
        public ImageView imgbackground;
        public ImageView imgAvatar;
        public TextView tvtitle;
        public TextView tvtime;
        public TextView tvstart;
        public TextView tvend;
        public TextView tvstate;
        public TextView tvdistances;
        public TextView tvNickname;
        public TextView tvPeopleNumber;
        public TextView tvLikeNumber;
        public View itemView;

        public TextView btnMyActivitiesMenu;


        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    /**
     * Opens the detail screen for the item it was created with. A new instance is attached on
     * every bind, so a recycled row never opens the item it showed before.
     */
    class OnClickListener implements View.OnClickListener {

        ActivitiesItem item;

        public OnClickListener(ActivitiesItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            Intent intent = mActivity.createIntent(ActivityiesDetailActivity.class);
            intent.putExtra("activity_id",item.getId());
            mActivity.startActivity(intent);
        }
    }

    /**
     * Fills a row from the item at position and chooses its menu action. Every view is set again
     * on each bind because rows are reused for other items.
     */
    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position) {
        ActivitiesItem item = getItem(position);

        ImageLoaderManager.getInstance().displayImage(item.getActivity_img(),viewHolder.imgbackground);

        // 活动列表状态
        if("1".equals(item.getIs_visiable())){
            // The ongoing label is shown only for an Is_visiable of "1". Any other value, null
            // included, falls to the ended label below.
            viewHolder.tvstate.setText(R.string.adapter_activities_goon);
        }else{
            viewHolder.tvstate.setText(R.string.adapter_activities_end);
        }



        // Each detail line is a localized label with the raw value appended. For example, a km of
        // 35 gives the routine label followed by "35km".
        viewHolder.tvdistances.setText(StringUtil.getString(R.string.adapter_activities_routine) + item.getKm() + "km");
        viewHolder.tvend.setText(StringUtil.getString(R.string.adapter_activities_end_point) + item.getEnd_point());
        viewHolder.tvstart.setText(StringUtil.getString(R.string.adapter_activities_start_point) + item.getStart_point());
        viewHolder.tvtime.setText(StringUtil.getString(R.string.adapter_activities_time) + item.getStart_time());
        viewHolder.tvtitle.setText(item.getActicity_name());
        viewHolder.tvNickname.setText(item.getNick_name());
        // Concatenating with an empty string makes setText receive text rather than a number,
        // which setText would read as a string resource id.
        viewHolder.tvPeopleNumber.setText("" + item.getCount_user());
        viewHolder.tvLikeNumber.setText("" + item.getCount_praise());
        // The old avatar is cleared first, so a recycled row does not show the previous user's
        // picture while the new one loads.
        viewHolder.imgAvatar.setImageBitmap(null);
        ImageLoaderManager.getInstance().displayImage(
                item.getUser_image(),
                viewHolder.imgAvatar,
                R.drawable.default_avatar_male,
                180);
        viewHolder.itemView.setOnClickListener(new OnClickListener(item));


        // Menu choice, for example user status "0", visible "1" and count_user 3: 3.0 is above 1,
        // so the button is hidden. With a count of 1 the cancel action is offered instead. Status
        // "1" gets leave while the activity is visible and delete-for-joined otherwise. Any other
        // status hides the button.
        if(isMyself){
            viewHolder.btnMyActivitiesMenu.setVisibility(View.VISIBLE);
            // Status "0" rows can be cancelled or deleted, and both paths send the deleteActivity
            // request.
            if("0".equals(item.getActivit_user_status())){
                // Any exception thrown inside this block is swallowed, which leaves the button
                // visible as set above.
                try {
                    if("1".equals(item.getIs_visiable())){
                        // The count is converted to a Double so the comparison below works on its
                        // numeric value.
                        Double peopleNumber = Double.valueOf(item.getCount_user());
                        if(peopleNumber >1){
                            viewHolder.btnMyActivitiesMenu.setVisibility(View.GONE);
                        }else{
                            cancelActivities(viewHolder.btnMyActivitiesMenu,item);
                        }
                    }else{
                        viewHolder.btnMyActivitiesMenu.setVisibility(View.VISIBLE);
                        deleteActivites(viewHolder.btnMyActivitiesMenu,item);
                    }
                }catch (Exception e){

                }
            }else if ("1".equals(item.getActivit_user_status())){
                // Both status "1" branches send the userOutActivity request; only the dialog
                // wording differs.
                if("1".equals(item.getIs_visiable())) {
                    quitActivities(viewHolder.btnMyActivitiesMenu, item);
                }else{
                    deleteActivitesForJoin(viewHolder.btnMyActivitiesMenu,item);
                }
            }else{
                viewHolder.btnMyActivitiesMenu.setVisibility(View.GONE);
            }
        }else{
            viewHolder.btnMyActivitiesMenu.setVisibility(View.GONE);
        }

    }

    // 取消活动
    void cancelActivities(View btnMyActivitiesMenu,ActivitiesItem item){
        // Made visible again because the row may have been hidden while it was bound to another
        // item. A click opens a confirmation dialog whose confirm button leads to the reason
        // dialog with cancel wording.
        btnMyActivitiesMenu.setVisibility(View.VISIBLE);
        btnMyActivitiesMenu.setOnClickListener(v -> {
            QuitActivitiesDialog dialog = new QuitActivitiesDialog(mActivity);
            dialog.setConfirmViewText(StringUtil.getString(R.string.activity_activities_detail_cancle));
            dialog.setConfirmOnClick(v1 -> {
                cancelActivities(item,
                        StringUtil.getString(R.string.activity_activities_detail_cancle),
                        StringUtil.getString(R.string.dialog_activities_cancle_input_hint),
                        StringUtil.getString(R.string.dialog_activities_cancle_tips),
                        StringUtil.getString(R.string.dialog_activities_detail_activity_cancel_success));
                dialog.dismiss();
            });
            dialog.show();
        });
    }

    // 删除活动
    void deleteActivites(View btnMyActivitiesMenu,ActivitiesItem item){
        // Same flow as cancelActivities but with delete wording; the request sent is still
        // deleteActivity.
        btnMyActivitiesMenu.setVisibility(View.VISIBLE);
        btnMyActivitiesMenu.setOnClickListener(v -> {
            QuitActivitiesDialog dialog = new QuitActivitiesDialog(mActivity);
            dialog.setConfirmViewText(StringUtil.getString(R.string.adapter_activities_delete));
            dialog.setConfirmOnClick(v1 -> {
                cancelActivities(item,
                        StringUtil.getString(R.string.adapter_activities_delete),
                        StringUtil.getString(R.string.adapter_activities_delete_reason),
                        StringUtil.getString(R.string.adapter_activities_delete_reason1),
                        StringUtil.getString(R.string.adapter_activities_delete_success));
                dialog.dismiss();
            });
            dialog.show();
        });
    }

    /**
     * Delete wording over the leave flow. Confirming calls the quitActivities overload, so the
     * request sent is userOutActivity and the host screen is finished on success.
     */
    void deleteActivitesForJoin(View btnMyActivitiesMenu,ActivitiesItem item){
        btnMyActivitiesMenu.setVisibility(View.VISIBLE);
        btnMyActivitiesMenu.setOnClickListener(v -> {
            QuitActivitiesDialog dialog = new QuitActivitiesDialog(mActivity);
            dialog.setConfirmViewText(StringUtil.getString(R.string.adapter_activities_delete));
            dialog.setConfirmOnClick(v1 -> {
                quitActivities(item,
                        StringUtil.getString(R.string.adapter_activities_delete),
                        StringUtil.getString(R.string.adapter_activities_delete_reason),
                        StringUtil.getString(R.string.adapter_activities_delete_reason1),
                        StringUtil.getString(R.string.adapter_activities_delete_success));
                dialog.dismiss();
            });
            dialog.show();
        });
    }

    // 退出活动
    void quitActivities(View btnMyActivitiesMenu,ActivitiesItem item){
        // This method does not set visibility itself; onBindViewHolder has already made the button
        // visible in this branch.
        btnMyActivitiesMenu.setOnClickListener(v -> {
            QuitActivitiesDialog dialog = new QuitActivitiesDialog(mActivity);
            dialog.setConfirmViewText(StringUtil.getString(R.string.dialog_activities_detail_activity_quit));
            dialog.setConfirmOnClick(v1 -> {
                // The reason prompt and the input hint get the same literal text, which is also
                // the toast shown when no reason is entered.
                quitActivities(item,
                        StringUtil.getString(R.string.activity_activities_detail_quit),
                        "请输入退出活动的原因",
                        "请输入退出活动的原因",
                        "成功退出活动！");
                dialog.dismiss();
            });
            dialog.show();
        });
    }


    /**
     * Shows a dialog that asks for a reason, then sends a leave request for item with that reason.
     * title heads the dialog; tipsTitle is the prompt above the input and also the toast for an
     * empty reason; editHint is the input hint; sucessTips is the toast shown on success.
     */
    void quitActivities(ActivitiesItem item,String title,String tipsTitle,String editHint,String sucessTips) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
        builder.setTitle(title);

        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_quit_activities, null);

        TextView tvTitle= (TextView)view.findViewById(R.id.tv_title);
        tvTitle.setText(tipsTitle);
        EditText editTextInput = (EditText) view.findViewById(R.id.edit_input);
        editTextInput.setHint(editHint);
        builder.setContentView(view);
        // The button registered as positive carries the dialog_negative label, and it only hides
        // the keyboard and closes the dialog.
        builder.setPositiveButton(R.string.dialog_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InputMethodUtils.hideSoftInput(editTextInput);
                dialog.dismiss();
            }
        });

        // The button registered as negative submits. Its reason is trimmed, so a blank entry such
        // as three spaces becomes empty, shows tipsTitle as a toast and returns with the dialog
        // still open.
        builder.setNegativeButton(R.string.dialog_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String message = editTextInput.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    mActivity.showToast(tipsTitle);
                    return;
                }
                // The view control shows sucessTips when the request succeeds.
                SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<>(mActivity);
                viewContorl.setSucessMessage(sucessTips);
                SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                    @Override
                    public void onlySucess() {
                        super.onlySucess();
                        // On success the item is removed from the backing list and every row is
                        // rebound. dialog here is the reason dialog passed to this click handler.
                        getList().remove(item);
                        notifyDataSetChanged();
                        dialog.dismiss();
                        // Unlike the cancel flow, a successful leave also finishes the hosting
                        // screen.
                        mActivity.finish();
                    }
                };
                simpleHttpResponHandler.setViewContorl(viewContorl);
                FindApi api = FindApi.userOutActivity(mActivity, item.getId(), message, simpleHttpResponHandler);
                api.start();
            }
        });

        // A touch outside the dialog does not close it, so a stray tap does not lose a half-typed
        // reason.
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Same two-button reason dialog as quitActivities, built from the dialog_cancle_activities
     * layout. On success it sends deleteActivity, removes the item and refreshes the list, but it
     * leaves the host screen open.
     */
    void cancelActivities(ActivitiesItem item,String title,String tipsTitle,String editHint,String sucessTips) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
        builder.setTitle(title);

        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_cancle_activities, null);
        EditText editTextInput = (EditText) view.findViewById(R.id.edit_input);
        editTextInput.setHint(editHint);

        TextView tvTitle= (TextView)view.findViewById(R.id.tv_title);
        tvTitle.setText(tipsTitle);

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
            public void onClick(DialogInterface dialog, int which) {
                String message = editTextInput.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    mActivity.showToast(tipsTitle);
                    return;
                }
                SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<>(mActivity);
                viewContorl.setSucessMessage(sucessTips);
                SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                    @Override
                    public void onlySucess() {
                        super.onlySucess();
                        getList().remove(item);
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                };
                simpleHttpResponHandler.setViewContorl(viewContorl);
                // The item's id and the trimmed reason are the request arguments, and the handler
                // above runs on success.
                FindApi api = FindApi.deleteActivity(mActivity, item.getId(), message, simpleHttpResponHandler);
                api.start();
            }
        });

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
