/*
 * Renders each ChargeBean as a list row with its product name, price and description. It copies
 * the bean's isSelected flag onto the row container so the chosen package can be styled.
 */
package com.pelmebex.parknine.ui.pay;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmebex.parknine.R;
import com.pelmebex.xchat_android_core.pay.bean.ChargeBean;

import java.util.Locale;
import java.util.Objects;

public class ChargeAdapter extends BaseQuickAdapter<ChargeBean, BaseViewHolder> {

    public ChargeAdapter() {
        super(R.layout.list_item_charge);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeBean info) {
        if (info == null)
            return;
        helper
                .setText(R.id.item_charge_gold, info.prodName.replace("金币", ""))
                .setText(R.id.item_charge_money, String.format(Locale.getDefault(), "%.0f", info.money) + "元")
                .setText(R.id.item_charge_warning, info.prodDesc)
                .setGone(R.id.item_charge_warning, !Objects.equals(info.prodDesc, ""));
        RelativeLayout rlContent = helper.getView(R.id.rl_content);
        rlContent.setSelected(info.isSelected);
    }
}
