/*
 * Shows one friend's profile figures and puts a marker at the friend's position on an AMap map.
 * onCreate binds the views, reads friend_id, makes the activity the map's info-window adapter, and
 * then calls init. init builds one response handler whose success path fills the profile views and
 * adds the marker. init then starts the first request, and the view control's refresh starts it
 * again. The marker carries its UserInfo through setObject, and getInfoWindow reads that object
 * back to draw the window.
 */
package com.renrora.cycling.message.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.renrora.cycling.R;
import com.renrora.cycling.api.UserApi;
import com.renrora.cycling.base.BaseMapActivity;
import com.renrora.cycling.model.UserInfo;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.cycling.viewcontrol.SimpleViewControl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import java.util.Map;

/**
 * Implements AMap.InfoWindowAdapter, so the map asks this activity for the view to show when a
 * marker's info window opens.
 */
public class FriendDetailLocationActivity extends BaseMapActivity implements AMap.InfoWindowAdapter {
	@InjectView(R.id.img_avatar) ImageView imgAvatar;
	@InjectView(R.id.tv_nick_name) TextView tvNickName;
	@InjectView(R.id.img_gender) ImageView imgGender;
	@InjectView(R.id.tv_age) TextView tvAge;
	@InjectView(R.id.lv_city) TextView lvCity;
	@InjectView(R.id.btn_alter_information) LinearLayout btnAlterInformation;
	@InjectView(R.id.txt_totla_mileage) TextView txtTotlaMileage;
	@InjectView(R.id.txt_totla_times) TextView txtTotlaTimes;
	@InjectView(R.id.txt_points) TextView txtPoints;
	@InjectView(R.id.mapview) MapView mapview;
	@InjectView(R.id.ll_content) LinearLayout llContent;
	@InjectView(R.id.frame_container) FrameLayout frameContainer;
	/**
	 * Read from the intent once in onCreate and sent again with every profile request from
	 * getData.
	 */
	String friend_id;
	/**
	 * Built once in init and reused by every later getData call, including refreshes.
	 */
	SimpleHttpResponHandler<UserInfo> simpleHttpResponHandler;
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_detail_location);

		// Must come after setContentView, because the bound ids only exist once the layout has
		// been inflated.
		ButterKnife.inject(this);
		getHeadBar().setCenterTitle(R.string.activity_friend_detail_location_title);
		friend_id = getStringExtra("friend_id");

		// Set before init starts the request, so that any marker added on success already uses
		// this adapter.
		aMap.setInfoWindowAdapter(this);
		init();
	}

	/**
	 * Finds the map by id instead of returning the injected mapview field. It only needs
	 * setContentView to have run, not ButterKnife.inject.
	 */
	@Override public MapView getMapView() {
		return (MapView) findViewById(R.id.mapview);
	}

	void init() {
		// Wraps frameContainer and llContent. The handler reports the request's progress and
		// result to this control.
		SimpleViewControl<UserInfo> viewControl = new SimpleViewControl<>(frameContainer, llContent);
		simpleHttpResponHandler = new SimpleHttpResponHandler<UserInfo>() {
			@Override public void onSucess(Map<String, String> headers, final UserInfo userInfo) {
				// The base handling runs first, and the profile views are filled after it.
				super.onSucess(headers, userInfo);
				tvNickName.setText(userInfo.getNick_name());
				tvAge.setText(userInfo.getAgeFormat());
				lvCity.setText(userInfo.getCity());
				// The male default avatar is shown until the image loads, or if it cannot load.
				ImageLoaderManager.getInstance().displayImage(userInfo.getImage(), imgAvatar, R.drawable.default_avatar_male, 180);

				txtTotlaMileage.setText(userInfo.getChainageFormat());
				txtTotlaTimes.setText(userInfo.getRiding_timesFormat());
				txtPoints.setText(userInfo.getSum_points());

				// Double.valueOf fails on a null or non-numeric lat or lng. The empty catch then
				// skips the marker and the camera move, while the profile texts set above stay
				// filled.
				try {

					// Inflated with no parent, and never attached to the screen. It is only used
					// as the source for the marker icon.
					final View infoContent = getLayoutInflater().inflate(R.layout.activity_team_people_map_info_windows, null);
					// This local imgAvatar hides the field of the same name and points at the
					// avatar inside the marker view.
					ImageView imgAvatar = (ImageView) infoContent.findViewById(R.id.img_avatar);

					TextView tvName = (TextView) infoContent.findViewById(R.id.tv_name);
					tvName.setText(userInfo.getNick_name());
					final LatLng latLng = new LatLng(Double.valueOf(userInfo.getLat()), Double.valueOf(userInfo.getLng()));
					// The marker is added only in the load callbacks, so that fromView captures
					// the avatar after it has loaded. On failure the marker shows the placeholder.
					// On cancel no marker is added at all.
					ImageLoaderManager.getInstance().displayImage(userInfo.getImage(), imgAvatar, R.drawable.default_avatar_male, 180, new ImageLoadingListener() {
						@Override public void onLoadingStarted(String s, View view) {

						}

						@Override public void onLoadingFailed(String s, View view, FailReason failReason) {
							showContent();
						}

						void showContent() {
							// The title is later shown by render in the info window.
							MarkerOptions markerOption = new MarkerOptions().title(userInfo.getNick_name()).snippet("").position(latLng)
									.icon(BitmapDescriptorFactory.fromView(infoContent)).draggable(true).period(50);
							Marker marker = aMap.addMarker(markerOption);
							// Stores the UserInfo on the marker so render can cast it back when
							// the info window opens.
							marker.setObject(userInfo);
						}

						@Override public void onLoadingComplete(String s, View view, Bitmap bitmap) {
							showContent();
						}

						@Override public void onLoadingCancelled(String s, View view) {

						}
					});


					// Runs right away at zoom 15, without waiting for the image callback, so the
					// camera centres on latLng even before the marker exists.
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
				} catch (Exception e) {

				}
			}

		};

		// Attaching the control before the first getData lets the control see that first request
		// as well.
		simpleHttpResponHandler.setViewContorl(viewControl);
		// A refresh from the control repeats the same request with the same handler.
		viewControl.setRefresh(new IRefresh() {
			@Override public void onRefresh() {
				getData();
			}
		});
		getData();
	}

	/**
	 * Each call starts a new profile request for friend_id, and the result goes to the shared
	 * handler.
	 */
	void getData() {
		UserApi api = UserApi.viewUserInfo(getActivity(), friend_id, "0", simpleHttpResponHandler);
		api.start();
	}

	/**
	 * Inflates a new view on every call and returns it as the whole window, so getInfoContents is
	 * not consulted.
	 */
	@Override public View getInfoWindow(Marker marker) {
		View infoContent = getLayoutInflater().inflate(R.layout.activity_team_people_map_info_windows, null);
		render(marker, infoContent);
		return infoContent;
	}

	private void render(Marker marker, View infoContent) {
		// Expects the object set by setObject in showContent. A marker without a UserInfo there
		// would fail this cast.
		UserInfo item = (UserInfo) marker.getObject();
		ImageView imgAvatar = (ImageView) infoContent.findViewById(R.id.img_avatar);
		// Unlike the profile view, this uses the female default avatar while the image loads.
		ImageLoaderManager.getInstance().displayImage(item.getImage(), imgAvatar, R.drawable.default_avatar_female, 180);

		TextView tvName = (TextView) infoContent.findViewById(R.id.tv_name);
		tvName.setText(marker.getTitle());
	}

	/**
	 * Returning null is fine here, because getInfoWindow always returns a view and that view takes
	 * precedence.
	 */
	@Override public View getInfoContents(Marker marker) {
		return null;
	}

}
