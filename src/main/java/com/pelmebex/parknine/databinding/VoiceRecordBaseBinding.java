/*
 * Abstract binding base that holds the views of a voice-recording screen for subclasses to supply:
 * a back image, a record frame and record image, save, retry and try-listen images, a record row,
 * a chronometer and a state text. It declares no bindable variables. The constructor passes the
 * component, root and field count to ViewDataBinding, then stores the nine views in final fields.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class VoiceRecordBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameRecord;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView ivRecord;
    @NonNull
    public final ImageView ivRecordSave;
    @NonNull
    public final ImageView ivRetryRecord;
    @NonNull
    public final ImageView ivTryListen;
    @NonNull
    public final LinearLayout llRecord;
    @NonNull
    public final Chronometer tvChronometer;
    @NonNull
    public final TextView tvState;

    /**
     * Subclasses must pass the views in this parameter order, which differs from the
     * field-declaration order only in where it starts and not in how it is stored.
     */
    protected VoiceRecordBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     FrameLayout frameRecord, ImageView imgBack, ImageView ivRecord,
                                     ImageView ivRecordSave, ImageView ivRetryRecord, ImageView ivTryListen,
                                     LinearLayout llRecord, Chronometer tvChronometer, TextView tvState) {
        // The component arrives as Object and is cast here; null passes through, but any other
        // type throws ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.frameRecord = frameRecord;
        this.imgBack = imgBack;
        this.ivRecord = ivRecord;
        this.ivRecordSave = ivRecordSave;
        this.ivRetryRecord = ivRetryRecord;
        this.ivTryListen = ivTryListen;
        this.llRecord = llRecord;
        this.tvChronometer = tvChronometer;
        this.tvState = tvState;
    }
}
