/*
 * Declares final references to the views of a team creation form: a confirm button, a name field,
 * three member slots, an icon and its side image, the root layout, three panels, a switch, a title
 * bar and a label. It also declares a bindable click listener. A subclass resolves these views and
 * passes them to the constructor, which stores each one without checks. TeamCreateBinding is the
 * subclass that adds the setter that fills mClickListener.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelmebex.parknine.base.TitleBar;
import com.pelmebex.parknine.common.widget.CircleImageView;
import com.pelmebex.xchat_android_library.widget.IOSSwitchView;

/**
 * Declares no abstract setter, so each subclass decides how mClickListener is set.
 */
public abstract class TeamCreateBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final EditText teamNameEdit;
    @NonNull
    public final CircleImageView selectMember1;
    @NonNull
    public final CircleImageView selectMember2;
    @NonNull
    public final CircleImageView selectMember3;
    @NonNull
    public final RoundedImageView teamIcon;
    @NonNull
    public final ImageView teamIconMore;
    /**
     * The root is a public field here, so subclasses need no private root reference of their own.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout memberPanel;
    @NonNull
    public final RelativeLayout iconPanel;
    @NonNull
    public final RelativeLayout switchPanel;
    @NonNull
    public final IOSSwitchView switchView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView selectMemberLabel;
    // variables
    @Bindable
    protected View.OnClickListener mClickListener;

    protected TeamCreateBaseBinding(Object bindingComponent, View root, int localFieldCount
        , Button confirmButton
        , EditText teamNameEdit
        , CircleImageView selectMember1
        , CircleImageView selectMember2
        , CircleImageView selectMember3
        , RoundedImageView teamIcon
        , ImageView teamIconMore
        , LinearLayout rootLayout
        , RelativeLayout memberPanel
        , RelativeLayout iconPanel
        , RelativeLayout switchPanel
        , IOSSwitchView switchView
        , TitleBar titleBar
        , TextView selectMemberLabel
    ) {
        // bindingComponent is cast from Object on the way to the superclass; a non-null value of
        // another type throws ClassCastException.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        // Fields are assigned in parameter order; a subclass that swaps two arguments of the same
        // type (for example, two of the three RelativeLayout panels) compiles but puts views in
        // the wrong fields.
        this.confirmButton = confirmButton;
        this.teamNameEdit = teamNameEdit;
        this.selectMember1 = selectMember1;
        this.selectMember2 = selectMember2;
        this.selectMember3 = selectMember3;
        this.teamIcon = teamIcon;
        this.teamIconMore = teamIconMore;
        this.rootLayout = rootLayout;
        this.memberPanel = memberPanel;
        this.iconPanel = iconPanel;
        this.switchPanel = switchPanel;
        this.switchView = switchView;
        this.titleBar = titleBar;
        this.selectMemberLabel = selectMemberLabel;
    }
}
