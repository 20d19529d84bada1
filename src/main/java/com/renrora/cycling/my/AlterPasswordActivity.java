/*
 * Lets the user change their password. onCreate sets the layout and title. submit reads the old,
 * new and repeated passwords, wraps them in a PasswordCheck and starts a reset-password request. A
 * toast view control shows the success message, and the response handler closes the screen once
 * the request succeeds.
 */
package com.renrora.cycling.my;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renrora.cycling.R;
import com.renrora.cycling.api.MyApi;
import com.renrora.cycling.requestcheck.PasswordCheck;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;

public class AlterPasswordActivity extends SimpleTitleActivity {

    @InjectView(R.id.txt_old_password)
    TextView mTxtOldPassword;
    @InjectView(R.id.txt_new_password)
    TextView mTxtNewPassword;
    @InjectView(R.id.txt_repeat_password)
    TextView mTxtRepeatPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_password);
        getHeadBar().setCenterTitle(R.string.activity_setting_alter_password);
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        final String oldPassword = mTxtOldPassword.getText().toString();
        String newPassword = mTxtNewPassword.getText().toString();
        String repeatPassword = mTxtRepeatPassword.getText().toString();
        PasswordCheck passwordCheck = new PasswordCheck(oldPassword, newPassword, repeatPassword);
        // If the trimmed new password equals the old one, the new and repeat fields are cleared on
        // screen. The request below still uses the values already read into the local strings.
        if (newPassword.trim().equals(oldPassword)) {
            mTxtNewPassword.setText("");
            mTxtRepeatPassword.setText("");
        }
        SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(getActivity());
        viewContorl.setSucessMessage(getString(R.string.activity_alter_password_success));

        SimpleHttpResponHandler<Object> simpleHttpResponHandler=new SimpleHttpResponHandler<Object>(){
            @Override
            public void onlySucess() {
                super.onlySucess();
                // finish() runs after the superclass's success handling, so the screen closes only
                // after a successful reset.
                finish();
            }
        };
        simpleHttpResponHandler.setViewContorl(viewContorl);
        MyApi api = MyApi.resetPassword(getActivity(), oldPassword, newPassword, simpleHttpResponHandler);
        // The PasswordCheck is attached before start(), so it is in place when the request runs.
        api.setCheckable(passwordCheck);
        api.start();
    }
}
