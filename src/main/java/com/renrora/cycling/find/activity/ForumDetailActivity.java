/*
 * Shows one forum post with its replies: the post is drawn into a list header once its details
 * load, replies fill the list below, and two reply panels stacked in frameContainer let the user
 * answer the post or a single reply. onCreate binds views, starts the detail request through
 * initControl, builds the panels with resetView and loads the reply list. The title bar's right
 * button submits whichever panel is visible, and hiding a panel rebuilds both so their input
 * starts empty. mForumDetail and usersEntity, set when details arrive, are shared by the like
 * button, initFavoutState and resetPeople.
 */
package com.renrora.cycling.find.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.find.ReplayPeopleContorl;
import com.renrora.cycling.find.ReplaySponsorContorl;
import com.renrora.cycling.find.adapter.ReplyAdapter;
import com.renrora.cycling.find.model.ForumDetail;
import com.renrora.cycling.find.model.ReplyListItem;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.user.User;
import com.renrora.cycling.user.UserManager;
import com.renrora.cycling.utils.StringUtil;
import com.renrora.cycling.utils.TimeUtils;
import com.renrora.cycling.view.SilderXListView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;
import com.renrora.cycling.viewcontrol.SimpleViewControl;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import java.util.ArrayList;
import java.util.Map;

/**
 * 帖子详情界面。 <br/>
 * 其中评论者为，帖子的参与者。 <br/>
 * 回复者为，评论里面的评论者。
 */
public class ForumDetailActivity extends SimpleTitleActivity {
    /**
     * Read from the "post_id" intent extra and passed to every request this screen makes.
     */
    String post_id;
    @InjectView(R.id.listview)
    SilderXListView listview;
    ReplyAdapter adapter;

    // 回复主体的控件
    @InjectView(R.id.btn_replay)
    FrameLayout btnReplay;
    View replaySponsor;
    ReplaySponsorContorl replaySponsorContorl;

