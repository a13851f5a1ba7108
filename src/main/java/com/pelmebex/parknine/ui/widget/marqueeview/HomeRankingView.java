/*
 * A ViewPager that rotates through three ranking cards. setHomeNoticeInfoList clears the card
 * list, then populateNotices inflates one card for each of three ranking lists and binds up to
 * three avatars and badges per card. It then installs an adapter that reports Integer.MAX_VALUE
 * pages and reuses the three views by modulo, and starts a five-second Rx timer on the main thread
 * that advances the page. The timer is disposed when the cards are repopulated and when the view
 * detaches. dispatchTouchEvent turns off a linked SwipeRefreshLayout while a finger is down and
 * decides when the parent may take over a gesture.
 */
package com.pelmebex.parknine.ui.widget.marqueeview;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.databinding.NoticeCirclesBaseBinding;
import com.pelmebex.parknine.imageload.ImageLoader;
import com.pelmebex.xchat_android_core.home.bean.RankingInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 跑马灯
 * 
 */

public class HomeRankingView extends ViewPager {

    /**
     * The adapter is given this same list instance, so clearing it in setHomeNoticeInfoList also
     * empties the adapter's view source until it is filled again.
     */
    private List<View> views = new ArrayList<>();
    private io.reactivex.disposables.Disposable disposable;
    private float totalDeltaX;
    private float totalDeltaY;
    private float lastX;
    private float lastY;
    private float downX;
    /**
     * Rebound for each card in createNoticeView; bindPersonRanks and bindRoomRanks read it, so
     * they only work on the card that was bound most recently.
     */
    private NoticeCirclesBaseBinding noticeBinding;
    private OnNoticeClickListener listener;
    private boolean touching;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Keys 0, 1 and 2 are used as card indices, so key equals position in the loop in
     * populateNotices.
     */
    private SparseArray<List<RankingInfo.Ranking>> rankingLists;

    protected HomeRankingView() {
        super(null);
    }

    public HomeRankingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setAvatar(ImageView defaultView, RankingInfo.Ranking ranking) {
        if(ranking != null) {
            ImageLoader.loadAvatar(defaultView.getContext(),ranking.getAvatar(),defaultView);
        } else { //设置默认
            // A null entry in the list shows the default head image instead of loading an avatar.
            defaultView.setImageResource(R.drawable.default_user_head);
        }
    }


    /**
     * Fewer than three entries fill the later slots first. For example, two entries place list[0]
     * with the rank-one badge in slot 2 and list[1] with rank two in slot 3, leaving slot 1 as
     * inflated.
     */
    private void bindPersonRanks(List<RankingInfo.Ranking> list, ImageView avatar1, ImageView avatar2, ImageView avatar3) {
        if(list != null) {
            int len = list.size();
            if (len > 2) {
                noticeBinding.ivPersonRank1.setImageResource(R.drawable.ic_person_rank_one);
                noticeBinding.ivPersonRank2.setImageResource(R.drawable.ic_person_rank_two);
                noticeBinding.ivPersonRank3.setImageResource(R.drawable.ic_person_rank_three);
                setAvatar(avatar1, list.get(0));
                setAvatar(avatar2, list.get(1));
                setAvatar(avatar3, list.get(2));
            } else if (len > 1) {
                noticeBinding.ivPersonRank2.setImageResource(R.drawable.ic_person_rank_one);
                noticeBinding.ivPersonRank3.setImageResource(R.drawable.ic_person_rank_two);
                setAvatar(avatar2, list.get(0));
                setAvatar(avatar3, list.get(1));
            } else if (len > 0) {
                noticeBinding.ivPersonRank3.setImageResource(R.drawable.ic_person_rank_one);
                setAvatar(avatar3, list.get(0));
            }
        }
    }

    private void setRoomAvatar(ImageView defaultView, RankingInfo.Ranking ranking) {
        if(ranking != null) {
            ImageLoader.loadRoomAvatar(defaultView.getContext(),ranking.getAvatar(),defaultView);
        } else { //设置默认
            defaultView.setImageResource(R.drawable.default_user_head);
        }
    }


    /**
     * Uses the same right-aligned fill as bindPersonRanks, but uses the room badge images and the
     * room avatar loader.
     */
    private void bindRoomRanks(List<RankingInfo.Ranking> list, ImageView avatar1, ImageView avatar2, ImageView avatar3) {
        if(list != null) {
            int len = list.size();
            if (len > 2) {
                noticeBinding.splitCircle2.setImageResource(R.drawable.ic_room_rank_one);
                noticeBinding.splitCircle4.setImageResource(R.drawable.ic_room_rank_two);
                noticeBinding.splitCircle6.setImageResource(R.drawable.ic_room_rank_three);
                setRoomAvatar(avatar1, list.get(0));
                setRoomAvatar(avatar2, list.get(1));
                setRoomAvatar(avatar3, list.get(2));
            } else if (len > 1) {
                noticeBinding.splitCircle4.setImageResource(R.drawable.ic_room_rank_one);
                noticeBinding.splitCircle6.setImageResource(R.drawable.ic_room_rank_two);
                setRoomAvatar(avatar2, list.get(0));
                setRoomAvatar(avatar3, list.get(1));
            } else if (len > 0) {
                noticeBinding.splitCircle6.setImageResource(R.drawable.ic_room_rank_one);
                setRoomAvatar(avatar3, list.get(0));
            }
        }
    }

