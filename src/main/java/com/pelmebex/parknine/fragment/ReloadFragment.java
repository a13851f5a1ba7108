/*
 * Inflates a retry view and passes taps on the whole view to the inherited clickListener. Resource
 * ids from the arguments can replace its hint text and image. newInstance keeps both ids in a
 * Bundle, so a re-created fragment shows the same content.
 */
package com.pelmebex.parknine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.parknine.R;

/**
 * 加载失败占位页，点击重新加载
 */
public class ReloadFragment extends BaseFragment2 {

    /**
     * @param errMsgId    提示文字的资源ID，0为默认文字
     * @param errMsgResId 提示图片的资源ID，0为默认图片
     */
    public static ReloadFragment newInstance(int errMsgId, int errMsgResId) {
        ReloadFragment fragment = new ReloadFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("errMsgId", errMsgId);
        bundle.putInt("errMsgResId", errMsgResId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reload, container, false);
        Bundle args = getArguments();
        // Zero keeps the layout's own text. A non-zero value is passed to setText as a string
        // resource id.
        if (args != null && args.getInt("errMsgId") != 0) {
            ((TextView) view.findViewById(R.id.tv_hint)).setText(args.getInt("errMsgId"));
        }
        // The image works the same way: zero keeps the layout's image, anything else is set as a
        // drawable resource.
        if (args != null && args.getInt("errMsgResId") != 0) {
            ((ImageView) view.findViewById(R.id.image)).setImageResource(args.getInt("errMsgResId"));
        }
        // The listener is read when the tap happens, so one set after inflation is used. A null
        // listener makes the tap do nothing.
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
        return view;
    }
}
