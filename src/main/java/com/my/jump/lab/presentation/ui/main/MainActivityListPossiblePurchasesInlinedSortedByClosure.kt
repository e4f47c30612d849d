package com.my.jump.lab.presentation.ui.main

import com.android.billingclient.api.ProductDetails

import java.util.Comparator

import kotlin.comparisons.compareValues

/**
 * Orders products by one-time purchase price; products without such an offer come first.
 */
class MainActivityListPossiblePurchasesInlinedSortedByClosure : Comparator<ProductDetails> {
    override fun compare(o1: ProductDetails, o2: ProductDetails): Int {
        return compareValues(
            o1.oneTimePurchaseOfferDetails?.priceAmountMicros,
            o2.oneTimePurchaseOfferDetails?.priceAmountMicros,
        )
    }
}
