/*
 * Binds a MusicInfo and one shared click listener to a card that shows the song name, singer, a
 * thanks line naming the uploader, and two buttons. Each variable has its own dirty bit, 0x1 for
 * musicInfo and 0x2 for clickListener, with 0x4 meaning rebind all. executeBindings tests the bits
 * against the masks 0x5 and 0x6, so changing one variable leaves the other's views untouched. The
 * constructor maps six tagged views, passes the two buttons up to AbstractMusicActionBinding and
 * ends with invalidateAll.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;

public class MusicThanksBinding extends AbstractMusicActionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null since all six slots are tagged views found by mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final CardView mRoot;
    @NonNull
    private final TextView mMusicNameView;
    @NonNull
    private final TextView mSingerView;
    @NonNull
    private final TextView mThankView;

    public MusicThanksBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MusicThanksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5 become leftButton and rightButton; slots 1 to 3 are the name, singer and
        // thanks views kept here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mRoot = (android.support.v7.widget.CardView) bindings[0];
        this.mRoot.setTag(null);
        this.mMusicNameView = (android.widget.TextView) bindings[1];
        this.mMusicNameView.setTag(null);
        this.mSingerView = (android.widget.TextView) bindings[2];
        this.mSingerView.setTag(null);
        this.mThankView = (android.widget.TextView) bindings[3];
        this.mThankView.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bits 0x1 and 0x2 belong to the two variables, so the all bit is 0x4, which falls
            // inside both the 0x5 and the 0x6 mask.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two ids are accepted: 10 for musicInfo and 3 for clickListener; any other id returns
        // false.
        if (10 == variableId) {
            setMusicInfo((MusicInfo) variable);
        }
        else if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMusicInfo(@Nullable MusicInfo MusicInfo) {
        this.musicInfo = MusicInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Raises only 0x2 and property 3, so the next pass resets the button listeners without
     * rebuilding any text.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String musicInfoSinger = null;
        java.lang.String musicInfoUploader = null;
        com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo musicInfo = this.musicInfo;
        java.lang.String musicInfoMusicName = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String thankViewAndroidStringThankMusicInfoUploaderAndroidStringUpJavaLangString = null;
        java.lang.String thankViewAndroidStringThankMusicInfoUploader = null;

        // 0x5 means musicInfo changed or a full refresh; a listener change alone skips all of
        // this.
        if ((dirtyFlags & 0x5L) != 0) {



                // With musicInfo null the three strings stay null, yet the thanks line is still
                // built, and Java concatenation turns the null uploader into the text "null"
                // between the two resource strings. For uploader "u1" the line is the thank string
                // + "u1" + the up string.
                if (musicInfo != null) {
                    // read musicInfo.singer
                    musicInfoSinger = musicInfo.getSinger();
                    // read musicInfo.uploader
                    musicInfoUploader = musicInfo.getUploader();
                    // read musicInfo.musicName
                    musicInfoMusicName = musicInfo.getMusicName();
                }


                // read thankView.resources.getString(R.string.thank) + musicInfo.uploader
                thankViewAndroidStringThankMusicInfoUploader = (mThankView.getResources().getString(R.string.thank)) + (musicInfoUploader);


                // read thankView.resources.getString(R.string.thank) + musicInfo.uploader + thankView.resources.getString(R.string.up)
                thankViewAndroidStringThankMusicInfoUploaderAndroidStringUpJavaLangString = (thankViewAndroidStringThankMusicInfoUploader) + (mThankView.getResources().getString(R.string.up));
        }
        if ((dirtyFlags & 0x5L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mMusicNameView, musicInfoMusicName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mSingerView, musicInfoSinger);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mThankView, thankViewAndroidStringThankMusicInfoUploaderAndroidStringUpJavaLangString);
        }
        // 0x6 means the listener changed or a full refresh. Both buttons get the same listener
        // instance, which tells them apart by the View passed to onClick.
        if ((dirtyFlags & 0x6L) != 0) {

                this.leftButton.setOnClickListener(clickListener);
                this.rightButton.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): musicInfo
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