    // 回复指定人的控件
    View replayPeople;
    ReplayPeopleContorl replayPeopleContorl;

    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.frame_container)
    FrameLayout frameContainer;

    /**
     * Serves both as the list's controller and as the response handler for the reply-list request.
     */
    SimpleListViewControl<ReplyListItem> simpleListViewControl;

    // 即是详情界面，也属于listview的头部
    View listViewHeader;
    TextView tvLikeNumber;
    TextView tvLocation;
    ImageView imgLocation;
    ImageView img1;
    ImageView img2;
    ImageView img3;
    TextView tvMessage;
    TextView tvTitle;
    TextView tvTime;
    TextView tvPeopleNumber;
    LinearLayout llImgParent;
    TextView tvNickname;
    ImageView imgAvatar;
    /**
     * Kept as a field so a refresh reuses the same handler for the detail request.
     */
    SimpleHttpResponHandler<ForumDetail> simpleHttpResponHandler;
    
    // 点赞
    ImageView btnLike;

    // 当前评论
    ReplyListItem replyListItem;

    // 数据源
    ForumDetail mForumDetail;

    // 点赞用户实体
    ForumDetail.Praise_usersEntity usersEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_detail);
        // Must follow setContentView, because the injected ids are looked up in that layout.
        ButterKnife.inject(this);

        post_id = getStringExtra("post_id");

        adapter = new ReplyAdapter(this);

        // 弹出回复界面
        btnReplay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showReplaySponsor();
            }
        });

        // Inflated with listview only to get layout params; it is attached as a header later, in
        // initData.
        listViewHeader = getLayoutInflater().inflate(R.layout.activity_forum_detail_header, listview, false);
        btnLike = (ImageView) listViewHeader.findViewById(R.id.btn_like);
        tvLikeNumber = (TextView) listViewHeader.findViewById(R.id.tv_like_number);
        llImgParent = (LinearLayout) listViewHeader.findViewById(R.id.ll_img_parent);
        tvPeopleNumber = (TextView) listViewHeader.findViewById(R.id.tv_people_number);
        tvLocation = (TextView) listViewHeader.findViewById(R.id.tv_location);
        imgLocation = (ImageView) listViewHeader.findViewById(R.id.img_location);
        img3 = (ImageView) listViewHeader.findViewById(R.id.img_3);
        img2 = (ImageView) listViewHeader.findViewById(R.id.img_2);
        img1 = (ImageView) listViewHeader.findViewById(R.id.img_1);
        tvMessage = (TextView) listViewHeader.findViewById(R.id.tv_message);
        tvTitle = (TextView) listViewHeader.findViewById(R.id.tv_title);
        tvTime = (TextView) listViewHeader.findViewById(R.id.tv_time);
        tvNickname = (TextView) listViewHeader.findViewById(R.id.tv_nickname);
        imgAvatar = (ImageView) listViewHeader.findViewById(R.id.img_avatar);

        // 评论列表。
        simpleListViewControl = new SimpleListViewControl<ReplyListItem>((FrameLayout) listview.getParent(), listview, adapter);

        // 获取网络数据控件
        simpleListViewControl.setViewContorl(null);

        // Starts the post detail request; the header fills in only when it succeeds.
        initControl();

        getHeadBar().setRightOnClickListner(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The post panel is checked first; an empty or blank message shows a toast and
                // returns, so the reply panel is not checked either.
                if (replaySponsor.isShown()) {
                    String message = replaySponsorContorl.getEditReplay();
                    if (!TextUtils.isEmpty(message.trim())) {
                        String location = replaySponsorContorl.getLocation();
                        ArrayList<String> imgs = replaySponsorContorl.getImgs();
                        SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(getActivity());
                        SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                            @Override
                            public void onlySucess() {
                                super.onlySucess();
                                hideReplaySponsor();

                                // The whole reply list is reloaded to include the new reply, then
                                // the shown count goes up by one, e.g. "3" becomes "4"; text that
                                // is not a number is left as is because the exception is
                                // swallowed.
                                getReplayList();

                                // 回复一人评论数加1
                                String num = tvPeopleNumber.getText().toString();
                                try {
                                    tvPeopleNumber.setText(""
                                            + (Integer.valueOf(num).intValue() + 1));
                                } catch (Exception e) {
                                }
                            };
                        };
                        viewContorl.setSucessMessage(getString(R.string.dialog_forum_detail_replay_success));
                        simpleHttpResponHandler.setViewContorl(viewContorl);
                        // Sends the message, location and picked images as a first-level reply to
                        // post_id.
                        FindApi api = FindApi.firstReply(getActivity(), post_id, message, location, imgs, simpleHttpResponHandler);
                        api.start();
                    } else {
                        showToast(R.string.dialog_forum_detail_comment);
                        return;
                    }
                }

                // Replying to one person needs replyListItem, which showReplayPeople stores before
                // this panel becomes visible.
                if (replayPeople.isShown()) {
                    final String message = replayPeopleContorl.getEditReplay();
                    if (TextUtils.isEmpty(message.trim())) {
                        showToast(R.string.dialog_forum_detail_comment);
                    } else {
                        SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(getActivity());
                        SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                            @Override
                            public void onlySucess() {
                                super.onlySucess();
                                hideReplaySponsor();

                                // 添加二级评论列表
                                ReplyListItem.Reply_secondEntity reply_second = replyListItem.new Reply_secondEntity();
                                User user = UserManager.getInstance().getUser();
                                reply_second.setNick_name_second(user.getNick_name());
                                reply_second.setContent_second(message);
                                replyListItem.getReply_second().add(reply_second);
                                adapter.notifyDataSetChanged();
                            };
                        };
                        viewContorl.setSucessMessage(getString(R.string.dialog_forum_detail_replay_success));
                        simpleHttpResponHandler.setViewContorl(viewContorl);
                        // The reply goes to the selected item's first-level reply id, not to the
                        // post.
                        FindApi api = FindApi.secondReply(getActivity(), replyListItem.getReply_id_first(), message, simpleHttpResponHandler);
                        api.start();
                    }
                }
            }
        });

        // Must run before any panel is shown or the back key is handled, because replaySponsor and
        // replayPeople stay null until it does.
        resetView();
        getReplayList();
    }

    void initFavoutState() {
        // Clearing first means a valid value other than "1" or "0" leaves the button with no
        // background.
        btnLike.setBackgroundResource(0);
        if ("1".equals(mForumDetail.getValid())) {
            btnLike.setBackgroundResource(R.drawable.favour_select);
        }else if ("0".equals(mForumDetail.getValid())) {
            btnLike.setBackgroundResource(R.drawable.favour_no_select);
        }
    }

    void resetView() {
        // The old panels are removed before new ones are added so repeated calls do not stack
        // views in frameContainer.
        if (replaySponsor != null) {
            frameContainer.removeView(replaySponsor);
        }
        if (replayPeople != null) {
            frameContainer.removeView(replayPeople);
        }

        // 回复主体
        replaySponsorContorl = new ReplaySponsorContorl(this);
        replaySponsorContorl.setCancleListener(new ReplaySponsorContorl.ICancle() {

            @Override
            public void call() {
                // Unlike hideReplaySponsor, cancel does not call resetView, so what was typed
                // stays in the panel.
                replaySponsor.setVisibility(View.INVISIBLE);
                getHeadBar().setRightTitle("");
                btnReplay.setVisibility(View.VISIBLE);
            }
        });
        replaySponsor = replaySponsorContorl.getView();

        // 回复指定人员
        replayPeopleContorl = new ReplayPeopleContorl(this);
        replayPeopleContorl.setCancleListener(new ReplayPeopleContorl.ICancle() {

            @Override
            public void call() {
                replayPeople.setVisibility(View.INVISIBLE);
                getHeadBar().setRightTitle("");
                btnReplay.setVisibility(View.VISIBLE);
            }
        });
        replayPeople = replayPeopleContorl.getView();

        // Both panels overlay each other in frameContainer and start hidden; the show methods
        // reveal one at a time.
        frameContainer.addView(replaySponsor);
        frameContainer.addView(replayPeople);
        replaySponsor.setVisibility(View.INVISIBLE);
        replayPeople.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a panel visible, back closes it and returns without calling super, so the activity
        // stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (replaySponsor.isShown()) {
                hideReplaySponsor();
                return false;
            }
            if (replayPeople.isShown()) {
                hideReplayPeople();
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    void showReplaySponsor() {
        replaySponsor.setVisibility(View.VISIBLE);
        btnReplay.setVisibility(View.INVISIBLE);
        getHeadBar().setRightTitle(R.string.dialog_forum_detail_replay);
    }

    public void showReplayPeople(ReplyListItem item) {
        // Stored for the submit handler, which posts to this item and appends the local reply to
        // it.
        replyListItem = item;
        replayPeopleContorl.setEditReplayHint(item.getNick_name_first());

        replayPeople.setVisibility(View.VISIBLE);
        btnReplay.setVisibility(View.INVISIBLE);
        getHeadBar().setRightTitle(R.string.dialog_forum_detail_replay);
    }

    /**
     * Hiding rebuilds both panels through resetView, which empties their input.
     */
    void hideReplaySponsor() {
        replaySponsor.setVisibility(View.INVISIBLE);
        getHeadBar().setRightTitle("");
        btnReplay.setVisibility(View.VISIBLE);
        // 重新清空
        resetView();
    }

    void hideReplayPeople() {
        replayPeople.setVisibility(View.INVISIBLE);
        getHeadBar().setRightTitle("");
        btnReplay.setVisibility(View.VISIBLE);
        // 重新清空
        resetView();
    }

    void initControl() {
        SimpleViewControl<ForumDetail> viewControl = new SimpleViewControl<ForumDetail>(frameContainer, llContent);
        simpleHttpResponHandler = new SimpleHttpResponHandler<ForumDetail>() {
            @Override
            public void onSucess(Map<String, String> headers, ForumDetail forumDetail) {
                super.onSucess(headers, forumDetail);
                // Stored before initData, because initFavoutState and resetPeople read
                // mForumDetail.
                mForumDetail = forumDetail;
                
                //初识化点赞用户
                usersEntity = forumDetail.new Praise_usersEntity();
                User user = UserManager.getInstance().getUser();
                usersEntity.setPraise_nick_name(user.getNick_name());
                usersEntity.setPraise_user_icon(user.getImage());
                usersEntity.setPraise_user_id(user.getId());
                
                initData(forumDetail);
            }
        };
        simpleHttpResponHandler.setViewContorl(viewControl);
        // A refresh re-sends the detail request with the same handler.
        viewControl.setRefresh(new IRefresh() {

            @Override
            public void onRefresh() {
                getData();
            }
        });
        // Only this first call runs on creation; later ones come from refresh.
        getData();
    }

    void getData() {
        FindApi api = FindApi.postDetails(getActivity(), post_id, simpleHttpResponHandler);
        api.start();
    }

    void initData(ForumDetail item) {
        // The header is added each time the details arrive.
        listview.addHeaderView(listViewHeader);

        // 点赞
        btnLike.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(getActivity()) {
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

                        // 点赞成功，则修改本地数据。
                        int number = -1;
                        try {
                            number = Integer.valueOf(String.valueOf(tvLikeNumber.getTag()));
                        } catch (Exception e) {
                        }
                        // 0为没有赞过--》1
                        if ("0".equals(mForumDetail.getValid())) {
                            mForumDetail.setValid("1");
                            // 点赞人员
                            mForumDetail.getPraise_users().add(0,usersEntity);
                            number = number + 1;
                        } else {
                            mForumDetail.setValid("0");
                            mForumDetail.getPraise_users().remove(usersEntity);
                            number = number - 1;
                        }

                        // 点赞页面的点赞数
                        if (number != -1) {
                            tvLikeNumber.setText(number + StringUtil.getString(R.string.dialog_forum_detail_good));
                            tvLikeNumber.setTag("" + number);
                        }

                        // 界面
                        initFavoutState();
                        resetPeople();
                    }
                };
                simpleHttpResponHandler.setViewContorl(viewContorl);
                // Sends the valid value as it is before the toggle; the local state flips only on
                // success.
                FindApi api = FindApi.thumbUp(getActivity(), post_id,mForumDetail.getValid(), simpleHttpResponHandler);
                api.start();
            }
        });

        getHeadBar().setCenterTitle(item.getTitle());
        tvNickname.setText(item.getNick_name());
        tvMessage.setText(item.getContent());
        tvTime.setText(TimeUtils.getTimestampString(item.getDate_recorded()));
        tvTitle.setText(item.getTitle());

        llImgParent.setVisibility(View.VISIBLE);
        // 头像
        ImageLoaderManager.getInstance().displayImage(item.getImage(), imgAvatar, R.drawable.default_avatar_male, 180);

        // Each photo is loaded only when its URL is non-empty, and any one loaded marks the
        // picture row to be shown.
        boolean isShowImg = false;
        if (!TextUtils.isEmpty(item.getPhoto1())) {
            ImageLoaderManager.getInstance().displayImage(item.getPhoto1(), img1);
            isShowImg = true;
        }
        if (!TextUtils.isEmpty(item.getPhoto2())) {
            ImageLoaderManager.getInstance().displayImage(item.getPhoto2(), img2);
            isShowImg = true;
        }
        if (!TextUtils.isEmpty(item.getPhoto3())) {
            ImageLoaderManager.getInstance().displayImage(item.getPhoto3(), img3);
            isShowImg = true;
        }
        // The row holding img1 is shown only when at least one of the three photos was set.
        if (isShowImg) {
            ((View) img1.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((View) img1.getParent()).setVisibility(View.GONE);
        }
        // INVISIBLE keeps the location icon's space in the layout while hiding it.
        if (TextUtils.isEmpty(item.getLocation())) {
            imgLocation.setVisibility(View.INVISIBLE);
            tvLocation.setText("");
        } else {
            imgLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(item.getLocation());
        }
        tvPeopleNumber.setText("" + item.getReply_count());
        // The label carries the like suffix, so the bare count is also kept in the tag for the
        // like handler's arithmetic.
        tvLikeNumber.setText(item.getPraise_count() + StringUtil.getString(R.string.dialog_forum_detail_good));
        tvLikeNumber.setTag(item.getPraise_count());

        initFavoutState();
        resetPeople();
    }

    // 赞人员
    void resetPeople() {
        // Cleared first so each call rebuilds the row from the current praise list.
        llImgParent.removeAllViews();
        for (ForumDetail.Praise_usersEntity usersEntity : mForumDetail.getPraise_users()) {
            addPeople(usersEntity.getPraise_user_icon());

            // Stops once the row holds more than 4 avatars, so at most 5 are shown.
            if (llImgParent.getChildCount() > 4) {
                break;
            }
        }
    }

    View addPeople(String url) {
        ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.activity_forum_detail_people_item, llImgParent, false);
        // Inserted at index 0, so the row shows praise users in reverse list order.
        llImgParent.addView(imageView, 0);

        ImageLoaderManager.getInstance().displayImage(url, imageView, R.drawable.default_avatar_male, 180);

        return imageView;
    }

    void getReplayList() {
        // The list control is reset before the request so the reload starts empty.
        simpleListViewControl.reset();
        FindApi api = FindApi.postReplyList(this, post_id, simpleListViewControl);
        api.start();
        // A refresh from the list repeats the full reload through this method.
        simpleListViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getReplayList();
            }
        });
    }
}
