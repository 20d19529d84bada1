/*
 * Wraps the app's server endpoints for teams (motorcades), team forum posts and replies, riding
 * activities and news as static factory methods. Each method creates a new FindApi and copies its
 * arguments into a string map under the server's field names. It then passes that map, a fixed
 * endpoint URL, the caller's response handler and a fastjson TypeReference naming the expected
 * result type to the inherited post method. Methods that upload files first turn the map into
 * loopj RequestParams through createBaseRequestParams, then add File parts before posting. FindApi
 * declares no fields of its own, and the instance each call returns belongs to that one request.
 */
package com.renrora.cycling.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renrora.cycling.find.model.ActivitiesDetail;
import com.renrora.cycling.find.model.ActivitiesItem;
import com.renrora.cycling.find.model.ActivityUserItem;
import com.renrora.cycling.find.model.AddActivitiesRequest;
import com.renrora.cycling.find.model.ForumDetail;
import com.renrora.cycling.find.model.ForumItem;
import com.renrora.cycling.find.model.NewsInfo;
import com.renrora.cycling.find.model.NewsItem;
import com.renrora.cycling.find.model.ReplyListItem;
import com.renrora.cycling.find.model.TeamDetail;
import com.renrora.cycling.find.model.TeamFriendItem;
import com.renrora.cycling.find.model.TeamFriendLocationItem;
import com.renrora.cycling.find.model.TeamItem;
import com.renrora.cycling.find.request.CreateTeamRequest;
import com.renrora.cycling.user.UserManager;
import com.renrora.cycling.utils.CityUtils;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Relies on BaseApi for two post overloads, one taking a plain map and one taking RequestParams,
 * and for createBaseRequestParams; every public member is a static method that issues exactly one
 * request.
 */
public class FindApi extends BaseApi {
	
	
	/**
	 * Endpoint constants; each one is used by exactly one method below, so changing a URL affects
	 * only that call.
	 */
	private static final String SEARCH_MOTORCADE = "http://203.0.113.10/qixing/motorcade/searchMotorcade";
	private static final String ADD_MOTORCADE = "http://203.0.113.10/qixing/motorcade/addMotorcade";
	private static final String GET_MOTORCADE_LIST = "http://203.0.113.10/qixing/motorcade/getMyMotorcade";
	private static final String DELETE_MOTORCADE = "http://203.0.113.10/qixing/motorcade/deleteMotorcade";
	private static final String EXIT_MOTORCADE = "http://203.0.113.10/qixing/motorcadeDetails/exitMotorcade";
	private static final String GET_MOTORCADE_MESSAGE = "http://203.0.113.10/qixing/motorcade/getMotorcadeMessage";
	private static final String MOTORCADE_DETAILS = "http://203.0.113.10/qixing/motorcadeDetails/showDetails";
	private static final String JOIN_MOTOCADE = "http://203.0.113.10/qixing/motorcadeDetails/joinMotocade";
	private static final String AGREE_JOIN_MOTORCADE = "http://203.0.113.10/qixing/motorcade/agreeJoinMotorcade";
	private static final String REJECT_JOIN_MOTORCADE = "http://203.0.113.10/qixing/motorcade/rejectJoinMotorcade";
	private static final String DELETE_MOTORCADE_MESSAGE = "http://203.0.113.10/qixing/motorcade/deleteMotorcadeMessage";
	private static final String DELETE_MEMBER = "http://203.0.113.10/qixing/motorcadeDetails/deleteMember";
	private static final String CLEAR_MOTORCADE_MESSAGE = "http://203.0.113.10/qixing/motorcade/clearMotorcadeMessage";
	private static final String UPDATE_MOTORCADE = "http://203.0.113.10/qixing/motorcade/updateMotorcade";
	private static final String VIEW_MEMBER_POSITION = "http://203.0.113.10/qixing/motorcadeDetails/viewMemberPosition";
	private static final String FIND_NEWS_LIST = "http://203.0.113.10/qixing/news/newsList";
	private static final String FIND_SAME_CITY_ACTIVITIES = "http://203.0.113.10/qixing/qixing/getACityActivity";
	private static final String FIND_MY_ACTIVITIES = "http://203.0.113.10/qixing/qixing/getMyActivity";
	private static final String POINT_FRIEND_LIST = "http://203.0.113.10/qixing/motorcadeDetails/viewMember";
	private static final String FORUM_LIST = "http://203.0.113.10/qixing/motorcadeDetails/forumsList";
	private static final String SEND_POSTS = "http://203.0.113.10/qixing/motorcadeDetails/sendPosts";
	private static final String POST_DETAILS = "http://203.0.113.10/qixing/motorcadeDetails/postDetails";
	private static final String ADD_ACTIVITY="http://203.0.113.10/qixing/qixing/addActivity";
	private static final String GET_ACTIVITY_INFO = "http://203.0.113.10/qixing/qixing/getActivityInfo";
	private static final String DELETE_ACTIVITY = "http://203.0.113.10/qixing/qixing/deleteActivity";
	private static final String USER_JOINACTIVITY = "http://203.0.113.10/qixing/qixing/userJoinActivity";
	private static final String EDIT_ACTIVITY = "http://203.0.113.10/qixing/qixing/editActivity";
	private static final String PRAISE_ACTIVITY = "http://203.0.113.10/qixing/qixing/praiseActivity";
	private static final String USER_OUT_ACTIVITY = "http://203.0.113.10/qixing/qixing/userOutActivity";
	private static final String ACTIVITY_USER_LIST = "http://203.0.113.10/qixing/qixing/activityUserList";
	private static final String DISTRIBUTION_POINTS = "http://203.0.113.10/qixing/motorcade/distributionPoints";
	private static final String POSTREPLY_LIST = "http://203.0.113.10/qixing/motorcadeDetails/postReplyList";
	private static final String THUMBUP = "http://203.0.113.10/qixing/motorcadeDetails/thumbUp";
	private static final String FIRST_REPLY = "http://203.0.113.10/qixing/motorcadeDetails/firstReply";
	private static final String SECOND_REPLY = "http://203.0.113.10/qixing/motorcadeDetails/secondReply";
	private static final String NEWS_INFO = "http://203.0.113.10/qixing/news/newsInfo";
	
