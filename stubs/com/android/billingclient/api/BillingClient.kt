// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing and its KTX
// extensions): a billing service that connects at once, knows no purchase, lists the products it
// is asked for, and whose purchase flow never ends paid. Only test code may set [paid].
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.text.NumberFormat
import java.util.UUID

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        /**
         * Does nothing here, and build checks for no listener, while the library's build throws
         * unless pending purchases were enabled.
         */
        fun enablePendingPurchases() = this

        fun build() = BillingClient(listener)
    }

    companion object {
        /** Price of every listed product, in micros of the default currency. */
        private const val PRICE_MICROS = 1_990_000L

        /** For tests only: when true, a launched purchase flow ends paid. */
        @JvmStatic
        var paid = false

        fun newBuilder(context: Context) = Builder(context)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val issuedTokens = mutableSetOf<String>()

    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        mainHandler.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) {
        mainHandler.post { listener.onPurchaseHistoryResponse(BillingResult(BillingResponseCode.OK), emptyList()) }
    }

    /**
     * No purchase screen opens. Unless paid is set, the listener at once gets USER_CANCELED with
     * null purchases. Otherwise each product becomes an unacknowledged PURCHASED purchase with a
     * fresh random token.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!paid) {
            mainHandler.post { listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null) }
            return BillingResult(BillingResponseCode.OK)
        }
        val purchases = params.productDetailsParamsList.map {
            val token = UUID.randomUUID().toString()
            synchronized(issuedTokens) { issuedTokens += token }
            Purchase(listOf(it.productDetails.productId), Purchase.PurchaseState.PURCHASED, token, false)
        }
        mainHandler.post { listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), purchases) }
        return BillingResult(BillingResponseCode.OK)
    }

    internal fun acknowledge(params: AcknowledgePurchaseParams): BillingResult {
        val known = synchronized(issuedTokens) { params.purchaseToken in issuedTokens }
        return BillingResult(if (known) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED)
    }

    internal fun productDetails(params: QueryProductDetailsParams): List<ProductDetails> {
        // Every requested id is listed here, unlike in the library, which lists only products set
        // up in Play Console. Each is priced at 1,990,000 micros, shown as "$1.99" in a US locale.
        val price = NumberFormat.getCurrencyInstance().format(PRICE_MICROS / 1_000_000.0)
        return params.productList.map {
            ProductDetails(it.productId, it.productId.uppercase(), "", ProductDetails.OneTimePurchaseOfferDetails(price, PRICE_MICROS))
        }
    }
}

class BillingResult(val responseCode: Int, val debugMessage: String = "") {
    override fun toString() = "Response Code: $responseCode, Debug Message: $debugMessage"
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface PurchaseHistoryResponseListener {
    fun onPurchaseHistoryResponse(billingResult: BillingResult, purchaseHistoryRecordList: List<PurchaseHistoryRecord>?)
}

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult = acknowledge(params)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    ProductDetailsResult(BillingResult(BillingClient.BillingResponseCode.OK), productDetails(params))
