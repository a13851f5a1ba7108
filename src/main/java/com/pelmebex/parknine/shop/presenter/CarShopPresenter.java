package com.pelmebex.parknine.shop.presenter;

/**
 * Presenter of the car store screen. The store's binding only holds it; the store screen itself is
 * not part of this code.
 */
public class CarShopPresenter {
}
