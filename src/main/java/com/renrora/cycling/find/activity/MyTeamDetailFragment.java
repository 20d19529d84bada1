/*
 * Shows one team's city and offers three actions: open the team forum, open the points provision
 * screen, and dismiss the team. Team data arrives as string arguments, which are read in
 * onActivityCreated after onCreateView has bound the views. The forum and points screens receive
 * that data again as intent extras. Dismissing asks for confirmation in a CustomDialog and calls
 * FindApi.deleteMotorcade. On an accepted outcome it posts MyTeamRefresh and MyTeamFinishRefresh
 * events and finishes the host activity.
 */
package com.renrora.cycling.find.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.dialog.CustomDialog;
import com.renrora.cycling.find.model.MyTeamFinishRefresh;
import com.renrora.cycling.find.model.MyTeamRefresh;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.BaseFragment;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamDetailFragment extends BaseFragment {
    @InjectView(R.id.tv_city)
    TextView tvCity;
    @InjectView(R.id.btn_forum)
    LinearLayout btnForum;
    @InjectView(R.id.btn_points_provide)
    Button btnPointsProvide;
    @InjectView(R.id.btn_del_team)
    Button btnDelTeam;
    /**
     * These fields are filled only in onActivityCreated and read by the click handlers, so they
     * stay null until then.
     */
    String city;
    String motorcade_id;
    String points;
    String name;
    String count;
    String icon;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_team_detail, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments must return a bundle here, because a fragment created without arguments
        // fails on this line. Any missing key yields a null string.
        city = getArguments().getString("city");
        motorcade_id= getArguments().getString("motorcade_id");
        points=getArguments().getString("points");
        name=getArguments().getString("name");
        count=getArguments().getString("count");
        icon=getArguments().getString("icon");
        tvCity.setText(city);
    }

    @OnClick(R.id.btn_forum)
    void jumpForumActivity(){
        // The forum is opened for this team (motorcade_id).
        startActivity(createIntent(TeamForumActivity.class).putExtra("motorcade_id", motorcade_id));
    }

    @OnClick(R.id.btn_points_provide)
    void pointsProvide(){
        // Forwards every stored team value except city, under the same key names it arrived with.
        Intent i=createIntent(PointsProvideActivity.class);
        i.putExtra("points",points);
        i.putExtra("motorcade_id",motorcade_id);
        i.putExtra("name",name);
        i.putExtra("count",count);
        i.putExtra("icon",icon);
        startActivity(i);
    }
    @OnClick(R.id.btn_del_team)
    void deleteTeam(){
        CustomDialog.Builder builder=new CustomDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_start_cycle_title);
        builder.setMessage(R.string.dialog_my_team_detail_message);
        // Only the positive button performs the dismissal. The negative button is given no
        // listener.
        builder.setPositiveButton(R.string.dialog_team_dismiss, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SimpleToastViewContorl<Object> viewContorl=new SimpleToastViewContorl<>(MyTeamDetailFragment.this.getActivity());
                viewContorl.setSucessMessage(MyTeamDetailFragment.this.getString(R.string.dialog_my_team_detail_success));
                SimpleHttpResponHandler<Object> simpleHttpResponHandler=new SimpleHttpResponHandler<Object>(){

                    // Common end step for the success paths. It tells other screens to reload and
                    // finishes the host activity, so it relies on the fragment still having an
                    // activity when the response arrives.
                    void refresh(){
                        EventBus.getDefault().post(new MyTeamRefresh());
                        EventBus.getDefault().post(new MyTeamFinishRefresh());
                        MyTeamDetailFragment.this.getActivity().finish();
                    }

                    @Override
                    public void onlySucess() {
                        super.onlySucess();
                        refresh();
                    }

                    @Override
                    public void onSucessEmpty(Map<String, String> map) {
                        super.onSucessEmpty(map);
                        refresh();
                    }

                    // Besides the base success callbacks, a raw body whose result_code is "400"
                    // also counts as a completed dismissal: {"result_code":"400"} runs refresh.
                    // Any other code does nothing here, and unparsable JSON only prints a stack
                    // trace.
                    @Override
                    public void onSucessBody(String s) {
                        super.onSucessBody(s);
                        try {
                            JSONObject jsonObject=new JSONObject(s);
                            String result_code=jsonObject.getString("result_code");
                            if("400".equals(result_code)){
                                refresh();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };

                simpleHttpResponHandler.setViewContorl(viewContorl);
                // The request uses the fragment's activity as its context and starts at once. The
                // attached view control shows the success toast.
                FindApi api=FindApi.deleteMotorcade(MyTeamDetailFragment.this.getActivity(),motorcade_id,simpleHttpResponHandler);
                api.start();
            }
        });
        builder.setNegativeButton(R.string.dialog_negative,null);
        builder.create().show();
    }
}
