/*
 * Static factory methods each build a private UserApi, fill a form-field map for one user endpoint
 * and hand it to the inherited post together with a TypeReference that tells the parser what to
 * produce for the handler. Every factory returns that instance instead of running anything further
 * itself, and callers then call start() on it, as UserInfoService and NotifyActivity do with their
 * API objects. No state is shared between calls: each call gets its own instance and its own
 * parameter map.
 */
package com.renrora.cycling.api;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renrora.cycling.model.CityModel;
import com.renrora.cycling.model.Trademark;
import com.renrora.cycling.model.UserInfo;
import com.renrora.cycling.user.User;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class UserApi extends BaseApi {

    /**
     * Endpoint URLs, all on one host; each factory method below posts to exactly one of them and
     * to no other.
     */
    private static final String LOGIN = "http://203.0.113.40/qixing/user/phoneNumLogin";
    private static final String REGISTER = "http://203.0.113.40/qixing/user/phoneNumRegister";
    private static final String SEND_VERIFICATION_CODE = "http://203.0.113.40/qixing/user/sendCheckCodeMsg";

    private static final String FORGET_PASSWORD = "http://203.0.113.40/qixing/user/modifyPassword";
    private static final String USER_TRADEMARK_LIST = "http://203.0.113.40/qixing/user/trademarkList";
    private static final String USER_INFO_SAVE = "http://203.0.113.40/qixing/user/perfectUserInfo";

    private static final String GET_CITY_LIST = "http://203.0.113.40/qixing/city/getCityMap";
    private static final String VIEW_USER_INFO = "http://203.0.113.40/qixing/motorcadeDetails/viewUserInfo";
    private static final String GET_RONGCLOUD_TOKEN = "http://203.0.113.40/qixing/user/getRongCloudToken";


    /**
     * Private so instances only come from the static factories, each of which makes a fresh one
     * per request.
     */
    private UserApi() {
    }


    /**
     * 登陆
     */
    public static UserApi login(Context context,String phone,String password,
                                SimpleHttpResponHandler<User> viewContorl) {
        UserApi userApi = new UserApi();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone_num", phone);
        params.put("password", password);

        // The empty anonymous subclass keeps the generic type argument available at runtime, so
        // fastjson can parse the response body into a User rather than a raw map.
        userApi.post(context,LOGIN, params, viewContorl, new TypeReference<User>() {
        });
        return userApi;
    }

    /**
     * 注册
     *
     * @param phone   用户手机号
     * @param verificationCode   验证码
     */
    public static UserApi register(Context context,String phone, String verificationCode, String password,
                                   SimpleHttpResponHandler<User> viewContorl) {
        UserApi userApi = new UserApi();
        // Uses the same three field names as forgetPassword (phone_num, password, checkcode), only
        // posted to a different endpoint.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone_num", phone);
        params.put("password", password);
        params.put("checkcode", verificationCode);
        userApi.post(context,REGISTER, params, viewContorl, new TypeReference<User>() {
        });
        return userApi;
    }

    /**
     * 发送验证码
     *
     * @param phone   手机号
     */
    public static UserApi sendVerificationCode(Context context,String phone, String type,
                                               SimpleHttpResponHandler<Object> viewContorl) {
        UserApi userApi = new UserApi();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone_num", phone);
        // The type value is passed through unchanged; this method does not check or constrain it.
        params.put("type", type);
        userApi.post(context,SEND_VERIFICATION_CODE, params, viewContorl,
                new TypeReference<Object>() {
                });
        return userApi;
    }

    /**
     * 忘记密码
     */
    public static UserApi forgetPassword(Context context,String phone,
                                         String verificationCode, String password, SimpleHttpResponHandler<Object> viewContorl) {
        UserApi userApi = new UserApi();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone_num", phone);
        params.put("password", password);
        params.put("checkcode", verificationCode);
        userApi.post(context,FORGET_PASSWORD, params, viewContorl, new TypeReference<Object>() {
        });
        return userApi;
    }

    /**
     * 车型
     */
    public static UserApi trademarkList(Context context,SimpleHttpResponHandler<ArrayList<Trademark>> viewContorl) {
        UserApi userApi = new UserApi();
        // Posts an empty field map: the list request carries no arguments of its own.
        HashMap<String, String> params = new HashMap<String, String>();
        userApi.post(context,USER_TRADEMARK_LIST, params, viewContorl,
                new TypeReference<ArrayList<Trademark>>() {
                });
        return userApi;
    }

    /**
     * 完善用户资料
     */
    public static UserApi userInfoSave(Context context,User user,String avatarPath, SimpleHttpResponHandler<String> viewContorl) {
        UserApi userApi = new UserApi();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("nickname", user.getNick_name());
        params.put("birthday", user.getBirthday());
        params.put("sex", user.getSex());
        params.put("city", user.getCity());
        params.put("trademark", user.getTrademark());
        // Converts the string map to RequestParams because a File attachment cannot be carried in
        // a plain string map; the user fields are taken as-is from the User getters.
        RequestParams requestParams = userApi.createBaseRequestParams(params);
        /** 如果有头像,处理头像文件*/
        if (avatarPath != null) {
            // RequestParams.put with a File declares FileNotFoundException; catching it here means
            // a failed attachment is logged and the request goes ahead without the image.
            try {
                File file = new File(avatarPath);
                if (file.exists()) {
                    requestParams.put("avatar", new File(avatarPath));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // RequestParams overload of post, so the body goes out as multipart form data, and the
        // response is parsed as a plain String.
        userApi.post(context,USER_INFO_SAVE, requestParams, viewContorl,
                new TypeReference<String>() {
                });

        return userApi;
    }

    /**
     * 城市列表
     */
    public static UserApi getCityList(Context context,SimpleHttpResponHandler<ArrayList<CityModel>> viewContorl) {
        UserApi userApi = new UserApi();
        HashMap<String, String> params = new HashMap<>();
        userApi.post(context,GET_CITY_LIST, params, viewContorl, new TypeReference<ArrayList<CityModel>>() {
        });
        return userApi;
    }

    /**
     * 获取用户详情
     * @param user_id 要查询的用户的id
     */
    public static UserApi viewUserInfo(Context context,String user_id, String interface_type, SimpleHttpResponHandler<UserInfo> viewContorl) {
        UserApi userApi = new UserApi();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        // The caller chooses interface_type; UserInfoService, for example, sends "1".
        params.put("interface_type", interface_type);
        userApi.post(context,VIEW_USER_INFO, params, viewContorl, new TypeReference<UserInfo>() {
        });
        return userApi;
    }

    /**
     * 获取token
     */
    public static UserApi getRongCloudToken(Context context,SimpleHttpResponHandler<Object> viewContorl) {
        UserApi userApi = new UserApi();
        // No parameters are added here; the handler receives the parsed response as an untyped
        // Object.
        HashMap<String, String> params = new HashMap<String, String>();
        userApi.post(context,GET_RONGCLOUD_TOKEN, params, viewContorl,
                new TypeReference<Object>() {
                });
        return userApi;
    }
}
