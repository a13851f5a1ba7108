/*
 * Registers a new account from phone, SMS code and password. Every click goes through one onClick
 * switch: a code request starts a 60-second CodeCountDownTimer on the code label, and submitting
 * chains AuthModel register and then login, closing the screen only when both succeed. The
 * register type and open id from the launching Intent are passed to register unchanged. phone and
 * password are fields so the chained login reuses exactly the values sent to register.
 */
package com.pelmebex.parknine.ui.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseActivity;
import com.pelmebex.parknine.databinding.EditFormBaseBinding;
import com.pelmebex.parknine.ui.webview.CommonWebViewActivity;
import com.pelmebex.parknine.utils.StringHelper;
import com.pelmebex.xchat_android_core.UriProvider;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.code.CodeModel;
import com.pelmebex.xchat_android_core.utils.Logger;
import com.pelmebex.xchat_android_library.utils.StringUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.SingleSource;

/**
 * Serves as the click listener set through data binding and as the text watcher of all three edit
 * fields.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    private EditFormBaseBinding binding;

    private int registerType;
    private String registerOpenId;
    private String phone;
    private String password;


    /**
     * Holds only the most recently started timer, which is the one onDestroy cancels.
     */
    private CodeCountDownTimer countDownTimer;

    public static void launch(Context context,int registerType,String registerOpenId) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("registerType", registerType);
        intent.putExtra("registerOpenId", registerOpenId);

        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);

        initTitleBar("注册");

        // A missing registerType falls back to 1, and a missing registerOpenId stays null.
        registerType = getIntent().getIntExtra("registerType",1);
        registerOpenId = getIntent().getStringExtra("registerOpenId");

        addTextWatchers();

        bindHandler();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops further ticks from writing to the label after the screen is gone; the timer stays
        // null until a code has been sent.
        if (countDownTimer != null)
            countDownTimer.cancel();

        getDialogManager().dismissDialog();
    }

    public void addTextWatchers() {
        binding.secondEdit.addTextChangedListener(this);
        binding.thirdEdit.addTextChangedListener(this);
        binding.firstEdit.addTextChangedListener(this);
    }

    public void startCountDown(String msg) {
        // 60000 ms in 1000 ms steps, with whole seconds shown, e.g. 59400 ms prints 59; the label
        // is disabled while ticking, so another code cannot be requested until onFinish re-enables
        // it.
        countDownTimer = new CodeCountDownTimer(binding.firstLabel, 60000, 1000);
        countDownTimer.start();

        toast(msg);
    }

    /**
     * Reached only after both register and the chained login succeed.
     */
    public void onRegisterSuccess() {
        toast("注册成功！");
        getDialogManager().dismissDialog();
        finish();
    }

    public void onRegisterError(String msg) {
        toast(msg);
        getDialogManager().dismissDialog();
    }

    public void bindHandler() {
        binding.setClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Send-code button: the phone is checked with StringHelper.isPhoneNumber before any
            // request, and an invalid number only shows a toast.
            case R.id.first_label:
                hideIME();
                phone = binding.thirdEdit.getText().toString();

                if (StringHelper.isPhoneNumber(phone)) {
                    // Tied to the DESTROY event through RxLifecycle; success starts the countdown
                    // and toasts the server message, and failure shows the exception message.
                    CodeModel.get()
                            .sendCode(phone,1)
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(new SingleObserver<String>() {
                                @Override
                                public void onSubscribe(Disposable disposable) {}

                                @Override
                                public void onSuccess(String msg) {
                                    startCountDown(msg);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    onSendCodeError(e.getMessage());
                                }
                            });
                } else {
                    toast(R.string.input_correct_phone);
                }

                break;

            case R.id.icon_view:
                // 129: hidden password text, 145: visible password text
                if (binding.secondEdit.getInputType() == 129){
                    binding.secondEdit.setInputType(145);
                    binding.iconView.setImageResource(R.drawable.ic_eyes_open);
                }else{
                    binding.secondEdit.setInputType(129);
                    binding.iconView.setImageResource(R.drawable.ic_eyes_close);
                }
                // Puts the cursor back at the end of the password after the input type switch.
                binding.secondEdit.setSelection(binding.secondEdit.getText().length());

                break;

            case R.id.instructions_text:
                CommonWebViewActivity.start(this, UriProvider.JAVA_WEB_URL + "parknine/modules/rules/userRule.html");
                break;

            // Register button: all three fields are read fresh; the code is only checked for
            // emptiness, then phone and password go through checkRegisterInput.
            case R.id.btn_regist:
                hideIME();
                phone = binding.thirdEdit.getText().toString();
                password = binding.secondEdit.getText().toString();
                final String code = binding.firstEdit.getText().toString();

                if (StringUtils.isEmpty(code)) {
                    toast(R.string.input_correct_code);
                    return;
                }else{
                    if (checkRegisterInput(phone, password)) {
                        // The progress dialog stays up until onRegisterSuccess or onRegisterError
                        // dismisses it.
                        getDialogManager().showProgressDialog(this, "正在注册...");
                        // Register and login run as one Single: the register response is only
                        // logged, then login runs with the same phone and password, so onSuccess
                        // means both calls succeeded and a failure in either lands in
                        // onRegisterError.
                        AuthModel.get().register(phone,code, password,registerType,registerOpenId)
                                .flatMap(new Function<String, SingleSource<String>>() {
                                    @Override
                                    public SingleSource<String> apply(String jsonObject) throws Exception {
                                        com.pelmebex.xchat_android_core.utils.Logger.d(jsonObject);
                                        return AuthModel.get().login(phone, password);
                                    }
                                }).subscribe(new SingleObserver<String>() {

                            @Override
                            public void onSubscribe(Disposable disposable) {}

                            @Override
                            public void onSuccess(String jsonObject) {
                                com.pelmebex.xchat_android_core.utils.Logger.d(jsonObject);
                                onRegisterSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                onRegisterError(e.getMessage());
                            }
                        });
                    }
                }

                break;

            default:
                break;
        }
    }

    /**
     * Toasts for the first failing rule and returns false; e.g. a 10-digit phone fails before the
     * password is looked at, and "12345" fails as shorter than 6.
     */
    private boolean checkRegisterInput(String phone, String password) {

            // Only emptiness and a length of exactly 11 are tested here, not
            // StringHelper.isPhoneNumber as on the send-code path.
            if (StringUtils.isEmpty(phone) || phone.length() != 11) {
                toast(R.string.input_correct_phone);
                return false;
            }else if(StringUtils.isEmpty(password) || password.length() < 6){
                toast(R.string.input_correct_password);
                return false;
            }

        return true;
    }


    public void onSendCodeError(String msg) {
        toast(msg, Toast.LENGTH_LONG);
        Logger.error("RegisterActivity", "获取短信失败!");
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after edits to any of the three fields but reads only the password: the eye icon
        // shows only when the trimmed password is non-empty, so "   " keeps it hidden.
        String pwd = binding.secondEdit.getText().toString().trim();
        binding.iconView.setVisibility(TextUtils.isEmpty(pwd) ? View.GONE : View.VISIBLE);
    }
}
