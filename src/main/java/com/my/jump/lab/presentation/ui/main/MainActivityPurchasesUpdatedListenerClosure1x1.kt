/*
 * Pairs one Purchase with its MainActivity as a suspend lambda, so a coroutine launcher can run
 * handlePurchase on it later.
 */
package com.my.jump.lab.presentation.ui.main

import com.android.billingclient.api.Purchase

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that processes a single updated purchase.
 */
internal class MainActivityPurchasesUpdatedListenerClosure1x1(
    private val activity: MainActivity,
    private val purchase: Purchase,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is unused; only the purchase captured at construction is handled.
        activity.handlePurchase(purchase)
    }
}
