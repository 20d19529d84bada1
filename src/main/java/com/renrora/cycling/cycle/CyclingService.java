/*
 * Records a ride in the background: location callbacks keep overwriting one shared latest fix, and
 * a Timer thread wakes each second to turn that fix into running totals. Each tick, unless paused,
 * advances ride time, logs the fix to a text file opened when the service is created, and adds
 * distance, top altitude, climb, slope length, score and calories into one CyclingUpdate. That
 * object is posted on EventBus whether or not the fix was usable. The previous fix and the last
 * fix with nonzero altitude are kept as baselines for the next tick. Start intents pause, resume
 * or stop the service; onDestroy cancels the timer and location updates.
 */
package com.renrora.cycling.cycle;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.litesuits.common.io.FileUtils;
import com.litesuits.common.utils.ResourceUtils;
import com.renrora.cycling.App;
import com.renrora.cycling.base.BaseLocation;
import com.renrora.cycling.base.ZwyFileOption;
import com.renrora.cycling.cycle.model.CyclingUpdate;
import com.renrora.cycling.my.model.RidingInfo;
import com.renrora.cycling.utils.GPSUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 骑行路线记录
 */
public class CyclingService extends Service {


    /**
     * Names log files and prefixes log lines to the second, so a new service creation writes a new
     * file.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss");
    /**
     * One accumulator for the whole ride; every post sends this same instance, changed in place
     * between ticks.
     */
    CyclingUpdate cyclingUpdate = new CyclingUpdate();

    /**
     * 每隔1s获取一次
     */
    int interval = 1;
    /**
     * java.util.Timer runs its tasks on its own single thread, so updateInfo runs off the main
     * thread while callbacks write mAMapLocation.
     */
    Timer timer = new Timer();
    TimerTask timerTask;

    //上一次高德位置
    Location mLastAMapLocation;

    //上一次海拔不为0的位置
    Location mLastAMapLocationForAltitude;

    //高德位置
    Location mAMapLocation;

    //是否暂停
    boolean isPause;
    File logFile;

    /**
     * Runs from onCreate and again on every onStartCommand; the provider lookup only picks a name
     * from getCriteria, and the AMap GPS callback is what actually feeds fixes in.
     */
    void initLocationListener() {
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        //设置provider提供类型，这里获取最优方案
        String bestProvider = lm.getBestProvider(getCriteria(), true);
        lm.getLastKnownLocation(bestProvider);

        BaseLocation.getInstance().startGpsLocation(new BaseLocation.Callback() {
            @Override
            public void call(AMapLocation aMapLocation) {
                // Only the newest fix is kept, so fixes arriving between two ticks replace each
                // other and only the last one is counted.
                mAMapLocation = aMapLocation;
            }
        }, 500);


    }

