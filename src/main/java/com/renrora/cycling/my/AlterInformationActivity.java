/*
 * Lets the user edit and save their profile: avatar, nickname, gender, birthday, area and brand.
 * onCreate injects the views and registers a receiver for camera images. In "login" mode it also
 * writes a default avatar file and fills the area from the device location. Both modes then load
 * the current User into the form. View tags carry the submitted values (avatar file path,
 * birthday, area id, brand pair), which submit reads back into the User and sends through
 * UserApi.userInfoSave before finishing. The brand list is fetched once on demand and shared by
 * showBrand and onClickBrand.
 */
package com.renrora.cycling.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.litesuits.common.utils.ObjectUtils;
import com.orhanobut.logger.Logger;
import com.renrora.cycling.App;
import com.renrora.cycling.FormatConstant;
import com.renrora.cycling.MainActivity;
import com.renrora.cycling.R;
import com.renrora.cycling.api.BaseApi;
import com.renrora.cycling.api.UserApi;
import com.renrora.cycling.base.BaseLocation;
import com.renrora.cycling.base.ZwyCameraActicity;
import com.renrora.cycling.dialog.SelectImageDialog;
import com.renrora.cycling.dialog.TimeDialog;
import com.renrora.cycling.guide.SelectCityActivity;
import com.renrora.cycling.model.Trademark;
import com.renrora.cycling.my.model.UserRefresh;
import com.renrora.cycling.requestcheck.UserInfoCheck;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.user.User;
import com.renrora.cycling.user.UserManager;
import com.renrora.cycling.utils.CityUtils;
import com.renrora.cycling.utils.FileUtils;
import com.renrora.cycling.utils.HttpDownloader;
import com.renrora.cycling.utils.RongIMUtil;
import com.renrora.cycling.utils.TimeUtils;
import com.renrora.cycling.utils.UrlUtil;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.ActivityManager;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;
import com.renrora.quick.zwyl.sql.LiteSql;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class AlterInformationActivity extends SimpleTitleActivity {
    /**
     * Its tag holds the local file path of the avatar that submit uploads.
     */
    @InjectView(R.id.img_avatar)
    ImageView mImgAvatar;
    @InjectView(R.id.txt_nick_name)
    EditText mTxtNickName;
    @InjectView(R.id.radio_male)
    RadioButton mRadioMale;
    @InjectView(R.id.radio_female)
    RadioButton mRadioFemale;
    @InjectView(R.id.radio_group)
    RadioGroup mRadioGroup;
    /**
     * Its tag, not its text, is what submit reads as the birthday.
     */
    @InjectView(R.id.btn_birthday)
    TextView mTxtBirthday;
    /**
     * The tag holds the area id that submit sends; the text is only the display name.
     */
    @InjectView(R.id.txt_area)
    TextView mTxtArea;
    @InjectView(R.id.txt_nick_name_tips)
    TextView txtNickNameTips;
    @InjectView(R.id.txt_gender_tips)
    TextView txtGenderTips;
    @InjectView(R.id.txt_birthday_tips)
    TextView txtBirthdayTips;
    /**
     * The tag holds the chosen NameValuePair, whose value is the brand id submit sends.
     */
    @InjectView(R.id.txt_brand)
    TextView txtBrand;
    /**
     * Request code 32768 for SelectCityActivity, matched in onActivityResult.
     */
    private static final int CITY = 1 << 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter it = new IntentFilter();
        it.addAction(ZwyCameraActicity.action);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(receiver, it);
        setContentView(R.layout.activity_alter_information);
        ButterKnife.inject(this);
        getHeadBar().setCenterTitle(R.string.activity_alter_information_title);
        mRadioMale.setChecked(true);
        mRadioMale.setTag("0");
        mRadioFemale.setTag("1");
        mImgAvatar.setImageResource(R.drawable.default_avatar_male);
        // "login" mode starts the form from defaults instead of only the stored profile.
        if ("login".equals(getStringExtra("type"))) {
            getHeadBar().setCenterTitle(R.string.activity_perfect_information_title);
            final FileUtils fileUtils = new FileUtils();
            String filename = "default_avatar_male.png";
            // Copies the raw default avatar to the save path so the image tag holds a real file
            // for upload; if the write returns null the tag stays unset.
            File resultFile = fileUtils.write2SDFromInput(App.getSavePath() + filename, filename, getResources().openRawResource(R.raw.default_avatar_male));
            if (resultFile != null) {
                mImgAvatar.setTag(resultFile.getPath());
            }
            // While attached, switching gender swaps the default avatar image and file.
            // updateAvatar and the camera receiver remove it so a real avatar is not replaced.
            // initUserInfo checks the female radio for any sex other than "0", which also fires
            // this listener.
            mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    String filename = "";
                    int fileRaw = 0;
                    if (checkedId == R.id.radio_male) {
                        filename = "default_avatar_male.png";
                        mImgAvatar.setImageResource(R.drawable.default_avatar_male);
                        fileRaw = R.raw.default_avatar_male;
                    } else {
                        filename = "default_avatar_female.png";
                        mImgAvatar.setImageResource(R.drawable.default_avatar_female);
                        fileRaw = R.raw.default_avatar_female;
                    }
                    File resultFile = fileUtils.write2SDFromInput(App.getSavePath() + filename, filename, getResources().openRawResource(fileRaw));
                    if (resultFile != null) {
                        mImgAvatar.setTag(resultFile.getPath());
                    }

                }
            });
            // Matches the first city name in the province list that the district contains. With no
            // match, id "2" and the fixed district name are kept. Whichever of this callback and
            // initUserInfo writes mTxtArea last decides what is shown.
            BaseLocation.getInstance().startNetworkLocation(new BaseLocation.Callback() {
                @Override
                public void call(AMapLocation aMapLocation) {
                    ArrayList<NameValuePair> list = CityUtils.INSTACES.getCityNameList(aMapLocation.getProvince());
                    String id = "2";
                    String province = aMapLocation.getProvince();
                    String city = "海淀区";
                    for (NameValuePair nameValuePair : list) {
                        if (aMapLocation.getDistrict().contains(nameValuePair.getName())) {
                            id = nameValuePair.getValue();
                            city = nameValuePair.getName();
                            break;
                        }
                    }
                    mTxtArea.setText(province + city);
                    mTxtArea.setTag(id);
                }
            }, -1);


            initUserInfo();
        } else {
            initUserInfo();
        }
    }

    /**
     * Detaching the gender listener keeps later gender changes from overwriting the downloaded
     * avatar. If the file for url already exists locally, only the tag is updated, since
     * initUserInfo has already shown the image.
     */
    void updateAvatar(final String url, final String filename) {
        mRadioGroup.setOnCheckedChangeListener(null);
        final String avatarUrl = UrlUtil.getFilePath(url);
        File avatarFile = new File(avatarUrl);
        if (avatarFile.exists()) {
            mImgAvatar.setTag(avatarUrl);
            return;
        }
        // The download runs off the main thread; tag and image are set back on the UI thread. A
        // result of -1 leaves the tag as it was.
        new Thread() {
            @Override
            public void run() {
                HttpDownloader httpDownloader = new HttpDownloader();
                int result = httpDownloader.downFile(url, App.getSavePath(), filename);
                if (result != -1) {
                    final String file_path = App.getSavePath() + filename;
                    AlterInformationActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mImgAvatar.setTag(file_path);
                            ImageLoaderManager.getInstance().displayImage("file://" + file_path, mImgAvatar, R.drawable.reg_head_selector, 180);
                        }
                    });
                }
            }
        }.start();


    }

    /**
     * Assumes UserManager holds a non-null User.
     */
    void initUserInfo() {
        User user = UserManager.getInstance().getUser();

        ImageLoaderManager.getInstance().displayImage(user.getImage(), mImgAvatar, R.drawable.default_avatar_male, 180);
        String weibo_img = user.getWeiBoImg();
        // Profile image takes priority; otherwise the Weibo image is saved under a
        // millisecond-timestamp file name.
        if (!TextUtils.isEmpty(user.getImage())) {
            updateAvatar(user.getImage(), UrlUtil.getFilename(user.getImage()));
        } else if (!TextUtils.isEmpty(weibo_img)) {
            updateAvatar(weibo_img, new Date().getTime() + ".jpg");

        }
        // Male is set first; any sex other than "0", null included, then checks female.
        mRadioMale.setChecked(true);
        mRadioMale.setTag("0");
        mRadioFemale.setTag("1");
        mTxtNickName.setText(user.getNick_name());
        mTxtNickName.setSelection(mTxtNickName.getText().length());
        if ("0".equals(user.getSex())) {
            mRadioMale.setChecked(true);
        } else {
            mRadioFemale.setChecked(true);
        }
        mTxtBirthday.setText(TimeUtils.getDay(user.getBirthday()));
        // The tag keeps the raw birthday while the text shows the formatted day.
        mTxtBirthday.setTag(user.getBirthday());
        mTxtArea.setText(CityUtils.INSTACES.getCityName(user.getCity()));
        mTxtArea.setTag(user.getCity());
        // May fetch brands asynchronously; when it finishes it can replace the text set on the
        // next line with the matching brand name.
        showBrand(txtBrand, user.getTrademark());
        txtBrand.setText(user.getTrademarkText());

    }

    /**
     * Cache of brand name/id pairs, filled at most once from the first successful non-empty
     * response.
     */
    ArrayList<NameValuePair> trademarkList = new ArrayList<>();

    void initTrademark(final Runnable runnable) {
        UserApi userApi = UserApi.trademarkList(this, new SimpleHttpResponHandler<ArrayList<Trademark>>() {
            @Override
            public void onSucess(Map<String, String> headers, ArrayList<Trademark> trademarks) {
                // Filling only when empty prevents duplicate entries if two fetches started before
                // either returned.
                if (trademarkList.isEmpty()) {
                    for (Trademark t : trademarks) {
                        trademarkList.add(new BasicNameValuePair(t.getTrademark_name(), t.getId()));
                    }
                }
                // Running the callback only for a non-empty list stops showBrand and onClickBrand
                // from refetching forever when the server returns no brands.
                if (runnable != null && !trademarkList.isEmpty()) {
                    runnable.run();
                }
            }
        });
        userApi.start();
    }

    void setRedText(TextView view) {
        String message = view.getText().toString();
        // The existing text is parsed as HTML after the red asterisk, so calling this twice adds
        // two asterisks.
        view.setText(Html.fromHtml("<font color='#ff1818'>*</font>" + message));
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        User user = UserManager.getInstance().getUser();
        String nickname = mTxtNickName.getText().toString();
        String gender = "";
        // Gender comes from the radio state: "0" for male, otherwise "1".
        if (mRadioMale.isChecked()) {
            gender = "0";
        } else {
            gender = "1";
        }
        String birthday = FormatConstant.birthday(ObjectUtils.nullStrToEmpty(mTxtBirthday.getTag()));
        String areaId = ObjectUtils.nullStrToEmpty(mTxtArea.getTag());
        String imgUrl = ObjectUtils.nullStrToEmpty(mImgAvatar.getTag());
        String brand = "";
        // With no brand chosen the tag is null and an empty brand id is sent.
        if (txtBrand.getTag() != null) {
            NameValuePair nameValuePair = (NameValuePair) txtBrand.getTag();
            brand = nameValuePair.getValue();
        }
        Logger.t("PerfectInformationTag").i("nickname = %s, gender = %s, birthday = %s, area = %s, imgUrl = %s, brand = %s", nickname, gender, birthday, areaId, imgUrl, brand);
        // These setters change the shared User before the request is checked or sent, so the edits
        // stay on it whatever the outcome.
        user.setNick_name(nickname);
        user.setSex(gender);
        user.setBirthday(birthday);
        user.setCity(areaId);
        user.setTrademark(brand);
        user.setTrademarkText(txtBrand.getText().toString());
        UserInfoCheck loginCheck = new UserInfoCheck(user);
        SimpleHttpResponHandler simpleHttpResponHandler = new SimpleHttpResponHandler<String>() {
            @Override
            public void onSucess(Map<String, String> headers, String info) {
                LiteSql sql = new LiteSql(getActivity());
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    String rong_cloud_token = jsonObject.getString("rong_cloud_token");
                    String image = jsonObject.getString("image");
                    String sum_points = jsonObject.getString("sum_points");
                    String chainage = jsonObject.getString("chainage");
                    user.setImage(image);
                    user.setChainage(chainage);
                    user.setSum_points(sum_points);
                    RongIMUtil.INSTANCE.httpGetTokenSuccess(rong_cloud_token);
                    RongIMUtil.INSTANCE.refreshUserInfo();
                    UserRefresh userRefresh = new UserRefresh();
                    userRefresh.setUser(user);
                    userRefresh.setAvatar_img(imgUrl);
                    EventBus.getDefault().post(userRefresh);
                } catch (Exception e) {
                }
                sql.update(user);
                // Leaving waits for CityUtils.init. In login mode the activity stack is cleared
                // and MainActivity opened; otherwise this screen just finishes.
                CityUtils.INSTACES.init(new Runnable() {
                    @Override
                    public void run() {
                        if ("login".equals(getStringExtra("type"))) {
                            ActivityManager.getInstance().exit();
                            startActivity(createIntent(MainActivity.class));
                        }
                        finish();
                    }
                });

            }
        };
        SimpleToastViewContorl viewContorl = new SimpleToastViewContorl(getActivity());
        simpleHttpResponHandler.setViewContorl(viewContorl);
        BaseApi api = UserApi.userInfoSave(getActivity(), user, imgUrl, simpleHttpResponHandler);
        // The UserInfoCheck built from the edited User is attached to the request before it
        // starts.
        api.setCheckable(loginCheck);
        api.start();
    }

    /**
     * With an empty cache it fetches the brands and calls itself again. Otherwise it shows the
     * pair whose id equals txtTrademark and stores it in the tag. With no match (including a null
     * id) the view is left unchanged; with duplicate ids the last match wins.
     */
    void showBrand(final TextView textView, final String txtTrademark) {
        if (trademarkList.isEmpty()) {
            initTrademark(new Runnable() {
                @Override
                public void run() {
                    showBrand(textView, txtTrademark);
                }
            });
        } else {
            for (NameValuePair nameValuePair : trademarkList) {
                if (nameValuePair.getValue().equals(txtTrademark)) {
                    textView.setText(nameValuePair.getName());
                    textView.setTag(nameValuePair);
                }
            }
        }
    }

    @OnClick(R.id.img_avatar)
    void onClickAvatar() {
        SelectImageDialog.openDialog(this, true);
    }

    @OnClick(R.id.txt_area)
    void onClickArea() {
        // The chosen city returns through onActivityResult under the CITY code.
        startActivityForResult(createIntent(SelectCityActivity.class), CITY);
    }

    @OnClick(R.id.txt_brand)
    void onClickBrand(final TextView textView) {
        if (trademarkList.isEmpty()) {
            initTrademark(new Runnable() {
                @Override
                public void run() {
                    onClickBrand(textView);
                }
            });
        } else {
            openDialog(getString(R.string.activity_alter_info_brand), textView, trademarkList);
        }
    }


    ArrayList<NameValuePair> testAddArea() {
        // Pairs each province title with the id "0".
        String[] arrays = getResources().getStringArray(R.array.province_title);
        ArrayList<NameValuePair> list = new ArrayList<>();
        for (String city : arrays) {
            list.add(new BasicNameValuePair(city, "0"));
        }
        return list;
    }

    @OnClick(R.id.btn_birthday)
    void onClickBirthday(final TextView txtBrithday) {
        final TimeDialog dialog = new TimeDialog(getActivity());
        dialog.show();
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the tag gets the formatted day, while initUserInfo stores the raw birthday;
                // submit passes either through FormatConstant.birthday.
                txtBrithday.setTag(TimeUtils.getDay(dialog.getTime()));
                txtBrithday.setText(TimeUtils.getDay(dialog.getTime()));
                dialog.dismiss();
            }
        });
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String avatar_img = "";
            if (ZwyCameraActicity.action.equals(action)) {
                avatar_img = intent.getStringExtra("image_path");
                if (!TextUtils.isEmpty(avatar_img)) {
                    mImgAvatar.setTag(avatar_img);
                    mRadioGroup.setOnCheckedChangeListener(null);
                    avatar_img = "file://" + avatar_img;
                    ImageLoaderManager.getInstance().displayImage(avatar_img, mImgAvatar, R.drawable.reg_head_selector, 180);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous area; on RESULT_OK the extras supply the display
        // text and the id tag.
        if (requestCode == CITY && resultCode == RESULT_OK) {
            String id = data.getStringExtra("city_id");
            String city = data.getStringExtra("city");
            String province = data.getStringExtra("province");
            mTxtArea.setText(province + city);
            mTxtArea.setTag(id);

        }
    }
}
