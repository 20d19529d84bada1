/*
 * Collects a feedback message of at most 100 characters and submits it through MyApi. onCreate
 * sets the title bar, makes its right-hand action call submit, and prefills the text box from the
 * "content" extra. submit rejects blank input and input that is too long with toasts. Otherwise it
 * sends the text with a toast-based view control that shows a success message, and the handler
 * closes the screen once the request succeeds.
 */
package com.renrora.cycling.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.MyApi;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;

import java.util.Map;

public class AdviceFeedbackActivity extends SimpleTitleActivity {

    @InjectView(R.id.editTxt_advice_feedback)
    EditText editTxtAdviceFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_feedback);
        getHeadBar().setCenterTitle(R.string.activity_advice_feedback_title);
        getHeadBar().setRightTitle(R.string.activity_advice_feedback_submit);
        getHeadBar().setRightOnClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               submit();
            }
        });
        // Prefills the box from the "content" extra, for example to restore text passed in by the
        // caller.
        String advice = getStringExtra("content");
        editTxtAdviceFeedback.setText(advice);
    }

    private void submit() {
        // The length check uses the untrimmed text, so surrounding spaces count toward the limit.
        // Text that is only spaces, such as "   ", fails the trimmed emptiness check first.
        // Exactly 100 characters is still accepted.
        int num = editTxtAdviceFeedback.length();
        String content = editTxtAdviceFeedback.getText().toString();
        if(TextUtils.isEmpty(content.trim())){
            showToast(R.string.activity_feedback_hint);
        }else if(num > 100){
            showToast(R.string.activity_advice_feedback_hint);
        }else{
            content = editTxtAdviceFeedback.getText().toString();
            SimpleToastViewContorl<Object> simpleToastViewContorl = new SimpleToastViewContorl<>(getActivity());
            simpleToastViewContorl.setSucessMessage(getString(R.string.activity_feedback_submit));
            // Only a successful response closes the screen. On failure the typed text stays in
            // place for another try.
            SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>(){
                @Override
                public void onSucess(Map headers, Object o) {
                    super.onSucess(headers, o);
                    finish();
                }
            };
            simpleHttpResponHandler.setViewContorl(simpleToastViewContorl);
            MyApi api = MyApi.addFeedback(getActivity(),content,simpleHttpResponHandler);
            api.start();
        }
    }
}