    private LocationManager lm;// 声明一个LocationManager服务
    /**
     * Mirrors each fix into mAMapLocation and into BaseLocation's shared location; onDestroy
     * removes it from lm.
     */
    private LocationListener locationListener = new LocationListener() {
        /**位置改变事件**/
        @Override
        public void onLocationChanged(Location location) {
            mAMapLocation = location;
            BaseLocation.getInstance().setAMapLocation(new AMapLocation(location));
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {

            switch (status) {
                case LocationProvider.AVAILABLE:   //当前是否可用,OUT_OF_SERVICE无服务,TEMPORARILY_UNAVAILABLE 暂时不可用
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    break;
            }
        }
    };

    /**
     * 设置定位参数
     *
     * @return
     */
    private Criteria getCriteria() {
        // Fine accuracy at low power, with no cost, speed, bearing or altitude required; used only
        // to choose the provider name.
        Criteria criteria = new Criteria();
        // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // 设置是否要求速度
        criteria.setSpeedRequired(false);
        // 设置是否允许运营商收费
        criteria.setCostAllowed(false);
        // 设置是否需要方位信息
        criteria.setBearingRequired(false);
        // 设置是否需要海拔信息
        criteria.setAltitudeRequired(false);
        // 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The log directory is created before the file path is built so later appends have a
        // parent folder.
        String file_path = App.getSavePath() + "log/";
        File path = new File(file_path);
        if (!path.exists()) {
            ZwyFileOption.createFile(path);
        }
        logFile = new File(file_path + DEFAULT_DATE_FORMAT.format(new Date()) + ".txt");
        initLocationListener();
        // First run after 1 ms, then every interval * 1000 = 1000 ms; the catch matters because an
        // uncaught exception would end the Timer thread and stop all later ticks.
        timer.schedule(timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    updateInfo();
                } catch (Exception e) {

                }
            }
        }, 1, interval * 1000);
    }

    /**
     * Replays points from an assets JSON file through updateInfo synchronously, one call per
     * point, so each point also adds interval seconds of ride time.
     */
    void test() {
        String json = ResourceUtils.geFileFromAssets(this, "test.txt");
        RidingInfo ridingInfo = JSON.parseObject(json, RidingInfo.class);
        for (RidingInfo.PointsEntity pointsEntity : ridingInfo.getPoints()) {
            mAMapLocation = new Location("");
            mAMapLocation.setAltitude(Double.valueOf(pointsEntity.getAltitude()));
            mAMapLocation.setLatitude(Double.valueOf(pointsEntity.getLat()));
            mAMapLocation.setLongitude(Double.valueOf(pointsEntity.getLng()));
            mAMapLocation.setSpeed(Float.valueOf(pointsEntity.getSpeed()));

            updateInfo();
        }
    }

    /**
     * When paused nothing changes or is posted. A null fix still advances time, logs "null" and
     * posts; a fix at latitude 0 and longitude 0 advances time and posts without logging or
     * counting.
     */
    void updateInfo() {
        GPSUtils.isOPen(this);
        GPSUtils.openGPS(this);
        if (!isPause) {
            updateTime();
            Location fix = mAMapLocation;

            if (fix == null) {
                try {
                    FileUtils.write(logFile, DEFAULT_DATE_FORMAT.format(new Date()) + ":"
                            + fix + "\n", true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(cyclingUpdate);
            } else if (fix.getLatitude() == 0d && fix.getLongitude() == 0d) {
                EventBus.getDefault().post(cyclingUpdate);
            } else {
                try {
                    FileUtils.write(logFile, DEFAULT_DATE_FORMAT.format(new Date()) + ":Latitude=" +
                            fix.getLatitude() + ":Longitude=" + fix.getLongitude() +
                            "\n" + fix.toString() + "\n", true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Location location = fix;
                // Mileage and slope compare against the previous baselines, so they must run
                // before those baselines are replaced below.
                updateMileage(location);

                updateAltitude(location);

                updateSlope(location);
                // Calories depend on total mileage, so this comes after updateMileage.
                updateKaluri();


                mLastAMapLocation = location;

                // Fixes reporting zero altitude never become the climb baseline, so climb is
                // measured from the last fix that had one.
                if (location.getAltitude() != 0d) {
                    mLastAMapLocationForAltitude = location;
                }
                cyclingUpdate.addPoints(location);
                // getSpeed is in metres per second.
                cyclingUpdate.setMaxSpeed(location.getSpeed());
                EventBus.getDefault().post(cyclingUpdate);
            }
        }
    }

    /**
     * 更新骑行时间
     */
    void updateTime() {
        // Time counts ticks, not wall clock: 60 unpaused ticks give 60 s, and paused ticks add
        // nothing.
        cyclingUpdate.setTime(cyclingUpdate.getTime() + interval);
    }

    /**
     * 更新骑行里程
     *
     * @param location
     */
    void updateMileage(Location location) {
        // The first accepted fix has no predecessor and adds 0; after that, each tick adds the
        // straight-line metres between consecutive accepted fixes.
        if (mLastAMapLocation != null) {
            LatLng into = new LatLng(location.getLatitude(), location.getLongitude());
            LatLng end = new LatLng(mLastAMapLocation.getLatitude(), mLastAMapLocation.getLongitude());
            double distance = AMapUtils.calculateLineDistance(into, end);//单位：米
            cyclingUpdate.setMileage(cyclingUpdate.getMileage() + distance);
        }
    }

    /**
     * 积分
     * d:骑行距离 h:海拔差 v：当前速度(km/h)
     * 分值=(0.4*d/1000+0.2*h+0.2*((d/1000)^2+h^2)^(1/2)+0.2*v)/60
     */
    void updateScore(Location location, double distance, double altitude) {
        // Example: distance 1000 m, rise 10 m, speed 5 m/s gives 0.4 + 2 + 0.2*sqrt(1 + 100) ≈
        // 2.01 + 0.2*18 = 3.6, total ≈ 8.01, divided by 60 ≈ 0.1335 added; called only when
        // updateSlope sees a rise.
        double score = 0.4 * (distance / 1000d)
                + 0.2 * altitude
                + 0.2 * Math.sqrt(distance / 1000d * (distance / 1000d) + altitude * altitude)
                + 0.2 * (location.getSpeed() * 3.6d);
        score = score / 60d;
        cyclingUpdate.setScore(cyclingUpdate.getScore() + score);
    }

    /**
     * 热量
     */
    void updateKaluri() {
        // Recomputed from total mileage each tick, not added to: 1000 m gives 1000*60*9.8*0.2/4200
        // = 28.
        double kaluri = (cyclingUpdate.getMileage() * 60d * 9.8d * 0.2d) / 4200d;
        cyclingUpdate.setKaluri(kaluri);
    }

    /**
     * 平均速度
     * 平均时速(km/h) = 骑行里程总和(km) / 骑行时间小时总和
     *
     * @return
     */
    double getASpeed() {
        // Example: 15000 m over 3600 s gives 15 km/h; zero time returns 0 rather than dividing by
        // zero.
        double mileage = cyclingUpdate.getMileage() / 1000d;
        double hour = (cyclingUpdate.getTime() / 60d / 60d);
        if (hour != 0d) {
            return mileage / hour;
        }
        return 0d;
    }

    /**
     * 最大海拔
     *
     * @param location
     */
    void updateAltitude(Location location) {
        // Keeps a running maximum of altitude over all accepted fixes.
        if (location.getAltitude() >= cyclingUpdate.getAltitude()) {
            cyclingUpdate.setAltitude(location.getAltitude());
        }
    }

    /**
     * 累计爬坡
     *
     * @param location
     */
    void updateSlope(Location location) {
        // Both this fix and the baseline must have nonzero altitude or speed. Only a positive rise
        // counts: it is added to climb, and the hypotenuse of horizontal distance and rise is
        // added to slope. For example, 30 m across and 4 m up adds sqrt(916) ≈ 30.27 m.
        double altitude = location.getAltitude();
        double speed = location.getSpeed();
        Location mLLastAMapLocation = mLastAMapLocationForAltitude;
        if ((altitude != 0d || speed != 0d) && mLLastAMapLocation != null) {
            double lastAltitude = mLLastAMapLocation.getAltitude();
            double lastSpeed = mLLastAMapLocation.getSpeed();
            if (lastAltitude != 0d || lastSpeed != 0d) {
                // 只统计上升的高度
                double slopesHigh = altitude - lastAltitude;
                if (slopesHigh > 0) {
                    cyclingUpdate.setClimb(cyclingUpdate.getClimb() + slopesHigh);

                    LatLng into = new LatLng(location.getLatitude(), location.getLongitude());
                    LatLng lastInto = new LatLng(mLLastAMapLocation.getLatitude(), mLLastAMapLocation.getLongitude());
                    double distance = AMapUtils.calculateLineDistance(into, lastInto);//单位：米

                    //斜坡距离
                    double slopesDistance = Math.sqrt(distance * distance + slopesHigh * slopesHigh);
                    cyclingUpdate.setSlope(cyclingUpdate.getSlope() + slopesDistance);
                    updateScore(location, distance, slopesHigh);
                }
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through start intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A missing "pause" extra resets to false, so any start command without it resumes; a
            // null intent throws here, and the catch skips the rest.
            isPause = intent.getBooleanExtra("pause", false);
            initLocationListener();
            if (intent.getBooleanExtra("stop", false)) {
                // stopSelf leads to onDestroy, which cancels the timer and location updates.
                stopSelf();
            }
        } catch (Exception e) {

        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {

            // All teardown steps share one try, so a failure at one step silently skips the steps
            // after it.
            timerTask.cancel();
            timer.cancel();
            BaseLocation.getInstance().stopLocation();
            lm.removeUpdates(locationListener);
        } catch (Exception e) {

        }
    }
}
