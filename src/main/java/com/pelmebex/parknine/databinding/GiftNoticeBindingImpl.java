/*
 * Binds a gift-notice layout to one gift data bean, filling sender and receiver avatars and
 * nicknames, a gift image, a message and a count text. setGiftData sets bit 0x1 and requests a
 * rebind, and invalidateAll sets bit 0x2. executeBindings then reads every value of the bean under
 * mask 0x3 and writes all seven views in one block. With a null bean every string passed on is
 * null, and the count text gets the resource text followed by 0.
 */
package com.pelmebex.parknine.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelmebex.parknine.R;

public class GiftNoticeBindingImpl extends GiftNoticeBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 14 hold views found by id; slot 0 is the root and slots 1 to 7 are the seven
     * bound views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.gift_close, 8);
        sViewsWithIds.put(R.id.line1, 9);
        sViewsWithIds.put(R.id.benefactor_container, 10);
        sViewsWithIds.put(R.id.give_text, 11);
        sViewsWithIds.put(R.id.receiver_container, 12);
        sViewsWithIds.put(R.id.line2, 13);
        sViewsWithIds.put(R.id.tv_room_id, 14);
    }

    public GiftNoticeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the bindings array size: the root plus child views up to slot 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private GiftNoticeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ConstraintLayout at slot 0 is passed as a superclass field, so rootLayout below
        // is that inherited field.
        super(bindingComponent, root, 0
            , (com.pelmebex.parknine.common.widget.CircleImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[13]
            , (com.pelmebex.parknine.common.widget.CircleImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[14]
            );
        // Resets to null the tags on the seven bound views and the root.
        this.senderAvatarView.setTag(null);
        this.senderNickView.setTag(null);
        this.giftImageView.setTag(null);
        this.messageView.setTag(null);
        this.giftCountView.setTag(null);
        this.receiverAvatarView.setTag(null);
        this.receiverNickView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x2 alone matches the 0x3 mask, so a full rebind rewrites every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only id 4 is accepted; any other id stores nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setGiftData((com.pelmebex.xchat_android_core.noble.AllServiceGiftProtocol.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 so the next pass rewrites all seven views; changes made inside the same bean
     * are not observed, so they reach the views only after another call here or an invalidateAll.
     */
    public void setGiftData(@Nullable com.pelmebex.xchat_android_core.noble.AllServiceGiftProtocol.DataBean GiftData) {
        this.mGiftData = GiftData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a setGiftData call during the pass sets a bit
     * for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelmebex.xchat_android_core.noble.AllServiceGiftProtocol.DataBean giftData = mGiftData;

        java.lang.String senderNick = null;
        java.lang.String msg = null;
        int giftNum = 0;
        java.lang.String recvUserAvatar = null;
        java.lang.String recvUserNick = null;
        java.lang.String sendUserAvatar = null;
        java.lang.String giftUrl = null;
        java.lang.String senderAvatar = null;

        // This block and the one that applies the values test the same 0x3 mask, so values are
        // computed and written together and any dirty bit rewrites every view.
        if ((dirtyFlags & 0x3L) != 0) {



                if (giftData != null) {
                    // read giftData.sendUserNick
                    senderNick = giftData.getSendUserNick();
                    // read giftData.msg
                    msg = giftData.getMsg();
                    // read giftData.giftNum
                    giftNum = giftData.getGiftNum();
                    // read giftData.recvUserAvatar
                    recvUserAvatar = giftData.getRecvUserAvatar();
                    // read giftData.recvUserNick
                    recvUserNick = giftData.getRecvUserNick();
                    // read giftData.sendUserAvatar
                    sendUserAvatar = giftData.getSendUserAvatar();
                    // read giftData.giftUrl
                    giftUrl = giftData.getGiftUrl();
                }
            // Joins the text of the string resource R.string.x with giftNum; for example, giftNum
            // 3 yields that text followed by "3", and a null bean gives it followed by "0".
            java.lang.String giftCountGiftDataGiftNum = (giftCountView.getResources().getString(R.string.x)) + (giftNum);


            // The count string is kept in the local named senderAvatar, and that is what
            // giftCountView receives; the sender avatar view gets sendUserAvatar.
            senderAvatar = giftCountGiftDataGiftNum;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Image views go through the project's ViewAdapter, with setAvatarUrl for both avatars
            // and setNomalUrl for the gift image; text views go through
            // TextViewBindingAdapter.setText.
            com.pelmebex.parknine.bindadapter.ViewAdapter.setAvatarUrl(this.senderAvatarView, sendUserAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.senderNickView, senderNick);
            com.pelmebex.parknine.bindadapter.ViewAdapter.setNomalUrl(this.giftImageView, giftUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, msg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.giftCountView, senderAvatar);
            com.pelmebex.parknine.bindadapter.ViewAdapter.setAvatarUrl(this.receiverAvatarView, recvUserAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.receiverNickView, recvUserNick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): giftData
        flag 1 (0x2L): null
    flag mapping end*/
}
