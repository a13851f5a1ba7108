/*
 * Setup hooks that BaseMvpFragment calls in order: onFindViews, then onSetListener, then initiate.
 */
package com.pelmebex.parknine.base;

public interface IAcitivityBase extends IBase {

    void onFindViews();

    void onSetListener();

    void initiate();

}
