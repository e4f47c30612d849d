package com.my.jump.lab.presentation.ui.main

import com.android.billingclient.api.ProductDetails

/**
 * Matches a product whose upper-cased id equals the given name.
 */
internal class MainActivityListPossiblePurchasesClosure5x1(private val testName: String) : (ProductDetails) -> Boolean {
    override fun invoke(it: ProductDetails): Boolean = (it.productId.uppercase() == testName)
}
