/*
 * Shows a song's cover, title and singer from a MusicInfo. All four views are found by binding
 * tags, so no id table is needed. The constructor passes the cover up to MusicItemBinding2, keeps
 * the other views and schedules a full bind. setMusicInfo raises bit 0x1, and executeBindings
 * reads the three strings once per pass and writes them together.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;

public class KtvMusicInfoBinding extends MusicItemBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all four slots hold tagged views, which mapBindings finds without an id table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final TextView mMusicNameView;
    @NonNull
    private final TextView mSingerView;

    public KtvMusicInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private KtvMusicInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the cover, kept by the superclass as coverImage; slots 2 and 3 are the title
        // and singer views kept here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.coverImage.setTag(null);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mMusicNameView = (android.widget.TextView) bindings[2];
        this.mMusicNameView.setTag(null);
        this.mSingerView = (android.widget.TextView) bindings[3];
        this.mSingerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the all bit and passes the 0x3 tests, so the first pass writes all three
            // views even with no musicInfo.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the musicInfo id, the same one MusicThanksBinding accepts, so a setVariable call
        // with id 10 works on either binding; other ids return false.
        if (10 == variableId) {
            setMusicInfo((MusicInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMusicInfo(@Nullable MusicInfo MusicInfo) {
        this.musicInfo = MusicInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock, so a setMusicInfo call during the pass
        // raises a new bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String musicInfoSinger = null;
        java.lang.String musicInfoMusicName = null;
        com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo musicInfo = this.musicInfo;
        java.lang.String musicInfoCover = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With musicInfo null all three strings stay null and are still written, so null
                // goes to each view adapter.
                if (musicInfo != null) {
                    // read musicInfo.singer
                    musicInfoSinger = musicInfo.getSinger();
                    // read musicInfo.musicName
                    musicInfoMusicName = musicInfo.getMusicName();
                    // read musicInfo.cover
                    musicInfoCover = musicInfo.getCover();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The cover string goes to ViewAdapter.setKtvRoundCover; title and singer go
                // through TextViewBindingAdapter.setText.
                com.pelmebex.parknine.bindadapter.ViewAdapter.setKtvRoundCover(this.coverImage, musicInfoCover);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mMusicNameView, musicInfoMusicName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mSingerView, musicInfoSinger);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): musicInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
