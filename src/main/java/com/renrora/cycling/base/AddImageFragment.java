/*
 * Base fragment for picking several images, kept as a row of picker slots inside llImgParent, at
 * most max of them. onCreateView inflates the layout, binds views, registers with EventBus and
 * adds the first empty slot. Tapping a slot stores it in mCurrentView and opens SelectImageDialog;
 * the chosen path comes back as an ImagePath event, is saved as that ImageView's tag and
 * displayed. The tag is the shared marker of a filled slot: refreshView shows delete buttons only
 * on filled slots and appends an empty slot once the last one is filled, and getImgs returns the
 * tags in slot order.
 */
package com.renrora.cycling.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.dialog.SelectImageDialog;
import com.renrora.cycling.model.ImagePath;
import com.renrora.quick.zwyl.BaseFragment;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 可添加多张图片逻辑的fragment的基类
 */
public class AddImageFragment extends BaseFragment {
    @InjectView(R.id.ll_img_parent)
    LinearLayout llImgParent;
    /**
     * Slot last tapped; it must be set by a tap before an ImagePath event arrives, since the event
     * handler writes into it.
     */
    ImageView mCurrentView;
    /**
     * Item root views in the same order as llImgParent's children; addView and the delete handler
     * always change both together.
     */
    ArrayList<View> imgImageViews = new ArrayList<>();

    /** 可添加的最大数量*/
    int max = 3;
    /** 默认布局id*/
    int defaultResId = R.layout.fragment_add_img;
    /** 单个条目布局id*/
    int itemViewId;

    public AddImageFragment() {
        itemViewId = R.layout.fragment_add_img_item;
    }
    /**
     * When the system recreates a fragment it uses the no-argument constructor, so a custom item
     * layout passed here is not kept across recreation.
     */
    @SuppressLint("ValidFragment")
    public AddImageFragment(int itemViewId) {
        this.itemViewId = itemViewId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(defaultResId, container, false);
        ButterKnife.inject(this, view);
        // onCreateView can run again for the same instance while the earlier registration is still
        // active until onDestroy, and EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Starts with one empty slot so there is always something to tap.
        addView();
        return view;
    }
    /** 刷新浏览图片的状态*/
    void refreshView() {
        /** 对已经加入布局的view进行遍历，隐藏没有加载图片的删除按钮*/
        for (View image : imgImageViews) {
            ImageView img =  (ImageView) image.findViewById(R.id.img);
            View btn_delete = image.findViewById(R.id.btn_delete);
            // A null or empty tag means no image has been chosen for this slot yet.
            if (img.getTag() == null || TextUtils.isEmpty(img.getTag().toString())) {// 还没加载图片
                btn_delete.setVisibility(View.GONE);
            } else {
                btn_delete.setVisibility(View.VISIBLE);
            }
        }
        /** 如果当前view数量小于最大值,且最后一个view已有图片,那么新增一个*/
        int size = imgImageViews.size();
        // The size > 0 guard avoids get(-1). Example: with max 3 and two slots whose second is
        // filled, a third empty slot is added; with three slots nothing is added.
        if (size < max && size > 0) {
            View image = imgImageViews.get(size - 1);
            ImageView img = (ImageView) image.findViewById(R.id.img);
            if (img.getTag() != null && !TextUtils.isEmpty(img.getTag().toString())) {//说明已经加载了用户选择的图片
                addView();
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** 新增一个view*/
    void addView() {
        // At the cap nothing is inflated, so the row never exceeds max slots.
        if (imgImageViews.size() < max) {

            // Inflated with attachToRoot false so the parent's layout params apply; the view is
            // attached explicitly below after being recorded in imgImageViews.
            final View view = LayoutInflater.from(llImgParent.getContext()).inflate(
                    itemViewId, llImgParent, false);
            final ImageView imageView = (ImageView) view.findViewById(R.id.img);
            final View btn_delete = view.findViewById(R.id.btn_delete);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrentView = imageView;
                    SelectImageDialog.openDialog(getActivity(), false);

                }
            });
            btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting empties the slot. The slot itself is removed only when others
                    // remain, so the last one is cleared but kept. Example: three filled slots,
                    // delete one, leaving two filled; refreshView then appends an empty third.
                    btn_delete.setVisibility(View.INVISIBLE);
                    imageView.setImageDrawable(null);
                    imageView.setTag(null);
                    if (imgImageViews.size()>1){ /** 当前浏览的图片数量大于1的时候才需要删除*/
                        imgImageViews.remove(view);
                        llImgParent.removeView(view);
                    }
                    refreshView();
                }
            });
            imgImageViews.add(view);
            llImgParent.addView(view);
        }
    }

    /**
     * The onEventMainThread name makes EventBus deliver on the main thread, which the view updates
     * below need. An empty path leaves the slot untouched.
     */
    public void onEventMainThread(ImagePath imgPath) {
        if (!TextUtils.isEmpty(imgPath.getPath())) {
            mCurrentView.setTag(imgPath.getPath());

        } else {
            return;
        }
        String file_path = "file://" + imgPath.getPath();
        ImageLoaderManager.getInstance().displayImage(file_path, mCurrentView);

        // Filling the last slot appends a new empty one; refreshView then finds that empty slot
        // last and adds nothing more.
        if (imgImageViews.get(imgImageViews.size() - 1).findViewById(R.id.img) == mCurrentView) {
            addView();
        }
        refreshView();
    }
    public ArrayList<String> getImgs() {
        ArrayList<String> list = new ArrayList<>();
        // Empty slots have a null tag and are skipped, so the list holds only chosen paths in slot
        // order and is empty when none are chosen.
        for (View view : imgImageViews) {
            Object tag = view.findViewById(R.id.img).getTag();
            if (null != tag) {
                list.add(tag.toString());
            }
        }
        return list;
    }

}
