/*
 * LinearLayoutManager subclass whose protected no-argument constructor passes a null Context to
 * its superclass.
 */
package com.pelmebex.parknine.ui.widget.recyclerview.layoutmanager;

import android.support.v7.widget.LinearLayoutManager;

/**
 * @Describe  LinearLayoutManager的数据绑定管理器
 */

public class BindingLinearLayoutManager extends LinearLayoutManager {

    protected BindingLinearLayoutManager() {
        super(null);
    }
}
