/*
 * Concrete binding for a user info row bound to a single UserInfo variable. setUserInfo stores the
 * object, sets bit 0x1 and requests a rebind. executeBindings then reads the avatar, ID number,
 * gender, nickname and level URLs and pushes them to the views through ViewAdapter and the
 * framework binding adapters. No observables are registered, so later changes inside the same
 * UserInfo reach the views only after setUserInfo or invalidateAll.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.bindadapter.ViewAdapter;
import com.pelmebex.xchat_android_core.level.UserLevelVo;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;

public class UserInfoBinding extends UserInfoBaseBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only remove_operation is looked up by id, at slot 7. Slots 1 to 6 are the views given
        // bound values, whose tags the constructor clears.
        sViewsWithIds.put(R.id.remove_operation, 7);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts at -1, so a pending rebind is reported before the first pass. The bit meanings are
     * listed at the end of the class.
     */
    private long dirtyFlags = -1L;

    public UserInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }

    private UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing observable is registered. Arguments follow the
        // base constructor's order; for example, the text view from slot 6 is the second view
        // argument.
        super(bindingComponent, root, 0
                , (com.pelmebex.parknine.common.widget.CircleImageView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
        );
        this.avatarView.setTag(null);
        this.userIdText.setTag(null);
        this.charmImage.setTag(null);
        this.genderIcon.setTag(null);
        this.experImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nickText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit. Both it and the userInfo bit fall in mask 0x3 in
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 15 is the userInfo variable, the same id setUserInfo passes to notifyPropertyChanged;
        // any other id returns false.
        if (15 == variableId) {
            setUserInfo((com.pelmebex.xchat_android_core.user.bean.UserInfo) variable);
        }
        else  {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUserInfo(@Nullable com.pelmebex.xchat_android_core.user.bean.UserInfo userInfo) {
        this.userInfo = userInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so a setUserInfo call during the pass sets fresh bits for
        // the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean userInfoGenderIsMale = false;
        int genderIconRes = 0;
        Drawable genderIconDrawable = null;
        long userInfoErbanNo = 0;
        String userInfoUserLevelVoCharmUrl = null;
        String userInfoUserLevelVoExperUrl = null;
        String userInfoNick = null;
        String userIdTextValue = null;
        String userInfoAvatar = null;
        int userInfoGender = 0;
        UserLevelVo userInfoUserLevelVo = null;
        UserInfo userInfo = this.userInfo;

        // Mask 0x3 matches a new userInfo or a full invalidation. With a null userInfo every value
        // keeps its default: null strings, ID 0 and gender 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (userInfo != null) {
                    // read userInfo.avatar
                    userInfoAvatar = userInfo.getAvatar();
                    // read userInfo.erbanNo
                    userInfoErbanNo = userInfo.getErbanNo();
                    // read userInfo.gender
                    userInfoGender = userInfo.getGender();
                    // read userInfo.userLevelVo
                    userInfoUserLevelVo = userInfo.getUserLevelVo();
                    // read userInfo.nick
                    userInfoNick = userInfo.getNick();
                }

                // read String.format(userIdText.getResources().getString(R.string.me_user_id), userInfo.erbanNo)
                userIdTextValue = String.format(userIdText.getResources().getString(R.string.me_user_id), userInfoErbanNo);
                // read userInfo.gender == 1
                userInfoGenderIsMale = (userInfoGender) == (1);
            // Always true here because it repeats the enclosing mask. It records the gender branch
            // only in the local copy (0x8 for gender 1, 0x4 otherwise), since the field was
            // already zeroed.
            if((dirtyFlags & 0x3L) != 0) {
                if(userInfoGenderIsMale) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // A missing level object leaves both level URLs null, and they are still passed to
                // setNomalUrl below.
                if (userInfoUserLevelVo != null) {
                    // read userInfo.userLevelVo.experUrl
                    userInfoUserLevelVoExperUrl = userInfoUserLevelVo.getExperUrl();
                    // read userInfo.userLevelVo.charmUrl
                    userInfoUserLevelVoCharmUrl = userInfoUserLevelVo.getCharmUrl();
                }

                // Only gender 1 picks icon_man. Gender 2, the 0 from a null userInfo, or any other
                // value picks icon_women.
                genderIconRes = ((userInfoGenderIsMale) ? (R.drawable.icon_man) : (R.drawable.icon_women));

                // Loads the drawable through AppCompatResources with the icon view's own context,
                // so vector drawables resolve on older platforms.
                genderIconDrawable = AppCompatResources.getDrawable(genderIcon.getContext(), genderIconRes);
        }
        // Same mask as the read block, so the views are updated exactly when their values were
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
                ViewAdapter.setAvatarUrl(this.avatarView, userInfoAvatar);
                TextViewBindingAdapter.setText(this.userIdText, userIdTextValue);
                ViewAdapter.setNomalUrl(this.charmImage, userInfoUserLevelVoCharmUrl);
                ImageViewBindingAdapter.setImageDrawable(this.genderIcon, genderIconDrawable);
                ViewAdapter.setNomalUrl(this.experImage, userInfoUserLevelVoExperUrl);
                TextViewBindingAdapter.setText(this.nickText, userInfoNick);
        }
    }
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): userInfo.gender != 1
        flag 3 (0x8L): userInfo.gender == 1
    flag mapping end*/
}
