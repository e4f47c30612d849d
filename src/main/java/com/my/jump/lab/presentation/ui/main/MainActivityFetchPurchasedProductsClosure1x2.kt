package com.my.jump.lab.presentation.ui.main

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that lists the products available for purchase.
 */
internal class MainActivityFetchPurchasedProductsClosure1x2(
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.listPossiblePurchases()
    }
}
