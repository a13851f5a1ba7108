/*
 * A tab that pairs a MainTab with a draggable unread-count badge from its inflated layout.
 * setTabChecked passes selection on to the inner tab. setNumber shows the badge only for positive
 * counts and routes its touches to the shared DropManager so it can be dragged. getNumber parses
 * the badge text back into an int.
 */
package com.pelmebex.parknine.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.pelmebex.parknine.R;
import com.netease.nim.uikit.common.ui.drop.DropFake;
import com.netease.nim.uikit.common.ui.drop.DropManager;

public class MainRedPointTab extends RelativeLayout {

    private MainTab mainTab;
    private DropFake numberView;

    public MainRedPointTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainRedPointTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.maint_tab_red_poin_layout, this);
        setGravity(Gravity.CENTER);
        mainTab = findViewById(R.id.main_tab_msg);
        numberView = findViewById(R.id.msg_number);

    }

    public void setTabChecked(boolean checked) {
        mainTab.setTabSelected(checked);
    }

    public int getNumber() {
        // Throws NumberFormatException if the badge holds non-numeric text. Counts above 99 read
        // back as 99 because of the display cap.
        return Integer.parseInt(numberView.getText());
    }

    @SuppressLint("SetTextI18n")
    public void setNumber(int number) {
        numberView.setVisibility(number > 0 ? VISIBLE : INVISIBLE);
        // Counts are capped for display, so 150 shows as 99. Zero or a negative count keeps the
        // badge's space but hides it.
        if (number > 99) {
            numberView.setText("99");
        } else {
            numberView.setText(String.valueOf(number));
        }


        //滑动监听
        numberView.setTouchListener(new DropFake.ITouchListener() {
            @Override
            public void onDown() {
                // Each setNumber call installs a fresh listener in place of the old one. The press
                // hands over the current badge text, so the dragged copy shows the same count.
                DropManager.getInstance().setCurrentId("0");
                DropManager.getInstance().down(numberView, numberView.getText());
            }

            @Override
            public void onMove(float rawX, float rawY) {
                DropManager.getInstance().move(rawX, rawY);
            }

            @Override
            public void onUp() {
                DropManager.getInstance().up();
            }
        });
    }


}