	/**
	 * Private, so instances come only from the static methods, each of which builds a fresh one
	 * per request.
	 */
	private FindApi() {
	}
	//新闻文章详情
	public static FindApi newsInfo(Context context, String news_id, SimpleHttpResponHandler<NewsInfo> responhandler){
		// Fetches one news entry by news_id; the anonymous TypeReference subclass keeps the
		// generic type at runtime so fastjson can parse the reply into NewsInfo.
		FindApi api = new FindApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("news_id", news_id);
		api.post(context, NEWS_INFO, params, responhandler, new TypeReference<NewsInfo>() { });
		return api;
	
	}
	
	//车队帖子回复接口
	public static FindApi firstReply(Context context, String post_id, String content, String location,
									  ArrayList<String> imageUrl, SimpleHttpResponHandler<Object> responhandler) {
		// Text fields go into the map first, and the map is then converted to RequestParams
		// because photos must be sent as file parts.
		FindApi api=new FindApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("post_id", post_id);
		params.put("content", content);
		params.put("location", location);
		RequestParams requestParams = api.createBaseRequestParams(params);
		// Photo part names follow list position, not the count of files added: for paths [a,
		// missing, c] only photo1 (a) and photo3 (c) are sent. Null entries and paths with no
		// existing file are skipped without notice.
		for (int i = 0; i < imageUrl.size(); i++) {
				// The try sits inside the loop, so a photo that fails to attach is logged and the
				// remaining photos are still tried.
				try {
					String str = imageUrl.get(i);
				if(str!=null){
					File file = new File(str);
					if(file.exists()){
						requestParams.put("photo"+(i+1),new File(str));
					}
				}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		
		// Uses the RequestParams overload of post so the file parts travel with the text; the
		// result is typed as Object, so the handler gets no specific model.
		api.post(context,FIRST_REPLY, requestParams, responhandler,new TypeReference<Object>() {});
		return api;
	
	
	}
	//车队帖子回复接口
	public static FindApi secondReply(Context context, String reply_id_first, String content,
									  SimpleHttpResponHandler<Object> responhandler) {
		// Answers a first-level reply, identified by reply_id_first; there are no attachments, so
		// the plain map overload is enough.
		FindApi api=new FindApi();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("reply_id_first", reply_id_first);
		params.put("content", content);
		api.post(context, SECOND_REPLY, params,responhandler, new TypeReference<Object>() {});
		return api;
	}
	
	
	//点赞接口
	public static FindApi thumbUp(Context context, String post_id, String praise_type,
			SimpleHttpResponHandler<Object> responhandler) {
		// praise_type is forwarded unchanged; which values are valid is left to the caller and the
		// server.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("post_id", post_id);
		params.put("praise_type", praise_type);
		api.post(context, THUMBUP, params, responhandler, new TypeReference<Object>() {
		});
		return api;
	}
	//回复列表
	public static FindApi postReplyList(Context context, String post_id,
			SimpleHttpResponHandler<ArrayList<ReplyListItem>> responhandler) {
		// Lists the replies to one post, parsed into ReplyListItem entries.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("post_id", post_id);
		api.post(context, POSTREPLY_LIST, params, responhandler, new TypeReference<ArrayList<ReplyListItem>>() {
		});
		return api;
	}
	public static FindApi distributionPoints(Context context, String motorcade_id, String points,String user_id,
			SimpleHttpResponHandler<Object> responhandler) {
		// motorcade_id and points are always sent; user_id is optional.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("motorcade_id", motorcade_id);
		params.put("points", points);
		// TextUtils.isEmpty is true for both null and "", and in either case the user_id key is
		// left out of the request entirely rather than sent blank.
		if(!TextUtils.isEmpty(user_id))
			params.put("user_id", user_id);
		api.post(context, DISTRIBUTION_POINTS, params, responhandler, new TypeReference<Object>() {
		});
		return api;
	}
	
	public static FindApi activityUserList(Context context, String activity_id,String page,
			SimpleHttpResponHandler<ArrayList<ActivityUserItem>> responhandler) {
		// page is a string and is passed through unchanged; no page size is sent.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("activity_id", activity_id);
		params.put("page", page);
		api.post(context, ACTIVITY_USER_LIST, params, responhandler, new TypeReference<ArrayList<ActivityUserItem>>() {
		});
		return api;
	}
	
	public static FindApi userOutActivity(Context context, String activity_id, String reason,
			SimpleHttpResponHandler<Object> responhandler) {
		// Leaving an activity also sends the caller's reason text.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("activity_id", activity_id);
		params.put("reason",reason);
		api.post(context, USER_OUT_ACTIVITY, params, responhandler, new TypeReference<Object>() {});
		return api;
	}
	
	public static FindApi praiseActivity(Context context, String activity_id,
			String status, SimpleHttpResponHandler<Object> responhandler) {
		// status is forwarded as given; this method does not decide whether it means praise or
		// un-praise.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("activity_id", activity_id);
		params.put("status", status);
		api.post(context, PRAISE_ACTIVITY, params, responhandler, new TypeReference<Object>() {});
		return api;
	}
	
	public static FindApi editActivity(Context context,AddActivitiesRequest request,String activity_id,
			SimpleHttpResponHandler<Object> responhandler) {
		// Copies every AddActivitiesRequest field plus activity_id. The field list mirrors
		// addActivity, so a new field must be added in both places.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("activity_id", activity_id);
		params.put("start_time",request.getStart_time());
		params.put("km", request.getKm());
		params.put("city", request.getCity());
		params.put("start_point", request.getStart_point());
		params.put("end_point", request.getEnd_point());
		params.put("end_time", request.getEnd_time());
		// Keys such as actity_name, acitity_info and end_porson_name go on the wire exactly as
		// spelled; renaming them here changes what the server receives.
		params.put("actity_name",request.getActity_name());
		params.put("phone_num",request.getPhone_num());
		params.put("acitity_info", request.getAcitity_info());
		params.put("type", request.getType());
		params.put("enroll_end_time",request.getEnroll_end_time());
		params.put("assembly_point", request.getAssembly_point());
		params.put("end_porson_name", request.getEnd_porson_name());
		params.put("end_porson_phone", request.getEnd_porson_phone());
		params.put("intensity", request.getIntensity());
		params.put("max_user_count",request.getMax_user_count());
		RequestParams requestParams = api.createBaseRequestParams(params);
		// The image is attached on a best-effort basis. new File(null) throws NullPointerException
		// and RequestParams.put declares FileNotFoundException. Either one is caught and printed,
		// and the edit is still posted without an image part. Unlike the photo loops, there is no
		// exists() check here.
		try {
			requestParams.put("image", new File(request.getImage()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		api.post(context, EDIT_ACTIVITY, requestParams, responhandler, new TypeReference<Object>() {
		});
		return api;
	}
	
	public static FindApi userJoinActivity(Context context, String activity_id, String phone_num,
			String emergency_phone, SimpleHttpResponHandler<Object> responhandler) {
		// Joining an activity sends the caller's own phone and an emergency phone alongside the
		// activity id.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("activity_id", activity_id);
		params.put("phone_num", phone_num);
		params.put("emergency_phone", emergency_phone);
		api.post(context,USER_JOINACTIVITY, params, responhandler, new TypeReference<Object>() {
		});
		return api;
	}
	
	public static FindApi deleteActivity(Context context, String activity_id, String reason,
			SimpleHttpResponHandler<Object> responhandler) {
		// The deletion carries a reason string together with the activity id.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("activity_id",activity_id);
		params.put("reason", reason);
		api.post(context, DELETE_ACTIVITY, params, responhandler, new TypeReference<Object>() {});
		return api;
	}
	
	public static FindApi getActivityInfo(Context context, String activity_id,
			SimpleHttpResponHandler<ActivitiesDetail> responhandler) {
		// Returns one activity parsed as ActivitiesDetail.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("activity_id",activity_id);
		// users_num is fixed at "5" for every call; callers have no way to change it.
		params.put("users_num", "5");
		api.post(context, GET_ACTIVITY_INFO, params, responhandler, new TypeReference<ActivitiesDetail>() {});
		return api;
	}
	
	public static FindApi addActivity(Context context,AddActivitiesRequest request,
			SimpleHttpResponHandler<Object> responhandler) {
		// Same field set as editActivity, minus activity_id.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("start_time",request.getStart_time());
		params.put("km", request.getKm());
		params.put("city", request.getCity());
		params.put("start_point", request.getStart_point());
		params.put("end_point", request.getEnd_point());
		params.put("end_time", request.getEnd_time());
		params.put("actity_name",request.getActity_name());
		params.put("phone_num",request.getPhone_num());
		params.put("acitity_info", request.getAcitity_info());
		params.put("type", request.getType());
		params.put("enroll_end_time",request.getEnroll_end_time());
		params.put("assembly_point", request.getAssembly_point());
		params.put("end_porson_name", request.getEnd_porson_name());
		params.put("end_porson_phone", request.getEnd_porson_phone());
		params.put("intensity", request.getIntensity());
		params.put("max_user_count",request.getMax_user_count());
		RequestParams requestParams = api.createBaseRequestParams(params);
		// Same best-effort image handling as editActivity: a null path or a put failure is
		// printed, and the activity is still created without an image.
		try {
			requestParams.put("image", new File(request.getImage()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		api.post(context, ADD_ACTIVITY, requestParams, responhandler, new TypeReference<Object>() {
		});
		return api;
	}
	
	public static FindApi postDetails(Context context, String post_id, SimpleHttpResponHandler<ForumDetail> responhandler) {
		// Fetches one forum post parsed as ForumDetail.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("post_id",post_id);
		// limit_count is always "5"; it is not exposed as a parameter.
		params.put("limit_count", "5");
		api.post(context, POST_DETAILS, params, responhandler, new TypeReference<ForumDetail>() {});
		return api;
	}
	
	public static FindApi sendPosts(Context context, String motorcade_id, String title, String content,
									String location, ArrayList<String> imageUrl, SimpleHttpResponHandler<Object> responhandler) {
		// A new post in a team forum; the team is chosen by motorcade_id, with title, content and
		// location as text fields.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("motorcade_id",motorcade_id);
		params.put("title", title);
		params.put("content", content);
		params.put("location", location);
		RequestParams requestParams = api.createBaseRequestParams(params);
		// Same numbering as firstReply: the part for list index i is named photo(i+1), so skipped
		// entries leave gaps in the sequence.
		for (int i = 0; i < imageUrl.size(); i++) {
				try {
					String str = imageUrl.get(i);
				if(str!=null){
					File file = new File(str);
					if(file.exists()){
						requestParams.put("photo"+(i+1),new File(str));
					}
				}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		
		// Posted through the RequestParams overload so the photo parts are included.
		api.post(context, SEND_POSTS, requestParams, responhandler, new TypeReference<Object>() {
		});
		return api;
	}

	/**
	 * page and page_size are strings forwarded unchanged; the reply is parsed as a list of
	 * ForumItem.
	 */
	public static FindApi forumList(Context context,String motorcade_id,String page,String page_size,
			SimpleHttpResponHandler<ArrayList<ForumItem>> responhandler) {
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("motorcade_id",motorcade_id);
		params.put("page", page);
		params.put("page_size", page_size);
		api.post(context,FORUM_LIST, params, responhandler, new TypeReference<ArrayList<ForumItem>>() {});
		return api;
	}

	/**
	 * Posts to POINT_FRIEND_LIST, the viewMember path, and parses the team's members as
	 * TeamFriendItem entries.
	 */
	public static FindApi teamFriendList(Context context, String motorcade_id,
			SimpleHttpResponHandler<ArrayList<TeamFriendItem>> responhandler) {
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("motorcade_id",motorcade_id);
		api.post(context, POINT_FRIEND_LIST, params, responhandler, new TypeReference<ArrayList<TeamFriendItem>>(){});
		return api;
	}

	/**
	 * 发现--获取我的活动
	 * @param context
	 * @param page
	 * @param activitiesListener
	 * @return
	 */
	public static FindApi findMyActivities(Context context,String page,
			SimpleHttpResponHandler<ArrayList<ActivitiesItem>> activitiesListener) {
		// Only the page is sent; this method adds no other filter.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("page",page);
		api.post(context, FIND_MY_ACTIVITIES, params, activitiesListener, new TypeReference<ArrayList<ActivitiesItem>>(){});
		return api;
	}

	/**
	 * 发现--获取同城活动
	 * @param context
	 * @param page
	 * @param activitiesListener
	 * @return
	 */
	public static FindApi findSameCityActivities(Context context,String page,
			SimpleHttpResponHandler<ArrayList<ActivitiesItem>> activitiesListener) {
		// Same-city listing, parsed into the same ActivitiesItem type as findMyActivities.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		// The city is not a parameter. The current user's city name is read from the UserManager
		// singleton and mapped to an id through CityUtils, so the results follow whatever city the
		// user profile holds at call time.
		String user_city = UserManager.getInstance().getUser().getCity();
		String cityId = CityUtils.INSTACES.getCityId(user_city);
		params.put("city",cityId);
		params.put("page",page);
		api.post(context, FIND_SAME_CITY_ACTIVITIES, params, activitiesListener, new TypeReference<ArrayList<ActivitiesItem>>(){});
		return api;
	}

	/**
	 * 发现--获取活动资讯列表
	 * @param context
	 * @param activitiesListener
	 * @return
	 */
	public static FindApi findNewsList(Context context, SimpleHttpResponHandler<ArrayList<NewsItem>> activitiesListener) {
		// Sends an empty map, so the request carries no parameters of its own.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		api.post(context, FIND_NEWS_LIST, params, activitiesListener, new TypeReference<ArrayList<NewsItem>>(){});
		return api;
	}
	
	public static FindApi viewMemberPosition(Context context, String motorcade_id,
			SimpleHttpResponHandler<ArrayList<TeamFriendLocationItem>> responhandler) {
			// Member positions for one team, parsed as TeamFriendLocationItem entries.
			FindApi api=new FindApi();
			HashMap<String, String>params=new HashMap<String, String>();
			params.put("motorcade_id", motorcade_id);
			api.post(context, VIEW_MEMBER_POSITION, params, responhandler, new TypeReference<ArrayList<TeamFriendLocationItem>>() {
			});
			return api;
	}
	
	/**
	 * Although it shares its name with the detail query below, this overload posts to
	 * UPDATE_MOTORCADE and sends a team's new name, detail and icon.
	 */
	public static FindApi motorcadeDetails(Context context,String motorcade_id,CreateTeamRequest request,
			SimpleHttpResponHandler<Object> responhandler) {
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		// Unlike addMotorcade, this sends no city_id and instead names the team to change with
		// motorcade_id.
		params.put("name",request.getName());
		params.put("detail", request.getDetail());
		params.put("motorcade_id", motorcade_id);
		RequestParams requestParams = api.createBaseRequestParams(params);
		// The icon is attached only when getIcon is non-null and that file exists; otherwise the
		// request goes out with text fields only.
		try {
			String image_url = request.getIcon();
			if(image_url!=null){
				File file = new File(image_url);
				if(file.exists()){
					requestParams.put("icon",new File(image_url));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		api.post(context, UPDATE_MOTORCADE, requestParams, responhandler, new TypeReference<Object>() {
		});
		return api;
	}
	
	public static FindApi clearMotorcadeMessage(Context context,
			SimpleHttpResponHandler<Object> responhandler) {
		// Sends no parameters of its own; the server decides which messages are cleared.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		api.post(context, CLEAR_MOTORCADE_MESSAGE, params, responhandler, new TypeReference<Object>() {});
		return api;

	}

	public static FindApi deleteMember(Context context, String motorcade_id, String member_id,
			SimpleHttpResponHandler<Object> responhandler) {
		// Removes member_id from the team motorcade_id.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("motorcade_id", motorcade_id);
		params.put("member_id", member_id);
		api.post(context, DELETE_MEMBER, params, responhandler, new TypeReference<Object>() {});
		return api;
	}

	public static FindApi deleteMotorcadeMessage(Context context, String message_id,
			SimpleHttpResponHandler<Object> responhandler) {
		// Messages are addressed by message_id alone.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("message_id",message_id);
		api.post(context, DELETE_MOTORCADE_MESSAGE, params, responhandler, new TypeReference<Object>() {});
		return api;
	}

	public static FindApi rejectJoinMotorcade(Context context, String message_id,
			SimpleHttpResponHandler<Object> responhandler) {
		// Rejecting a join request identifies it by the same message_id that
		// deleteMotorcadeMessage and agreeJoinMotorcade take.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("message_id",message_id);
		api.post(context, REJECT_JOIN_MOTORCADE, params, responhandler, new TypeReference<Object>() {});
		return api;
	}

	public static FindApi agreeJoinMotorcade(Context context, String message_id,
			SimpleHttpResponHandler<Object> responhandler) {
		// The mirror of rejectJoinMotorcade: the same single message_id, sent to the agree
		// endpoint.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("message_id",message_id);
		api.post(context, AGREE_JOIN_MOTORCADE, params, responhandler, new TypeReference<Object>() {});
		return api;
	}

	public static FindApi joinMotocade(Context context, String motocade_id, String reason,
			SimpleHttpResponHandler<Object> responhandler) {
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		// The parameter motocade_id is sent under the key motorcade_id.
		params.put("motorcade_id",motocade_id);
		params.put("reason", reason);
		
		
		
		api.post(context, JOIN_MOTOCADE, params, responhandler, new TypeReference<Object>() {});
		return api;
	}

	public static FindApi motorcadeDetails(Context context, String motorcade_id,
			SimpleHttpResponHandler<TeamDetail> responhandler) {
		// The read-only team query, parsed as TeamDetail.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("motorcade_id",motorcade_id);
		// limit_num is fixed at "5" for every call.
		params.put("limit_num", "5");
		api.post(context, MOTORCADE_DETAILS, params, responhandler, new TypeReference<TeamDetail>() {});
		return api;
	}

	public static FindApi getMotorcadeMessage(Context context,String page,String page_size,
			SimpleHttpResponHandler<Object> responhandler) {
		// Paged like the list queries, but the result is typed as Object, so the handler receives
		// the raw parsed value rather than a model list.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("page", page);
		params.put("page_size", page_size);
		api.post(context, GET_MOTORCADE_MESSAGE, params, responhandler, new TypeReference<Object>() {});
		return api;
	}

	public static FindApi exitMotorcade(Context context, String motorcade_id,
			SimpleHttpResponHandler<Object> responhandler) {
		// Leaving a team needs only its motorcade_id.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("motorcade_id", motorcade_id);
		api.post(context, EXIT_MOTORCADE, params, responhandler, new TypeReference<Object>() {});
		return api;
	}
	
	public static FindApi deleteMotorcade(Context context, String motoecade_id,
			SimpleHttpResponHandler<Object> responhandler) {
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		// The parameter motoecade_id is sent under the key motorcade_id.
		params.put("motorcade_id",motoecade_id);
		api.post(context, DELETE_MOTORCADE, params, responhandler, new TypeReference<Object>() {});
		return api;
	}
	
	/**
	 * 获取车队列表
	 * @param context
	 * @param page
	 * @param page_size
	 * @param type
	 * @param responhandler
	 * @return
	 */
	public static FindApi getMotorcadeList(Context context,String page,String page_size,String type,
			SimpleHttpResponHandler<ArrayList<TeamItem>> responhandler) {
		// type is forwarded unchanged and selects which team list the server returns; the reply is
		// parsed as TeamItem entries.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("page", page);
		params.put("page_size", page_size);
		params.put("type", type);
		api.post(context, GET_MOTORCADE_LIST, params, responhandler, new TypeReference<ArrayList<TeamItem>>(){});
		return api;
	}

	/**
	 * 搜索车队
	 * @param context
	 * @param page
	 * @param page_size
	 * @param key	搜索词
	 * @param responhandler
	 * @return
	 */
	public static FindApi searchMotorcade(Context context,String page,String page_size,String key,
			SimpleHttpResponHandler<ArrayList<TeamItem>> responhandler) {
		// Same paging and result type as getMotorcadeList, with the search word sent as key.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("page", page);
		params.put("page_size", page_size);
		params.put("key", key);
		api.post(context, SEARCH_MOTORCADE, params, responhandler, new TypeReference<ArrayList<TeamItem>>(){});
		return api;
	}

	/**
	 * 创建车队
	 * @param context
	 * @param request
	 * @param responhandler
	 * @return
	 */
	public static FindApi addMotorcade(Context context,CreateTeamRequest request,
			SimpleHttpResponHandler<Object> responhandler) {
		// Creating a team sends name, city_id and detail as text, then an optional icon file.
		FindApi api=new FindApi();
		HashMap<String, String>params=new HashMap<String, String>();
		params.put("name",request.getName());
		// city_id comes from the request object here, whereas findSameCityActivities derives its
		// city from the current user.
		params.put("city_id", request.getCity_id());
		params.put("detail", request.getDetail());
		RequestParams requestParams = api.createBaseRequestParams(params);
		// Same icon rule as the update overload: it is attached only for a non-null path to an
		// existing file, and any exception is printed before the team is still created.
		try {
			String image_url = request.getIcon();
			if(image_url!=null){
				File file = new File(image_url);
				if(file.exists()){
					requestParams.put("icon",new File(image_url));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Posted through the RequestParams overload so the icon part, when present, is included.
		api.post(context, ADD_MOTORCADE, requestParams, responhandler, new TypeReference<Object>() {
		});
		return api;
	}

}
