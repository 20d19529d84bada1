/*
 * Runs the account registration screen, where the user enters a phone number, a verification code
 * and the password twice, and must keep the agreement box ticked. Submitting sends these through
 * UserApi, and a successful reply stores the user in UserManager and closes the screen. A separate
 * button requests a verification code for the phone; an empty success reply starts a 60-second
 * TimeCount that locks that button and shows the seconds left. A ThirdPartLoginFragment fills the
 * frame container, and activity results are passed on to it.
 */
package com.renrora.cycling.guide;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.renrora.cycling.R;
import com.renrora.cycling.api.BaseApi;
import com.renrora.cycling.api.UserApi;
import com.renrora.cycling.requestcheck.PhoneCheck;
import com.renrora.cycling.requestcheck.RegisterCheck;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.user.User;
import com.renrora.cycling.user.UserManager;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;

import java.util.Map;

public class RegisterActivity extends SimpleTitleActivity {

    @InjectView(R.id.txt_phone)
    EditText mTxtPhone;
    @InjectView(R.id.txt_verification_code)
    EditText mTxtVerificationCode;
    @InjectView(R.id.txt_password)
    EditText mTxtPassword;
    @InjectView(R.id.txt_repeat_password)
    EditText mTxtRepeatPassword;
    @InjectView(R.id.checkbox_is_read)
    CheckBox mCheckboxIsRead;
    @InjectView(R.id.btn_submit)
    TextView mBtnSubmit;
    @InjectView(R.id.btn_verification_code)
    TextView mBtnVerificationCode;
    @InjectView(R.id.btn_user_agreement)
    TextView mBtnUserAgreement;
    ThirdPartLoginFragment thirdPartLoginFragment;
    /**
     * Countdown length in seconds; onCreate multiplies it by 1000 to get the timer length in
     * milliseconds.
     */
    int MAX = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        getHeadBar().setCenterTitle(R.string.activity_register_title);
        // The agreement box starts ticked, so register passes its first check unless the user
        // unticks it.
        mCheckboxIsRead.setChecked(true);
        setUnderLinedStyle(mBtnUserAgreement);
        // Built once here with 60000 ms total and a 1000 ms tick, so it exists before
        // sendVerificationCode or onDestroy use it.
        mTimeCount = new TimeCount(MAX * 1000, 1000);
        // commitAllowingStateLoss does not throw if the state has already been saved. The instance
        // is kept in the field so onActivityResult can forward results to it.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, thirdPartLoginFragment = new ThirdPartLoginFragment(32769)).commitAllowingStateLoss();
    }

    @OnCheckedChanged(R.id.checkbox_is_read)
    void onChange(CheckBox checkBox, boolean isChecked) {

    }


    @OnClick(R.id.btn_submit)
    void register() {
        // An unticked agreement box stops registration with a toast before any field is read.
        if (!mCheckboxIsRead.isChecked()) {
            showToast(R.string.activity_register_user_agreement);
            return;
        }

        String phone = mTxtPhone.getText().toString();
        String verificationCode = mTxtVerificationCode.getText().toString();
        String password = mTxtPassword.getText().toString();
        String repeatPassword = mTxtRepeatPassword.getText().toString();
        // The check is built from the field text as typed, before the steps below may clear the
        // boxes.
        RegisterCheck registerCheck = new RegisterCheck(phone, verificationCode, password, repeatPassword);

        // A mismatch between the two password entries empties both boxes so the user types them
        // again.
        if (!password.equals(repeatPassword)) {
            mTxtPassword.setText("");
            mTxtRepeatPassword.setText("");
        }
        int passwordSize = password.length();
        // The allowed length is 6 to 16 inclusive: 5 or 17 characters clears both boxes, while 6
        // or 16 leaves them.
        if (passwordSize < 6 || passwordSize > 16) {
            mTxtPassword.setText("");
            mTxtRepeatPassword.setText("");
        }

        SimpleHttpResponHandler<User> simpleHttpResponHandler = new SimpleHttpResponHandler<User>() {
            @Override
            public void onSucess(Map<String, String> headers, User user) {
                // The user is added to UserManager before the screen finishes, and the toast is
                // shown after finish is requested.
                UserManager.INSTANCE.add(user);
                finish();
                showToast(R.string.activity_register_sucess);

            }
        };
        SimpleToastViewContorl<User> viewContorl = new SimpleToastViewContorl<>(getActivity());
        simpleHttpResponHandler.setViewContorl(viewContorl);
        BaseApi api = UserApi.register(getActivity(), phone, verificationCode, password, simpleHttpResponHandler);
        // The check object and the toast view control are attached before start is called.
        api.setCheckable(registerCheck);
        api.start();
    }


    TimeCount mTimeCount;

    @OnClick(R.id.btn_verification_code)
    void sendVerificationCode() {


        String phone = mTxtPhone.getText().toString();
        PhoneCheck phoneCheck = new PhoneCheck(phone);


        // Only onSucessEmpty, an empty success reply, starts the countdown and shows the toast;
        // the onSucess override that receives a string does nothing.
        SimpleHttpResponHandler<Object> responHandler = new SimpleHttpResponHandler<Object>() {
            @Override
            public void onSucess(Map<String, String> headers, String info) {

            }

            @Override
            public void onSucessEmpty(Map<String, String> headers) {
                mTimeCount.start();
                showToast(R.string.send_verification_code_sucess);
            }
        };
        SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<>(getActivity());
        responHandler.setViewContorl(viewContorl);
        BaseApi api = UserApi.sendVerificationCode(getActivity(), phone, "1", responHandler);
        api.setCheckable(phoneCheck);
        api.start();
    }

    @OnClick(R.id.btn_user_agreement)
    void showUserAgreement() {
        startActivity(createIntent(UserAgreementActivity.class));
    }


    /**
     * Replaces the view's text with a spannable that carries three spans over its full length: an
     * underline, a foreground colour equal to the view's default text colour, and a normal style.
     * Empty text is left unchanged. For a 5-character label, all three spans cover 0 to 5.
     */
    public void setUnderLinedStyle(TextView editText) {
        String text = editText.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            int end = text.length();
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            CharacterStyle cs1 = new UnderlineSpan();
            style.setSpan(cs1, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(editText.getTextColors().getDefaultColor());
            style.setSpan(colorSpan, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            CharacterStyle cs2 = new StyleSpan(Typeface.NORMAL);
            style.setSpan(cs2, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            editText.setText(style);
        }
    }

    /**
     * Locks the verification-code button while the countdown runs and restores it when the
     * countdown ends.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            String message = getString(R.string.activity_register_get_verification_code);
            mBtnVerificationCode.setText(message);
            mBtnVerificationCode.setClickable(true);
            mBtnVerificationCode.setPressed(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // The button is set unclickable and pressed on every tick, so it stays locked for the
            // whole countdown.
            mBtnVerificationCode.setClickable(false);
            mBtnVerificationCode.setPressed(true);
            // Shows whole seconds left, rounded down: 59500 ms displays "59S".
            mBtnVerificationCode.setText(millisUntilFinished / 1000 + "S");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from changing the button after the activity is destroyed.
        // cancel has no effect if the timer never started.
        mTimeCount.cancel();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the base class and then to the fragment. The fragment is created in
        // onCreate, so the field is set by the time a result arrives.
        thirdPartLoginFragment.onActivityResult(requestCode, resultCode, data);
    }
}
