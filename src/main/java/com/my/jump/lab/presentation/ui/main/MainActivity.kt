/*
 * Runs the app's main screen: four tabs (tests, history, teams, more) on a ViewPager2 whose
 * adapter is rebuilt by the update*Fragments methods. The fields selectedTest,
 * selectedTestResults, teamsNavigation and menuOption record which sub-screen each tab shows, so
 * onBackPressed can step up one level. In-app purchases start from entitlements saved on the
 * device; once billing connects, the purchase history is fetched, tests are granted and saved, and
 * prices are queried to build the product list. Fragments ask for media through selectPhoto,
 * recordVideo and pickVideo, which check permissions and then launch a picker or camera. Results
 * go back to the current ImageFragment or to a test activity chosen from
 * GlobalSettings.selectedTest.
 */
package com.my.jump.lab.presentation.ui.main

import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.CursorWindow
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayoutMediator
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.ActivityMainBinding
import com.my.jump.lab.domain.model.MenuOption
import com.my.jump.lab.domain.model.Team
import com.my.jump.lab.domain.model.User
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.ActionFragment
import com.my.jump.lab.presentation.ui.ActionsResultFragment
import com.my.jump.lab.presentation.ui.ImageFragment
import com.my.jump.lab.presentation.ui.OnBackPressed
import com.my.jump.lab.presentation.ui.gallery.MediaStoreActivity
import com.my.jump.lab.presentation.ui.teams.TeamsNavigation
import com.my.jump.lab.presentation.ui.tests.ExoPlayerActivity
import com.my.jump.lab.presentation.ui.tests.ProductsAdapter
import com.my.jump.lab.presentation.ui.tests.SubtestsFragment
import com.my.jump.lab.presentation.ui.tests.TestsFragment
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpActivity
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpHorizontalActivity
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftActivity
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoActivity
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftTemplatesFragment
import com.my.jump.lab.presentation.ui.tests.nordics.NordicsActivity
import com.my.jump.lab.presentation.ui.tests.run.RedirectionActivity
import com.my.jump.lab.presentation.ui.tests.run.RunningActivity
import com.my.jump.lab.presentation.ui.tests.run.RunningMarkersActivity
import com.my.jump.lab.presentation.ui.tests.run.SprintingActivity
import com.my.jump.lab.presentation.ui.tests.run.SprintingMarkersActivity
import com.my.jump.lab.presentation.utils.Utils
import com.my.jump.lab.presentation.utils.hideKeyboard
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Test chosen on the Tests tab. When it is non-null, that tab shows the test's sub-screen, and
     * a back press there returns to the test list.
     */
    private var selectedTest: Test? = null
    /**
     * Test chosen on the History tab. When it is non-null, a back press on that tab rebuilds the
     * pages with no results test.
     */
    private var selectedTestResults: Test? = null
    /**
     * Teams sub-screen now shown; onBackPressed uses it to pick the parent screen.
     * updateTeamFragments is the only method that sets a value other than LIST.
     */
    private lateinit var teamsNavigation: TeamsNavigation
    /**
     * Menu screen shown on the More tab; NONE means the root menu list.
     */
    private var menuOption = MenuOption.NONE
    private lateinit var mainBinding: ActivityMainBinding
    /**
     * Assigned only in listPossiblePurchases, and only while the Tests page is showing. Reading it
     * earlier throws UninitializedPropertyAccessException, so callers check
     * isProductAdapterInitialized first.
     */
    lateinit var productsAdapter: ProductsAdapter
    /**
     * Product details from the last successful query, minus the products already purchased.
     */
    private lateinit var productDetailsList: MutableList<ProductDetails>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(mainBinding.root)
        // ViewPager2 must already have an adapter when TabLayoutMediator.attach runs, which throws
        // IllegalStateException otherwise. This call installs the first adapter, with the teams
        // list screen.
        updateTeamFragments(TeamsNavigation.LIST)
        // Labels and icons are chosen by page position; every position above 2 gets the More label
        // and icon.
        val tabLayoutMediator = TabLayoutMediator(mainBinding.tabs, mainBinding.viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.TESTS)
                1 -> getString(R.string.HISTORY)
                2 -> getString(R.string.TEAMS)
                else -> getString(R.string.MORE)
            }
            tab.setIcon(
                when (position) {
                    0 -> R.drawable.ic_grain
                    1 -> R.drawable.ic_bar_chart
                    2 -> R.drawable.ic_groups
                    else -> R.drawable.ic_more_horiz
                }
            )
        }
        tabLayoutMediator.attach()
        mainBinding.backButton.setOnClickListener { onBackPressed() }
        // Forwards the click to the current page's fragment only if it implements ActionFragment;
        // otherwise nothing happens. The page fragment is found by the tag "f" plus the current
        // page index, the same lookup used throughout this class.
        mainBinding.actionButton.setOnClickListener {
            val fragment = supportFragmentManager.findFragmentByTag("f${mainBinding.viewPager.currentItem}")
            if (fragment is ActionFragment) {
                fragment.doAction()
            }
        }
        mainBinding.userButton.setOnClickListener {
            mainBinding.viewPager.currentItem = 2
        }
        // With swiping off, the page changes only through the tabs or through code that sets
        // currentItem.
        mainBinding.viewPager.isUserInputEnabled = false

        // INAPP
        initBillingClient()

        // enlarge the cursor window so large rows can be read
        try {
            // Reflection sets the static sCursorWindowSize to 100 * 1024 * 1024 bytes. If the
            // field can't be found or set, the exception is printed and startup continues with the
            // size unchanged.
            val field = CursorWindow::class.java.getDeclaredField("sCursorWindowSize")
            field.isAccessible = true
            field.set(null, 100 * 1024 * 1024) //100MB
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Registered in onCreate, before the activity starts, as registerForActivityResult
        // requires. It handles the recording started in pickMedia; the target uri is read back
        // from ImageFragment.videoPath, which pickMedia sets just before launching.
        videoCameraResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) {
            val videoUri = Uri.parse(ImageFragment.videoPath)
            // A cancelled recording leaves the empty row made for it, which is removed.
            if (it.resultCode != RESULT_OK) {
                contentResolver.delete(videoUri, null, null)
                return@registerForActivityResult
            }
            // The analysis activity is picked from the test name stored in
            // GlobalSettings.selectedTest: "MYLIFT_QUICK" opens MyLiftActivity, and any test not
            // listed opens ExoPlayerActivity. valueOf throws IllegalArgumentException if the
            // stored name is not a Test constant.
            val intent = Intent(this, when(Test.valueOf(GlobalSettings.selectedTest)) {
                    Test.NORDICS_BILATERAL, Test.NORDICS_UNILATERAL -> {
                        NordicsActivity::class.java
                    }
                    Test.MYJUMP_VERTICAL_CMJ, Test.MYJUMP_VERTICAL_SJ, Test.MYJUMP_VERTICAL_CMJFREE, Test.MYJUMP_VERTICAL_DJ,
                    Test.MYJUMP_VERTICAL_RSI, Test.MYJUMP_FORCE_CMJ, Test.MYJUMP_FORCE_SJ, Test.MYJUMP_ASYMMETRY, Test.MYJUMP_REPEATED -> {
                        MyJumpActivity::class.java
                    }
                    Test.MYJUMP_HORIZONTAL -> {
                        MyJumpHorizontalActivity::class.java
                    }
                    Test.MYLIFT_FULL, Test.MYLIFT_QUICK, Test.MYLIFT_FREE -> {
                        MyLiftActivity::class.java
                    }
                    Test.RUNMATIC_RUNNING_ASYMMETRY, Test.RUNMATIC_RUNNING_BIOMECHANICAL -> {
                        RunningActivity::class.java
                    }
                    Test.RUNMATIC_RUNNING_TECHNIQUE -> {
                        RunningMarkersActivity::class.java
                    }
                    Test.RUNMATIC_SPRINTING_FLIGHT, Test.RUNMATIC_SPRINTING_STOPWATCH -> {
                        SprintingActivity::class.java
                    }
                    Test.RUNMATIC_SPRINTING_KINOGRAM -> {
                        SprintingMarkersActivity::class.java
                    }
                    Test.RUNMATIC_REDIRECTION_5ZERO5, Test.RUNMATIC_REDIRECTION_5PLUS5, Test.RUNMATIC_REDIRECTION_VCUT,
                    Test.RUNMATIC_REDIRECTION_ILLINOIS -> {
                        RedirectionActivity::class.java
                    }
                    else -> {
                        ExoPlayerActivity::class.java
                    }
                }
            )
            intent.data = videoUri
            // An activity of that class already in the task is brought forward instead of a second
            // copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
        }

        // Restores the entitlements saved on the device, so bought tests show as bought before the
        // asynchronous billing history query answers.
        recoverPurchasedProducts()

        // come from my jump 2
        if (intent.getBooleanExtra("from_my_jump_2", false)) {
            // Each extra grants its product and persists the list right away, independent of the
            // billing query.
            Test.buy(Test.MYJUMP)
            GlobalSettings.savePurchasedProducts()
        }

        // come from my lift
        if (intent.getBooleanExtra("from_my_lift", false)) {
            Test.buy(Test.MYLIFT)
            GlobalSettings.savePurchasedProducts()
        }
    }

    override fun onResume() {
        super.onResume()
        // The review is requested once per set flag; clearing it afterwards keeps later resumes
        // from asking again.
        if (GlobalSettings.requestReview) {
            Utils.inAppReview(this)
            GlobalSettings.requestReview = false
        }
    }

    private fun initBillingClient() {
        // fetchPurchasedProducts runs only when setup reports OK; any other code leaves billing
        // idle until refreshProductsList reconnects. A disconnect is only logged.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                    println("BILLING - The BillingClient is ready")
                    fetchPurchasedProducts()
                }
            }
            override fun onBillingServiceDisconnected() {
                println ("BILLING - onBillingServiceDisconnected")
            }
        })
    }

    /**
     * Lets callers check productsAdapter before reading it, since listPossiblePurchases may not
     * have built it yet.
     */
    fun isProductAdapterInitialized() = ::productsAdapter.isInitialized

    // INAPP

    private fun recoverPurchasedProducts() {
        // The saved string is Test names joined by "#". For example, "MYJUMP#MYLIFT#" splits into
        // "MYJUMP", "MYLIFT" and "", and the empty piece is skipped. A null value throws at !!,
        // and a piece that is not a Test name throws from valueOf.
        val productsPurchased = GlobalSettings.getPurchasedProducts()!!
        val productList = productsPurchased.split("#")
        for (pr in productList) {
            if (pr.isNotEmpty()) {
                val productsPurchased = Test.valueOf(pr)
                Test.buy(productsPurchased)
            }
        }
    }

    private fun fetchPurchasedProducts() {
        val queryPurchaseHistoryParams = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
        // Each history record maps by its first product id. "fullpack" buys every root test; any
        // other id is uppercased to a Test name, so "mylift" buys Test.MYLIFT. An id with no
        // matching constant throws from valueOf, and a record with no products throws from
        // first().
        billingClient.queryPurchaseHistoryAsync(queryPurchaseHistoryParams.build()) {
                billingResult,
                purchaseHistoryRecordList ->
            println("BILLING - fetchPurchasedProducts billingResult responseCode " + billingResult.responseCode)
            if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK && purchaseHistoryRecordList != null) {
                for (purchaseHistoryRecord in purchaseHistoryRecordList) {
                    println("BILLING - fetchPurchasedProducts purchaseHistoryRecord developerPayload ${purchaseHistoryRecord.developerPayload}")
                    if (purchaseHistoryRecord.products.first() == "fullpack") {
                        for (test in Test.values().filter { Test.isRootTest(it) }) {
                            Test.buy(test)
                        }
                    } else {
                        Test.buy(Test.valueOf(purchaseHistoryRecord.products.first().uppercase()))
                    }
                }
            }
            // Saving and reloading the price list happen even when the query failed, so the
            // locally restored purchases are written back and the store list still loads. The
            // coroutine is needed because listPossiblePurchases suspends and this callback is not
            // a coroutine.
            GlobalSettings.savePurchasedProducts()
            lifecycleScope.launch {
                listPossiblePurchases()
            }
        }
    }

    /**
     * Declared above billingClient because property initializers run in declaration order; the
     * builder below reads this listener. Only the last purchase in an update is handled.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        println("BILLING - purchasesUpdatedListener billingResult responseCode " + billingResult.responseCode)
        if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK && purchases != null) {
            val purchase: Purchase? = purchases.last()
            if (purchase != null) {
                println("BILLING - purchasesUpdatedListener purchaseState " + purchase.purchaseState)
                println("BILLING - purchasesUpdatedListener products " + purchase.products?.first())
                lifecycleScope.launch {
                    handlePurchase(purchase)
                }
            }
        }
    }

    /**
     * Built with the application instance as context and with pending purchases enabled; purchase
     * updates reach purchasesUpdatedListener.
     */
    private var billingClient: BillingClient = BillingClient
        .newBuilder(App.instance)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases()
        .build()

    /**
     * Grants a product only for a purchase in the PURCHASED state that is not yet acknowledged;
     * pending or already acknowledged purchases do nothing here. Acknowledgement runs on the IO
     * dispatcher, and the product is granted only when it returns OK, using the same id mapping as
     * fetchPurchasedProducts.
     */
    internal suspend fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                val ackPurchaseResult = withContext(Dispatchers.IO) {
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
                }
                println("BILLING - handlePurchase ackPurchaseResult responseCode " + ackPurchaseResult.responseCode)
                if (ackPurchaseResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                    if ("${purchase.products?.first()}" == "fullpack") {
                        for (test in Test.values().filter { Test.isRootTest(it) }) {
                            Test.buy(test)
                        }
                    } else {
                        Test.buy(Test.valueOf("${purchase.products?.first()}".uppercase()))
                    }
                    GlobalSettings.savePurchasedProducts()
                    // refresh only the current fragment
                    val fragment = supportFragmentManager.findFragmentByTag("f${mainBinding.viewPager.currentItem}")
                    if (fragment is TestsFragment) {
                        fragment.refreshTests()
                    }
                }
            }
        }
    }

    // INAPP PRODUCTS
    private fun buyProduct(productDetails: ProductDetails) {
        // Starts the store's purchase flow for one product; the outcome arrives later in
        // purchasesUpdatedListener, not here.
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        billingClient.launchBillingFlow(this, billingFlowParams)
    }

    // LIST PRODUCTS
    internal suspend fun listPossiblePurchases() {
        // The query always starts with "fullpack", then adds one lowercased id per root test whose
        // price text differs from the coming-soon string, e.g. Test.MYJUMP becomes "myjump".
        var productList = mutableListOf<QueryProductDetailsParams.Product>()
        productList.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("fullpack")
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
        for (test in Test.values().filter { Test.isRootTest(it) && it.price != getString(R.string.coming_soon) }) {
            println("BILLING - listPossiblePurchases test: " + test.name)
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(test.name.lowercase())
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
        }
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)

        // The query runs on the IO dispatcher; this suspends until the store answers.
        val productDetailsResult = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(queryProductDetailsParams.build())
        }
        println("BILLING - billingResult ${productDetailsResult.billingResult}")
        println("BILLING - productDetailsList ${productDetailsResult.productDetailsList}")
        // A null list leaves productDetailsList, prices and the adapter as they were.
        productDetailsResult.productDetailsList?.let {
            productDetailsList = it.toMutableList()
            // set prices for test
            for (product in productDetailsList) {
                println("BILLING - product formattedPrice ${product.oneTimePurchaseOfferDetails?.formattedPrice}")
                if (product.productId != "fullpack") {
                    // Writes each product's localized price into its Test; a product with no
                    // one-time offer gives an empty price string.
                    Test.valuate(
                        Test.valueOf(product.productId.uppercase()),
                        product.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                    )
                }
            }
            // filter tests not purchased
            val productsPurchased = GlobalSettings.getPurchasedProducts()!!
            // Purchased names are lowercased to match product ids, so a saved "MYLIFT" removes the
            // "mylift" details and an owned test is not offered again.
            val purchasedList = productsPurchased.split("#")
            for (pr in purchasedList) {
                if (pr == "FULLPACK") {
                    productList = mutableListOf()
                } else {
                    productDetailsList.removeIf { it.productId == pr.lowercase() }
                }
            }
            val fragment = supportFragmentManager.findFragmentByTag("f${mainBinding.viewPager.currentItem}")
            if (fragment is TestsFragment) {
                fragment.refreshTests()
                // Sorting ascending and then reversing puts the most expensive first. Products
                // without an offer have null micros, which sortedBy places first, so they end up
                // last.
                val sortedProducts = productDetailsList.sortedBy { it.oneTimePurchaseOfferDetails?.priceAmountMicros }.reversed()
                // The adapter routes product clicks to onProductClicked; the fragment then loads
                // the adapter's products.
                productsAdapter = ProductsAdapter(sortedProducts, ::onProductClicked)
                fragment.loadPurchasableProducts()
            }
        }
    }

    /**
     * Closes the purchase dialog on the Tests page, if that page is showing, before the billing
     * flow opens; the result comes through purchasesUpdatedListener.
     */
    internal fun onProductClicked(clickedProduct: ProductDetails) {
        // hide fragment
        val fragment = supportFragmentManager.findFragmentByTag("f${mainBinding.viewPager.currentItem}")
        if (fragment is TestsFragment) {
            fragment.hidePurchaseDialog()
        }
        // start purchasing
        buyProduct(clickedProduct)
    }

    /**
     * The page fragment gets the first chance: if it implements OnBackPressed and returns true,
     * nothing else happens. Otherwise each tab steps up one level, and at a tab's top level the
     * default back handling runs.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("f${mainBinding.viewPager.currentItem}")
        if (fragment !is OnBackPressed || !fragment.onBackPressed()) {
            when (mainBinding.viewPager.currentItem) {
                0 -> { // tests fragments
                    if (selectedTest != null) {
                        updateTestFragments()
                    } else {
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
                1 -> { // results fragments
                    if (selectedTestResults != null) {
                        updateHistoryFragments()
                    } else {
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
                2 -> { // team fragments
                    when (teamsNavigation) {
                        TeamsNavigation.CREATE, TeamsNavigation.LIST_USERS -> {
                            updateTeamFragments(TeamsNavigation.LIST)
                        }
                        TeamsNavigation.EDIT, TeamsNavigation.CREATE_USER, TeamsNavigation.EDIT_USER -> {
                            // The team is read from the current adapter; if the adapter is not a
                            // MainPagerAdapter or holds no team, the back press does nothing.
                            val team = (mainBinding.viewPager.adapter as? MainPagerAdapter)?.team
                            team?.let {
                                updateTeamFragments(TeamsNavigation.LIST_USERS, team)
                            }
                        }
                        else -> onBackPressedDispatcher.onBackPressed()
                    }
                }
                3 -> { // menu fragments
                    if (menuOption == MenuOption.NONE) {
                        onBackPressedDispatcher.onBackPressed()
                    } else {
                        // A root option returns to the menu list; a deeper option goes to its
                        // parent and keeps the adapter's current test.
                        if (MenuOption.isRootOption(menuOption)) {
                            updateMenuFragments(MenuOption.NONE)
                        } else {
                            val test = (mainBinding.viewPager.adapter as MainPagerAdapter).test
                            updateMenuFragments(MenuOption.getParent(menuOption), test)
                        }
                    }
                }
                else -> onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    fun refreshProductsList() {
        // Both paths end in listPossiblePurchases: reconnecting leads, on a successful setup, to
        // fetchPurchasedProducts, which reloads the list itself.
        if (billingClient.isReady) {
            lifecycleScope.launch {
                listPossiblePurchases()
            }
        } else {
            initBillingClient()
        }
    }

    /**
     * Rebuilds every page with the given test on the Tests tab, resets team and menu navigation,
     * and hides the add and config buttons. A null test clears the selection through
     * App.resetField. Unlike the other update methods, it does not restore the current page index
     * afterwards.
     */
    fun updateTestFragments(test: Test? = null) {
        mainBinding.addButton.setVisible(false)
        mainBinding.configButton.setVisible(false)
        if (test != null) {
            selectedTest = test
        } else {
            App.resetField(this, "selectedTest")
        }
        teamsNavigation = TeamsNavigation.LIST
        menuOption = MenuOption.NONE
        mainBinding.viewPager.adapter = MainPagerAdapter(this, MenuOption.NONE, test, null, "", "", TeamsNavigation.LIST, Team(), User())
    }

    fun updateHistoryFragments(test: Test? = null) {
        if (test != null) {
            selectedTestResults = test
            // For MYLIFT_TEMPLATE, the previously stored results test name is kept.
            if (test != Test.MYLIFT_TEMPLATE) {
                GlobalSettings.selectedResultsTest = test.name
            }
        } else {
            App.resetField(this, "selectedTestResults")
        }
        // Setting a new adapter rebuilds the pages, so the index is saved first and then restored
        // without animation to keep the user on the same tab.
        val temp = mainBinding.viewPager.currentItem
        teamsNavigation = TeamsNavigation.LIST
        menuOption = MenuOption.NONE
        mainBinding.viewPager.adapter = MainPagerAdapter(this, MenuOption.NONE, null, test, "", "", TeamsNavigation.LIST, Team(), User())
        mainBinding.viewPager.setCurrentItem(temp, false)
    }

    /**
     * Defaults pass a blank Team and User; menu navigation is reset to NONE.
     */
    fun updateTeamFragments(teamsNavigation: TeamsNavigation, team: Team = Team(), user: User = User()) {
        val temp = mainBinding.viewPager.currentItem
        this.teamsNavigation = teamsNavigation
        menuOption = MenuOption.NONE
        mainBinding.viewPager.adapter = MainPagerAdapter(this, MenuOption.NONE, null, null, "", "", teamsNavigation, team, user)
        mainBinding.viewPager.setCurrentItem(temp, false)
    }

    /**
     * The adapter is replaced before menuOption is stored; url and title go to the new adapter,
     * with the title defaulting to the web string.
     */
    fun updateMenuFragments(menuOption: MenuOption, test: Test? = null, url: String = "", title: String = getString(R.string.web)) {
        val temp = mainBinding.viewPager.currentItem
        mainBinding.viewPager.adapter = MainPagerAdapter(this, menuOption, test, null, url, title, TeamsNavigation.LIST, Team(), User())
        this.menuOption = menuOption
        teamsNavigation = TeamsNavigation.LIST
        mainBinding.viewPager.setCurrentItem(temp, false)
    }

    /**
     * The empty string resource means hidden: the back button shows only when its text differs
     * from R.string.empty, and the action button only when actionId is not R.string.empty. Each
     * call resets the history, add, info and config buttons, then turns some on again for the
     * selected test.
     */
    fun configureTitleBar(
        title: String = getString(R.string.app_name),
        back: String = getString(R.string.empty),
        actionId: Int = R.string.empty
    ) {
        // title
        mainBinding.toolbarTitle.text = title
        // configure buttons
        mainBinding.backButton.text = back
        mainBinding.actionButton.text = getString(actionId)
        mainBinding.backButton.setVisible(back != getString(R.string.empty))
        mainBinding.actionButton.setVisible(actionId != R.string.empty)
        // hide keyboard
        mainBinding.toolbarTitle.hideKeyboard()
        // hide history result buttons
        toggleHistoryTitleButtons(false)
        // The avatar shows only when there is no action button and the More tab is not selected.
        mainBinding.userAvatar.setVisible(actionId == R.string.empty && mainBinding.tabs.selectedTabPosition != 3)
        // hide add, info and config buttons
        mainBinding.addButton.setVisible(false)
        mainBinding.infoButton.setVisible(false)
        mainBinding.configButton.setVisible(false)
        val fragment = supportFragmentManager.findFragmentByTag("f${mainBinding.viewPager.currentItem}")
        // Extra buttons appear only on the Tests tab, with a test selected and a page other than
        // TestsFragment. MYROM tests except MYROM_CUSTOM, and names containing MYLIFT, hide the
        // avatar. The exact name "MYLIFT" gets the config button; the others get the add button.
        if (mainBinding.tabs.selectedTabPosition == 0 && selectedTest != null && fragment !is TestsFragment) {
            if (selectedTest?.name?.contains("MYROM") == true && selectedTest?.name != "MYROM_CUSTOM"
                || selectedTest?.name?.contains("MYLIFT") == true || selectedTest?.name?.contains("MYLIFT_FULL") == true
                || selectedTest?.name?.contains("MYLIFT_QUICK") == true) {
                mainBinding.userAvatar.setVisible(false)
                if (selectedTest?.name == "MYLIFT") {
                    mainBinding.configButton.setVisible(true)
                    // fragment is the page found when configureTitleBar ran, not the one shown at
                    // click time; settings opens on the More tab only if that page was a
                    // SubtestsFragment.
                    mainBinding.configButton.setOnClickListener {
                        if (fragment is SubtestsFragment) {
                            updateMenuFragments(MenuOption.SETTINGS)
                            mainBinding.viewPager.currentItem = 3
                        }
                    }
                } else {
                    mainBinding.addButton.setVisible(true)
                    mainBinding.addButton.setOnClickListener {
                        if (fragment is MyLiftTemplatesFragment) {
                            // Outside MyLiftTemplatesFragment, the add button opens the Tests tab
                            // on MYROM_CUSTOM.
                            fragment.addTest()
                        } else {
                            updateTestFragments(Test.MYROM_CUSTOM)
                        }
                    }
                    if (selectedTest?.name?.contains("MYLIFT") == true) {
                        // The info button is hidden for test names containing "AUTO", and it looks
                        // up the page again at click time.
                        mainBinding.infoButton.setVisible(selectedTest?.name?.contains("AUTO") == false)
                        mainBinding.infoButton.setOnClickListener {
                            val fragment = supportFragmentManager.findFragmentByTag("f${mainBinding.viewPager.currentItem}")
                            if (fragment is MyLiftTemplatesFragment) {
                                fragment.showInfo()
                            }
                        }
                    }
                }
            }
        }
        // set action buttons
        mainBinding.noteButton.setOnClickListener {
            // The note, share and delete handlers look up the page at click time and act only on
            // an ActionsResultFragment.
            val fragment = supportFragmentManager.findFragmentByTag("f${mainBinding.viewPager.currentItem}")
            if (fragment is ActionsResultFragment) {
                fragment.updateTestNote()
            }
        }
        mainBinding.shareButton.setOnClickListener {
            val fragment = supportFragmentManager.findFragmentByTag("f${mainBinding.viewPager.currentItem}")
            if (fragment is ActionsResultFragment) {
                fragment.shareTest()
            }
        }
        mainBinding.deleteButton.setOnClickListener {
            val fragment = supportFragmentManager.findFragmentByTag("f${mainBinding.viewPager.currentItem}")
            if (fragment is ActionsResultFragment) {
                fragment.deleteTest()
            }
        }
        // Update user photo
        if (GlobalSettings.userPhoto.isNotEmpty()) {
            // The photo is treated as base64 when it contains a newline, since Base64.DEFAULT
            // wraps lines in its output, or when storage permission is missing; otherwise it is
            // parsed as a uri. Bad base64 throws IllegalArgumentException, which is printed.
            // decodeByteArray returns null for bytes that aren't an image, which clears the view.
            if (GlobalSettings.userPhoto.contains("\n")  || !App.hasStoragePermission()) { // base 64
                try {
                    val decodedString: ByteArray? = Base64.decode(GlobalSettings.userPhoto, Base64.DEFAULT)
                    val decodedByte: Bitmap? = BitmapFactory.decodeByteArray(decodedString, 0,
                        decodedString?.size ?: 0
                    )
                    mainBinding.userImage.setImageBitmap(decodedByte)
                } catch (e: IllegalArgumentException) {
                    println(e)
                }
            } else { // uri
                mainBinding.userImage.setImageURI(Uri.parse(GlobalSettings.userPhoto))
            }
        } else {
            mainBinding.userImage.setImageResource(R.drawable.ic_person)
        }
    }

    /**
     * A userId of 0 means no user is chosen.
     */
    fun isOpenedSession() = GlobalSettings.userId != 0

    fun isHistoryTabSelected() = (mainBinding.viewPager.currentItem == 1)

    fun goToTeamsScreen() {
        mainBinding.viewPager.currentItem = 2
    }

    /**
     * The dialog's only button closes it and sends the user to the Teams tab.
     */
    internal fun showSessionAlert() {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setMessage(getString(R.string.SELECT_USER2))
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                mainBinding.viewPager.currentItem = 2
            }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.setTitle(getString(R.string.ERROR))
        alertDialog.show()
    }

    /**
     * The avatar and the history buttons never show together; share is also hidden when
     * selectedResultsTest is RUNMATIC_RUNNING_TECHNIQUE.
     */
    fun toggleHistoryTitleButtons(enabled: Boolean) {
        mainBinding.userAvatar.setVisible(!enabled)
        mainBinding.noteButton.setVisible(enabled)
        mainBinding.shareButton.setVisible(GlobalSettings.selectedResultsTest != "RUNMATIC_RUNNING_TECHNIQUE" && enabled)
        mainBinding.deleteButton.setVisible(enabled)
    }

    // MEDIA FROM GALLERY
    private lateinit var videoCameraResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Registered as a property initializer, before the activity starts. A cancelled pick gives a
     * null uri, which is ignored. Otherwise the current page must be an ImageFragment, or the cast
     * throws ClassCastException.
     */
    private val mediaPickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()){ uri: Uri? ->
        if (null != uri) {
            val fragment = supportFragmentManager.findFragmentByTag("f${mainBinding.viewPager.currentItem}")
            (fragment as ImageFragment).manageGalleryMedia(uri)
        }
    }

    /**
     * Permissions are chosen per request code, and unknown codes fall through to the camera-only
     * set. For a gallery video, API 33 and later need READ_MEDIA_VIDEO, while earlier versions
     * need READ_EXTERNAL_STORAGE. A camera video also needs WRITE_EXTERNAL_STORAGE on API 28 and
     * below.
     */
    private fun getPermissions(requestCode: Int): Array<String> {
        return if (requestCode == App.PHOTO_FROM_GALLERY_REQUEST_CODE) {
            arrayOf(android.Manifest.permission.ACCESS_MEDIA_LOCATION)
        } else if (requestCode == App.VIDEO_FROM_GALLERY_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(android.Manifest.permission.READ_MEDIA_VIDEO)
            } else {
                arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        } else if (requestCode == App.TAKE_CAMERA_VIDEO_REQUEST_CODE) {
            mutableListOf<String>(android.Manifest.permission.CAMERA).also {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    it.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }.toTypedArray()
        } else { // TAKE_CAMERA_PHOTO_REQUEST_CODE
            arrayOf(android.Manifest.permission.CAMERA)
        }
    }

    /**
     * Returns false at the first permission not granted, so true means every permission in the set
     * is granted.
     */
    private fun checkPermission(requestCode: Int): Boolean {
        val permissions = getPermissions(requestCode)
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(baseContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    private fun requestPermission(requestCode: Int) {
        // The request code is passed along so the permission response can be matched to the kind
        // of media asked for.
        ActivityCompat.requestPermissions(this, getPermissions(requestCode), requestCode)
    }

    // TAKE PHOTO
    private val photoCameraResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A cancelled capture is ignored. On OK, the current page, which must be an ImageFragment,
        // processes the photo the camera wrote to ImageFragment.photoUri.
        if (it.resultCode != RESULT_OK) return@registerForActivityResult
        val fragment = supportFragmentManager.findFragmentByTag("f${mainBinding.viewPager.currentItem}")
        (fragment as ImageFragment).processCapturedPhoto()
    }

    private fun pickMedia(requestCode: Int) {
        if (requestCode == App.PHOTO_FROM_GALLERY_REQUEST_CODE) {
            mediaPickerLauncher.launch("image/*")
        }
        else if (requestCode == App.VIDEO_FROM_GALLERY_REQUEST_CODE) {
            // Started from the application context rather than an activity, which is why
            // FLAG_ACTIVITY_NEW_TASK is added.
            val intent = Intent(App.instance, MediaStoreActivity::class.java)
            App.instance.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else if (requestCode == App.TAKE_CAMERA_PHOTO_REQUEST_CODE) {
            // An empty jpeg row is made first, and its uri is given to the camera as EXTRA_OUTPUT.
            // If no app handles the capture intent, the row is deleted so no empty entry remains.
            val contentValues = ContentValues(1)
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            ImageFragment.photoUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (intent.resolveActivity(packageManager) != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageFragment.photoUri)
                photoCameraResultLauncher.launch(intent)
            } else {
                ImageFragment.photoUri?.let { contentResolver.delete(it, null, null) }
            }
        } else { // TAKE_CAMERA_VIDEO_REQUEST_CODE
            val test = Test.valueOf(GlobalSettings.selectedTest)
            // The automatic MyLift variants skip the system camera and open MyLiftAutoActivity
            // directly.
            if (test == Test.MYLIFT_FULL_AUTO || test == Test.MYLIFT_QUICK_AUTO || test == Test.MYLIFT_FREE_AUTO) {
                val myLiftIntent = Intent(this, MyLiftAutoActivity::class.java)
                myLiftIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(myLiftIntent)
            } else {
                val contentValues = ContentValues(1)
                // An empty video row is made for the camera to fill. videoPath is set only when a
                // camera app exists, and the read and write grants let that app write to the row's
                // uri.
                val videoUri = contentResolver.insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
                val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                if (intent.resolveActivity(packageManager) != null) {
                    ImageFragment.videoPath = videoUri.toString()
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
                    intent.addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    videoCameraResultLauncher.launch(intent)
                } else {
                    videoUri?.let { contentResolver.delete(it, null, null) }
                }
            }
        }
    }

    /**
     * All four media actions enter here. If permission is missing, only the request is made, and
     * the action is not retried in this method.
     */
    private fun getMedia(requestCode: Int) {
        if (checkPermission(requestCode)) {
            pickMedia(requestCode)
        } else {
            requestPermission(requestCode)
        }
    }

    /**
     * In the dialog, the library button picks from the gallery and the camera button takes a new
     * photo; both go through the permission check in getMedia.
     */
    fun selectPhoto() {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setMessage(getString(R.string.photo_source_message))
            .setCancelable(true)
            .setPositiveButton(getString(R.string.PHOTOLIBRARY)) { dialog, _ ->
                getMedia(App.PHOTO_FROM_GALLERY_REQUEST_CODE)
                dialog.dismiss()
            }
            .setNeutralButton(getString(R.string.CAMERA)) { dialog, _ ->
                getMedia(App.TAKE_CAMERA_PHOTO_REQUEST_CODE)
                dialog.dismiss()
            }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.setTitle(getString(R.string.CHOOSE_PHOTO))
        alertDialog.show()
    }

    fun recordVideo() {
        getMedia(App.TAKE_CAMERA_VIDEO_REQUEST_CODE)
    }

    fun pickVideo() {
        getMedia(App.VIDEO_FROM_GALLERY_REQUEST_CODE)
    }
}
