/*
 * Shows the MyLift exercise templates screen and the dialogs that add, edit, delete and explain
 * those templates. The fragment starts collecting the activity-scoped view model's viewState in
 * onViewCreated and then asks it to load the templates. Dialog buttons call back into the view
 * model: add, update, remove, or resetState when the user backs out or enters bad numbers.
 * modifyMyLiftTemplate reads viewState to choose between adding and editing, and reads the view
 * model's current myLiftTemplate to fill the fields. The Test passed through newInstance's
 * arguments sets the title bar on each resume.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.Layout
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentMyLiftTemplatesBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.OnBackPressed
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.setVisible

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyLiftTemplatesFragment : Hilt_MyLiftTemplatesFragment(), OnBackPressed {
    // The screen's view model, found again when the fragment manager makes the fragment again
    val myLiftTemplatesViewModel: MyLiftTemplatesViewModel by activityViewModels()
    /**
     * Read from the arguments on every access instead of being cached, so it needs newInstance (or
     * another caller) to have stored a Test under "test"; without arguments requireArguments
     * throws IllegalStateException.
     */
    private val test get() = requireArguments().getSerializable("test") as Test

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException. Internal, so other code in the same module can reach
     * it.
     */
    internal lateinit var fragmentMyLiftTemplatesBinding: FragmentMyLiftTemplatesBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_my_lift_templates, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(FragmentMyLiftTemplatesBinding.bind(view)) {

            fragmentMyLiftTemplatesBinding = this

            // Tapping the alphaBg overlay only hides it.
            alphaBg.setOnClickListener { setVisible(alphaBg, false) }

            // Tied to the view lifecycle, so collection stops when the view is destroyed;
            // launchWhenStarted suspends it while the fragment is below STARTED.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                myLiftTemplatesViewModel.viewState.collect(
                    collector = MyLiftTemplatesFragmentOnViewCreatedClosure2x1(this@MyLiftTemplatesFragment)
                )
            }

            // Runs on every view creation, including when the fragment comes back from the back
            // stack, so the list is requested again each time.
            myLiftTemplatesViewModel.getMyLiftTemplates()
        }
    }

    /**
     * The title uses the passed Test's name, but the description always comes from Test.MYLIFT.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).configureTitleBar(Test.getName(test), Test.getDescription(Test.MYLIFT))
    }

    /**
     * Chooses between history and test fragments by the selected tab; true is returned on both
     * branches.
     */
    override fun onBackPressed(): Boolean {

        if ((requireActivity() as MainActivity).isHistoryTabSelected())
            (requireActivity() as MainActivity).updateHistoryFragments(Test.MYLIFT)
        else
            (requireActivity() as MainActivity).updateTestFragments(Test.MYLIFT)

        return true
    }

    fun modifyMyLiftTemplate() {

        // The mode is fixed when the dialog is built; a later viewState change does not switch an
        // open dialog between adding and editing.
        val addingMode = myLiftTemplatesViewModel.viewState.value == ViewState.ADDING

        val layout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(50, 30, 50, 10)
        }

        // One LayoutParams instance is shared by all three inputs, 460 px wide and centred within
        // its own RelativeLayout wrapper.
        val inputParams = RelativeLayout.LayoutParams(460, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            setMargins(0, 20, 0, 20)
        }

        val nameRL = RelativeLayout(requireContext())
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the wrapper spans the dialog width and
        // the field is centred across it.
        val nameLP = RelativeLayout.LayoutParams(-1, -2)
        nameRL.layoutParams = nameLP

        val nameET = EditText(requireContext())
        nameET.layoutParams = inputParams
        nameET.textAlignment = View.TEXT_ALIGNMENT_CENTER
        nameET.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        nameET.isSingleLine = true
        nameET.hint = App.instance.getString(R.string.NAME)
        nameET.setText(myLiftTemplatesViewModel.myLiftTemplate.name)
        nameET.setPadding(10, 10, 10, 10)
        // The name field is hidden when editing; handleDialogClick's update path reads only ROM
        // and v1RM, so an existing template's name cannot be changed here.
        setVisible(nameET, addingMode)
        nameRL.addView(nameET)

        layout.addView(nameRL)

        val romRL = RelativeLayout(requireContext())
        val romLP = RelativeLayout.LayoutParams(-1, -2)
        romRL.layoutParams = romLP

        val romET = EditText(requireContext())
        romET.layoutParams = inputParams
        romET.textAlignment = View.TEXT_ALIGNMENT_CENTER
        romET.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        romET.isSingleLine = true
        romET.hint = "ROM (cm)"
        // The stored ROM is shown in centimetres
        if (myLiftTemplatesViewModel.myLiftTemplate.rom != 0.0) romET.setText((myLiftTemplatesViewModel.myLiftTemplate.rom * 100).toString())
        romET.setPadding(10, 10, 10, 10)
        romRL.addView(romET)

        layout.addView(romRL)

        val v1RMRL = RelativeLayout(requireContext())
        val v1RMLP = RelativeLayout.LayoutParams(-1, -2)
        v1RMRL.layoutParams = v1RMLP

        val v1RMET = EditText(requireContext())
        v1RMET.layoutParams = inputParams
        v1RMET.textAlignment = View.TEXT_ALIGNMENT_CENTER
        v1RMET.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        v1RMET.isSingleLine = true
        v1RMET.hint = App.instance.getString(R.string.V1RM)
        // As with ROM, 0.0 leaves the field empty so the hint shows.
        if (myLiftTemplatesViewModel.myLiftTemplate.v1RM != 0.0) v1RMET.setText(
            myLiftTemplatesViewModel.myLiftTemplate.v1RM.toString()
        )
        v1RMET.setPadding(10, 10, 10, 10)
        v1RMRL.addView(v1RMET)

        layout.addView(v1RMRL)

        val builder = MaterialAlertDialogBuilder(requireContext())

        // With the dialog not cancelable, back or outside taps do nothing, so the dialog closes
        // only through its buttons, each of which acts on the view model.
        builder.setCancelable(false)

        // Delete is offered only when editing a template whose typeId matches
        // MYLIFT_TEMPLATE_CUSTOM; other templates get no negative button.
        if (myLiftTemplatesViewModel.myLiftTemplate.typeId == Test.MYLIFT_TEMPLATE_CUSTOM.ordinal && !addingMode) {
            builder.setNegativeButton(getString(R.string.DELETE)) { dialogInterface, _ ->
                deleteMyLiftTemplate()
                dialogInterface.dismiss()
            }
        }

        // Cancel resets the view model state instead of only dismissing, so viewState leaves its
        // adding or editing value.
        builder.setNeutralButton(getString(R.string.CANCEL)) { dialogInterface, _ ->
            myLiftTemplatesViewModel.resetState()
            dialogInterface.dismiss()
        }.setPositiveButton(getString(R.string.ok), MyLiftTemplatesFragmentLambda7(addingMode, this, nameET, romET, v1RMET))

        builder.setView(layout)

        val alert: AlertDialog = builder.create()

        alert.setTitle(
            getString(
                if (addingMode) R.string.NEW_EXERCISE else R.string.EDIT_EXERCISE
            )
        )
        alert.setMessage(
            getString(
                if (addingMode) R.string.NEW_EX_DESC else R.string.EDIT_EX_DESC
            )
        )

        // Buttons can be fetched only after show(), because the dialog creates its button views
        // then.
        alert.show()

        // OK starts disabled unless both numeric fields are already filled; when adding, both
        // fields start empty, so OK starts disabled. The name is not part of this first check.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
            romET.text.isNotEmpty() && v1RMET.text.isNotEmpty()
        // The same text colour is given to the confirm button in deleteMyLiftTemplate.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(-0x10000)

        // Each field gets a text watcher built with the alert and the other two fields.
        nameET.addTextChangedListener(MyLiftTemplatesFragmentModifyMyLiftTemplateClosure4(alert, romET, v1RMET))

        romET.addTextChangedListener(MyLiftTemplatesFragmentModifyMyLiftTemplateClosure5(alert, nameET, v1RMET))

        v1RMET.addTextChangedListener(MyLiftTemplatesFragmentModifyMyLiftTemplateClosure6(alert, nameET, romET))
    }

    /**
     * Shown by handleDialogClick after a number fails to parse, once the view model state has been
     * reset.
     */
    private fun showWrongInputWarning() {

        val builder = MaterialAlertDialogBuilder(requireContext())

        builder.setMessage(getString(R.string.ERROR_HEIGHT))
            .setPositiveButton(getString(R.string.ok)) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }

        val alert: AlertDialog = builder.create()
        alert.setTitle(getString(R.string.ERROR))
        alert.show()
    }

    /**
     * Second confirmation before removal: OK removes the current template and Cancel resets the
     * state.
     */
    private fun deleteMyLiftTemplate() {

        val builder = MaterialAlertDialogBuilder(requireActivity())

        builder.setMessage(getString(R.string.ARE_YOU_SURE_MESSAGE))
            .setPositiveButton(getString(R.string.ok)) { dialogInterface, _ ->
                myLiftTemplatesViewModel.removeMyLiftTemplate()
                dialogInterface.dismiss()
            }.setNegativeButton(getString(R.string.CANCEL)) { dialogInterface, _ ->
                myLiftTemplatesViewModel.resetState()
                dialogInterface.dismiss()
            }

        val alert: AlertDialog = builder.create()
        alert.setTitle(getString(R.string.ARE_YOU_SURE))
        alert.show()
        alert.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(-0x10000)
    }

    /**
     * Not cancelable, so the only way out is OK, which resets the view model state.
     */
    fun showROMAlert() {

        val builder = MaterialAlertDialogBuilder(requireActivity())

        builder.setMessage(getString(R.string.ROM_SUB))
            .setPositiveButton(getString(R.string.ok)) { dialogInterface, _ ->
                myLiftTemplatesViewModel.resetState()
                dialogInterface.dismiss()
            }

        val alert: AlertDialog = builder.create()
        alert.setTitle(getString(R.string.ROM_DISTANCE))
        alert.setCancelable(false)
        alert.show()
    }

    /**
     * Only asks the view model to start a new template; no dialog is opened here.
     */
    fun addTest() {
        myLiftTemplatesViewModel.initMyLiftTemplate()
    }

    /**
     * Builds a scrolling help dialog in code: the ROM description, the speed-RM title and
     * description, then a title and image for each lift.
     */
    fun showInfo() {

        // The views use the nullable context, so this needs the fragment to be attached when
        // called.
        val scrollView = ScrollView(context).apply {
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            setPadding(50, 30, 50, 10)
        }

        val layout = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            orientation = LinearLayout.VERTICAL
        }

        val romDesc = TextView(context).apply {
            text = getString(R.string.ROM_DESC)
            gravity = Gravity.CENTER_HORIZONTAL
            textSize = resources.getDimension(R.dimen.alert_description)
            // justificationMode exists only from API 26 (O), so older devices keep plain
            // alignment.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
                justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
            }
        }
        layout.addView(romDesc)

        val speedRmTitle = TextView(context).apply {
            text = getString(R.string.SPEED_RM)
            gravity = Gravity.CENTER_HORIZONTAL
            textSize = resources.getDimension(R.dimen.alert_title)
            setPadding(0, 30, 0, 10)
        }
        layout.addView(speedRmTitle)

        val speedRmDesc = TextView(context).apply {
            text = getString(R.string.SPEED_RM_DESC)
            textSize = resources.getDimension(R.dimen.alert_description)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
                justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
            }
        }
        layout.addView(speedRmDesc)

        val deadLiftTitle = TextView(context).apply {
            text = getString(R.string.DEAD_LIFT)
            gravity = Gravity.CENTER_HORIZONTAL
            textSize =  resources.getDimension(R.dimen.alert_title)
            setPadding(0, 30, 0, 10)
        }
        layout.addView(deadLiftTitle)

        // Images fill the width; the crop or start-fit scale type differs per image.
        val deadImage = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setImageResource(R.drawable.dead)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        layout.addView(deadImage)

        val pullUpTitle = TextView(context).apply {
            text = getString(R.string.PULL_UP)
            gravity = Gravity.CENTER_HORIZONTAL
            textSize = resources.getDimension(R.dimen.alert_title)
            setPadding(0, 30, 0, 10)
        }
        layout.addView(pullUpTitle)

        val pullImage = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setImageResource(R.drawable.pull)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        layout.addView(pullImage)

        val squatTitle = TextView(context).apply {
            text = getString(R.string.SQUAT)
            gravity = Gravity.CENTER_HORIZONTAL
            textSize = resources.getDimension(R.dimen.alert_title)
            setPadding(0, 30, 0, 10)
        }
        layout.addView(squatTitle)

        val squatImage = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setImageResource(R.drawable.squar_helen)
            scaleType = ImageView.ScaleType.FIT_START
        }
        layout.addView(squatImage)

        val hipThrustTitle = TextView(context).apply {
            text = getString(R.string.hip_thrust)
            gravity = Gravity.CENTER_HORIZONTAL
            textSize = resources.getDimension(R.dimen.alert_title)
            setPadding(0, 30, 0, 10)
        }
        layout.addView(hipThrustTitle)

        val hipImage = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setImageResource(R.drawable.hip2)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        layout.addView(hipImage)

        val militarTitle = TextView(context).apply {
            text = getString(R.string.MILITAR)
            gravity = Gravity.CENTER_HORIZONTAL
            textSize = resources.getDimension(R.dimen.alert_title)
            setPadding(0, 30, 0, 10)
        }
        layout.addView(militarTitle)

        val militarImage = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setImageResource(R.drawable.militar_big)
            scaleType = ImageView.ScaleType.FIT_START
        }
        layout.addView(militarImage)

        scrollView.addView(layout)

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setPositiveButton(getString(R.string.ok)) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        // The ScrollView lets the long mixed content fit dialogs shorter than it.
        builder.setView(scrollView)

        val alert: AlertDialog = builder.create()
        alert.setTitle(getString(R.string.INFO))
        alert.show()
    }

    /**
     * Asks the user to pick a video from the library or record one with the camera; the dialog can
     * be cancelled.
     */
    fun loadVideo() {

        val builder = MaterialAlertDialogBuilder(requireActivity())

        builder.setMessage(getString(R.string.video_source_message))
            .setCancelable(true)
            .setPositiveButton(getString(R.string.videolibrary)) { dialogInterface, _ ->
                GlobalSettings.videoFromGallery = true
                (requireActivity() as MainActivity).pickVideo()
                dialogInterface.dismiss()
            }
            .setNeutralButton(getString(R.string.CAMERA)) { dialogInterface, _ ->
                GlobalSettings.videoFromGallery = false
                (requireActivity() as MainActivity).recordVideo()
                dialogInterface.dismiss()
            }

        val alert: AlertDialog = builder.create()

        alert.setTitle(getString(R.string.choose_video))

        alert.show()
    }

    companion object {
        /**
         * with(fragment) gives the companion access to the view model and to the private
         * showWrongInputWarning. All numbers are parsed before the view model is called, so a bad
         * value adds or updates nothing; "12.5" parses, while "" or "12,5" throws
         * NumberFormatException. When adding, the name is passed as typed, even if empty.
         */
        fun handleDialogClick(addingMode: Boolean, fragment: MyLiftTemplatesFragment, nameET: EditText, romET: EditText, v1RMET: EditText, dialogInterface: DialogInterface, i: Int) = with(fragment) {
            try {
                if (addingMode)
                    myLiftTemplatesViewModel.addMyLiftTemplate(
                        nameET.text.toString(),
                        romET.text.toString().toDouble(),
                        v1RMET.text.toString().toDouble()
                    )
                else
                    myLiftTemplatesViewModel.updateMyLiftTemplate(
                        romET.text.toString().toDouble(),
                        v1RMET.text.toString().toDouble()
                    )
            }

            catch (nfe: NumberFormatException) {
                // Resetting before the warning leaves the view model in a neutral state instead of
                // adding or editing.
                myLiftTemplatesViewModel.resetState()
                showWrongInputWarning()
            }
            // Reached after success and after a parse failure, so the form always closes and must
            // be reopened to retry.
            dialogInterface.dismiss()
        }

        fun newInstance(
            test: Test
        ): MyLiftTemplatesFragment {
            // Stores the Test under the key the test getter reads; bundleOf stores it as a
            // Serializable.
            return MyLiftTemplatesFragment().apply { arguments = bundleOf("test" to test) }
        }
    }
}
