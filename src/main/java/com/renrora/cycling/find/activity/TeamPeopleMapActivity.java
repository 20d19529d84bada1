/*
 * Plots the members of one team on a map, each as a marker drawn from an avatar and nickname view,
 * along with a marker that follows the device's own position. onCreate reads motorcade_id, sets up
 * the map and its location source, then getData fetches member positions through
 * FindApi.viewMemberPosition. Location fixes arrive in locationCallback, which keeps mLocation
 * current and forwards each fix to the map's listener once activate has supplied one. Member
 * markers carry their TeamFriendLocationItem, and onMarkerClick reads it back to open that
 * member's detail screen.
 */
package com.renrora.cycling.find.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.base.BaseLocation;
import com.renrora.cycling.base.BaseMapActivity;
import com.renrora.cycling.find.model.TeamFriendLocationItem;
import com.renrora.cycling.map.MapUtils;
import com.renrora.cycling.message.activity.FriendDetailLocationActivity;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import java.util.ArrayList;
import java.util.Map;

/**
 * 车队成员在地图显示
 */
public class TeamPeopleMapActivity extends BaseMapActivity implements LocationSource, AMap.OnMarkerClickListener {

    /**
     * Latest own position, null until the first fix. getData adds it to the framed points when it
     * is set.
     */
    LatLng mLocation;
    Marker LocationMark;

    /**
     * Resolves only after setContentView has inflated activity_team_people_map, because
     * findViewById returns null before that.
     */
    @Override
    public MapView getMapView() {
        return (MapView) findViewById(R.id.mapview);
    }

    String motorcade_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        motorcade_id = getStringExtra("motorcade_id");

        setContentView(R.layout.activity_team_people_map);

        getHeadBar().setCenterTitle(R.string.activity_team_people_map_title);

        setUpMap();

        getData();
    }


    void getData() {
        FindApi api = FindApi.viewMemberPosition(getActivity(),  motorcade_id, new SimpleHttpResponHandler<ArrayList<TeamFriendLocationItem>>() {
            @Override
            public void onSucess(Map<String, String> headers, ArrayList<TeamFriendLocationItem> teamFriendLocationItems) {
                super.onSucess(headers, teamFriendLocationItems);
                final ArrayList<LatLng> latLngs = new ArrayList<>();
                // Each member gets its own inflated view. A missing or non-numeric lat or lng
                // makes Double.valueOf throw, and the catch skips that member before its point is
                // added to latLngs.
                for (final TeamFriendLocationItem item : teamFriendLocationItems) {
                    try {


                    final View infoContent = getLayoutInflater().inflate(R.layout.activity_team_people_map_info_windows, null);
                    render(item, infoContent);

                    final ImageView imgAvatar = (ImageView) infoContent.findViewById(R.id.img_avatar);
                    final TextView tvName = (TextView) infoContent.findViewById(R.id.tv_name);
                    tvName.setText(item.getNick_name());


                    final LatLng latLng = new LatLng(Double.valueOf(item.getLat()), Double.valueOf(item.getLng()));
                    latLngs.add(latLng);
                    // indexOf gives 0 for the first point added, so the camera jumps to the first
                    // member at the current zoom before the whole set is framed below.
                    if (latLngs.indexOf(latLng) == 0) {
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                latLng, aMap.getCameraPosition().zoom));
                    }

                    // Markers are added later, from these callbacks, after the loop and the zoom
                    // below have already run. A cancelled load adds no marker.
                    ImageLoaderManager.getInstance().displayImage(item.getImage(),imgAvatar, R.drawable.default_avatar_male, 180,    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        // fromView turns infoContent into a fixed icon at this moment, so the
                        // marker is built only after the avatar load has finished or failed.
                        void showContent() {
                            MarkerOptions markerOption = new MarkerOptions()
                                    .title(item.getNick_name())
                                    .snippet("")
                                    .position(latLng)
                                    .icon(BitmapDescriptorFactory.fromView(infoContent))
                                    .draggable(true)
                                    .period(50);
                            Marker lo = aMap.addMarker(markerOption);
                            // The attached item lets onMarkerClick tell member markers apart from
                            // the own-location marker, which carries none.
                            lo.setObject(item);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            showContent();
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            showContent();
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                    } catch (Exception e) {

                    }

                }

                // Own position joins the span only if a fix arrived before this response.
                if (mLocation != null) {
                    latLngs.add(mLocation);
                }
                // latLngs holds only the members whose coordinates parsed, plus mLocation when it
                // is known.
                MapUtils.zoomToSpan(aMap, latLngs);
            }
        });
        api.start();
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {

        aMap.setOnMarkerClickListener(this);

        // Requests fixes through locationCallback right away, apart from the map's location layer.
        // activate makes the same request again.
        BaseLocation.getInstance().startNetworkLocation(locationCallback, -1);

        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));//设置连续定位模式下的定位标志
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationRotateAngle(180);

        // The source is registered before the location layer is enabled, because enabling the
        // layer is what makes the map call activate with its listener.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

    }

    private void render(TeamFriendLocationItem item, View contentView) {
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // With the listener kept, locationCallback can push each fix to the map's location dot.
        // Fixes that arrive before this point only update mLocation and the own marker.
        mLocationListener = listener;
        BaseLocation.getInstance().startNetworkLocation(locationCallback, -1);
    }

    LocationSource.OnLocationChangedListener mLocationListener;

    @Override
    public void deactivate() {
        //不用实现
    }

    /**
     * On the first fix this creates your own marker once. Later fixes update the stored
     * position, the saved options and the marker's position.
     */
    BaseLocation.Callback locationCallback = new BaseLocation.Callback() {
        // Null until the first fix, so it also serves as the sign that LocationMark has been
        // created.
        MarkerOptions markerOption;

        @Override
        public void call(AMapLocation aMapLocation) {
            final LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            mLocation = latLng;
            if (mLocationListener != null) {
                mLocationListener.onLocationChanged(aMapLocation);
            }
            if (markerOption == null) {
                markerOption = new MarkerOptions()
                        .title("")
                        .snippet("")
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker))
                        .draggable(true)
                        .period(50);
                LocationMark = aMap.addMarker(markerOption);
            } else {
                // The stored options are updated to match, but only setPosition moves the visible
                // marker.
                markerOption.position(latLng);
                LocationMark.setPosition(latLng);
            }
        }
    };


    @Override
    public boolean onMarkerClick(Marker marker) {
        TeamFriendLocationItem item = (TeamFriendLocationItem) marker.getObject();
        // The own location marker carries no member
        if (item == null) {
            // Returning false leaves the click to the map's default handling, while true below
            // marks it as handled.
            return false;
        }

        Intent intent = createIntent(FriendDetailLocationActivity.class);
        intent.putExtra("friend_id", item.getMember_id());
        startActivity(intent);

        return true;
    }
}
