/*
 * Builds a bottom reply panel with text entry, an image picker and a location line that the user
 * can switch on or off. The constructor inflates the layout, puts an AddImageFragment into
 * frame_add_img, starts a network location request whose callback writes the place into
 * tvLocation, and wires the toggle and outside-touch handlers. Callers read the text, the image
 * list and the location, which is empty while the toggle is off. Touching outside the content
 * hides the panel and calls ICancle if it is set.
 */
package com.renrora.cycling.find;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.renrora.cycling.R;
import com.renrora.cycling.base.AddImageFragment;
import com.renrora.cycling.base.BaseLocation;
import com.renrora.quick.zwyl.BaseActivity;

import java.util.ArrayList;

public class ReplaySponsorContorl {
    BaseActivity mActivity;

    ImageView imgLocation;
    TextView tvLocation;
    EditText editReplay;
    View view;
    ICancle cancle;
    AddImageFragment addImageFragment;
    FrameLayout frameAddImg;
    Button btnShowLocation;
    /**
     * Starts true, so the location is returned unless the user toggles it off.
     */
    boolean isShowLocation = true;

    public ReplaySponsorContorl(BaseActivity activity) {
        this.mActivity = activity;
        view = activity.getLayoutInflater().inflate(R.layout.dialog_replay_sponsor_bottom, null);
        addImageFragment = new AddImageFragment(R.layout.fragment_add_img_item_fo_replay);
        // The commit runs later and finds the container by id in the activity, so a view with
        // frame_add_img must be in the activity's hierarchy by then. commitAllowingStateLoss lets
        // it proceed even after state is saved.
        activity.getSupportFragmentManager().beginTransaction().replace(view.findViewById(R.id.frame_add_img).getId(), addImageFragment).commitAllowingStateLoss();


        // tvLocation is only looked up further down, so this callback must not run before the
        // constructor returns. The text is the province directly followed by the district, e.g.
        // "A" and "B" give "AB".
        BaseLocation.getInstance().startNetworkLocation(new BaseLocation.Callback() {
            @Override
            public void call(AMapLocation aMapLocation) {
                String proname = aMapLocation.getProvince();
                String cityname = aMapLocation.getDistrict();
                tvLocation.setText(proname + cityname);
            }
        }, -1);

        imgLocation = (ImageView) view.findViewById(R.id.img_location);
        tvLocation = (TextView) view.findViewById(R.id.tv_location);
        btnShowLocation = (Button) view.findViewById(R.id.btn_show_location);
        editReplay = (EditText) view.findViewById(R.id.edit_replay);
        btnShowLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the flag and swaps the background to match, so the on/off
                // drawable always shows the current state.
                isShowLocation = !isShowLocation;
                if (isShowLocation) {
                    btnShowLocation.setBackgroundResource(R.drawable.location_radio_on);
                } else {
                    btnShowLocation.setBackgroundResource(R.drawable.location_radio_off);
                }
            }
        });

        // Same outside-touch handling as the people reply panel: hide the panel, then notify the
        // callback.
        viewTouch = view.findViewById(R.id.view_touch);
        viewTouch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                view.setVisibility(View.INVISIBLE);
                if (cancle != null) {
                    cancle.call();
                }
                return false;
            }
        });
        ll_content = view.findViewById(R.id.ll_content);
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Declared after the constructor but assigned inside it.
     */
    View viewTouch, ll_content;


    public View getView() {
        return view;
    }

    public void setCancleListener(ICancle cancle) {
        this.cancle = cancle;
    }

    public interface ICancle {
        public void call();

    }



    /**
     * When shown, returns whatever tvLocation holds, which is the layout's own text if the
     * location callback has not arrived yet.
     */
    public String getLocation() {
        if (!isShowLocation) {
            return "";
        }
        return tvLocation.getText().toString();
    }

    public String getEditReplay() {
        return editReplay.getText().toString();
    }

    /**
     * Delegates to the fragment, so the list reflects images picked in it.
     */
    public ArrayList<String> getImgs() {
        return addImageFragment.getImgs();
    }

}
