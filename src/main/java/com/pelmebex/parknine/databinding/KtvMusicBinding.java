/*
 * Binds a song row to a MusicInfo and a click listener using three dirty bits. The setters mark
 * their bit and request a rebind. executeBindings later copies and clears the bits, writes the
 * name, singer and formatted duration into the three texts, and attaches the listener to the
 * action view. The constructor maps five views from the layout, clears their tags and calls
 * invalidateAll, so the first pass binds everything.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;

/**
 * Binds a song search row to a MusicInfo: name, singer and duration, and the click listener on the
 * action button.
 */
public class KtvMusicBinding extends MusicItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public KtvMusicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: the root at 0 and the four bound views at 1 to 4. Because no
        // id map is given, they are found by their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private KtvMusicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.coorchice.library.SuperTextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        this.actionView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.durationView.setTag(null);
        setRootTag(root);
        // Without this first invalidateAll, the texts and the listener would stay unset until a
        // setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 alone is enough for a full bind, because both masks in executeBindings, 0x5
            // and 0x6, include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 goes to setMusicInfo and id 3 goes to setClickListener. Any other id returns
        // false, meaning this layout has no such variable.
        if (10 == variableId) {
            setMusicInfo((MusicInfo) variable);
        }
        else if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMusicInfo(@Nullable MusicInfo musicInfo) {
        this.mMusicInfo = musicInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during the
            // bind sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MusicInfo musicInfo = mMusicInfo;
        String musicInfoMusicName = null;
        String musicInfoSinger = null;
        String musicInfoDurationFormat = null;

        // For example, after only setMusicInfo the flags are 0x1. Since 0x1 & 0x5 is nonzero, the
        // texts update, while 0x1 & 0x6 is 0, so the listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null MusicInfo leaves all three strings null, which clears the texts.
            if (musicInfo != null) {
                musicInfoMusicName = musicInfo.getMusicName();
                musicInfoSinger = musicInfo.getSinger();
                musicInfoDurationFormat = musicInfo.getDurationFormat();
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, musicInfoMusicName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, musicInfoSinger);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, musicInfoDurationFormat);
        }
        // After only setClickListener the flags are 0x2, and 0x2 & 0x6 is nonzero, so only the
        // listener is reattached.
        if ((dirtyFlags & 0x6L) != 0) {
            this.actionView.setOnClickListener(mClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): musicInfo
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
