/*
 * Binds one song row to a MusicInfo. The uploader nickname goes to singerView, and the song name
 * joined to the singer by a string resource goes to uploaderView. setMusicInfo sets dirty bit 0x1
 * and requests a rebind; executeBindings takes and clears the bits under the lock before writing
 * both texts. The click listener is only stored: it never marks anything dirty or reaches a view
 * in this class. No observables are watched, so onFieldChange always returns false.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelmebex.parknine.R;

public class ListItemKtvSongBinding extends AbstractMusicDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3, 4 and 5 are filled by id, so mapBindings is sized 6 to hold them alongside
        // slots 0 to 2.
        sViewsWithIds.put(R.id.stv_top, 3);
        sViewsWithIds.put(R.id.stv_delete, 4);
        sViewsWithIds.put(R.id.tv_singing, 5);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ListItemKtvSongBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemKtvSongBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which matches onFieldChange handling no field. bindings[4] and
        // [3] are the two SuperTextViews; [2] and [1] are the texts written in executeBindings.
        super(bindingComponent, root, 0
            , (com.coorchice.library.SuperTextView) bindings[4]
            , (com.coorchice.library.SuperTextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.singerView.setTag(null);
        this.uploaderView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside mask 0x5, so the first pass writes both texts even when no
                // MusicInfo was set.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (10 == variableId) {
            setMusicInfo((com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }
    public void setMusicInfo(@Nullable com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo musicInfo) {
        this.mMusicInfo = musicInfo;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo musicInfo = mMusicInfo;
        // Example: setMusicInfo gives 0x1 and invalidateAll gives 0x4; either bit matches 0x5, so
        // both views are refreshed together.
        if ((dirtyFlags & 0x5L) != 0) {
            java.lang.String musicInfoSinger = null;
            java.lang.String musicInfoUserNick = null;
            java.lang.String musicInfoMusicName = null;
            // With a null MusicInfo all three strings stay null, and string concatenation turns
            // each into the literal text null around the separator.
            if (musicInfo != null) {
                musicInfoSinger = musicInfo.getSinger();
                musicInfoUserNick = musicInfo.getUserNick();
                musicInfoMusicName = musicInfo.getMusicName();
            }
            // song name, separator string, singer
            java.lang.String musicTitleWithSinger = musicInfoMusicName
                    + this.uploaderView.getResources().getString(R.string.sub) + musicInfoSinger;

            // singerView receives the uploader nickname, not the singer; the singer appears only
            // inside uploaderView's combined title.
            TextViewBindingAdapter.setText(this.singerView, musicInfoUserNick);
            TextViewBindingAdapter.setText(this.uploaderView, musicTitleWithSinger);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: musicInfo
        0x4L: invalidateAll
    flag mapping end*/
}
