/*
 * Shows the subtests of the Test kept in the fragment arguments and routes each click. A click can
 * be refused when the test is not purchased, open a bottom sheet of exercises, show a helper
 * screen, ask for a video source, open MainActivity's test screens or start MyRomActivity. The
 * bottom sheet state and the helper container's visibility are shared by the click handlers and
 * onBackPressed, which undoes them in order: helper first, then an expanded sheet. onViewCreated
 * must run before any handler, since it sets both lateinit fields. Choices are written to
 * GlobalSettings fields as the user goes.
 */
package com.my.jump.lab.presentation.ui.tests

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentTestsBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.OnBackPressed
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.ui.tests.myrom.MyRomActivity
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SubtestsFragment : OnBackPressed, Hilt_SubtestsFragment() {
    // Kept in the arguments, where the fragment manager finds it when it makes the fragment again
    private val test get() = requireArguments().getSerializable("test") as Test

    companion object {
        /**
         * The "test" key must match the one the test getter reads; a different key would make the
         * getter's cast fail on the null it gets back.
         */
        fun newInstance(test: Test) = SubtestsFragment().apply { arguments = bundleOf("test" to test) }
    }

    /**
     * Set in onViewCreated; any click or back handling before that throws because the property is
     * still uninitialized.
     */
    private lateinit var bottomSheetBehavior : BottomSheetBehavior<ConstraintLayout>
    private lateinit var fragmentTestsBinding : FragmentTestsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the binding is made from this view in onViewCreated.
        return inflater.inflate(R.layout.fragment_tests, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fragmentTestsBinding = FragmentTestsBinding.bind(view).apply {
            // The top list holds only the direct subtests of the argument test; deeper levels
            // appear in the bottom sheet.
            testsRecycler.adapter = TestsAdapter(
                Test.getSubtests(test),
                SubtestsFragmentOnViewCreatedClosure1x1(this@SubtestsFragment),
                SubtestsFragmentOnViewCreatedClosure1x2(this@SubtestsFragment)
            )

            // Subtests Bottom Sheet
            bottomSheetBehavior = BottomSheetBehavior.from(exercises.bottomSheet).apply {
                // The dimming overlay shows in every state except collapsed, including dragging
                // and settling, so it also appears while the sheet moves.
                addBottomSheetCallback(
                    object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            alphaBg.setVisible(newState != BottomSheetBehavior.STATE_COLLAPSED)
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        }
                    }
                )
            }
            // Tapping the dimmed area hides it at once and collapses the sheet, which then keeps
            // it hidden through the callback.
            alphaBg.setOnClickListener{
                alphaBg.setVisible(false)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * Runs each time the fragment becomes active again, so the title bar shows this test's
     * description again after another screen changed it.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).configureTitleBar(Test.getDescription(test), "${getString(R.string.TESTS)}")
    }

    /**
     * Purchase is checked on the root test: a root test is checked itself, a child through its
     * parent, and trial mode skips the check. If the check fails, onBackPressed hides the helper
     * (and opens the video dialog) or collapses an expanded sheet, and otherwise does nothing.
     */
    internal fun onSubtestClicked(clickedTest: Test) {
        // Check if subtests are available after purchase.
        if (!Test.isPurchased(
                if (Test.isRootTest(clickedTest)) clickedTest
                else Test.getParent(clickedTest)
            ) && !GlobalSettings.trial
        ) {
            // Returning here means no subtest list or test screen opens for an unpaid test.
            onBackPressed()
            return
        }
        // Check if clicked test has subtests
        if (Test.getSubtests(clickedTest).isNotEmpty()) {
            // Test with subtests
            // Has subtests so show exercises list in bottom sheet
            fragmentTestsBinding.exercises.title.text =
                "${Test.getDescription(Test.getParent(clickedTest))} - ${Test.getName(clickedTest)}"
            // The sheet's adapter is built with a fourth argument of true, unlike the top list's
            // adapter.
            fragmentTestsBinding.exercises.testsRecycler.adapter =
                TestsAdapter(
                    Test.getSubtests(clickedTest),
                    SubtestsFragmentOnSubtestClickedClosure1x1(this),
                    SubtestsFragmentOnSubtestClickedClosure1x2(this),
                    true
                )
            // The label shows when at least one of the two custom MYROM exercises is in the list;
            // other lists hide it.
            fragmentTestsBinding.exercises.instructionsLabel.setVisible(
                Test.getSubtests(clickedTest).contains(Test.MYROM_CUSTOM_HORIZONTAL) ||
                        Test.getSubtests(clickedTest).contains(Test.MYROM_CUSTOM_VERTICAL)
            )
            // Expanding also triggers the sheet callback, which shows the dimming overlay.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            // Test without subtests
            GlobalSettings.selectedTest = clickedTest.name
            // selectedTest is already set here, before any branch, so even the toast branch
            // changes it.
            when (clickedTest) {
                // Tests that may show a helper first
                Test.MYJUMP_HORIZONTAL,
                Test.MYJUMP_ASYMMETRY,
                Test.MYJUMP_REPEATED,
                Test.RUNMATIC_SPRINTING_KINOGRAM,
                Test.RUNMATIC_SPRINTING_FLIGHT,
                Test.RUNMATIC_SPRINTING_STOPWATCH,
                Test.RUNMATIC_REDIRECTION_5ZERO5,
                Test.RUNMATIC_REDIRECTION_5PLUS5,
                Test.RUNMATIC_REDIRECTION_VCUT,
                Test.RUNMATIC_REDIRECTION_ILLINOIS,
                Test.NORDICS_UNILATERAL,
                Test.NORDICS_BILATERAL
                -> {
                    // The helper is shown without checking for an open session; only the direct
                    // video path needs one.
                    if (Test.needsToShowHelper(clickedTest)) {
                        //Show helper on top of current screen
                        requireActivity().supportFragmentManager
                            .beginTransaction()
                            .addToBackStack(TestHelperFragment::class.java.name)
                            .replace(R.id.helper_container, TestHelperFragment.newInstance())
                            .commit()
                        // The container is made visible by hand so onBackPressed can tell the
                        // helper is open, hide it and go on to the video dialog.
                        fragmentTestsBinding.helperContainer.setVisible(true)
                    } else {
                        // Load Video from Gallery or Camera
                        if ((requireActivity() as MainActivity).isOpenedSession()) {
                            loadVideo()
                        }
                    }
                }
                // These four lift tests open their screens only when MainActivity reports an open
                // session; otherwise the click has no further effect.
                Test.MYLIFT_FULL,
                Test.MYLIFT_QUICK,
                Test.MYLIFT_FULL_AUTO,
                Test.MYLIFT_QUICK_AUTO -> {
                    if ((requireActivity() as MainActivity).isOpenedSession()) {
                        // Show test fragments on MainActivity
                        GlobalSettings.selectedTest = clickedTest.name
                        (requireActivity() as MainActivity).updateTestFragments(clickedTest)
                    }
                }

                // Recording starts without the session check the other lift tests use, with the
                // lift template set to -1.
                Test.MYLIFT_FREE_AUTO -> {
                    // No lift template
                    GlobalSettings.liftTemplate = -1
                    (activity as MainActivity).recordVideo()
                }

                else -> {
                    // Any test not named above only shows its enum name in a short toast.
                    Toast.makeText(
                        requireActivity(),
                        "Clicked subtest: ${clickedTest.name}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Collapses the sheet before anything else, so the list closes even when no session is open
     * and nothing further happens.
     */
    internal fun onExerciseClicked(clickedTest: Test) {
        GlobalSettings.selectedTest = clickedTest.name
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        if ((requireActivity() as MainActivity).isOpenedSession()) {
            // Matching on ordinal ties these groups to the order of the Test enum constants;
            // inserting or moving a constant changes which branch a test takes.
            when (clickedTest.ordinal) {
                // Test ordinals of exercises that may show a helper first
                29, 30, 31, 33, 34, 35, 36,
                2, 3, 4, 5, 6, 8, 9, 25, 26, 27
                -> {
                    // The same helper-or-video path as in onSubtestClicked, except that the
                    // session check here covers the whole method.
                    if (Test.needsToShowHelper(clickedTest)) {
                        //Show helper on top of current screen
                        requireActivity().supportFragmentManager
                            .beginTransaction()
                            .addToBackStack(TestHelperFragment::class.java.name)
                            .replace(R.id.helper_container, TestHelperFragment.newInstance())
                            .commit()
                        fragmentTestsBinding.helperContainer.setVisible(true)
                    } else {
                        // Load Video from Gallery or Camera
                        loadVideo()
                    }
                }
                // Test ordinals of exercises opened in MyRomActivity
                43, 47, 50, 54, 57, 60, 67, 64
                -> {
                    GlobalSettings.selectedTest = clickedTest.name
                    // The activity is started from the application object rather than the
                    // fragment's activity, and Android requires FLAG_ACTIVITY_NEW_TASK for a start
                    // from a non-Activity context.
                    val intent = Intent(App.instance, MyRomActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    App.instance.startActivity(intent)
                }

                else -> Unit
            }
        }
    }

    // Long click on an exercise from the bottom sheet: custom MYROM exercises
    // get their default name back and the list is refreshed
    internal fun onExerciseLongClicked(longClickedTest: Test): Boolean {
        // collapse exercise list in bottom sheet
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // Returns true when the long click is fully handled here, and false for other exercises
        // after running the regular click path.
        when (longClickedTest) {
            Test.MYROM_CUSTOM_HORIZONTAL -> {
                // Reset custom name to the default text
                GlobalSettings.customHorizontal = getString(R.string.custom_horizontal)
                // Update/refresh exercises sets for MYROM after changes in list
                fragmentTestsBinding.testsRecycler.adapter = TestsAdapter(
                    Test.getSubtests(test),
                    this::onSubtestClicked,
                    this::onExerciseLongClicked
                )
                // The top list's adapter is rebuilt from the argument test's subtests with method
                // references, so the rows are drawn again after the name is reset.
                return true
            }
            Test.MYROM_CUSTOM_VERTICAL -> {
                // Reset custom name to the default text
                GlobalSettings.customVertical = getString(R.string.custom_vertical)
                // Update/refresh exercises sets for MYROM after changes in list
                fragmentTestsBinding.testsRecycler.adapter = TestsAdapter(
                    Test.getSubtests(test),
                    this::onSubtestClicked,
                    SubtestsFragmentOnExerciseLongClickedClosure4(this)
                )
                return true
            }
            else -> {
                // regular click
                onExerciseClicked(longClickedTest)
                // The caller gets false even though onExerciseClicked has already run for this
                // exercise.
                return false
            }
        }
    }

    /**
     * Both buttons record the source in videoFromGallery before calling MainActivity; cancelling
     * the dialog leaves that setting and the activity unchanged.
     */
    private fun loadVideo() {
        MaterialAlertDialogBuilder(requireActivity())
            .setMessage(getString(R.string.video_source_message))
            .setCancelable(true)
            .setPositiveButton(getString(R.string.videolibrary)) { dialog, i ->
                GlobalSettings.videoFromGallery = true
                (requireActivity() as MainActivity).pickVideo()
                dialog.dismiss()
            }
            .setNeutralButton(getString(R.string.CAMERA)) { dialog, i ->
                GlobalSettings.videoFromGallery = false
                (requireActivity() as MainActivity).recordVideo()
                dialog.dismiss()
            }.create().apply {
                // The title is set on the created dialog rather than the builder, before it is
                // shown.
                setTitle(getString(R.string.choose_video))
                show()
            }
    }

    /**
     * Returns true when the press was used: hiding a visible helper leads straight to the video
     * dialog, and a second press only collapses an expanded sheet.
     */
    override fun onBackPressed(): Boolean {
        return if (fragmentTestsBinding.helperContainer.isVisible) {
            // Helper visible: hide it and continue with video selection
            fragmentTestsBinding.helperContainer.setVisible(false)
            loadVideo()
            true
        } else if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            true
        } else {
            false
        }
    }

}
