/*
 * Inflates an empty-state view whose hint comes from its arguments and forwards taps on the whole
 * view to the inherited clickListener. newInstance stores both hint sources in a Bundle so they
 * survive fragment re-creation, and onCreateView reads them back.
 */
package com.pelmebex.parknine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmebex.parknine.R;

/**
 * 无数据占位页；点击时交给宿主设置的监听重新加载
 */
public class NoDataFragment extends BaseFragment2 {

    /**
     * @param noMsgId 提示文字的资源ID，0表示用errMsg或默认文字
     */
    public static NoDataFragment newInstance(int noMsgId, CharSequence errMsg) {
        NoDataFragment fragment = new NoDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("noMsgId", noMsgId);
        bundle.putCharSequence("errMsg", errMsg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_data, container, false);
        Bundle args = getArguments();
        CharSequence msg = args == null ? null : args.getCharSequence("errMsg");
        // A non-zero resource id wins over errMsg. With noMsgId set and errMsg "timeout", for
        // example, the string resource is shown.
        if (args != null && args.getInt("noMsgId") != 0) {
            msg = getString(args.getInt("noMsgId"));
        }
        // When both sources are empty, the layout keeps its own hint text.
        if (!TextUtils.isEmpty(msg)) {
            ((TextView) view.findViewById(R.id.tv_hint)).setText(msg);
        }
        view.setOnClickListener(v -> {
            // The listener is checked at tap time, so one set after the view is created still
            // receives the tap. A null listener makes the tap do nothing.
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
        return view;
    }
}
