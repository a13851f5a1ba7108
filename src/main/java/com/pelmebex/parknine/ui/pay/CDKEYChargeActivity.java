/*
 * Lets the user redeem a typed code for gold. A click checks the text, shows a progress dialog and
 * sends the code through PayModel. The Integer result goes to showChargeSuccess and an error
 * message goes to showChargeError; both dismiss that dialog first. The request is tied to the
 * activity lifecycle through bindToLifecycle, so a result that arrives after the screen is gone is
 * not delivered.
 */
package com.pelmebex.parknine.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseActivity;
import com.pelmebex.xchat_android_core.pay.PayModel;
import com.pelmebex.xchat_android_core.utils.net.BeanObserver;
import com.netease.nim.uikit.common.util.string.StringUtil;

public class CDKEYChargeActivity extends BaseActivity implements View.OnClickListener {
    private EditText cdKeyEdit;
    private Button chargeButton;

    public void showChargeSuccess(int gold) {
        getDialogManager().dismissDialog();
        new ChargeSuccessDialog(this, gold).show();
    }

    public void showChargeError(String errorMsg) {
        getDialogManager().dismissDialog();
        toast(errorMsg);
    }

    @Override
    protected int setBgColor() {
        return R.color.white;
    }

    @Override
    public void onClick(View v) {
        // An empty field only shows a toast and sends no request.
        if (StringUtil.isEmpty(cdKeyEdit.getText().toString())) {
            toast("兑换码为空");
        } else {
            getDialogManager().showProgressDialog(CDKEYChargeActivity.this, "请稍候");
            PayModel.get().requestCDKeyCharge(cdKeyEdit.getText().toString())
                    .compose(bindToLifecycle())
                    .subscribe(new BeanObserver<Integer>() {
                        @Override
                        public void onSuccess(Integer gold) {
                            showChargeSuccess(gold);
                        }

                        @Override
                        public void onErrorMsg(String msg) {
                            showChargeError(msg);
                        }
                    });

            // The field is cleared as soon as the request is sent, before any result comes back.
            cdKeyEdit.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cd_key_charge);
        initTitleBar("兑换码充值");
        cdKeyEdit = findViewById(R.id.cd_key_edit);
        chargeButton = findViewById(R.id.btn_charge);
        chargeButton.setOnClickListener(this);
    }
}
