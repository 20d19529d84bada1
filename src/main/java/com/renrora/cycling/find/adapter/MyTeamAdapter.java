/*
 * Lists the user's teams as rows wrapped in a SliderView whose revealed action text either
 * disbands or leaves the team. onCreateViewHolder builds the slider around the inflated row and
 * caches its child views. onBindViewHolder fills them and puts a click listener on the action text
 * that sends a FindApi request. When that request succeeds, the response handler removes the bound
 * item from the adapter list, redraws the list and posts a MyTeamRefresh event on the default
 * EventBus so other subscribers can reload. The activity passed in serves as the context for
 * requests and for toast feedback.
 */
package com.renrora.cycling.find.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.find.model.MyTeamRefresh;
import com.renrora.cycling.find.model.TeamItem;
import com.renrora.cycling.utils.CityUtils;
import com.renrora.cycling.view.SliderView;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseListAdapter;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamAdapter extends BaseListAdapter<TeamItem, MyTeamAdapter.ViewHolder> {
    /**
     * Host activity, used to build FindApi requests, to create the toast controllers and to show
     * the already-disbanded toast.
     */
    BaseActivity mActivity;

    public MyTeamAdapter(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The inflated row becomes the slider's content, so the slider, not the row, is the list
        // item root; attachToRoot false keeps the row from being added to parent directly.
        SliderView slidevView = new SliderView(parent.getContext());
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_find_team, parent, false);
        slidevView.setContentView(itemView);
        ViewHolder viewHolder = new ViewHolder(itemView, slidevView);

        viewHolder.imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
        viewHolder.tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        viewHolder.tvMessage = (TextView) itemView.findViewById(R.id.tv_message);
        viewHolder.tvPoints = (TextView) itemView.findViewById(R.id.tv_points);
        viewHolder.tvLocation = (TextView) itemView.findViewById(R.id.tv_location);
        viewHolder.tvPeopleNumber = (TextView) itemView.findViewById(R.id.tv_people_number);

        // These are searched from the slider root, which covers the slider's own views as well as
        // the content row.
        viewHolder.deleteHolder = slidevView.findViewById(R.id.holder);
        viewHolder.mTvDelete = (TextView) slidevView.findViewById(R.id.delete);

        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position) {
        final TeamItem item = getItem(position);
        // The holder and its slider are reused for other positions, so shrink is called on every
        // bind before the new item's data is shown.
        viewHolder.slideView.shrink();
        viewHolder.tvTitle.setText(item.getName());
        viewHolder.tvMessage.setText(item.getDetail());
        // Concatenating with an empty string turns the value into text, so a number is not taken
        // by setText(int) as a string resource id.
        viewHolder.tvPeopleNumber.setText(item.getTeam_count() + "");
        // The city id is turned into a display name through the CityUtils singleton.
        viewHolder.tvLocation.setText(CityUtils.INSTACES.getCityName(item.getCity_id()));
        viewHolder.tvPoints.setText(item.getPoints() + "");
        ImageLoaderManager.getInstance().displayImage(item.getIcon(), viewHolder.imgIcon, R.drawable.default_avatar_male, 180);
        String relat_of_user = item.getRelat_of_user();
        // A relation value of "2" selects the disband path (label 解散, deleteMotorcade); any other
        // value, null included, selects the exit path (label 退出, exitMotorcade).
        if ("2".equals(relat_of_user)) {//创建者
            viewHolder.mTvDelete.setText("解散");
            viewHolder.mTvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast controller is given the success text and attached to the handler
                    // below before the request starts.
                    SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(mActivity);
                    viewContorl.setSucessMessage("您已解散车队!");
                    SimpleHttpResponHandler<Object> responHandler = new SimpleHttpResponHandler<Object>() {
                        // Shared success step: removes the item captured at this bind from the
                        // backing list, redraws the list, and tells EventBus subscribers to reload
                        // their team data.
                        void refresh() {
                            getList().remove(item);
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new MyTeamRefresh());
                        }

                        @Override
                        public void onlySucess() {
                            super.onlySucess();
                            refresh();
                        }

                        @Override
                        public void onSucessEmpty(Map<String, String> headers) {
                            super.onSucessEmpty(headers);
                            refresh();
                        }

                        @Override
                        public void onSucessBody(String bodyString) {
                            super.onSucessBody(bodyString);
                            // A body whose result_code is "400" is treated as the team already
                            // being disbanded: the user is told so and the row is still removed.
                            // Any other code leaves the list unchanged, and a body that is not
                            // JSON or has no result_code only prints the stack trace.
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(bodyString);
                                String result_code = jsonObject.getString("result_code");
                                if ("400".equals(result_code)) {
                                    mActivity.showToast("您的车队已经解散");
                                    refresh();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    };
                    responHandler.setViewContorl(viewContorl);
                    // The request carries the item's id as the team id and reports back through
                    // responHandler once started.
                    FindApi findApi = FindApi.deleteMotorcade(mActivity, item.getId(), responHandler);
                    findApi.start();
                }
            });
        } else {//参与者
            viewHolder.mTvDelete.setText("退出");
            // Unlike the disband path there is no onSucessBody override, so refresh runs only from
            // onlySucess and onSucessEmpty.
            viewHolder.mTvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<>(mActivity);
                    viewContorl.setSucessMessage("您已退出车队!");
                    SimpleHttpResponHandler<Object> responHandler = new SimpleHttpResponHandler<Object>() {
                        void refresh() {
                            getList().remove(item);
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new MyTeamRefresh());
                        }

                        @Override
                        public void onlySucess() {
                            super.onlySucess();
                            refresh();
                        }

                        @Override
                        public void onSucessEmpty(Map<String, String> headers) {
                            super.onSucessEmpty(headers);
                            refresh();
                        }
                    };
                    responHandler.setViewContorl(viewContorl);
                    FindApi findApi = FindApi.exitMotorcade(mActivity, item.getId(), responHandler);
                    findApi.start();
                }
            });
        }

    }

    /**
     * Holder whose root is the slider; onCreateViewHolder fills the view fields after
     * construction.
     */
    class ViewHolder extends BaseListAdapter.ViewHolder {

        ImageView imgIcon;
        TextView tvTitle;
        TextView tvMessage;
        TextView tvPoints;
        TextView tvLocation;
        TextView tvPeopleNumber;
        SliderView slideView;

        View deleteHolder;
        TextView mTvDelete;

        public ViewHolder(View itemView, SliderView slidevView) {
            // The slider is passed up as the root view, while the list background is set on the
            // inner content row.
            super(slidevView);
            slideView = slidevView;
            itemView.setBackgroundResource(R.drawable.listitem_view_bg);
        }
    }
}
