/*
 * Builds the app's main menu screen as four fixed, non-scrolling lists of MenuOption rows plus a
 * sign line, and routes each tap to an action. onViewCreated creates one MenuOptionsAdapter per
 * section, binds the already-inflated view, and attaches each adapter with a layout manager. Every
 * adapter reports taps to onMenuOptionClicked, which either starts an external intent, shows a
 * dialog, or passes the option to MainActivity.updateMenuFragments. onResume resets the host's
 * title, so the fragment must be hosted by MainActivity.
 */
package com.my.jump.lab.presentation.ui.menu

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.databinding.FragmentMenuBinding
import com.my.jump.lab.domain.model.MenuOption
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.isANameOfAnInstalledPackage
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

@AndroidEntryPoint
class MenuFragment : Hilt_MenuFragment() {

    companion object {
        /**
         * Returns a fragment with no arguments Bundle, so nothing needs restoring when the system
         * recreates it.
         */
        fun newInstance(): MenuFragment {
            return MenuFragment()
        }
    }

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentMenuBinding: FragmentMenuBinding

    /**
     * Passing false for attachToRoot leaves attaching the view to the fragment manager; the
     * binding is made later from this same view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_menu, container, false)

    /**
     * There is one adapter per section, and each holds its own fixed option list, so adding an
     * option means editing the matching list in onViewCreated.
     */
    private lateinit var confAdapter: MenuOptionsAdapter
    private lateinit var helpAdapter: MenuOptionsAdapter
    private lateinit var dataAdapter: MenuOptionsAdapter
    private lateinit var infoAdapter: MenuOptionsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The adapters are rebuilt on every onViewCreated, so a recreated view never reuses
        // adapters from an earlier view.
        confAdapter = MenuOptionsAdapter(
            arrayListOf(
                MenuOption.SETTINGS,
            )
        ) { option: MenuOption -> onMenuOptionClicked(option) }

        helpAdapter = MenuOptionsAdapter(
            arrayListOf(
                MenuOption.PAPERS,
                MenuOption.TUTORIALS
            )
        ) { option: MenuOption -> onMenuOptionClicked(option) }

        dataAdapter = MenuOptionsAdapter(
            arrayListOf(
                MenuOption.EXPORT_DATA
            )
        ) { option: MenuOption -> onMenuOptionClicked(option) }

        infoAdapter = MenuOptionsAdapter(
            arrayListOf(
                MenuOption.CREDITS,
                MenuOption.EMAIL,
                MenuOption.TERMS,
                MenuOption.PRIVACY
            )
        ) { option: MenuOption -> onMenuOptionClicked(option) }

        // Binds to the view that onCreateView already inflated, instead of inflating a second
        // copy.
        fragmentMenuBinding = FragmentMenuBinding.bind(view)

        with(fragmentMenuBinding) {
            confSection.adapter = confAdapter
            helpSection.adapter = helpAdapter
            dataSection.adapter = dataAdapter
            infoSection.adapter = infoAdapter

            // Returning false from canScrollVertically stops this section's RecyclerView from
            // scrolling vertically on its own; the other three sections repeat the same setup.
            confSection.layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically() = false
            }

            helpSection.layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically() = false
            }

            dataSection.layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically() = false
            }

            infoSection.layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically() = false
            }

            // The closing year is read from Calendar when the view is created, so it follows the
            // device clock rather than a fixed value.
            sign.text =
                "My Jump Lab v.1.2.1 \nby Dr. Jane Doe, \u00A92021-${Calendar.getInstance().get(
                    Calendar.YEAR
                )}"
        }
    }

    /**
     * The title is set on every resume, not only on creation, so it is restored when this screen
     * comes back into view; the cast throws ClassCastException under any other host activity.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).configureTitleBar(
            getString(R.string.app_name)
        )
    }

    /**
     * Handles EMAIL, TUTORIALS, TERMS and PRIVACY here; every other option goes to MainActivity
     * with the option alone.
     */
    private fun onMenuOptionClicked(clickedMenuOption: MenuOption) {
        when (clickedMenuOption) {

            // ACTION_SENDTO with a mailto URI restricts the handlers to mail apps, and the chooser
            // lets the user pick one with the subject prefilled.
            MenuOption.EMAIL -> {
                val emailIntent =
                    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:info@contact.example"))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "My Jump Lab - Contact from app")
                startActivity(Intent.createChooser(emailIntent, "e-mail from My Jump Lab"))
            }
            MenuOption.TUTORIALS -> {
                // If the YouTube package is installed, the tutorials URL opens through
                // ACTION_VIEW; otherwise MainActivity receives TUTORIALS_WEB together with the
                // same URL, so the content still shows inside the app.
                if (isANameOfAnInstalledPackage("com.google.android.youtube")) {
                    val browserIntent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(App.TUTORIALS_YOUTUBE_URL))
                    startActivity(browserIntent)
                } else {
                    (requireActivity() as MainActivity).updateMenuFragments(
                        MenuOption.TUTORIALS_WEB,
                        null,
                        App.TUTORIALS_YOUTUBE_URL,
                        "YouTube"
                    )
                }
            }
            // Shows the terms text in a dialog whose only button dismisses it; the title is set on
            // the created dialog rather than on the builder.
            MenuOption.TERMS -> {
                val builder: MaterialAlertDialogBuilder =
                    MaterialAlertDialogBuilder(requireActivity())
                builder.setMessage(getString(R.string.TERMS_MESSAGE))
                    .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                        dialog.dismiss()
                    }
                val dialog: AlertDialog = builder.create()
                dialog.setTitle(getString(R.string.TERMS))
                dialog.show()
            }
            // Works like the TERMS branch and differs only in its message and title strings.
            MenuOption.PRIVACY -> {
                val builder: MaterialAlertDialogBuilder =
                    MaterialAlertDialogBuilder(requireActivity())
                builder.setMessage(getString(R.string.PRIVACY_SUB))
                    .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                        dialog.dismiss()
                    }
                val dialog: AlertDialog = builder.create()
                dialog.setTitle(getString(R.string.PRIVACY))
                dialog.show()
            }
            else -> {
                // All other options use generic logic in Main activity
                (requireActivity() as MainActivity).updateMenuFragments(clickedMenuOption)
            }
        }
    }
}
