// Stand-in for the FaceUnity UI module's beauty dialog: one slider per beauty level of its FURenderer.
package com.faceunity.nama.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.faceunity.nama.FURenderer;

public class BeautyDialogFragment extends DialogFragment {
    private static final String[][] LEVELS = {{"blur_level", "磨皮"}, {"color_level", "美白"}, {"red_level", "红润"}};
    private FURenderer renderer;

    public void setFURenderer(FURenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        for (final String[] level : LEVELS) {
            TextView label = new TextView(getContext());
            label.setText(level[1]);
            SeekBar bar = new SeekBar(getContext());
            bar.setMax(100);
            bar.setProgress(Math.round(renderer.getBeautyLevel(level[0]) * 100));
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    renderer.setBeautyLevel(level[0], progress / 100f);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            root.addView(label);
            root.addView(bar);
        }
        return root;
    }
}
