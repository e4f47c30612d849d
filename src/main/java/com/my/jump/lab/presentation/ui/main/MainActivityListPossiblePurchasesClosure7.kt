/*
 * Wraps MainActivity.onProductClicked as a plain (ProductDetails) -> Unit function value.
 */
package com.my.jump.lab.presentation.ui.main

import com.android.billingclient.api.ProductDetails

/**
 * Forwards a clicked product to MainActivity.onProductClicked.
 */
internal class MainActivityListPossiblePurchasesClosure7(private val receiver: Any) : (ProductDetails) -> Unit {
    /**
     * The receiver is stored as Any and cast on every call, so it must be a MainActivity or this
     * throws ClassCastException.
     */
    override fun invoke(p0: ProductDetails) {
        (receiver as MainActivity).onProductClicked(p0)
    }
}
