/*
 * Binds one gift record to a sender/receiver row: two avatars, two nicknames, a gift image and a
 * count text. setGiftData (or setVariable with id 4) stores the record, raises dirty bit 0x1 and
 * requests a rebind. A later executeBindings call snapshots and clears the mask, reads every field
 * of the record once and writes all six views. The constructor resolves views from the inflated
 * hierarchy, hands them to the base class and forces a first pass with bit 0x2. Because of that
 * first pass, the views are filled with empty values even before any data is set.
 */
package com.pelmebex.parknine.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelmebex.parknine.R;

public class GiftReceiveBinding extends GiftReceiveBaseBinding   {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding expression go into this map with the bindings slot they
        // fill (7, 8, 9); mapBindings fills the other slots (0 to 6) from the views' binding tags.
        sViewsWithIds.put(R.id.benefactor_container, 7);
        sViewsWithIds.put(R.id.give_text, 8);
        sViewsWithIds.put(R.id.receiver_container, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public GiftReceiveBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the bindings array, one more than the highest slot used (9).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GiftReceiveBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base constructor in its parameter order, not in slot order; for example,
        // slot 7 is the second argument and slot 2 is the third.
        super(bindingComponent, root, 0
            , (com.pelmebex.parknine.common.widget.CircleImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (com.pelmebex.parknine.common.widget.CircleImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags of the views that mapBindings found by tag gives those tags back to
        // other code; the views in slots 7 to 9 came from the id map and are not touched.
        this.sendAvatarView.setTag(null);
        this.sendNickView.setTag(null);
        this.giftImageView.setTag(null);
        this.giftNumView.setTag(null);
        // Slot 0 is the layout root; the base class has no parameter for it, so it is kept here
        // privately.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recvAvatarView.setTag(null);
        this.recvNickView.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then queues the first
        // pass without waiting for a setter.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x2 rather than OR-ing it in, which also replaces the all-ones value the field
        // starts with; 0x2 passes the 0x3 test in executeBindings, so every view is rewritten.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any invalidate or setter call until executeBindings zeroes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is handled, with the value cast to the gift data type (a wrong type throws
        // ClassCastException); any other id changes nothing and returns false.
        if (4 == variableId) {
            setGiftData((com.pelmebex.xchat_android_core.noble.AllServiceGiftProtocol.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGiftData(@Nullable com.pelmebex.xchat_android_core.noble.AllServiceGiftProtocol.DataBean GiftData) {
        // The field is written before flag 0x1 is raised under the lock, so a pass that sees the
        // flag also sees the new value; observers of id 4 are then notified and a rebind is
        // requested.
        this.mGiftData = GiftData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked (local field count 0), so field changes never mark this
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared in one locked step, so a setter that runs during this
            // pass raises a fresh flag and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelmebex.xchat_android_core.noble.AllServiceGiftProtocol.DataBean giftData = mGiftData;
        java.lang.String giftDataGiftUrl = null;
        java.lang.String giftDataRecvUserAvatar = null;
        java.lang.String giftDataRecvUserNick = null;
        java.lang.String giftDataSendUserAvatar = null;
        java.lang.String giftDataSendUserNick = null;
        int valueOfGiftData = 0;
        java.lang.String giftNumXResourcesGetStringGiftData = null;

        // Both bit 0x1 (new data) and bit 0x2 (full invalidate) lead to the same work, because
        // every view depends only on giftData.
        if ((dirtyFlags & 0x3L) != 0) {

                // With null data every string stays null and the count stays 0, so the count text
                // is still built: the R.string.x text with "0" appended, just as a count of 12
                // appends "12".
                if (giftData != null) {
                    // read giftData.giftUrl
                    giftDataGiftUrl = giftData.getGiftUrl();
                    // read giftData.sendUserNick
                    giftDataSendUserNick = giftData.getSendUserNick();
                    // read giftData.recvUserAvatar
                    giftDataRecvUserAvatar = giftData.getRecvUserAvatar();
                    // read giftData.recvUserNick
                    giftDataRecvUserNick = giftData.getRecvUserNick();
                    // read giftData.sendUserAvatar
                    giftDataSendUserAvatar = giftData.getSendUserAvatar();
                    // read giftData.giftNum
                    valueOfGiftData = giftData.getGiftNum();
                }
                    // read giftNum.getResources().getString(R.string.x) + giftData.giftNum
                    giftNumXResourcesGetStringGiftData = ((this.giftNumView.getResources().getString(R.string.x)) + (valueOfGiftData));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Images go through the app's ViewAdapter helpers and texts through
            // TextViewBindingAdapter.setText; when giftData is null, every one of these calls gets
            // null.
            com.pelmebex.parknine.bindadapter.ViewAdapter.setAvatarUrl(this.sendAvatarView, giftDataSendUserAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sendNickView, giftDataSendUserNick);
            com.pelmebex.parknine.bindadapter.ViewAdapter.setNomalUrl(this.giftImageView, giftDataGiftUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.giftNumView, giftNumXResourcesGetStringGiftData);
            com.pelmebex.parknine.bindadapter.ViewAdapter.setAvatarUrl(this.recvAvatarView, giftDataRecvUserAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.recvNickView, giftDataRecvUserNick);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): giftData
        flag 1 (0x2L): null
    flag mapping end*/
}
