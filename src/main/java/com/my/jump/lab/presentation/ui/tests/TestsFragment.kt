/*
 * Lists the root tests and routes each tap. Tests with subtests go back to the hosting
 * MainActivity, and leaf tests open their own activity when a session is open. Tests from a newer
 * build send the user to the store, and unbought tests open a purchase panel filled from
 * MainActivity's products adapter. The fragment assumes its activity is MainActivity and casts to
 * it throughout. onViewCreated must bind the view before onResume, refreshTests or the purchase
 * methods touch the binding.
 */
package com.my.jump.lab.presentation.ui.tests

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentTestsBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.OnBackPressed
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.ui.tests.forcedata.ForceDataActivity
import com.my.jump.lab.presentation.ui.tests.readiness.ReadinessActivity
import com.my.jump.lab.presentation.utils.setVisible
import com.my.jump.lab.presentation.utils.visible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TestsFragment : Hilt_TestsFragment(), OnBackPressed {

  companion object {
    fun newInstance() = TestsFragment()
  }

  /**
   * Set in onViewCreated; every other method reads it, so calling any of them before the view
   * exists throws UninitializedPropertyAccessException.
   */
  private lateinit var fragmentTestsBinding: FragmentTestsBinding
  private lateinit var testsAdapter: TestsAdapter

  /**
   * Records the last tapped test before any check runs, so it is set even when the tap leads
   * nowhere.
   */
  private var selectedTest: Test? = null

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_tests, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    fragmentTestsBinding = FragmentTestsBinding.bind(view)

    refreshTests()

    fragmentTestsBinding.welcomeButton.setOnClickListener {
      fragmentTestsBinding.welcomeDialog.setVisible(false)
      (requireActivity() as MainActivity).goToTeamsScreen()
    }
  }

  override fun onResume() {
    super.onResume()
    (requireActivity() as MainActivity).configureTitleBar(getString(R.string.TESTS))

    // The welcome overlay shows whenever no session is open, and the check repeats on each resume,
    // for example after coming back from the teams screen.
    fragmentTestsBinding.welcomeDialog.setVisible(!(requireActivity() as MainActivity).isOpenedSession())
  }

  @SuppressLint("NotifyDataSetChanged")
  fun refreshTests() {
    // Builds a new adapter from root tests only, so subtests never appear at this level; the three
    // flags select the shop-list style.
    testsAdapter = TestsAdapter(Test.values().filter { Test.isRootTest(it) }, this::onTestClicked, this::onTestLongClicked, drawInBottomSheet = false, drawInPapersList = false, drawInShopList = true)
    fragmentTestsBinding.testsRecycler.adapter = testsAdapter
    fragmentTestsBinding.testsRecycler.adapter!!.notifyDataSetChanged()
  }

  private fun onTestClicked(clickedTest: Test): Unit {
    selectedTest = clickedTest

    // Non-root tests do nothing here, and an unbought root test whose price equals the coming-soon
    // text also does nothing.
    if (Test.isRootTest(clickedTest)) {
      // Trial mode unlocks every root test as if it were bought.
      if (Test.isPurchased(clickedTest) || GlobalSettings.trial) {
        if (Test.isAvailableForThisBuild(clickedTest)) {
          if (Test.getSubtests(clickedTest).isNotEmpty()) {
            (requireActivity() as MainActivity).updateTestFragments(clickedTest)
          } else {
            // Without an open session a leaf test starts nothing and the tap is silently ignored.
            if ((requireActivity() as MainActivity).isOpenedSession()) {
              when (clickedTest) {
                // Started from the application context, which is not an activity and so needs
                // FLAG_ACTIVITY_NEW_TASK.
                Test.READINESS -> App.instance.startActivity(Intent(App.instance, ReadinessActivity::class.java).addFlags(FLAG_ACTIVITY_NEW_TASK))
                Test.FORCEDATA -> App.instance.startActivity(Intent(App.instance, ForceDataActivity::class.java).addFlags(FLAG_ACTIVITY_NEW_TASK))
                else -> Toast.makeText(requireActivity(), "Clicked test: ${clickedTest.name}", Toast.LENGTH_SHORT).show()
              }
            }
          }
        } else {
          // The test is not available for this build, so go to Google Play to update the App version
          goToPlayStoreToUpdateVersion()
        }
      } else if (clickedTest.price != getString(R.string.coming_soon)) {
        // The test is commercial and not bought yet, so show the purchase interface
        fragmentTestsBinding.purchaseDialog.setVisible(true)
        // load products into the recyclerview
        if ((requireActivity() as MainActivity).isProductAdapterInitialized()) {
          // The products adapter lives in MainActivity and may not be built yet. In that case the
          // panel shows empty until loadPurchasableProducts fills it.
          fragmentTestsBinding.productsRecycler.adapter = (requireActivity() as MainActivity).productsAdapter
          fragmentTestsBinding.productsRecycler.adapter!!.notifyDataSetChanged()
        }
      }
    }
  }

  private fun onTestLongClicked(longClickedTest: Test): Boolean {
    // Returning false reports the long click as not consumed.
    return false
  }

  private fun goToPlayStoreToUpdateVersion() {
    val dialog: AlertDialog = with(MaterialAlertDialogBuilder(requireContext())) {
      setMessage(getString(R.string.update_app_message))
      setPositiveButton(getString(R.string.update_app_action)) { dialog, _ ->
        dialog.dismiss()
        try {
          // Tries the store app's market scheme first. If no app handles that scheme, the catch
          // opens the same listing over https.
          startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${requireContext().packageName}")))
        } catch (anfe: ActivityNotFoundException) {
          startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")))
        }
      }
      create()
    }
    // The title is set on the built dialog rather than the builder. Cancelable lets back or an
    // outside tap close it without going to the store.
    dialog.setTitle(getString(R.string.update_app_title))
    dialog.setCancelable(true)
    dialog.show()
  }

  @SuppressLint("NotifyDataSetChanged")
  fun loadPurchasableProducts() {
    // When MainActivity reports zero products the panel is hidden; otherwise its adapter is
    // attached and redrawn.
    if ((requireActivity() as MainActivity).productsAdapter.itemCount == 0) {
      // There is not any product available for purchase so just hide the purchase interface
      fragmentTestsBinding.purchaseDialog.setVisible(false)
    } else {
      fragmentTestsBinding.productsRecycler.adapter = (requireActivity() as MainActivity).productsAdapter
      fragmentTestsBinding.productsRecycler.adapter!!.notifyDataSetChanged()
    }
  }

  fun hidePurchaseDialog() {
    fragmentTestsBinding.purchaseDialog.setVisible(false)
  }

  override fun onBackPressed(): Boolean {
    // Back is consumed only to close an open purchase panel; returning false lets the activity
    // handle it.
    if (fragmentTestsBinding.purchaseDialog.visible) {
      fragmentTestsBinding.purchaseDialog.setVisible(false)
      return true
    }
    return false
  }
}
