/*
 * Static data binding adapters that map layout attributes onto views: button state from form
 * input, constellation text, image loading through ImageLoader, Glide and NobleUtil, ranking and
 * tag badges, and a switch state. Generated binding code calls each method when its bound
 * expressions change, and each method works only on the view it is given; the class holds no
 * state. Every adapter sets requireAll to false, so attributes left out of a layout arrive as
 * null, false or 0. Several branches below treat those values as the empty case.
 */
package com.pelmebex.parknine.bindadapter;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.coorchice.library.SuperTextView;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.imageload.ImageLoader;
import com.pelmebex.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.pelmebex.xchat_android_core.noble.NobleUtil;
import com.pelmebex.xchat_android_core.utils.StarUtils;
import com.pelmebex.xchat_android_library.widget.IOSSwitchView;
import com.netease.nim.uikit.support.glide.GlideApp;

import java.util.Date;

public class ViewAdapter {

    /**
     * 根据输入内容设置按钮可用状态
     *
     * @param textView
     * @param phone
     * @param pwd
     * @param code
     */
    @BindingAdapter(value = {"phone", "passWord", "code"}, requireAll = false)
    public static void setButtonState(TextView textView, String phone, String pwd, String code) {
        // A null phone counts as empty. pwd and code are checked only when bound: a non-null pwd needs
        // at least 6 characters, and a non-null code must not be empty.
        if (TextUtils.isEmpty(phone)
                || ((pwd != null && pwd.length() < 6))
                || ((code != null && code.length() == 0))) {
            // Example: a non-empty phone with a 5-character pwd lands here, so the view is greyed
            // out and cannot be clicked.
            textView.setEnabled(false);
            textView.setBackgroundResource(R.drawable.shape_ccc_20dp);
        } else {
            textView.setEnabled(true);
            textView.setBackgroundResource(R.drawable.shape_pink_ff4362_20dp);
        }
    }

    @BindingAdapter(value = {"date"}, requireAll = false)
    public static void setConstellation(TextView textView, long time) {
        // The long is read as epoch milliseconds, so an unset date of 0 is read as the start of
        // the epoch, not as missing.
        String age = StarUtils.getConstellation(new Date(time));
        // A null constellation hides the view instead of leaving stale text in it.
        if (age == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(age);
            textView.setVisibility(View.VISIBLE);
        }
    }


