/*
 * Shows the user agreement as HTML-rendered text read from an assets file, using the Chinese copy
 * when the device language is zh and the English copy for every other language.
 */
package com.renrora.cycling.guide;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.InjectView;

import com.litesuits.common.utils.ResourceUtils;
import com.renrora.cycling.R;
import com.renrora.cycling.title.SimpleTitleActivity;

import java.util.Locale;

public class UserAgreementActivity extends SimpleTitleActivity {

    @InjectView(R.id.txt_content)
    TextView mTxtContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before mTxtContent is used below.
        setContentView(R.layout.activity_user_agreement);

        getHeadBar().setCenterTitle(R.string.activity_user_agreement_title);
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        locale.getCountry().toLowerCase();
        // Only the language code is compared, so every zh locale gets the Chinese file whatever
        // its country.
        if("zh".equals(language)){
            mTxtContent.setText(Html.fromHtml(ResourceUtils.geFileFromAssets(this.getActivity(),"values_CN/user_agreement.txt")));
        }else{
            mTxtContent.setText(Html.fromHtml(ResourceUtils.geFileFromAssets(this.getActivity(), "values_EN/user_agreement.txt")));
        }
    }
}
