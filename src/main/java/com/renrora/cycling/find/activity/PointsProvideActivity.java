/*
 * Lets a team member give out team points, either split evenly among all members or to one chosen
 * member. onCreate reads the points, member count, team id, name and avatar from the intent and
 * shows them; both button handlers then check the typed amount against the available points before
 * acting. The split path sends the amount through FindApi.distributionPoints in usePoint, while
 * the single-member path opens PointProvideFriendActivity and subtracts the amount when that
 * screen returns RESULT_OK. After either success, TeamDetailRefresh and MyTeamRefresh are posted
 * on the default EventBus, and totalPoint and its label are updated locally.
 */
package com.renrora.cycling.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.dialog.CustomDialog;
import com.renrora.cycling.find.model.MyTeamRefresh;
import com.renrora.cycling.find.model.TeamDetailRefresh;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.utils.StringUtil;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import de.greenrobot.event.EventBus;

public class PointsProvideActivity extends SimpleTitleActivity{

    /**
     * Request code for the single-member screen; onActivityResult acts only on results that carry
     * this code.
     */
    private static final int ONE =32896;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_points)
    TextView tvPoints;
    @InjectView(R.id.btn_points_provide_all)
    Button btnPointsProvideAll;
    @InjectView(R.id.btn_points_provide_one)
    Button btnPointsProvideOne;
    @InjectView(R.id.edit_points)
    EditText editPoints;
    @InjectView(R.id.img_avatar)
    ImageView imgAvatar;
    String name;
    String count;
    String motorcade_id;
    String avatarImg;
    /**
     * Parsed from the points extra; it stays 0 when parsing fails, and then both handlers refuse
     * to give points.
     */
    int totalPoint;
    /**
     * Member count used in usePoint to split points evenly.
     */
    int peopleCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_provide);
        ButterKnife.inject(this);

        setCenterTitle(R.string.activity_points_provide_title);
        getHeadBar().setRightTitle(R.string.activity_points_provide_right_title);
        getHeadBar().setRightOnClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String points= getStringExtra("points");
        name= getStringExtra("name");
        count= getStringExtra("count");
        motorcade_id= getStringExtra("motorcade_id");
        avatarImg=getStringExtra("icon");

        // Both parses share one try, so a bad points extra also leaves peopleCount unparsed; the
        // failure is swallowed and both values keep their default of 0.
        try{
            totalPoint=Integer.valueOf(points);
            peopleCount=Integer.valueOf(count);
        }catch (Exception e){

        }

        ImageLoaderManager.getInstance().displayImage(avatarImg,imgAvatar,0,180);
        tvName.setText(name);
        tvPoints.setText(points+"分");
    }

    /**
     * Checks the typed amount in a fixed order: no team points, zero entered, more than is
     * available, fewer than the member count. Only an amount that passes all four reaches
     * usePoint; for example, with 100 points and 5 members, 120 is refused and 23 is sent.
     */
    @OnClick(R.id.btn_points_provide_all)
    void pointsProvideAll(){
        String txtUsePoints = editPoints.getText().toString();
        if(TextUtils.isEmpty(txtUsePoints)){
            showToast(R.string.dialog_points_provider_input_score);
        }else{
            // A non-numeric entry or an unparsable count throws here and is caught, and the user
            // is asked to enter a score again.
            try{
                // The zero-points check comes before parsing, so when there are no points even a
                // non-numeric entry shows this dialog rather than the toast.
                if(totalPoint==0){
                    CustomDialog.Builder dialog = new CustomDialog.Builder(getActivity());
                    dialog.setTitle(R.string.dialog_points_provider_fail);
                    String s = getString(R.string.dialog_points_provider_message_zero);
                    dialog.setMessage(s);
                    dialog.setNegativeButton(R.string.dialog_positive, null);
                    dialog.create().show();
                }else{
                    int usePoints = Integer.parseInt(txtUsePoints);
                    if(usePoints==0){
                        CustomDialog.Builder dialog = new CustomDialog.Builder(getActivity());
                        dialog.setTitle(R.string.dialog_points_provider_fail);
                        String s = getString(R.string.dialog_points_provider_message_null);
                        dialog.setMessage(s);
                        dialog.setNegativeButton(R.string.dialog_positive, null);
                        dialog.create().show();
                    }else if(usePoints>totalPoint){
                        CustomDialog.Builder dialog = new CustomDialog.Builder(getActivity());
                        dialog.setTitle(R.string.dialog_points_provider_fail);
                        String s =StringUtil.getString(R.string.dialog_points_provider_message1)+ usePoints+StringUtil.getString(R.string.dialog_points_provider_message2);
                        dialog.setMessage(s);
                        dialog.setNegativeButton(R.string.dialog_positive, null);
                        dialog.create().show();
                    }else if(usePoints<Integer.parseInt(count)){
                        CustomDialog.Builder dialog = new CustomDialog.Builder(getActivity());
                        dialog.setTitle(R.string.dialog_points_provider_fail);
                        String s =usePoints+StringUtil.getString(R.string.dialog_points_provider_message3)+ count+StringUtil.getString(R.string.dialog_points_provider_message8);
                        dialog.setMessage(s);
                        dialog.setNegativeButton(R.string.dialog_positive, null);
                        dialog.create().show();
                    }else{
                        usePoint(usePoints);
                    }
                }
            }catch (Exception e){
                showToast(R.string.dialog_points_provider_input_score);
            }
        }
    }

    /**
     * Runs the same first three checks as pointsProvideAll but not the member-count check, since
     * the whole amount goes to one person. A valid amount opens the member list with the amount
     * and team id as string extras, and nothing is deducted until that screen returns.
     */
    @OnClick(R.id.btn_points_provide_one)
    void pointsProvideOne(){
        String txtUsePoints = editPoints.getText().toString();
        if(TextUtils.isEmpty(txtUsePoints)){
            showToast(R.string.dialog_points_provider_input_score);
        }else{
            try{
                if(totalPoint==0){
                    CustomDialog.Builder dialog = new CustomDialog.Builder(getActivity());
                    dialog.setTitle(R.string.dialog_points_provider_fail);
                    String s = getString(R.string.dialog_points_provider_message_zero);
                    dialog.setMessage(s);
                    dialog.setNegativeButton(R.string.dialog_positive, null);
                    dialog.create().show();
                }else{
                    int usePoints = Integer.parseInt(txtUsePoints);
                    if(usePoints==0){
                        CustomDialog.Builder dialog = new CustomDialog.Builder(getActivity());
                        dialog.setTitle(R.string.dialog_points_provider_fail);
                        String s = getString(R.string.dialog_points_provider_message_null);
                        dialog.setMessage(s);
                        dialog.setNegativeButton(R.string.dialog_positive, null);
                        dialog.create().show();
                    }else if(usePoints>totalPoint){
                        CustomDialog.Builder dialog = new CustomDialog.Builder(getActivity());
                        dialog.setTitle(R.string.dialog_points_provider_fail);
                        String s =StringUtil.getString(R.string.dialog_points_provider_message1)+ usePoints+StringUtil.getString(R.string.dialog_points_provider_message2);
                        dialog.setMessage(s);
                        dialog.setNegativeButton(R.string.dialog_positive, null);
                        dialog.create().show();
                    }else{
                        Intent toFriend = createIntent(PointProvideFriendActivity.class);
                        // Passed as a string because the receiving screen reads it with
                        // getStringExtra.
                        toFriend.putExtra("use_points", "" + usePoints);
                        toFriend.putExtra("motorcade_id", motorcade_id);
                        startActivityForResult(toFriend, ONE);
                    }
                }
            }catch (Exception e){
                showToast(R.string.dialog_points_provider_input_score);
            }
        }
    }

    /**
     * Sends the whole amount to FindApi.distributionPoints with an empty fourth argument and
     * attaches a SimpleToastViewContorl that carries the success text. The local balance changes
     * only inside onlySucess, after the server has accepted the request.
     */
    void usePoint( final int usePoint){
        SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(this);
        viewContorl.setSucessMessage(getString(R.string.dialog_points_provider_success1));

        SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
            @Override
            public void onlySucess() {
                super.onlySucess();
                // If peopleCount is 0 the division below throws, and the empty catch skips the
                // dialog, the balance change and the label update; the two refresh events have
                // already been posted by then.
                try {
                    EventBus.getDefault().post(new TeamDetailRefresh());
                    EventBus.getDefault().post(new MyTeamRefresh());

                    CustomDialog.Builder dialog = new CustomDialog.Builder(PointsProvideActivity.this.getActivity());
                    dialog.setTitle(R.string.dialog_points_provider_success);
                    // Integer division gives each member's share: 23 points among 5 members gives
                    // 4 each, leaving a remainder of 3.
                    String s = usePoint + StringUtil.getString(R.string.dialog_points_provider_message3) + count + StringUtil.getString(R.string.dialog_points_provider_message4) + usePoint / peopleCount
                            + StringUtil.getString(R.string.dialog_points_provider_message9);
                    // The remainder is added back to the balance below, and the dialog names it
                    // only when it is non-zero.
                    int other = usePoint % peopleCount;
                    if (other != 0) {
                        s += StringUtil.getString(R.string.dialog_points_provider_message5) + other
                                + StringUtil.getString(R.string.dialog_points_provider_message6);
                    } else {
                        s += StringUtil.getString(R.string.dialog_points_provider_message7);
                    }
                    dialog.setMessage(s);
                    dialog.setNegativeButton(R.string.dialog_positive, null);
                    dialog.create().show();
                    // Deducts only what was actually shared: 100 - 23 + 3 leaves 80, which is 4
                    // points times 5 members removed.
                    totalPoint=totalPoint-usePoint+other;
                    tvPoints.setText("" + totalPoint+StringUtil.getString(R.string.dialog_points_provider_score));
                }catch (Exception e){

                }
            }
        };
        simpleHttpResponHandler.setViewContorl(viewContorl);
        FindApi api = FindApi.distributionPoints(this, motorcade_id, "" + usePoint, "", simpleHttpResponHandler);
        api.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-reads the input field to learn how much was given, since the amount is not stored
        // when the member screen opens. A parse failure is swallowed and leaves the balance
        // unchanged and no events posted.
        if(requestCode ==ONE && resultCode==RESULT_OK){
            try {
                String txtUsePoints = editPoints.getText().toString();
                int usePoints = Integer.parseInt(txtUsePoints);
                totalPoint-=usePoints;
                tvPoints.setText(""+totalPoint+StringUtil.getString(R.string.dialog_points_provider_score));
                EventBus.getDefault().post(new TeamDetailRefresh());
                EventBus.getDefault().post(new MyTeamRefresh());
            }catch (Exception e){

            }
        }
    }
}
