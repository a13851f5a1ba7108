/*
 * Pager for viewing photos full screen. Each page is either a text cover or an ImageView, chosen
 * by the photo's type and privilege fields. instantiateItem builds the page and adds it to the
 * container, and destroyItem removes it again. Taps are passed to an optional PhotoPagerListener;
 * when none is set they do nothing.
 */
package com.pelmebex.parknine.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.imageload.ImageLoader;
import com.pelmebex.xchat_android_core.user.bean.Photo;

import java.util.List;

/**
 * 大图浏览：红包照片（类型3且无查看权限）不显示图片，点击发红包查看；其余照片点击关闭
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<Photo> photos;
    /**
     * Optional; each click handler checks it for null when the click happens, so it can be set
     * after pages are built.
     */
    private PhotoPagerListener listener;

    public PhotoPagerAdapter(Context context, List<Photo> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setListener(PhotoPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key returned from instantiateItem, so the match is by
        // identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Photo photo = photos.get(position);
        View page;
        // Only type "3" without privilege gets the text cover. Any other type, or a photo with
        // privilege, shows the image.
        if ("3".equals(photo.type) && !photo.privilege) {
            TextView cover = new TextView(context);
            cover.setText("发红包看照片");
            cover.setTextColor(Color.WHITE);
            cover.setGravity(Gravity.CENTER);
            cover.setOnClickListener(v -> {
                // Passes the photo's pid as photoIndex and the pager position as page.
                if (listener != null) listener.onRedPacketClick(v, photo.pid, position);
            });
            page = cover;
        } else {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Loads photo.url into the ImageView, passing default_photo as the fallback image.
            ImageLoader.load(context, photo.url, image, R.drawable.default_photo);
            image.setOnClickListener(v -> {
                if (listener != null) listener.OnPackageClickListener(v);
            });
            page = image;
        }
        // Fills the pager; the same view is returned as the page key.
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, so pages that are recycled do not pile up
        // in the container.
        container.removeView((View) object);
    }

    public interface PhotoPagerListener {
        void OnPackageClickListener(View view);

        void onSwipe(View view, float x, float y);

        /**
         * pid and the page position arrive as separate values, so a handler can identify the photo
         * and the page.
         */
        void onRedPacketClick(View view, int photoIndex, int page);
    }
}
