/*
 * Binds a user card to a UserInfo and a click listener: setUserInfo sets bit 0x1, setClickListener
 * 0x2 and invalidateAll 0x4, and executeBindings reads the user's fields once per pass and pushes
 * them to the avatar, headwear, level images, nickname, number and fan count views. Listener and
 * user data refresh separately through the 0x6 and 0x5 masks. No observables are registered, so
 * changes inside an existing UserInfo reach the views only after setUserInfo or invalidateAll is
 * called again.
 */
package com.pelmebex.parknine.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DialogUserInfoBinding extends com.pelmebex.parknine.databinding.BaseUserCardBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids of views with no binding tag, mapped to slots 14 to 24 of the 25-slot array; the
        // other slots are found by layout tags.
        sViewsWithIds.put(com.pelmebex.parknine.R.id.rl_bg, 14);
        sViewsWithIds.put(com.pelmebex.parknine.R.id.ll_level, 15);
        sViewsWithIds.put(com.pelmebex.parknine.R.id.tv_gender, 16);
        sViewsWithIds.put(com.pelmebex.parknine.R.id.id_layout, 17);
        sViewsWithIds.put(com.pelmebex.parknine.R.id.ll_family, 18);
        sViewsWithIds.put(com.pelmebex.parknine.R.id.tv_family, 19);
        sViewsWithIds.put(com.pelmebex.parknine.R.id.fl_item, 20);
        sViewsWithIds.put(com.pelmebex.parknine.R.id.flexbox, 21);
        sViewsWithIds.put(com.pelmebex.parknine.R.id.recyclerView, 22);
        sViewsWithIds.put(com.pelmebex.parknine.R.id.line_2, 23);
        sViewsWithIds.put(com.pelmebex.parknine.R.id.lly_attention, 24);
    }
    // values
    private long dirtyFlags = -1L;

    public DialogUserInfoBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private DialogUserInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots; every view, including the root from slot 0, is handed to the
        // parent, so this class declares no view fields of its own.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (com.pelmebex.parknine.common.widget.CircleImageView) bindings[1]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[20]
            , (com.google.android.flexbox.FlexboxLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[23]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[22]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (com.coorchice.library.SuperTextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the layout tags of the fourteen views this binding updates, then links the
        // binding to the root.
        this.headerLayout.setTag(null);
        this.avatarView.setTag(null);
        this.fanLayout.setTag(null);
        this.fansText.setTag(null);
        this.rootLayout.setTag(null);
        this.headwearLayout.setTag(null);
        this.prettyErbanView.setTag(null);
        this.charmImage.setTag(null);
        this.experImage.setTag(null);
        this.genderIcon.setTag(null);
        this.nickText.setTag(null);
        this.erbanNoText.setTag(null);
        this.followButton.setTag(null);
        this.messageButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both the 0x5 and 0x6 masks, so the first pass binds both the user data
                // and the listener.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 15 is the user and 3 the listener, matching their notifyPropertyChanged calls; other
        // ids return false.
        if (15 == variableId) {
            setUserInfo((com.pelmebex.xchat_android_core.user.bean.UserInfo) variable);
        }
        else if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserInfo(@Nullable com.pelmebex.xchat_android_core.user.bean.UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // Bit 0x1 alone reruns only the 0x5 block, leaving the listeners as they are.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 only reattaches listeners, without rereading the user.
            dirtyFlags |= 0x2L;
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
            // Snapshot and clear under the lock so a user or listener set during the pass triggers
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.pelmebex.xchat_android_core.user.bean.UserInfo userInfo = mUserInfo;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String userInfoAvatar = null;
        java.lang.String userInfoFansNumString = null;
        com.pelmebex.xchat_android_core.decoration.headwear.bean.HeadWearInfo userInfoUserHeadwear = null;
        int prettyErbanVisibility = 0;
        java.lang.String userInfoCharmUrl = null;
        java.lang.String userInfoExperUrl = null;
        int genderIconVisibility = 0;
        java.lang.String userInfoNick = null;
        java.lang.String userInfoErbanNoString = null;

        // Runs for a new user or a full refresh; with a null user every string read stays null and
        // both numbers default to 0.
        if ((dirtyFlags & 0x5L) != 0) {
                int userInfoDefUser = 0;
                long userInfoErbanNo = 0;
                com.pelmebex.xchat_android_core.level.UserLevelVo userInfoUserLevelVo = null;
                boolean userInfoIsHasPrettyErbanNo = false;
                long userInfoFansNum = 0;

                if (userInfo != null) {
                    // read userInfo.defUser
                    userInfoDefUser = userInfo.getDefUser();
                    // read userInfo.erbanNo
                    userInfoErbanNo = userInfo.getErbanNo();
                    // read userInfo.userHeadwear
                    userInfoUserHeadwear = userInfo.getUserHeadwear();
                    // read userInfo.userLevelVo
                    userInfoUserLevelVo = userInfo.getUserLevelVo();
                    // read userInfo.hasPrettyErbanNo
                    userInfoIsHasPrettyErbanNo = userInfo.isHasPrettyErbanNo();
                    // read userInfo.avatar
                    userInfoAvatar = userInfo.getAvatar();
                    // read userInfo.fansNum
                    userInfoFansNum = userInfo.getFansNum();
                    // read userInfo.nick
                    userInfoNick = userInfo.getNick();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (userInfoIsHasPrettyErbanNo) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read userInfo.defUser == 2
                boolean userInfoDefUserEquals2 = (userInfoDefUser) == (2);
                // read String.valueOf(userInfo.erbanNo)
                userInfoErbanNoString = String.valueOf(userInfoErbanNo);
                // read userInfo.hasPrettyErbanNo ? View.VISIBLE : View.GONE
                prettyErbanVisibility = ((userInfoIsHasPrettyErbanNo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read String.valueOf(userInfo.fansNum)
                userInfoFansNumString = String.valueOf(userInfoFansNum);
                if ((dirtyFlags & 0x5L) != 0) {
                    if (userInfoDefUserEquals2) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // A user without level data leaves both URLs null, and they reach setNomalUrl as
                // null.
                if (userInfoUserLevelVo != null) {
                    // read userInfo.userLevelVo.experUrl
                    userInfoExperUrl = userInfoUserLevelVo.getExperUrl();
                    // read userInfo.userLevelVo.charmUrl
                    userInfoCharmUrl = userInfoUserLevelVo.getCharmUrl();
                }
                // read userInfo.defUser == 2 ? View.VISIBLE : View.GONE
                genderIconVisibility = ((userInfoDefUserEquals2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // All four clickable views share the listener; a null listener clears their click
        // handling.
        if ((dirtyFlags & 0x6L) != 0) {

            this.headerLayout.setOnClickListener(clickListener);
            this.fanLayout.setOnClickListener(clickListener);
            this.followButton.setOnClickListener(clickListener);
            this.messageButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Avatar, headwear and level images go through the ViewAdapter helpers, which receive
            // null when the user or the field is missing.
            com.pelmebex.parknine.bindadapter.ViewAdapter.setAvatarUrl(this.avatarView, userInfoAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fansText, userInfoFansNumString);
            com.pelmebex.parknine.bindadapter.ViewAdapter.headWearUrl(this.headwearLayout, userInfoUserHeadwear);
            this.prettyErbanView.setVisibility(prettyErbanVisibility);
            com.pelmebex.parknine.bindadapter.ViewAdapter.setNomalUrl(this.charmImage, userInfoCharmUrl);
            com.pelmebex.parknine.bindadapter.ViewAdapter.setNomalUrl(this.experImage, userInfoExperUrl);
            this.genderIcon.setVisibility(genderIconVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickText, userInfoNick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.erbanNoText, userInfoErbanNoString);
        }
    }
}
