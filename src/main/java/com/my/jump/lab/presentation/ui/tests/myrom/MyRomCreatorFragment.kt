/*
 * Lets the user name a custom test and store that name in GlobalSettings as the vertical or
 * horizontal name, depending on a checked control. An info button opens a dialog with an image and
 * a description. Each resume sets MainActivity's title bar. doAction saves a non-empty name, shows
 * a success image, and one second later runs the same back handling, which asks MainActivity to
 * update the test fragments for MYROM.
 */
package com.my.jump.lab.presentation.ui.tests.myrom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentMyRomCreatorBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.ActionFragment
import com.my.jump.lab.presentation.ui.OnBackPressed
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.hideKeyboard
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyRomCreatorFragment : Hilt_MyRomCreatorFragment(), ActionFragment, OnBackPressed {

    companion object {
        fun newInstance() = MyRomCreatorFragment()
    }

    private lateinit var fragmentMyRomCreatorBinding: FragmentMyRomCreatorBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        fragmentMyRomCreatorBinding = FragmentMyRomCreatorBinding.inflate(inflater, container, false)
        return fragmentMyRomCreatorBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog content is built in code: a vertical LinearLayout holds one 260 px tall image
        // with padding, and it is shown below the message.
        fragmentMyRomCreatorBinding.infoButton.setOnClickListener {
            val imageView = ImageView(requireContext())
            imageView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 260
            )
            imageView.setImageResource(R.drawable.lunge_carlos)
            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE

            val layout = LinearLayout(requireActivity())
            layout.orientation = LinearLayout.VERTICAL
            layout.addView(imageView)
            layout.setPadding(50, 30, 50, 10)

            val alertDialogBuilder = MaterialAlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.ZERO_DESC)).setPositiveButton(
                    getString(R.string.ok)
                ) { dialog, _ ->
                    dialog.dismiss()
                }
            alertDialogBuilder.setView(layout)

            val aletDialog: AlertDialog = alertDialogBuilder.create()
            aletDialog.setTitle("My ROM")
            aletDialog.show()
        }
    }

    /**
     * This is reapplied on every resume, so the title bar shows this screen's text again after
     * returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).apply {
            configureTitleBar(
                this@MyRomCreatorFragment.getString(R.string.custom_test),
                Test.getDescription(Test.MYROM),
                R.string.save
            )
        }
    }

    /**
     * Returns true to mark the back press as handled. The cast requires the host to be
     * MainActivity and throws ClassCastException otherwise.
     */
    override fun onBackPressed(): Boolean {
        val mainActivity = requireActivity() as MainActivity
        mainActivity.updateTestFragments(Test.MYROM)
        return true
    }

    override fun doAction() {
        // An empty name does nothing: nothing is saved and no feedback is shown.
        if (fragmentMyRomCreatorBinding.name.text.isNotEmpty()) {
            // Only one of the two settings is written per save, and the other keeps its previous
            // value.
            if (fragmentMyRomCreatorBinding.vertical.isChecked) {
                GlobalSettings.customVertical = fragmentMyRomCreatorBinding.name.text.toString()
            } else {
                GlobalSettings.customHorizontal = fragmentMyRomCreatorBinding.name.text.toString()
            }
            hideKeyboard(fragmentMyRomCreatorBinding.name)

            fragmentMyRomCreatorBinding.successImage.setVisible(true)

            // The coroutine is tied to the fragment's lifecycle. If the fragment is destroyed
            // during the 1000 ms delay, the back handling never runs.
            lifecycleScope.launch {
                delay(1000)
                onBackPressed()
            }
        }
    }
}
