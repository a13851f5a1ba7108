/*
 * Abstract binding base for a team row that exposes an icon, a container, a name text and a
 * divider, along with a bindable TeamInfo that a subclass sets and binds. The constructor passes
 * setup to ViewDataBinding and stores the four views.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.xchat_android_core.team.bean.TeamInfo;

public abstract class TeamInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView nameText;

    @Bindable
    protected TeamInfo teamInfo;
    @NonNull
    public final View divider;

    /**
     * The divider is the last parameter even though its field is declared after teamInfo.
     */
    protected TeamInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView iconImage, RelativeLayout container, TextView nameText, View divider) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.container = container;
        this.nameText = nameText;
        this.divider = divider;
    }


}
