package com.renrora.cycling.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.renrora.cycling.App;
import com.renrora.cycling.R;
import com.renrora.cycling.model.ImagePath;
import com.renrora.quick.zwyl.BaseActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 透明界面：拍照或从相册选图（enable_zoom 时裁成正方形），把图片存到 App.getSavePath()，
 * 再把路径发出去（EventBus ImagePath 事件和 action 广播，extra "image_path"），然后关闭
 */
public class ZwyCameraActicity extends BaseActivity {
    /** 0 拍照，1 从相册选择（R.array.select_image_titles 的行号） */
    public static int type = 0;
    /** 是否裁成正方形（头像、车队图标） */
    public static boolean enable_zoom = false;
    /** 结果广播的 action */
    public static String action = "com.renrora.cycling.action.IMAGE_PATH";

    private static final int REQUEST_TAKE = 1;
    private static final int REQUEST_PICK = 2;
    /** 保存图片的最大边长 */
    private static final int MAX_SIZE = 1280;
    /** 正方形图片的边长 */
    private static final int ZOOM_SIZE = 480;

    View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_layout);
        progressBar = findViewById(R.id.progressBar1);
        String[] titles = getResources().getStringArray(R.array.select_image_titles);
        Button takeImg = (Button) findViewById(R.id.take_img);
        Button pickImg = (Button) findViewById(R.id.pick_img);
        takeImg.setText(titles[0]);
        pickImg.setText(titles[1]);
        takeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        pickImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
        if (savedInstanceState == null) {
            if (type == 0) {
                takePhoto();
            } else {
                pickImage();
            }
        }
    }

    void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startForResult(intent, REQUEST_TAKE);
    }

    void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startForResult(intent, REQUEST_PICK);
    }

    private void startForResult(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // 没有相机/相册应用
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        Bitmap bitmap = null;
        if (requestCode == REQUEST_TAKE) {
            // 相机在 extra "data" 里返回照片
            Bundle extras = data.getExtras();
            if (extras != null && extras.get("data") instanceof Bitmap) {
                bitmap = (Bitmap) extras.get("data");
            }
        } else if (requestCode == REQUEST_PICK) {
            bitmap = decode(data.getData());
        }
        String path = bitmap == null ? null : save(enable_zoom ? square(bitmap) : bitmap);
        progressBar.setVisibility(View.GONE);
        if (path != null) {
            EventBus.getDefault().post(new ImagePath(path));
            Intent intent = new Intent(action);
            intent.setPackage(getPackageName());
            intent.putExtra("image_path", path);
            sendBroadcast(intent);
        }
        finish();
    }

    /**
     * 读取选中的图片，缩小到最大边长 MAX_SIZE 以内
     */
    Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIZE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 取中间的正方形并缩放到 ZOOM_SIZE
     */
    static Bitmap square(Bitmap src) {
        int size = Math.min(src.getWidth(), src.getHeight());
        Bitmap cropped = Bitmap.createBitmap(src, (src.getWidth() - size) / 2, (src.getHeight() - size) / 2, size, size);
        return size > ZOOM_SIZE ? ZwyImageUtils.reduce(cropped, ZOOM_SIZE, ZOOM_SIZE, true) : cropped;
    }

    /**
     * 存成 JPEG，返回文件路径；失败返回 null
     */
    static String save(Bitmap bitmap) {
        File dir = new File(App.getSavePath() + "img/");
        ZwyFileOption.createFile(dir);
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
            output.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
