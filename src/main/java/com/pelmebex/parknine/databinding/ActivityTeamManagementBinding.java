/*
 * Binds a team settings screen. A TeamInfo and one click listener come in through setters, each
 * setter marks a bit in mDirtyFlags and requests a rebind, and executeBindings later turns the
 * dirty bits into view updates. Team fields are formatted into strings and written to text views,
 * the avatar and two switches: counts go through string resources, the amount is joined to the
 * current family's money name, and the role code becomes a role name. The listener is attached to
 * the action button, the rows and both switches. The constructor unpacks every view from one array
 * filled by mapBindings and ends with invalidateAll, so the first pass rebinds everything.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.bindadapter.ViewAdapter;
import com.pelmebex.parknine.common.widget.CircleImageView;
import com.pelmebex.xchat_android_core.family.bean.FamilyInfo;
import com.pelmebex.xchat_android_core.family.model.FamilyModel;
import com.pelmebex.xchat_android_core.team.bean.TeamInfo;
import com.pelmebex.xchat_android_core.team.bean.TeamMemberInfo;
import com.pelmebex.xchat_android_library.utils.DistanceFormatUtil;
import com.pelmebex.xchat_android_library.widget.IOSSwitchView;

public class ActivityTeamManagementBinding extends TeamSettingsBinding {

    /**
     * No included layouts, so mapBindings has nothing to expand from includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 21 to 42 hold views found only by id;
     * slots 0 to 20 come from views the layout tagged for binding.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 21);
        sViewsWithIds.put(2131296920, 22);
        sViewsWithIds.put(R.id.rl_team_office_position, 23);
        sViewsWithIds.put(R.id.rl_team_authentication, 24);
        sViewsWithIds.put(R.id.ll_team_manage_label, 25);
        sViewsWithIds.put(R.id.ll_team_manage_container, 26);
        sViewsWithIds.put(R.id.tv_team_icon, 27);
        sViewsWithIds.put(R.id.iv_team_icon_more, 28);
        sViewsWithIds.put(R.id.v_div_1, 29);
        sViewsWithIds.put(R.id.tv_team_name, 30);
        sViewsWithIds.put(R.id.iv_team_name_more, 31);
        sViewsWithIds.put(R.id.v_div_2, 32);
        sViewsWithIds.put(R.id.tv_set_team_managers, 33);
        sViewsWithIds.put(R.id.iv_set_team_managers_more, 34);
        sViewsWithIds.put(R.id.v_div_3, 35);
        sViewsWithIds.put(R.id.tv_team_mute_member, 36);
        sViewsWithIds.put(R.id.iv_team_mute_member_more, 37);
        sViewsWithIds.put(R.id.v_div_4, 38);
        sViewsWithIds.put(R.id.tv_team_join_auth, 39);
        sViewsWithIds.put(R.id.v_div_5, 40);
        sViewsWithIds.put(R.id.tv_team_group_statistics, 41);
        sViewsWithIds.put(R.id.iv_team_group_statistics_more, 42);
    }

    /**
     * Root LinearLayout from slot 0, followed by the text views that executeBindings writes
     * through private fields: team name, manager count, mute count, money and role.
     */
    @NonNull
    private final android.widget.LinearLayout mContainer;
    // views
    @NonNull
    private final TextView mTeamNameText;
    /**
     * Gets the manager count formatted through R.string.text_team_manager_count; its Resources
     * also supply that format string.
     */
    @NonNull
    private final TextView mManagerCountText;
    /**
     * Gets the mute count formatted through R.string.text_team_mute_member_count.
     */
    @NonNull
    private final TextView mMuteCountText;
    /**
     * Gets the formatted total amount followed by the family money name.
     */
    @NonNull
    private final TextView mMoneyText;
    /**
     * Gets the role name that TeamMemberInfo.getTeamMemberRoleName derives from the team's role
     * code.
     */
    @NonNull
    private final TextView mRoleText;
    // bit 0: teamInfo, bit 1: clickListener, bit 2: full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills a 43-slot array (slots 0 to 42), one slot per bound or
     * id-mapped view, which the private constructor then unpacks.
     */
    public ActivityTeamManagementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    private ActivityTeamManagementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The parent takes its views by position, so the casts and slot numbers here must follow
        // the parent constructor's parameter order. A local field count of 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[20]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.ImageView) bindings[42]
                , (CircleImageView) bindings[9]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[37]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.LinearLayout) bindings[26]
                , (TextView) bindings[25]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[24]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[23]
                , (IOSSwitchView) bindings[17]
                , (IOSSwitchView) bindings[5]
                , (com.pelmebex.parknine.base.TitleBar) bindings[21]
                , (TextView) bindings[33]
                , (TextView) bindings[6]
                , (TextView) bindings[41]
                , (TextView) bindings[27]
                , (TextView) bindings[39]
                , (TextView) bindings[2]
                , (TextView) bindings[36]
                , (TextView) bindings[30]
                , (android.view.View) bindings[29]
                , (android.view.View) bindings[32]
                , (android.view.View) bindings[35]
                , (android.view.View) bindings[38]
                , (android.view.View) bindings[40]
        );
        // Clearing each bound view's tag removes the marker mapBindings used to find it, which
        // leaves the tag free for other code.
        this.actionButton.setTag(null);
        this.ivAvatar.setTag(null);
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mTeamNameText = (TextView) bindings[11];
        this.mTeamNameText.setTag(null);
        this.mManagerCountText = (TextView) bindings[13];
        this.mManagerCountText.setTag(null);
        this.mMuteCountText = (TextView) bindings[15];
        this.mMuteCountText.setTag(null);
        this.mMoneyText = (TextView) bindings[19];
        this.mMoneyText.setTag(null);
        this.mRoleText = (TextView) bindings[3];
        this.mRoleText.setTag(null);
        this.rowOne.setTag(null);
        this.rowTwo.setTag(null);
        this.rowThree.setTag(null);
        this.rowFour.setTag(null);
        this.rowSix.setTag(null);
        this.rowSeven.setTag(null);
        this.rowEight.setTag(null);
        this.rowNine.setTag(null);
        this.rowTen.setTag(null);
        this.switchOne.setTag(null);
        this.switchTwo.setTag(null);
        this.labelTwo.setTag(null);
        this.labelSix.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces a first full pass, so every view is filled even if no setter is ever called.
        invalidateAll();
    }

    /**
     * Returns true while any bit is set, including the initial all-ones value, until
     * executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces any pending bits with bit 2 alone. That bit falls inside both the 0x5 and 0x6
     * masks, so the next pass rebinds team data and listeners together.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Generic entry used by the binding runtime: id 13 goes to teamInfo and id 3 to the click
     * listener. Any other id returns false to report it is not handled here, and a value of the
     * wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setTeamInfo((TeamInfo) variable);
        } else if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 1 only, so the next pass re-attaches listeners without reformatting team text. A
     * null listener clears the listener on every target view.
     */
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Marks bit 0. On clean flags that gives 1 & 0x5 = 1 and 1 & 0x6 = 0, so the pass rebinds
     * texts, avatar and switches but leaves listeners alone.
     */
    public void setTeamInfo(@Nullable TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so field changes never trigger a rebind. Changes inside
     * a TeamInfo show only after it is set again or all bindings are invalidated.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String joinAuthText;
        String teamImage = null;
        boolean teamPromt = false;
        double amount = 0;
        int dbMuteCount = 0;
        String teamMemberCountText;
        String teamMuteCountText;
        int dbManagerCount = 0;
        boolean showMute = false;
        String teamManagerCountText;
        String name = null;
        String teamMemberRoleName;
        String moneyText;
        int dbMemberCount = 0;
        int dbRole = 0;

        // Copies and clears the bits under the lock. A setter that runs during this pass marks the
        // flags again and gets another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once, so one pass works on a single consistent pair even if a
        // setter swaps them meanwhile.
        TeamInfo teamInfo = this.teamInfo;
        View.OnClickListener clickListener = this.clickListener;
        // #5
        long dirtyFlags5 = dirtyFlags & 0x5L;
        if (dirtyFlags5 != 0) {
            // The family is read fresh on every team rebind but is not observed, so a family
            // change alone does not refresh the money text.
            FamilyInfo myFamilyInfo = FamilyModel.Instance().getMyFamily();

            // With a null teamInfo the locals keep their defaults: null name and icon, zero amount
            // and counts, and both switch states false.
            if (teamInfo != null) {
                teamImage = teamInfo.getIcon();
                amount = teamInfo.getTotalAmount();
                name = teamInfo.getName();
                teamPromt = teamInfo.isPromt();
                dbManagerCount = teamInfo.getManagerCount();
                dbRole = teamInfo.getRole();
                dbMuteCount = teamInfo.getDisabledCount();
                dbMemberCount = teamInfo.getMemberCount();
                showMute = teamInfo.isVerify();
            }
            if (dirtyFlags5 != 0) {
                if (showMute) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            String moneyName = null;
            if (myFamilyInfo != null) {
                moneyName = myFamilyInfo.getMoneyName();
            }
            // The amount is formatted first; the family's money name is then appended after it to
            // build moneyText.
            String totalAmount = DistanceFormatUtil.format(amount);
            final android.content.res.Resources resources = this.mManagerCountText.getResources();
            // Each count is substituted into its format string; with no team data the count used
            // is 0.
            teamManagerCountText = String.format(resources.getString(R.string.text_team_manager_count), dbManagerCount);
            teamMemberRoleName = TeamMemberInfo.getTeamMemberRoleName(dbRole);
            final android.content.res.Resources resources1 = this.mMuteCountText.getResources();
            teamMuteCountText = String.format(resources1.getString(R.string.text_team_mute_member_count), dbMuteCount);
            final android.content.res.Resources resources2 = this.labelSix.getResources();
            teamMemberCountText = String.format(resources2.getString(R.string.text_team_member_count), dbMemberCount);
            // isVerify drives both the join-auth label (on or off text) and switchOne, so the two
            // agree after every pass.
            joinAuthText = this.labelTwo.getResources().getString(showMute ? R.string.text_team_join_auth_on : R.string.text_team_join_auth_off);
            moneyText = new StringBuilder().append(totalAmount).append(moneyName).toString();
        } else {
            joinAuthText = null;
            moneyText = null;
            teamMemberCountText = null;
            teamMuteCountText = null;
            teamManagerCountText = null;
            teamMemberRoleName = null;
        }
        // #6
        if ((dirtyFlags & 0x6L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
            rowOne.setOnClickListener(clickListener);
            rowTwo.setOnClickListener(clickListener);
            rowThree.setOnClickListener(clickListener);
            rowFour.setOnClickListener(clickListener);
            rowSix.setOnClickListener(clickListener);
            rowSeven.setOnClickListener(clickListener);
            rowEight.setOnClickListener(clickListener);
            rowNine.setOnClickListener(clickListener);
            rowTen.setOnClickListener(clickListener);
            switchOne.setOnClickListener(clickListener);
            switchTwo.setOnClickListener(clickListener);
        }
        // #5
        if (dirtyFlags5 != 0) {
            // The avatar is loaded from the team icon URL through ViewAdapter.setNomalUrl.
            ViewAdapter.setNomalUrl(this.ivAvatar, teamImage);
            TextViewBindingAdapter.setText(this.mTeamNameText, name);
            TextViewBindingAdapter.setText(this.mManagerCountText, teamManagerCountText);
            TextViewBindingAdapter.setText(this.mMuteCountText, teamMuteCountText);
            TextViewBindingAdapter.setText(this.mMoneyText, moneyText);
            TextViewBindingAdapter.setText(this.mRoleText, teamMemberRoleName);
            // switchOne follows isVerify and switchTwo follows isPromt, both applied through
            // ViewAdapter.setIsOn.
            ViewAdapter.setIsOn(this.switchOne, showMute);
            ViewAdapter.setIsOn(this.switchTwo, teamPromt);
            TextViewBindingAdapter.setText(this.labelTwo, joinAuthText);
            TextViewBindingAdapter.setText(this.labelSix, teamMemberCountText);
        }
    }
}
