/*
 * Shows server-provided "about" information: software text, a company phone number, an optional QR
 * image and the installed app version. onCreate sets the layout and injects views before
 * initViewControl runs, because the response handler writes into those views. initViewControl
 * wraps llContent in a SimpleViewControl inside frameParent, attaches it to a single shared
 * response handler, and wires its refresh callback back to getData. It then sends the first
 * request. Every later request, including retries from the refresh callback, reuses that same
 * handler field.
 */
package com.renrora.cycling.my;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.MyApi;
import com.renrora.cycling.my.model.AboutUsItem;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.cycling.viewcontrol.SimpleViewControl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import java.util.Map;

public class AboutUsActivity extends SimpleTitleActivity {

    @InjectView(R.id.txt_software_info)
    TextView txtSoftwareInfo;
    @InjectView(R.id.txt_company_phone)
    TextView txtCompany_phone;
    @InjectView(R.id.iv_software_download_url)
    ImageView ivSoftwareDownloadUrl;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.frame_parent)
    FrameLayout frameParent;
    /**
     * Created once in initViewControl and passed to every MyApi request made by getData. It is
     * null until initViewControl has run.
     */
    SimpleHttpResponHandler<AboutUsItem> simpleHttpResponHandler;
    @InjectView(R.id.txt_versions)
    TextView txtVersions;
    @InjectView(R.id.ll_qr)
    LinearLayout llQr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.inject(this);
        getHeadBar().setCenterTitle(R.string.activity_about_us_title);
        initViewControl();
    }
    void initViewControl(){
        SimpleViewControl<AboutUsItem> simpleViewControl = new SimpleViewControl<>(frameParent,llContent);
        simpleHttpResponHandler = new SimpleHttpResponHandler<AboutUsItem>(){
            @Override
            public void onSucess(Map<String, String> headers, AboutUsItem o) {
                super.onSucess(headers, o);
                txtSoftwareInfo.setText(o.getSoftware_info());
                txtCompany_phone.setText(o.getCompany_phone());
                // With no QR URL, the block is hidden with INVISIBLE, which keeps its layout
                // space, and no image load is started.
                if(TextUtils.isEmpty(o.getAndroid_qr_url())){
                   llQr.setVisibility(View.INVISIBLE);
                }else {
                    llQr.setVisibility(View.VISIBLE);
                    ImageLoaderManager.getInstance().displayImage(o.getAndroid_qr_url(),
                            ivSoftwareDownloadUrl);
                }
                // The version comes from the local package, not from the response, so it is
                // refreshed on each successful load.
                txtVersions.setText(""+getVersion());
            }
        };
        simpleHttpResponHandler.setViewContorl(simpleViewControl);
        // Lets the view control re-issue the same request, for example after a failure, without
        // rebuilding the handler.
        simpleViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getData();
    }
    void getData(){
        MyApi api = MyApi.getAboutUsInfo(this,simpleHttpResponHandler);
        api.start();
    }
    /**
     * Reads versionName from the PackageManager for this app's own package. On any exception it
     * prints the stack trace and returns an empty string, so the caller always gets a string.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return  version;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
