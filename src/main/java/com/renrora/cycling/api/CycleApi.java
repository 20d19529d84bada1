/*
 * Wraps the cycling server's endpoints for road books, ride positions, help requests and ride
 * records as static calls. Each call creates a new CycleApi, fills a string map of form fields,
 * and hands the map, the caller's handler and a fastjson TypeReference to the inherited post. The
 * TypeReference tells the response parsing which type to hand back, such as a list of road books
 * or a single detail item. createRoadBook is the only call that posts multipart RequestParams, so
 * that it can attach picture files.
 */
package com.renrora.cycling.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.litesuits.common.utils.NumberUtil;
import com.loopj.android.http.RequestParams;
import com.renrora.cycling.cycle.model.CyclingUpdate;
import com.renrora.cycling.cycle.model.MyHelpItem;
import com.renrora.cycling.cycle.model.NearRoadBookItem;
import com.renrora.cycling.cycle.model.RoadBookInfoItem;
import com.renrora.cycling.cycle.model.RoadBookRequest;
import com.renrora.cycling.cycle.model.TimesRidingInfo;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class CycleApi extends BaseApi{


    /**
     * Private, so instances come only from the static calls below, each of which returns the new
     * instance it posted with.
     */
    private CycleApi()
    {

    }

    /**
     * Every endpoint is a fixed absolute URL on one host, and paths are split between the qixing
     * and user groups.
     */
    private static final String ROAD_BOOK_LIST = "http://203.0.113.10/qixing/qixing/findNearRoadBook";//获取路书列表

    private static final String SEND_USER_POSITIONS = "http://203.0.113.10/qixing/qixing/sendUserPositions";//发送骑行日志数据

    private static final String FINDROADBOOK = "http://203.0.113.10/qixing/qixing/findRoadBook";//搜索路书

    private static final String ROADBOOKINFO = "http://203.0.113.10/qixing/user/roadBookInfo";//获取路书详情

    private static final String PUBLISH_HELP = "http://203.0.113.10/qixing/qixing/publishHelp";//发布求助信息

    private static final String CREATE_ROADBOOK = "http://203.0.113.10/qixing/qixing/createRoadBook";//新建路书

    private static final String CREATE_RIDING = "http://203.0.113.10/qixing/qixing/createRiding";//骑行数据上传

    private static final String GET_TIMES_RIDINGINFO = "http://203.0.113.10/qixing/qixing/getTimesRidingInfo";//骑行记录

    private static final String REMOVE_ROADBOOK = "http://203.0.113.10/qixing/user/removeRoadBook";//删除路书

    private static final String USE_OTHERS_ROADBOOK = "http://203.0.113.10/qixing/user/useOthersRoadBook";//使用他人路书
    /**
     * Despite its name, this endpoint backs myHelpList, and the response is parsed as help items.
     */
    private static final String GET_NEAR_USER = "http://203.0.113.10/qixing/qixing/getNearUser";//我的求助列表

    //获取路书列表
    public static CycleApi cycleRoadBookList(Context context, String lat, String lon, String p , SimpleHttpResponHandler<ArrayList<NearRoadBookItem>> responHandler)
    {
        // A fresh instance per call means no request state is shared between two concurrent calls.
        CycleApi cycleBook = new CycleApi();

        HashMap<String, String> requestItems = new HashMap<String, String>();
        requestItems.put("lng", lon);
        requestItems.put("lat", lat);
        requestItems.put("page", p);

        // The empty anonymous subclass keeps the generic argument ArrayList<NearRoadBookItem>
        // available at runtime, which a plain class literal would lose.
        cycleBook.post(context, ROAD_BOOK_LIST, requestItems, responHandler, new TypeReference<ArrayList<NearRoadBookItem>>()
        {
        });

        return cycleBook;
    }

    //搜索路书
    public static CycleApi findRoadBook(Context context, String content, String p , SimpleHttpResponHandler<ArrayList<NearRoadBookItem>> responHandler)
    {
        CycleApi cycleBook = new CycleApi();

        HashMap<String, String> requestItems = new HashMap<String, String>();
        requestItems.put("key", content);
        requestItems.put("page", p);

        cycleBook.post(context, FINDROADBOOK, requestItems, responHandler, new TypeReference<ArrayList<NearRoadBookItem>>()
        {
        });

        return cycleBook;
    }

    //发送骑行日志数据
    public static CycleApi sendUserPositions(Context context, String lat, String lon, String positionPoint , SimpleHttpResponHandler<Object> responHandler)
    {
        CycleApi cycleBook = new CycleApi();

        HashMap<String, String> requestItems = new HashMap<String, String>();
        requestItems.put("lng", lon);
        requestItems.put("lat", lat);
        requestItems.put("position", positionPoint);

        // Object is used where the caller only needs success or failure, not a typed payload.
        cycleBook.post(context, SEND_USER_POSITIONS, requestItems, responHandler, new TypeReference<Object>()
        {
        });

        return cycleBook;
    }

    //获取路书详情
    public static CycleApi roadBookInfo(Context context, String rid , SimpleHttpResponHandler<RoadBookInfoItem> responHandler)
    {
        CycleApi cycleBook = new CycleApi();

        HashMap<String, String> requestItems = new HashMap<String, String>();
        requestItems.put("rid", rid);

        cycleBook.post(context, ROADBOOKINFO, requestItems, responHandler, new TypeReference<RoadBookInfoItem>()
        {
        });

        return cycleBook;
    }

    //发布求助信息
    public static CycleApi publishHelp(Context context, String uid, String content,  String lat, String lon, SimpleHttpResponHandler<Object> responHandler)
    {
        CycleApi cycleBook = new CycleApi();

        HashMap<String, String> requestItems = new HashMap<String, String>();
        requestItems.put("title", content);
        requestItems.put("lng", lon);
        requestItems.put("lat", lat);

        // send_uid is sent only for a non-empty uid, so a null or "" uid leaves the field out
        // entirely rather than sending an empty value.
        if (!TextUtils.isEmpty(uid)){
            requestItems.put("send_uid", uid);
        }

        cycleBook.post(context, PUBLISH_HELP, requestItems, responHandler, new TypeReference<Object>()
        {
        });

        return cycleBook;
    }

    //骑行记录
    public static CycleApi getTimesRidingInfo(Context context, SimpleHttpResponHandler<TimesRidingInfo> responHandler)
    {
        CycleApi cycleBook = new CycleApi();

        // No fields are added, so the request carries only what the inherited post adds to an
        // empty map.
        HashMap<String, String> requestItems = new HashMap<String, String>();

        cycleBook.post(context, GET_TIMES_RIDINGINFO, requestItems, responHandler, new TypeReference<TimesRidingInfo>()
        {
        });

        return cycleBook;
    }

    //删除路书
    public static CycleApi removeRoadBook(Context context, String rid, SimpleHttpResponHandler<Object> responHandler)
    {
        CycleApi cycleBook = new CycleApi();

        HashMap<String, String> requestItems = new HashMap<String, String>();
        requestItems.put("rid", rid);

        cycleBook.post(context, REMOVE_ROADBOOK, requestItems, responHandler, new TypeReference<Object>()
        {
        });

        return cycleBook;
    }


    //去骑行
    public static CycleApi useOthersRoadBook(Context context, String rid, SimpleHttpResponHandler<Object> responHandler)
    {
        CycleApi cycleBook = new CycleApi();

        HashMap<String, String> requestItems = new HashMap<String, String>();
        requestItems.put("rid", rid);

        cycleBook.post(context, USE_OTHERS_ROADBOOK, requestItems, responHandler, new TypeReference<Object>()
        {
        });

        return cycleBook;
    }

    //我的-求助列表
    public static CycleApi myHelpList(Context context, String lat, String lon, String p, SimpleHttpResponHandler<ArrayList<MyHelpItem>> responHandler)
    {
        CycleApi cycleBook = new CycleApi();

        HashMap<String, String> requestItems = new HashMap<String, String>();
        requestItems.put("lat", lat);
        requestItems.put("lng", lon);
        requestItems.put("page", p);

        // The fields match cycleRoadBookList (lat, lng, page), but they go to the near-user
        // endpoint and are parsed as MyHelpItem.
        cycleBook.post(context, GET_NEAR_USER, requestItems, responHandler, new TypeReference<ArrayList<MyHelpItem>>()
        {
        });

        return cycleBook;
    }

    //创建路书
    public static CycleApi createRoadBook(Context context, RoadBookRequest getConfirmRiding, ArrayList<String> fileList, SimpleHttpResponHandler<Object> responHandler)
    {
        // Named cycleApi here, but it is built and used the same way as in the other calls.
        CycleApi cycleApi = new CycleApi();

        HashMap<String, String> requestItems = new HashMap<String, String>();
        requestItems.put("title", getConfirmRiding.getTitle());
        requestItems.put("desc", getConfirmRiding.getDesc());
        requestItems.put("point_name", getConfirmRiding.getPoint_name());
        requestItems.put("difficulty", getConfirmRiding.getDifficulty());
        requestItems.put("length", getConfirmRiding.getLength());
        requestItems.put("points", getConfirmRiding.getPointsJson());

        // The text fields are turned into RequestParams first, so the picture files can be added
        // to the same request before it is posted.
        RequestParams requestParams = cycleApi.createBaseRequestParams(requestItems);

        // Field names follow list position, not the count of attached files: for a list of [a,
        // null, c] only pic1 and pic3 are sent, and pic2 is skipped.
        for (int i = 0 ; i < fileList.size() ; i++){
            try {
                // Null entries and paths with no file on disk are skipped silently, so a bad path
                // never fails the whole upload.
                if (fileList.get(i) != null){
                    File file = new File(fileList.get(i));
                    if (file.exists()){
                        requestParams.put("pic" + (i+1), new File(fileList.get(i)));
                    }
                }
            } catch (Exception e){
                // The try sits inside the loop, so an error on one file is printed and the loop
                // goes on with the rest.
                e.printStackTrace();
            }
        }

        // This post overload takes the prepared RequestParams instead of a map, which carries the
        // multipart picture fields.
        cycleApi.post(context, CREATE_ROADBOOK, requestParams, responHandler, new TypeReference<Object>()
        {
        });

        return cycleApi;
    }


    //创建骑行记录
    public static CycleApi createRiding(Context context, CyclingUpdate getConfirmRiding, String startTime, String endTime, SimpleHttpResponHandler<Object> responHandler)
    {
        CycleApi cycleApi = new CycleApi();

        HashMap<String, String> requestItems = new HashMap<String, String>();

        requestItems.put("start_time", startTime);
        requestItems.put("end_time", endTime);
        // The int casts drop any fractional part, so a time of 12.9 is sent as "12"; altitude,
        // slope and climb below are cut the same way.
        requestItems.put("time", (int) getConfirmRiding.getTime() + "");
        requestItems.put("mileage", (int) getConfirmRiding.getMileage() + "");
        // score and kaluri go through NumberUtil.decimalFormat with 0 as its second argument
        // instead of a cast.
        requestItems.put("score", NumberUtil.decimalFormat(getConfirmRiding.getScore(), 0) + "");
        requestItems.put("kaluri", NumberUtil.decimalFormat(getConfirmRiding.getKaluri(), 0) + "");
        requestItems.put("altitude", (int) getConfirmRiding.getAltitude() + "");
        requestItems.put("slope", (int) getConfirmRiding.getSlope() + "");
        requestItems.put("climb", (int) getConfirmRiding.getClimb() + "");
        // Appending "" turns the formatted points value into a string, so a null result would be
        // sent as the text "null".
        requestItems.put("points", getConfirmRiding.getPointsFormat() + "");

        cycleApi.post(context, CREATE_RIDING, requestItems, responHandler, new TypeReference<Object>()
        {
        });

        return cycleApi;
    }
}
