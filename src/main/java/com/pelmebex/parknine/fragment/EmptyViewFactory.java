/*
 * Builds a full-size placeholder view for empty or failed content. It picks the hint text and
 * image from an integer type code, and a caller's hint can replace the text. createEmptyView
 * delegates here with no hint.
 */
package com.pelmebex.parknine.fragment;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.xchat_android_library.utils.NetworkUtils;

public class EmptyViewFactory {

    public static View createEmptyView(Context context, int type) {
        return createEmptyViewWithHint(context, type, null);
    }

    public static View createEmptyViewWithHint(Context context, int type, String hint) {
        String hintContent;
        @DrawableRes
        int emptyImgRes = 0;
        boolean isConnect = NetworkUtils.isNetworkAvailable(context);
        // Without a network connection the "load failed" view is always shown
        if (!isConnect) {
            type = 0;
        }

        // Types 0, 1, 2, 3 and 5 have presets. Type 4 or any other value falls to default, which
        // leaves an empty preset hint and image resource 0.
        switch (type) {
            case 0:
                hintContent = "加载失败，请检查网络";
                emptyImgRes = R.drawable.empty_no_net;
                break;
            case 1:
                hintContent = "暂无数据";
                emptyImgRes = R.drawable.content_empty;
                break;
            case 2:
                hintContent = "暂无搜索内容";
                emptyImgRes = R.drawable.empty_search_no_content;
                break;
            case 3:
                hintContent = "TA还没有发布过园圈";
                emptyImgRes = R.drawable.empty_dynamic;
                break;
            case 5:
                hintContent = "未有已授权的系统权限";
                emptyImgRes = R.drawable.content_empty;
                break;
            default:
                hintContent = "";
        }

        // A null or empty hint falls back to the preset text. For example, type 2 with hint null
        // shows the type 2 preset text, while type 2 with a custom hint keeps the custom text but
        // still uses the search image.
        if (TextUtils.isEmpty(hint)) {
            hint = hintContent;
        }

        // Inflated with a null parent, so the XML root's layout params are not applied. The
        // explicit MATCH_PARENT params set next make the view fill its container.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ktv_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ((TextView) view.findViewById(R.id.tv_hint)).setText(hint);
        ((ImageView) view.findViewById(R.id.image)).setImageResource(emptyImgRes);

        return view;
    }
}
