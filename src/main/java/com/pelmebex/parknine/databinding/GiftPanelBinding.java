/*
 * Abstract binding base that exposes twenty-five view references for a gift panel: lists, texts,
 * layouts, a search box, a page indicator and a three-button radio group. It also holds a bindable
 * click listener for a subclass to assign and bind. The constructor hands the component, root and
 * observable-field count to ViewDataBinding, then stores each view in its matching final field.
 * Subclasses supply the views in the parameter order shown, so that order is the contract between
 * this class and any subclass.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelmebex.parknine.common.widget.CircleImageView;
import com.pelmebex.parknine.ui.widget.gift.PageIndicatorView;

/**
 * Every view field is final and marked non-null, so a subclass must pass real views; this class
 * performs no null check itself.
 */
public abstract class GiftPanelBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final RecyclerView memberRecycler;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final TextView countText;
    @NonNull
    public final PageIndicatorView pageIndicator;
    @NonNull
    public final RelativeLayout giftContainer;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final RecyclerView giftRecycler;
    /**
     * The radio group and the three radio buttons below are separate fields, so code can reach
     * each button directly without searching the group.
     */
    @NonNull
    public final RadioGroup tabGroup;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final RelativeLayout bannerLayout;
    @NonNull
    public final RecyclerView pageRecycler;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final RadioButton firstRadio;
    @NonNull
    public final RadioButton secondRadio;
    @NonNull
    public final RadioButton thirdRadio;
    @NonNull
    public final TextView footerText;

    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * Parameters arrive in the same order as the field declarations, and each is stored unchanged.
     */
    protected GiftPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               CircleImageView avatarImage, RecyclerView memberRecycler, TextView titleText,
                               TextView subtitleText, LinearLayout headerLayout, EditText searchEdit,
                               RelativeLayout topLayout, LinearLayout leftPanel, LinearLayout rightPanel,
                               TextView countText, PageIndicatorView pageIndicator, RelativeLayout giftContainer,
                               TextView priceText, RecyclerView giftRecycler, RadioGroup tabGroup,
                               TextView hintText, LinearLayout bottomLayout, RelativeLayout bannerLayout,
                               RecyclerView pageRecycler, ScrollView scrollView, TextView balanceText,
                               RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio,
                               TextView footerText) {
        // The component arrives as Object and is cast here; null passes through, but any other
        // non-component object throws ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.memberRecycler = memberRecycler;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.searchEdit = searchEdit;
        this.topLayout = topLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.countText = countText;
        this.pageIndicator = pageIndicator;
        this.giftContainer = giftContainer;
        this.priceText = priceText;
        this.giftRecycler = giftRecycler;
        this.tabGroup = tabGroup;
        this.hintText = hintText;
        this.bottomLayout = bottomLayout;
        this.bannerLayout = bannerLayout;
        this.pageRecycler = pageRecycler;
        this.scrollView = scrollView;
        this.balanceText = balanceText;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.footerText = footerText;
    }
}