    @BindingAdapter(value = {"ktvRoundCover"}, requireAll = false)
    public static void setKtvRoundCover(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            // An empty url shows the default cover without starting a load.
            view.setImageResource(R.drawable.default_cover);
        } else {
            ImageLoader.loadRoundCover(view.getContext(), url, view);
        }
    }

    @BindingAdapter(value = {"avatarUrl"}, requireAll = false)
    public static void setAvatarUrl(ImageView view, String url) {
        // The url goes through unchecked, including null or empty, so that case is left to
        // ImageLoader.
        ImageLoader.loadAvatar(view.getContext(), url, view);
    }


    /**
     * 加载普通图片
     */
    @BindingAdapter(value = "nomalUrl", requireAll = false)
    public static void setNomalUrl(ImageView view, String url) {

        // On an empty url the view keeps whatever drawable it already shows; in a recycled row
        // that is the previous item's image.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.loadImage(view.getContext(), url, view);
    }

    /**
     * 加载圆形图片
     *
     * @param view
     * @param url
     */
    @BindingAdapter(value = "circleUrl", requireAll = false)
    public static void setCircleUrl(ImageView view, String url) {
        // default_user_head is handed to ImageLoader along with the url, which is passed on
        // unchecked.
        ImageLoader.loadCircleImage(view.getContext(), url, view, R.drawable.default_user_head);
    }


    /**
     * 加载图片，地址为空时显示默认头像
     *
     * @param view
     * @param url
     */
    @BindingAdapter(value = "roundUrl", requireAll = false)
    public static void setRoundUrl(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            // An empty url shows the default avatar without starting a load.
            view.setImageResource(R.drawable.default_avatar);
        } else {

            ImageLoader.loadRoundAvatar(view.getContext(), url, view);
        }
    }

    /**
     * 按榜单类型设置文字和颜色
     *
     * @param view
     * @param period
     */
    @BindingAdapter(value = "rankingType", requireAll = false)
    public static void setRankBg(SuperTextView view, String period) {
        // Switching on a String throws NullPointerException for a null period. Any value other
        // than the three cases leaves the text and colour unchanged.
        switch (period) {
            case "day":
                view.setText("日");
                view.setSolid(0xFF65D6B3);
                break;
            case "week":
                view.setText("周");
                view.setSolid(0xFFF9B5B7);
                break;
            case "total":
                view.setText("总");
                view.setSolid(0xFFB78FF0);
                break;
        }
    }


    /**
     * 按榜单类型设置头像背景
     *
     * @param view
     * @param period
     */
    @BindingAdapter(value = "rankingTypeByHeadBg", requireAll = false)
    public static void setHeadBg(View view, String period) {
        // As in setRankBg, a null period throws and an unknown period keeps the current
        // background.
        switch (period) {
            case "day":
                view.setBackgroundResource(R.drawable.bg_head_one);
                break;
            case "week":
                view.setBackgroundResource(R.drawable.bg_head_two);
                break;
            case "total":
                view.setBackgroundResource(R.drawable.bg_head_three);
                break;
        }
    }


    @BindingAdapter(value = "loadPreviewHeadWear", requireAll = false)
    public static void loadPreviewHeadWear(ImageView view, HeadWearInfo info) {
        // A missing info or picture clears the image, so a recycled view shows nothing instead of
        // an old headwear.
        if (info == null || TextUtils.isEmpty(info.getPic())) {
            view.setImageDrawable(null);
        } else {
            ImageLoader.loadImageWithDefault(view.getContext(), info.getPic(), view, R.drawable.default_cover);
        }
    }

    @BindingAdapter(value = "headWearUrl", requireAll = false)
    public static void headWearUrl(ImageView headWearView, HeadWearInfo info) {
        if (info != null) {
            // An empty effect marks static headwear, loaded from its picture with its version and
            // time interval. Otherwise the whole info goes to NobleUtil. Both paths use the same
            // tag id on the view.
            if (TextUtils.isEmpty(info.getEffect())) {
                // 静态头饰
                if (TextUtils.isEmpty(info.getPic())) {
                    headWearView.setImageDrawable(null);
                } else {
                    NobleUtil.loadHeadWear(R.id.head_tag_id, info.getPic(),
                            info.getVersion(), info.getTimeInterval(), headWearView);
                }
            } else {
                // 动态头饰
                NobleUtil.loadHeadWear(R.id.head_tag_id, info, headWearView);
            }
        } else {
            headWearView.setImageDrawable(null);
        }
    }


    @BindingAdapter(value = {"imgUrl", "defaultImage","isRound"}, requireAll = false)
    public static void setImgUrl(final ImageView imageView, String imgUrl, final Drawable errDrawable,boolean round) {
        // The round path ignores errDrawable, and an unset isRound is false, so it takes the Glide
        // path.
        if (round) {
            ImageLoader.loadRoundImage(imageView.getContext(), imgUrl, imageView);
        } else {
            // An empty url loads the default tag icon, and errDrawable serves as both placeholder
            // and error image.
            GlideApp.with(imageView.getContext())
                    .load(!TextUtils.isEmpty(imgUrl) ? imgUrl : R.mipmap.ic_tag_default)
                    .placeholder(errDrawable)
                    .error(errDrawable)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The height is fixed to tag_height and the width follows the
                            // drawable's aspect ratio. Example: a 40x20 drawable gives ratio 0.5,
                            // so with tag_height 30px the view becomes 60 by 30.
                            float ratio = (float) (resource.getIntrinsicHeight() + 0.0) / (float) resource.getIntrinsicWidth();
                            int width = Math.round(imageView.getContext().getResources().getDimensionPixelOffset(R.dimen.tag_height) / ratio);
                            int height = imageView.getContext().getResources().getDimensionPixelOffset(R.dimen.tag_height);
                            // This cast requires the ImageView to sit directly inside a
                            // RelativeLayout.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                            layoutParams.width = width;
                            layoutParams.height = height;
                            imageView.setLayoutParams(layoutParams);
                            imageView.setImageDrawable(resource);
                            // Returning true tells Glide the listener has handled the result, so
                            // Glide does not set it on the target; that is why the drawable is set
                            // by hand above.
                            return true;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide apply the error drawable as usual.
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * 设置IOSSwitchView 状态
     *
     * @param iosSwitchView
     * @param state
     */
    @BindingAdapter(value = {"isOn"}, requireAll = false)
    public static void setIsOn(IOSSwitchView iosSwitchView, boolean state) {
        iosSwitchView.setOn(state);
    }

    @BindingAdapter(value = "textType", requireAll = false)
    public static void setLimitType(TextView text, int type) {
        // Types 1 to 4 each get their own background and label. Any other value, including an
        // unset 0, hides the view.
        if (type == 1) {
            text.setVisibility(View.VISIBLE);
            text.setBackgroundResource(R.drawable.type_limit_new);
            text.setText("NEW");
        } else if (type == 2) {
            text.setVisibility(View.VISIBLE);
            text.setBackgroundResource(R.drawable.type_limit_discount);
            text.setText("折扣");
        } else if (type == 3) {
            text.setVisibility(View.VISIBLE);
            text.setBackgroundResource(R.drawable.type_limit_limit);
            text.setText("限定");
        } else if (type == 4) {
            text.setVisibility(View.VISIBLE);
            text.setBackgroundResource(R.drawable.type_limit_exclusive);
            text.setText("专属");
        } else {
            text.setVisibility(View.GONE);
        }
    }

    @BindingAdapter(value = "limite", requireAll = false)
    public static void setLimiteType(ImageView img, int type) {
        // Any type outside 1 to 4 passes resource 0, which clears the image.
        img.setImageResource(type == 1 ? R.drawable.ic_new : type == 2 ? R.drawable.ic_discount : type == 3 ? R.drawable.ic_limite : type == 4 ? R.drawable.ic_exclusive : 0);
    }

    @BindingAdapter(value = "themeType", requireAll = false)
    public static void setLimiteType(TextView img, int type) {
        // Only types 1, 3 and 4 change the view; type 2 and any other value keep the current
        // background and text. Visibility is never changed here.
        if (type == 1) {
            img.setBackgroundResource(R.drawable.shape_circle_2eb68df0);
            img.setText("新");
        } else if (type == 3) {
            img.setBackgroundResource(R.drawable.shape_circle_red_f72732);
            img.setText("限");
        } else if (type == 4) {
            img.setBackgroundResource(R.drawable.shape_circle_blue);
            img.setText("专");
        }

    }

}
