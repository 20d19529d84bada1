/*
 * Lets a user reset a password by phone: one button asks the server for a verification code,
 * another sends phone, code and new password. Each request pairs a check object with a response
 * handler whose toast view control reports results. A successful code request starts a 60-second
 * TimeCount that keeps the code button unclickable and shows the seconds left; onDestroy cancels
 * it, and a successful reset closes the screen.
 */
package com.renrora.cycling.guide;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renrora.cycling.R;
import com.renrora.cycling.api.BaseApi;
import com.renrora.cycling.api.UserApi;
import com.renrora.cycling.requestcheck.PhoneCheck;
import com.renrora.cycling.requestcheck.RegisterCheck;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;

import java.util.Map;

public class ForgetPasswordActivity extends SimpleTitleActivity {
    @InjectView(R.id.txt_phone)
    EditText mTxtPhone;
    @InjectView(R.id.txt_verification_code)
    EditText mTxtVerificationCode;
    @InjectView(R.id.txt_password)
    EditText mTxtPassword;
    @InjectView(R.id.txt_repeat_password)
    EditText mTxtRepeatPassword;
    @InjectView(R.id.btn_verification_code)
    TextView mBtnVerificationCode;
    /**
     * Created once in onCreate and shared by the send callback that starts it, the ticks that
     * update the button, and onDestroy that cancels it.
     */
    TimeCount mTimeCount;
    /**
     * Countdown length in seconds; onCreate turns it into 1000 * 60 = 60000 ms with 1000 ms
     * between ticks.
     */
    int MAX = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        getHeadBar().setCenterTitle(R.string.forget_password_title);
        mTimeCount = new TimeCount(1000 * MAX, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before teardown so no further onTick or onFinish writes to the button of a
        // destroyed activity.
        mTimeCount.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.btn_verification_code)
    void sendVerificationCode() {
        String phone = mTxtPhone.getText().toString();
        PhoneCheck phoneCheck = new PhoneCheck(phone);
        // onSucess is left empty, so only onSucessEmpty starts the countdown and shows the sent
        // toast; a response routed to onSucess leaves the button usable.
        SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
            @Override
            public void onSucess(Map<String, String> head, String data) {

            }

            @Override
            public void onSucessEmpty(Map<String, String> head) {
                mTimeCount.start();
                showToast(R.string.send_verification_code_sucess);
            }
        };
        SimpleToastViewContorl<Object> simpleViewContorl = new SimpleToastViewContorl<>(getActivity());
        simpleHttpResponHandler.setViewContorl(simpleViewContorl);
        BaseApi request = UserApi.sendVerificationCode(getActivity(), phone, "2", simpleHttpResponHandler);
        // The phone check is attached before start() so the request has it when it begins.
        request.setCheckable(phoneCheck);
        request.start();
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        String phone = mTxtPhone.getText().toString();
        String verificationCode = mTxtVerificationCode.getText().toString();
        String password = mTxtPassword.getText().toString();
        String passwordRepeat = mTxtRepeatPassword.getText().toString();
        RegisterCheck registerCheck = new RegisterCheck(phone, verificationCode, password, passwordRepeat);

        //添加前端的密码校验
        if (!password.equals(passwordRepeat)) {
            mTxtPassword.setText("");
            mTxtRepeatPassword.setText("");
        }
        int passwordSize = password.length();
        if (passwordSize < 6 || passwordSize > 16) {
            mTxtPassword.setText("");
            mTxtRepeatPassword.setText("");
        }

        // Only the empty-success callback is overridden, so the screen closes on that outcome
        // alone; other outcomes are left to the handler and its toast view control.
        SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
            @Override
            public void onSucessEmpty(Map<String, String> head) {
                finish();
                showToast(R.string.activity_forget_password_sucess);
            }
        };
        SimpleToastViewContorl<Object> simpleViewContorl = new SimpleToastViewContorl<>(getActivity());
        simpleHttpResponHandler.setViewContorl(simpleViewContorl);
        BaseApi request = UserApi.forgetPassword(getActivity(), phone, verificationCode, password, simpleHttpResponHandler);
        // All four inputs go into the check, while only phone, code and password are sent with the
        // request itself.
        request.setCheckable(registerCheck);
        request.start();
    }

    /**
     * Inner class so its callbacks can reach mBtnVerificationCode directly; that field must be
     * bound before the timer first fires.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // At the end the button gets its original label back and accepts clicks again.
            String info = getString(R.string.activity_register_get_verification_code);
            mBtnVerificationCode.setText(info);
            mBtnVerificationCode.setClickable(true);
            mBtnVerificationCode.setPressed(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick shows whole seconds left by integer division, e.g. 45300 ms gives 45300 /
            // 1000 = 45 and the text "45S"; clickable is switched off again on every tick, not
            // only the first.
            mBtnVerificationCode.setClickable(false);
            mBtnVerificationCode.setPressed(true);
            mBtnVerificationCode.setText(millisUntilFinished / 1000 + "S");
        }
    }

}
