/*
 * Builds the settings screen from the menu_preferences XML and attaches behaviour to two entries
 * by key: an info entry that opens a simple dialog, and the lift mode switch. The switch is
 * guarded on devices that Utils does not report as highest-performance. On those devices a checked
 * switch is reset when the screen is built, unless GlobalSettings records that the user has
 * already toggled it, and turning it on shows a warning. The GlobalSettings flag is the shared
 * state that links these two steps.
 */
package com.my.jump.lab.presentation.ui.menu

import android.os.Bundle

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.Utils

class SettingsFragment : PreferenceFragmentCompat() {

    companion object {
        fun newInstance() = SettingsFragment()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.menu_preferences, rootKey)
        val vbtOptionsButton: Preference? = preferenceManager.findPreference("settings.test.mylift.info")
        vbtOptionsButton?.setOnPreferenceClickListener {
            val dialog = MaterialAlertDialogBuilder(requireContext()).apply {
                setMessage(getString(R.string.VBT_BUTTON1))
                setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
            }
                .create()
            dialog.setTitle("My Lift")
            dialog.show()
            // Returning true marks the click as handled.
            true
        }
        val liftMode: SwitchPreferenceCompat? =
            preferenceManager.findPreference("settings.test.mylift.mode")
        // Using != true treats a null device check the same as false. For example, with the switch
        // stored on, the check false and the flag false, the switch is turned off; once the user
        // has toggled it, the flag keeps their choice.
        if (liftMode?.isChecked == true && Utils.isHighestPerformanceDevice() != true && !GlobalSettings.liftModeChanged) {
            if (liftMode != null) {
                liftMode.isChecked = false
            }
        }
        liftMode?.setOnPreferenceChangeListener { preference, newValue ->
            if ((newValue as Boolean) && Utils.isHighestPerformanceDevice() != true) {
                // The alert only informs, and the listener still returns true, so the new value is
                // saved even on a weaker device.
                showDevicePerformanceAlert()
            }
            // This is set on any toggle, on or off, so later builds of this screen no longer
            // override the user's choice.
            GlobalSettings.liftModeChanged = true
            true
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).configureTitleBar(
            getString(R.string.SETTINGS_PICKER),
            getString(R.string.MORE)
        )
    }

    // Call this method when the mode is switched on an unsupported device
    private fun showDevicePerformanceAlert() {
        val dialog = MaterialAlertDialogBuilder(requireContext()).apply {
            setMessage(getString(R.string.device_performance_alert))
            setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
        }
            .create()
        dialog.setTitle(getString(R.string.device_performance))
        dialog.show()
    }

}
