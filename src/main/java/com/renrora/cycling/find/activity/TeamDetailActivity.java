/*
 * Shows one team's details, fetched by its motorcade_id, and adapts the screen to the current
 * user's user_status. onCreate registers on EventBus and calls initControl, which resets the
 * layout, builds a response handler plus a SimpleViewControl whose refresh re-runs getData, and
 * starts the motorcadeDetails request. A TeamDetailRefresh event repeats that whole setup. The
 * handler first reads result_code from the raw body to choose between the content and a no-data
 * text. It then, by user_status, embeds MyTeamDetailFragment with an edit button, shows the join
 * button, or shows the forum button with a quit button. initView fills the common fields and up to
 * maxPeople avatars.
 */
package com.renrora.cycling.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.dialog.ClearMessageDialog;
import com.renrora.cycling.find.model.MyTeamRefresh;
import com.renrora.cycling.find.model.TeamDetail;
import com.renrora.cycling.find.model.TeamDetailRefresh;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.cycling.viewcontrol.SimpleViewControl;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

public class TeamDetailActivity extends SimpleTitleActivity {
    @InjectView(R.id.tv_team_avatar)
    ImageView tvTeamAvatar;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_id)
    TextView tvId;
    @InjectView(R.id.tv_post_number)
    TextView tvPostNumber;
    @InjectView(R.id.tv_points)
    TextView tvPoints;
    @InjectView(R.id.img_people_more)
    ImageView imgPeopleMore;
    @InjectView(R.id.ll_people_parent)
    LinearLayout llPeopleParent;
    @InjectView(R.id.tv_message)
    TextView tvMessage;
    @InjectView(R.id.lv_city)
    TextView lvCity;
    @InjectView(R.id.btn_join)
    Button btnJoin;
    @InjectView(R.id.btn_forum)
    Button btnForum;
    @InjectView(R.id.frame_container)
    FrameLayout frameContainer;
    /**
     * Read from the launching intent; sent with every request and passed to the join, forum,
     * people and quit actions.
     */
    String motorcade_id;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.frame_parent)
    FrameLayout frameParent;
    /**
     * Kept as a field so getData can reuse the same handler when SimpleViewControl asks for a
     * refresh.
     */
    SimpleHttpResponHandler<TeamDetail> simpleHttpResponHandler;
    /**
     * Request code matched in onActivityResult to recognise the edit screen's result.
     */
    private static final int EDIT = 0x8080;

    /**
     * Set only in the user_status "1" branch; while null, the edit button does nothing and
     * onActivityResult skips the model update.
     */
    TeamDetail mTeamDetail;
    @InjectView(R.id.sl_content)
    ScrollView slContent;
    @InjectView(R.id.txt_no_data)
    TextView txtNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first load and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        motorcade_id = getStringExtra("motorcade_id");
        initControl();
    }

    /**
     * Caps the avatars shown, e.g. 7 members give 4 avatars.
     */
    int maxPeople = 4;

    void addPeople(String url) {
        // Inflated against llPeopleParent for its layout params but not attached, so it can be
        // inserted at a chosen index.
        ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.activity_team_detail_people_item, llPeopleParent, false);
        // Index childCount - 1 inserts before the last child, keeping the "more" view at the end;
        // with only that view present (count 1), the avatar goes in at 0.
        llPeopleParent.addView(imageView, llPeopleParent.getChildCount() - 1);
        ImageLoaderManager.getInstance().displayImage(url, imageView, R.drawable.default_avatar_male, 180);
    }

    /**
     * EventBus calls this on the main thread, so rebuilding the views here is allowed.
     */
    public void onEventMainThread(TeamDetailRefresh refresh) {
        initControl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    void editDetail() {
        getHeadBar().setRightTitle(R.string.activity_my_team_detail_right_title);
        getHeadBar().setRightOnClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until a status "1" response has stored mTeamDetail.
                if (mTeamDetail != null) {
                    Intent intent = createIntent(EditTeamActivity.class);
                    intent.putExtra("name", mTeamDetail.getMotorcade_name());
                    intent.putExtra("message", mTeamDetail.getDetail());
                    intent.putExtra("icon", mTeamDetail.getIcon());
                    intent.putExtra("motorcade_id", mTeamDetail.getMotorcade_id());
                    startActivityForResult(intent, EDIT);
                }
            }
        });
    }

    void initControl() {
        // Reinflating the layout means every call, including ones triggered by TeamDetailRefresh,
        // starts from the layout's initial views.
        setContentView(R.layout.activity_team_detail);
        SimpleViewControl<TeamDetail> simpleViewControl = new SimpleViewControl<TeamDetail>(frameParent, llContent);
        simpleHttpResponHandler = new SimpleHttpResponHandler<TeamDetail>() {
            @Override
            public void onSucessBody(String body) {
                // The base handling runs before the body is inspected.
                super.onSucessBody(body);
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(body);
                    // A result_code of "400" hides the scroll content and shows the no-data text;
                    // a missing key or bad JSON throws, is caught, and leaves visibility
                    // unchanged.
                    String result_code = jsonObject.getString("result_code");
                    if ("400".equals(result_code)) {
                        slContent.setVisibility(View.INVISIBLE);
                        txtNoData.setVisibility(View.VISIBLE);
                    } else {
                        slContent.setVisibility(View.VISIBLE);
                        txtNoData.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSucess(Map<String, String> headers, TeamDetail teamDetail) {
                super.onSucess(headers, teamDetail);
                // Statuses "1", "2" and "0" each get their own controls; any other value adds
                // none, but initView still runs.
                if ("1".equals(teamDetail.getUser_status())) {
                    // Clears the container before replacing its fragment, so a repeated response
                    // does not stack content.
                    frameContainer.removeAllViews();
                    MyTeamDetailFragment fragment = new MyTeamDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("motorcade_id", teamDetail.getMotorcade_id());
                    bundle.putString("points", teamDetail.getPoints());
                    bundle.putString("city", teamDetail.getCity_name());
                    bundle.putString("name", teamDetail.getMotorcade_name());
                    bundle.putString("icon", teamDetail.getIcon());
                    String count = teamDetail.getTeam_count();
                    bundle.putString("count", count);
                    fragment.setArguments(bundle);
                    // commitAllowingStateLoss avoids an exception if the response arrives after
                    // the activity has saved its state; in that case the transaction may be lost
                    // on restore.
                    getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commitAllowingStateLoss();
                    mTeamDetail = teamDetail;
                    editDetail();
                } else if ("2".equals(teamDetail.getUser_status())) {
                    btnJoin.setVisibility(View.VISIBLE);
                } else if ("0".equals(teamDetail.getUser_status())) {
                    btnForum.setVisibility(View.VISIBLE);
                    getHeadBar().setRightTitle(R.string.right_title_quit);
                    getHeadBar().setRightOnClickListner(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Quitting needs confirmation; only the dialog's confirm button calls
                            // exitMotorcade.
                            ClearMessageDialog dialog = new ClearMessageDialog(getActivity());
                            dialog.setConfirmOnClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(getActivity());
                                    viewContorl.setSucessMessage(getString(R.string.right_title_quited));
                                    SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                                        @Override
                                        public void onlySucess() {
                                            super.onlySucess();
                                            // MyTeamRefresh is posted before finish so listening
                                            // screens can reload their team lists.
                                            EventBus.getDefault().post(new MyTeamRefresh());
                                            finish();
                                        }
                                    };
                                    simpleHttpResponHandler.setViewContorl(viewContorl);
                                    FindApi api = FindApi.exitMotorcade(getActivity(), motorcade_id, simpleHttpResponHandler);
                                    api.start();
                                }
                            });
                            dialog.setConfirmViewText(getString(R.string.right_title_quit));
                            dialog.show();
                        }
                    });
                }
                // Common fields are filled for every status.
                initView(teamDetail);
            }
        };
        simpleHttpResponHandler.setViewContorl(simpleViewControl);
        simpleViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                // The view control's retry goes through getData, which reuses the same handler.
                getData();
            }
        });
        getData();
    }

    void getData() {
        FindApi api = FindApi.motorcadeDetails(getActivity(), motorcade_id, simpleHttpResponHandler);
        api.start();
    }

    void initView(TeamDetail teamDetail) {
        // The team icon is shown with no placeholder resource (0).
        ImageLoaderManager.getInstance().displayImage(teamDetail.getIcon(), tvTeamAvatar, 0, 180);
        tvName.setText(teamDetail.getMotorcade_name());
        getHeadBar().setCenterTitle(teamDetail.getMotorcade_name());
        tvId.setText(teamDetail.getMotorcade_show_id());
        tvPostNumber.setText(teamDetail.getPost_count());
        tvPoints.setText(teamDetail.getPoints());
        int size = teamDetail.getMember_info().size();
        if (size > maxPeople) {
            size = maxPeople;
        }
        // Remove the old avatars but keep the last child (the "more" view)
        if (llPeopleParent.getChildCount() != 1) {
            // Walks from the last avatar down to index 0 so removals don't shift children that
            // have not been visited yet; e.g. with 5 children, indexes 3, 2, 1, 0 are removed and
            // the "more" view stays.
            for (int i = llPeopleParent.getChildCount() - 2; i >= 0; i--) {
                llPeopleParent.removeView(llPeopleParent.getChildAt(i));
            }
        }
        // Avatars are taken in list order, so the first maxPeople members are shown.
        for (int i = 0; i < size; i++) {
            addPeople(teamDetail.getMember_info().get(i).getImage());
        }


        tvMessage.setText(teamDetail.getDetail());
        lvCity.setText(teamDetail.getCity_name());

    }


    @OnClick(R.id.btn_join)
    void jumpJoinActivity() {
        Intent intent = createIntent(TeamJoinActivity.class);
        // The join, forum and people screens all receive the same motorcade_id this screen was
        // opened with.
        intent.putExtra("motorcade_id", motorcade_id);
        startActivity(intent);
    }

    @OnClick(R.id.btn_forum)
    void jumpForumActivity() {
        startActivity(createIntent(TeamForumActivity.class).putExtra("motorcade_id", motorcade_id));
    }


    @OnClick(R.id.img_people_more)
    void teamPeople() {
        Intent intent = createIntent(TeamPeopleActivity.class);
        intent.putExtra("motorcade_id", motorcade_id);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the edit screen's result is handled, and only on RESULT_OK; the new values come
        // from its extras.
        if (requestCode == EDIT) {
            if (resultCode == RESULT_OK) {
                String name = data.getStringExtra("name");
                String message = data.getStringExtra("message");
                String icon = data.getStringExtra("icon");
                tvName.setText(name);
                tvMessage.setText(message);
                ImageLoaderManager.getInstance().displayImage(icon, tvTeamAvatar, 0, 180);
                // Updating the model as well means the next edit opens with the new name, message
                // and icon.
                if (mTeamDetail != null) {
                    mTeamDetail.setMotorcade_name(name);
                    mTeamDetail.setDetail(message);
                    mTeamDetail.setIcon(icon);
                }
            }
        }
    }
}
