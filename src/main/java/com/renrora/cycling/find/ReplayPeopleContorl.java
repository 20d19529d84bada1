/*
 * Builds a bottom reply panel from a layout and hands its root out through getView. Touching the
 * view_touch area hides the panel and calls the ICancle callback if one is set. The empty click
 * listener on ll_content makes the content clickable, so taps on it are consumed there instead of
 * reaching views behind it. Callers set the hint and read the typed text back with getEditReplay.
 */
package com.renrora.cycling.find;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.renrora.cycling.R;
import com.renrora.cycling.utils.StringUtil;
import com.renrora.quick.zwyl.BaseActivity;

public class ReplayPeopleContorl {

    Activity mActivity;
    EditText editReplay;
    View view;
    ICancle cancle;

    public View getView() {
        return view;
    }

    public void setReplayHint(String s) {
        editReplay.setHint(s);
    }

    View viewTouch, ll_content;

    public ReplayPeopleContorl(BaseActivity activity) {
        this.mActivity = activity;
        // Inflated with a null root, so the XML root's layout params are not applied until the
        // view is added to a parent.
        view = activity.getLayoutInflater().inflate(R.layout.dialog_replay_people_bottom, null);
        editReplay = (EditText) view.findViewById(R.id.btn_replay);
        viewTouch = view.findViewById(R.id.view_touch);
        viewTouch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // INVISIBLE keeps the panel's space in the layout. Returning false leaves the
                // touch unconsumed by this listener.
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

    public void setCancleListener(ICancle cancle) {
        this.cancle = cancle;
    }

    /**
     * The hint is the reply prefix string, then the name, then the limit string, joined with no
     * separators. For example, name X gives prefix + "X" + suffix.
     */
    public void setEditReplayHint(String name) {
        editReplay.setHint(StringUtil.getString(R.string.dialog_forum_detail_replay) + name + StringUtil.getString(R.string.replay_people_limit));
    }

    public String getEditReplay() {
        // Returns the current text, or an empty string if nothing is typed.
        return editReplay.getText().toString();
    }

    /**
     * Called from the outside-touch handler after the panel is hidden.
     */
    public interface ICancle {
        public void call();
    }
}
