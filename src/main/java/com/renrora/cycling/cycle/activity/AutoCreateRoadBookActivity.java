/*
 * Collects a title, pass-point text, a description and a difficulty from 1 to 5 for a route handed
 * over by CreateRoadBookActivity, then uploads it together with the images held by an
 * AddImageFragment. onCreate takes the route from the static routePoints and the distance from the
 * "distance" extra, builds an empty RoadBookRequest, attaches the image fragment and wires the
 * five difficulty icons. The header's right button checks the three text fields, copies them and
 * the route into the request, and calls createRoadBook. On success the activity returns RESULT_OK
 * and finishes, and CreateRoadBookActivity then finishes as well.
 */
package com.renrora.cycling.cycle.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.amap.api.maps.model.LatLng;
import com.renrora.cycling.R;
import com.renrora.cycling.api.CycleApi;
import com.renrora.cycling.base.AddImageFragment;
import com.renrora.cycling.cycle.model.RoadBookRequest;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;

import java.util.ArrayList;

public class AutoCreateRoadBookActivity extends SimpleTitleActivity {
    @InjectView(R.id.edit_title)
    TextView editTitle;
    @InjectView(R.id.edit_road)
    TextView editRoad;
    @InjectView(R.id.img_1)
    ImageView img1;
    @InjectView(R.id.img_2)
    ImageView img2;
    @InjectView(R.id.img_3)
    ImageView img3;
    @InjectView(R.id.img_4)
    ImageView img4;
    @InjectView(R.id.img_5)
    ImageView img5;
    @InjectView(R.id.edit_message)
    EditText editMessage;
    /**
     * Created in onCreate; the difficulty icons and the submit button both write into this one
     * instance before it is sent.
     */
    RoadBookRequest request;
    /**
     * Copy of the route's coordinates, in the order CreateRoadBookActivity built them; each
     * becomes one RoadBookRequest.Points entry.
     */
    ArrayList<LatLng> points = new ArrayList<>();
    ArrayList<ImageView> imgs = new ArrayList<>();

    double distances;
    /**
     * Static handoff: the caller assigns it just before starting this activity, and onCreate
     * copies it into points and resets it to null.
     */
    public static ArrayList<LatLng> routePoints;
    AddImageFragment addImageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycle_auto_create_road_book);
        setCenterTitle(R.string.activity_cycle_auto_create_road_book_title);
        getHeadBar().setRightTitle(R.string.activity_cycle_auto_create_road_book_right_title);
        // Fields are checked in order title, pass points, description; the first empty one shows
        // its own toast and the submit stops there.
        getHeadBar().setRightOnClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = editTitle.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    showToast(R.string.dialog_create_road_book_title);
                    return;
                }

                String txtRoad = editRoad.getText().toString().trim();
                if (TextUtils.isEmpty(txtRoad)) {
                    showToast(R.string.dialog_create_road_book_passpoint);
                    return;
                }

                String txtMessage = editMessage.getText().toString().trim();
                if (TextUtils.isEmpty(txtMessage)) {
                    showToast(R.string.dialog_create_road_book_int);
                    return;
                }


                // request is already set when this runs, because the listener can only fire after
                // onCreate has finished.
                request.setDesc(txtMessage);
                // The length is sent as text built from the double, so a distance of 12345.6
                // becomes "12345.6".
                request.setLength("" + distances);
                request.setTitle(title);
                request.setPoint_name(txtRoad);

                ArrayList<RoadBookRequest.Points> list = new ArrayList<>();
                for (LatLng p : points) {
                    // Points is an inner class of RoadBookRequest, so each entry has to be created
                    // through the request instance.
                    RoadBookRequest.Points p2 = request.new Points();
                    p2.setTitle("");
                    p2.setLat("" + p.latitude);
                    p2.setLng("" + p.longitude);
                    list.add(p2);
                }
                request.setPoints(list);

                createRoadBook();

            }
        });

        // The route is copied before the static field is cleared, so a later launch cannot reuse
        // an old route by mistake.
        if (routePoints != null)
            points.addAll(routePoints);
        routePoints = null;


        // Defaults to 0 when the caller passes no distance.
        distances = getIntent().getDoubleExtra("distance", 0);
        request = new RoadBookRequest();
        addImageFragment = new AddImageFragment();
        // commitAllowingStateLoss lets the fragment be attached even if the activity state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_add_img, addImageFragment).commitAllowingStateLoss();
        // Must come after request is created, because initImageViews clicks the first icon and
        // that click writes the difficulty into request.
        initImageViews();

    }

    /**
     * Sets the first count icons to the "yes" image and the rest to "no"; for example, count 3
     * fills img1 to img3 and clears img4 and img5. count must not be larger than the size of imgs.
     */
    void refreshImageViews(int count) {
        for (ImageView imageView : imgs) {
            imageView.setImageResource(R.drawable.icon_level_no);
        }
        for (int i = 0; i < count; i++) {
            imgs.get(i).setImageResource(R.drawable.icon_level_yes);
        }
    }

    View.OnClickListener imgListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the icon's rank from 1 to 5, set in initImageViews. It is stored as the
            // difficulty text and also used as the number of icons to fill.
            int index = ((Integer) v.getTag());
            request.setDifficulty("" + index);
            refreshImageViews(index);
        }
    };

    /**
     * Tags and listeners come first; the list order img1 to img5 matches the tags, and
     * refreshImageViews relies on that order.
     */
    void initImageViews() {
        img1.setTag(1);
        img1.setOnClickListener(imgListener);
        img2.setTag(2);
        img2.setOnClickListener(imgListener);
        img3.setTag(3);
        img3.setOnClickListener(imgListener);
        img4.setTag(4);
        img4.setOnClickListener(imgListener);
        img5.setTag(5);
        img5.setOnClickListener(imgListener);

        imgs.add(img1);
        imgs.add(img2);
        imgs.add(img3);
        imgs.add(img4);
        imgs.add(img5);

        // Selects difficulty 1 by default, so the request always has a difficulty even if the user
        // never taps an icon.
        img1.performClick();


    }

    /**
     * 创建路书
     */
    void createRoadBook() {
        // The view control shows the success message; the handler's onlySucess sets RESULT_OK and
        // closes this screen.
        SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<>(this);
        viewContorl.setSucessMessage(getString(R.string.activity_create_rood_book_success));
        SimpleHttpResponHandler<Object> responHandler = new SimpleHttpResponHandler<Object>() {
            @Override
            public void onlySucess() {
                super.onlySucess();
                setResult(RESULT_OK);
                finish();
            }
        };
        responHandler.setViewContorl(viewContorl);
        // Uploads the filled request together with the images chosen in the fragment.
        CycleApi api = CycleApi.createRoadBook(this, request, addImageFragment.getImgs(), responHandler);
        api.start();
        // The started request is handed to the view control.
        viewContorl.setCancleApi(api);
    }
}
