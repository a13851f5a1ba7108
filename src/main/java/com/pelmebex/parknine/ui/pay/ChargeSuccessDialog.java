/*
 * Dialog that shows how much gold a charge added. The amount is passed to the constructor and
 * written into the layout during onCreate, and the button only dismisses the dialog.
 */
package com.pelmebex.parknine.ui.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.pelmebex.parknine.R;

public class ChargeSuccessDialog extends Dialog implements View.OnClickListener {
    private TextView goldText;
    private Button chargeButton;
    /**
     * The amount is kept from the constructor because the views do not exist until onCreate has
     * set the content view.
     */
    private int gold;

    public ChargeSuccessDialog(@NonNull Context context, int gold) {
        super(context, R.style.dialog);
        this.gold = gold;
    }

    private void initViews() {
        goldText = findViewById(R.id.gold_text);
        chargeButton = findViewById(R.id.btn_charge);

        goldText.setText(gold + "金币");
    }

    private void bindClickListener() {
        chargeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.charge_dialog);
        initViews();
        bindClickListener();
    }
}
