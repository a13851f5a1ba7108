/*
 * Binds a user card layout to a UserInfo, putting its avatar URL into the avatar view and its nick
 * into the text view named genderText. setUserInfo sets bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings reads both values under the 0x3 mask and pushes them
 * through adapters. The tags, description and send views are only located by id.
 */
package com.pelmebex.parknine.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelmebex.parknine.R;

public class UserCardBindingImpl extends UserProfileBaseBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-located views take slots 3 to 5; slots 1 and 2 are the tag-located avatar and text views,
     * and slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tags_view, 3);
        sViewsWithIds.put(R.id.tv_user_desc, 4);
        sViewsWithIds.put(R.id.tv_send, 5);
    }

    public UserCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array size: the root plus five child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UserCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 is passed to the superclass as one of its view fields, so rootLayout
        // below is that inherited field.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.pelmebex.parknine.common.widget.CircleImageView) bindings[1]
            , (com.pelmebex.parknine.ui.widget.TagsView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Resets to null the tags on the root and the two bound views.
        this.rootLayout.setTag(null);
        this.avatarView.setTag(null);
        this.genderText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
     * Only id 15 is accepted; any other id stores nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setUserInfo((com.pelmebex.xchat_android_core.user.bean.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null UserInfo is allowed; the next pass then passes null as both the avatar URL and the
     * text.
     */
    public void setUserInfo(@Nullable com.pelmebex.xchat_android_core.user.bean.UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags under the lock, then reads mUserInfo; the getters run only for a
     * non-null userInfo, so otherwise both values stay null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelmebex.xchat_android_core.user.bean.UserInfo userInfo = mUserInfo;

        java.lang.String avaterUrl = null;
        java.lang.String userNick = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (userInfo != null) {
                    // read userInfo.avatar
                    avaterUrl = userInfo.getAvatar();
                    // read userInfo.nick
                    userNick = userInfo.getNick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar goes through the project's ViewAdapter.setAvatarUrl and the nick through
            // TextViewBindingAdapter.setText; genderText receives the nick as its name stands.
            com.pelmebex.parknine.bindadapter.ViewAdapter.setAvatarUrl(this.avatarView, avaterUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.genderText, userNick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
