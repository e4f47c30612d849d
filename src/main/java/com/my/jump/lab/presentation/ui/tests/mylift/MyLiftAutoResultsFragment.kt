/*
 * Shows the history results screen for an automatic MyLift test and carries out the result actions
 * the host activity calls: editing the note, sharing a CSV and deleting the lift. onViewCreated
 * attaches a MyLiftAutoSummaryFragment that shares this fragment's MyLiftAutoViewModel. It then
 * starts collecting the view state and asks for previous lifts. Every action reads or changes the
 * view model's current myLiftAuto. A back press either returns from the detail view to the list or
 * asks MainActivity to rebuild the history fragments.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentTestResultsBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.ActionsResultFragment
import com.my.jump.lab.presentation.ui.OnBackPressed
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.toPounds

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

@AndroidEntryPoint
class MyLiftAutoResultsFragment : OnBackPressed, ActionsResultFragment, Hilt_MyLiftAutoResultsFragment() {
    // Kept in the arguments, where the fragment manager finds it when it makes the fragment again
    internal val currentTest get() = requireArguments().getSerializable("currentTest") as Test

    /**
     * Both view models are scoped to this fragment, not to the activity.
     */
    internal val myLiftAutoViewModel: MyLiftAutoViewModel by viewModels()
    internal val myLiftTemplatesViewModel: MyLiftTemplatesViewModel by viewModels()


    internal lateinit var fragmentTestResultsBinding: FragmentTestResultsBinding
    internal lateinit var myLiftAutoSummaryFragment: MyLiftAutoSummaryFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentTestResultsBinding = FragmentTestResultsBinding.inflate(inflater, container, false)
        return fragmentTestResultsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The summary is added through this fragment's child manager, where it finds this
        // fragment's myLiftAutoViewModel as its parent's.
        myLiftAutoSummaryFragment = MyLiftAutoSummaryFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.detail_container, myLiftAutoSummaryFragment)
            .commit()

        myLiftTemplatesViewModel.getMyLiftTemplates()

        // Collection runs only while the view lifecycle is at least STARTED and is cancelled with
        // it.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { myLiftAutoViewModel.viewState.collect(MyLiftAutoResultsFragmentOnViewCreatedClosure1x1(this@MyLiftAutoResultsFragment)) }
        myLiftAutoViewModel.getPreviousAutoLifts(true)
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).configureTitleBar(Test.getName(currentTest), getString(R.string.HISTORY))
    }

    override fun onBackPressed(): Boolean {
        // In DETAIL, back reloads the previous lifts to show the list again instead of leaving the
        // screen.
        if (myLiftAutoViewModel.viewState.value == ViewState.DETAIL) {
            myLiftAutoViewModel.getPreviousAutoLifts(true)
            (requireActivity() as MainActivity).toggleHistoryTitleButtons(false)
        } else {
            val mainActivity = requireActivity() as MainActivity
            // Test.valueOf throws IllegalArgumentException for a name that is not a Test constant,
            // so the free-auto name is mapped to null instead of being parsed.
            if(mainActivity.isHistoryTabSelected()){
                if(GlobalSettings.selectedResultsTest != "MYLIFT_FREE_AUTO"){
                    val testType = Test.valueOf(GlobalSettings.selectedResultsTest)
                    mainActivity.updateHistoryFragments(testType)
                } else {
                    mainActivity.updateHistoryFragments(null)
                }
            } else  mainActivity.updateHistoryFragments(Test.valueOf(GlobalSettings.selectedTest))
        }
        // Always true, so the back press counts as handled on both paths.
        return true
    }

    internal fun askToDeleteTest() {
        val builder = MaterialAlertDialogBuilder(requireActivity())
        builder.setMessage(getString(R.string.are_you_sure_test))
            .setPositiveButton(getString(R.string.YES)) { dialog, id ->
                myLiftAutoViewModel.removeMyLiftAuto()
                dialog.dismiss()

            }
            .setNegativeButton(
                getString(R.string.NO),
                DialogInterface.OnClickListener { dialog, id -> // User cancelled the dialog
                    // A long press in the list waits in DELETING: back to the list, so the next one can ask again
                    if (myLiftAutoViewModel.viewState.value == ViewState.DELETING) myLiftAutoViewModel.getPreviousAutoLifts(true)
                    dialog.dismiss()
                })

        // Create the AlertDialog object and show it
        val alertDialog = builder.create()
        alertDialog.setTitle(getString(R.string.ARE_YOU_SURE))
        alertDialog.show()
    }

    override fun updateTestNote() {

        // setPadding and setMargins take raw pixels, not dp.
        val container = LinearLayout(requireContext())
        container.orientation = LinearLayout.VERTICAL
        container.setPadding(30, 10, 30, 10)

        val parms = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        parms.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        parms.setMargins(0, 20, 0, 20)

        val relativeLayout = RelativeLayout(requireContext())
        relativeLayout.layoutParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        val editText = EditText(requireContext())
        editText.layoutParams = parms
        editText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        editText.inputType = InputType.TYPE_CLASS_TEXT
        editText.setSingleLine(false)
        // The field is filled with the current note. Only OK writes the text back, so closing the
        // dialog any other way leaves the note unchanged.
        editText.setText(myLiftAutoViewModel.myLiftAuto.note)
        editText.setPadding(10, 10, 10, 10)

        relativeLayout.addView(editText)
        container.addView(relativeLayout)

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setPositiveButton(getString(R.string.ok)) { dialog, id ->
            myLiftAutoViewModel.myLiftAuto.note = editText.text.toString()
            myLiftAutoViewModel.updateMyLiftAuto()
            dialog.dismiss()

        }
        builder.setView(container)
        val alertDialog: AlertDialog = builder.create()
        alertDialog.setTitle(Test.getDescription(Test.MYLIFT))
        alertDialog.setMessage(this.getString(R.string.edit_note))
        alertDialog.show()
    }

    override fun shareTest() {
        val myLiftAuto = myLiftAutoViewModel.myLiftAuto
        // With exercise "Back Squat" and 3 velocities, the name becomes userName_Back Squat-3rep_
        // followed by the recorded load (load4 for a full test, whose reps are the fourth load's,
        // else load1) after toPounds() to one decimal, a dot as separator, then kg or lb from the
        // metric setting, and .csv.
        val fileName = "${GlobalSettings.userName}_${myLiftAuto.exercise}-${myLiftAuto.velocities.size}rep_${(if (myLiftAuto.typeId == Test.MYLIFT_FULL_AUTO.ordinal) myLiftAuto.load4 else myLiftAuto.load1).toPounds().format(1).replace(",",".")}${if(GlobalSettings.useMetricSystem()) "kg" else "lb"}.csv"
        // Deleting first makes each export start from an empty file, because appendText adds to
        // any existing content.
        File(requireContext().filesDir, fileName.replace(" ","")).let {
            it.delete()
            it.createNewFile()

            it.appendText("${getString(R.string.EXPORT_TRACKING)}\n")


            myLiftAuto.timeArray.forEachIndexed { index, value ->

                val time = value.toDouble()
                // The first row is a fixed zero row. Row i then pairs timeArray[i] with position i
                // and with velocity i-1 (a velocity is the step from the sample before), so the
                // velocity arrays need at least timeArray.size - 1 values. Fields use five decimals
                // and are separated by semicolons.
                if (index == 0){
                    it.appendText("0,0;0,0;0,0;;;0,0;0,0\n")
                } else {
                    it.appendText(time.format(5)+";"+myLiftAuto.yCorrectedArray[index].toDouble().format(5)+";"+myLiftAuto.lowPassYArray[index].toDouble().format(5)+";;;"+myLiftAuto.velocityArray[index-1].toDouble().format(5)+";"+myLiftAuto.lowPassVArray[index-1].toDouble().format(5)+"\n")
                }
            }

        }

        // The path uses the space-stripped name, while the name with spaces is passed as the
        // second argument.
        App.shareCSV(File(requireContext().filesDir, fileName.replace(" ","")), fileName, requireActivity())

    }

    override fun deleteTest(){
        // The lift is only marked here; askToDeleteTest removes it after confirmation.
        myLiftAutoViewModel.myLiftAutoToDelete = myLiftAutoViewModel.myLiftAuto
        askToDeleteTest()
    }

    companion object {
        fun newInstance(currentTest: Test): MyLiftAutoResultsFragment {
            return MyLiftAutoResultsFragment().apply { arguments = bundleOf("currentTest" to currentTest) }
        }
    }
}
