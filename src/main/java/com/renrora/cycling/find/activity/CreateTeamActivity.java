/*
 * Lets the user create a team from a name, description, city and icon, then sends it with
 * FindApi.addMotorcade. The city comes either from the network location callback started in
 * onCreate or from SelectCityActivity's result. Both paths put the display text in tvLocation and
 * the city id in its tag. The icon's local path is kept in imgTeamIcon's tag, set by ImagePath
 * events delivered while the activity is registered on EventBus. onSubmit reads both tags back, so
 * they serve as the form's shared state.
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
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.litesuits.common.utils.ObjectUtils;
import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.base.BaseLocation;
import com.renrora.cycling.dialog.CustomDialog;
import com.renrora.cycling.dialog.SelectImageDialog;
import com.renrora.cycling.find.model.MyTeamRefresh;
import com.renrora.cycling.find.request.CreateTeamRequest;
import com.renrora.cycling.guide.SelectCityActivity;
import com.renrora.cycling.model.ImagePath;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.utils.CityUtils;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.Logger;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;

public class CreateTeamActivity extends SimpleTitleActivity {
    /**
     * Request code for the city picker; onActivityResult only accepts results carrying this code.
     */
    private static final int CITY = 0x8080;
    @InjectView(R.id.edit_name)
    EditText editName;
    @InjectView(R.id.edit_message)
    EditText editMessage;
    @InjectView(R.id.img_team_icon)
    ImageView imgTeamIcon;
    @InjectView(R.id.img_fail_location)
    ImageView imgFailLocation;
    @InjectView(R.id.btn_location)
    LinearLayout btnLocation;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    @InjectView(R.id.tv_location)
    TextView tvLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_team);
        // Registering here and unregistering in onDestroy bounds the window in which
        // onEventMainThread receives ImagePath events.
        EventBus.getDefault().register(this);
        getHeadBar().setCenterTitle(R.string.activity_create_team_title);
        BaseLocation.getInstance().startNetworkLocation(new BaseLocation.Callback() {
            @Override
            public void call(AMapLocation aMapLocation) {
                Logger.i(aMapLocation.toString());
                // A location fix arrived, so the failure marker is hidden.
                imgFailLocation.setVisibility(View.INVISIBLE);
                // These defaults stay in place when no city name from the province list occurs in
                // the district.
                String city_id = "2";
                ArrayList<NameValuePair> cityNameList = CityUtils.INSTACES.getCityNameList(aMapLocation.getProvince());
                String city = "海淀区";
                String provine = aMapLocation.getProvince();
                for (NameValuePair pair : cityNameList) {
                    // The first pair whose name is contained in the district wins. For example,
                    // with pairs ("A","5") and ("B","7") and district "B Town", city_id becomes
                    // "7" and city becomes "B".
                    if (aMapLocation.getDistrict().contains(pair.getName())) {
                        city_id = pair.getValue();
                        city = pair.getName();
                        break;
                    }
                }
               tvLocation.setText(provine+city);
                // The tag carries the id that onSubmit sends; the text alone is only for display.
                tvLocation.setTag(city_id);

            }
        }, -1L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checks run in a fixed order: title, description, city id, icon. Only the first empty one is
     * reported by toast. Because nullStrToEmpty turns an unset tag into an empty string, a city or
     * icon that was never chosen fails the check.
     */
    @OnClick(R.id.btn_submit)
    void onSubmit() {
        String title = editName.getText().toString();
        String message = editMessage.getText().toString();
        String city_id = ObjectUtils.nullStrToEmpty(tvLocation.getTag());
        String iconPath = ObjectUtils.nullStrToEmpty(imgTeamIcon.getTag());
        if (TextUtils.isEmpty(title)) {
            showToast(R.string.dialog_crete_team_title);
        } else if (TextUtils.isEmpty(message)) {
            showToast(R.string.dialog_crete_team_int);

        } else if (TextUtils.isEmpty(city_id)) {
            showToast(R.string.dialog_crete_team_city);
        } else if (TextUtils.isEmpty(iconPath)) {
            showToast(R.string.dialog_crete_team_icon);
        } else {
            CreateTeamRequest request = new CreateTeamRequest();
            request.setCity_id(city_id);
            request.setDetail(message);
            request.setIcon(iconPath);
            request.setName(title);
            // Gives the request handler its toast-based view feedback.
            SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<>(getActivity());
            SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                @Override
                public void onSucess(Map<String, String> map, Object o) {
                    super.onSucess(map, o);
                    CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                    builder.setPositiveButton(R.string.dialog_positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    builder.setTitle(R.string.dialog_crete_team_apply_title);
                    builder.setMessage(R.string.dialog_crete_team_apply_message);
                    builder.create().show();

                    // MyTeamRefresh is posted as soon as the request succeeds, without waiting for
                    // the dialog to be dismissed, so subscribers can reload the team list.
                    EventBus.getDefault().post(new MyTeamRefresh());
                }
            };
            simpleHttpResponHandler.setViewContorl(viewContorl);
            FindApi api = FindApi.addMotorcade(getActivity(), request, simpleHttpResponHandler);
            api.start();

        }
    }

    @OnClick(R.id.btn_img_icon)
    void addTeamIcon() {
        SelectImageDialog.openDialog(getActivity(), true);
    }

    @OnClick(R.id.btn_location)
    void addLocation() {
        // The chosen city comes back through onActivityResult under the CITY request code.
        startActivityForResult(createIntent(SelectCityActivity.class), CITY);
    }

    public void onEventMainThread(ImagePath imagePath) {
        if (!TextUtils.isEmpty(imagePath.getPath())) {
            imgTeamIcon.setTag(imagePath.getPath());
            String file_path = "file://" + imagePath.getPath();
            ImageLoaderManager.getInstance().displayImage(file_path, imgTeamIcon, 0, 180);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored. An accepted result overwrites
        // whatever the location callback set.
        if (requestCode == CITY && resultCode == RESULT_OK) {
            String city_id = data.getStringExtra("city_id");
            String city = data.getStringExtra("city");
            String province = data.getStringExtra("province");
            tvLocation.setText(province + city);
            tvLocation.setTag(city_id);
        }
    }
}