    /**
     * Indices 0 and 1 bind person rankings with the notice part shown. Index 2 binds room rankings
     * with it hidden. Any other index leaves the title and images as inflated.
     */
    private View createNoticeView(final List<RankingInfo.Ranking> list,final int index) {
        View view =  LayoutInflater.from(getContext()).inflate(R.layout.layout_home_notice,null);
        noticeBinding = DataBindingUtil.bind(view);
        TextView tvTitle = view.findViewById(R.id.tv_notice_title);
        if(index == 0) {
            tvTitle.setText("元气榜");
            noticeBinding.setShowNotice(true);
            bindPersonRanks(list,noticeBinding.ivPersonAvatar1,noticeBinding.ivPersonAvatar2,noticeBinding.ivPersonAvatar3);
        }  else if(index == 1) {
            tvTitle.setText("氪金榜");
            noticeBinding.setShowNotice(true);
            bindPersonRanks(list,noticeBinding.ivPersonAvatar1,noticeBinding.ivPersonAvatar2,noticeBinding.ivPersonAvatar3);
        } else if(index == 2) {
            tvTitle.setText("御宅榜");
            noticeBinding.setShowNotice(false);
            bindRoomRanks(list,noticeBinding.splitCircle1,noticeBinding.splitCircle3,noticeBinding.splitCircle5);
        }

        // The lambda captures this card's index and list, so a click reports the data the card was
        // built from even after the pager loops.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNoticeClick(index,list);
            }
        });
        return view;
    }

    private void populateNotices(RankingInfo list) {
        if (rankingLists == null) {
            rankingLists = new SparseArray<>();
        }
        // SparseArray.put replaces existing keys, so the size stays at three across repeated
        // calls, and null lists still take a slot.
        rankingLists.put(0,list.starList);
        rankingLists.put(1,list.nobleList);
        rankingLists.put(2,list.roomList);

        for(int i = 0;i < rankingLists.size();i++) {
           views.add(createNoticeView(rankingLists.get(i),i));
        }
        // A new adapter is created on each call. It is given the views list, which was cleared and
        // refilled just before.
        setAdapter(new RankingPagerAdapter(views));
        if (disposable != null) {
            // Disposing the previous subscription first keeps only one timer advancing the pager.
            disposable.dispose();
        }
        // The first tick and each tick after it come 5000 ms apart. Because the error consumer is
        // empty, an error ends the timer with no further paging.
        disposable = Observable.interval(5000L, 5000L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    time -> {
                        scrollToNext(time);
                    },
                    throwable -> {
                    }
                );

    }

    /**
     * The adapter count is Integer.MAX_VALUE, so incrementing the index keeps going forward and
     * the modulo in instantiateItem wraps it back to the first card.
     */
    private void scrollToNext(Long time) throws Exception {
        // 更换下一页
        setCurrentItem(getCurrentItem() + 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touching = true;
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                int direction;
                // These are sums of absolute steps since DOWN, not net displacement. For example,
                // moving right 60 and then left 60 adds 120 to totalDeltaX.
                totalDeltaX += Math.abs(x - lastX);
                totalDeltaY += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                // 容错率100f
                if (this.downX < 100f || totalDeltaX < totalDeltaY) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (totalDeltaY > 100f) {
                    if (this.totalDeltaX < 100f) {
                        direction = -1;
                    } else if (this.totalDeltaX == 100f) {
                        direction = 0;
                    } else {
                        direction = 1;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // DOWN resets the sums and anchors, so each gesture is measured from its own
                // starting point.
                totalDeltaY = 0;
                totalDeltaX = 0;

                lastX = ev.getX();
                lastY = ev.getY();
                downX = ev.getX();
                break;

            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (refreshLayout != null) refreshLayout.setEnabled(true);
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                if (refreshLayout != null) refreshLayout.setEnabled(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 取消定时器
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 设置公告列表
     */
    public void setHomeNoticeInfoList(RankingInfo list) {
        // A null argument keeps the current cards and timer unchanged.
        if(list == null) return;
        views.clear();
        populateNotices(list);
    }

    public void setNoticeClickListener(OnNoticeClickListener listener) {
        this.listener = listener;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout layout) {
        refreshLayout = layout;
    }

    public interface OnNoticeClickListener {
        public void onNoticeClick(int index, List<RankingInfo.Ranking> data);
    }

    /**
     * Serves an endless page range from three shared views. For example, position 4 maps to 4 % 3
     * = 1, the second card.
     */
    public class RankingPagerAdapter extends PagerAdapter {

        private List<View> views;

        RankingPagerAdapter(List<View> views) {
            this.views = views;
        }

        public int getCount() {
            return Integer.MAX_VALUE;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        public Object instantiateItem(ViewGroup container, int position) {
            int newPosition = position % HomeRankingView.this.views.size();
            ViewParent vp = views.get(newPosition).getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup)vp;
                parent.removeView(views.get(newPosition));
            }
            container.addView(this.views.get(newPosition));
            return this.views.get(newPosition);
        }

        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return view == object;
        }
    }
}
