/*
 * Provides the form for creating a new user in a given team. The user fills the text fields and
 * may attach a photo. The host activity calls doAction for save, which validates the fields and
 * passes a built User to UsersViewModel.createUser. The fragment then watches usersViewState, and
 * on SuccessAddition it shows a confirmation and pops itself off the back stack. A bottom sheet of
 * info is toggled by the info button, and the unit hints switch to imperial when GlobalSettings
 * says so.
 */
package com.my.jump.lab.presentation.ui.users.users

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentUserBinding
import com.my.jump.lab.domain.model.Team
import com.my.jump.lab.domain.model.User
import com.my.jump.lab.presentation.ui.ActionFragment
import com.my.jump.lab.presentation.ui.ImageFragment
import com.my.jump.lab.presentation.ui.ImageFragment.Companion.photoByteArray
import com.my.jump.lab.presentation.ui.ImageFragment.Companion.photoUri
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.ui.teams.users.UsersViewState
import com.my.jump.lab.presentation.utils.hideKeyboard
import com.my.jump.lab.presentation.utils.setVisible
import com.my.jump.lab.presentation.utils.toByteArray
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class UserCreatorFragment : Hilt_UserCreatorFragment(), ActionFragment, ImageFragment {
    // The team's id and name, kept in the arguments, where the fragment manager finds them when it makes the fragment again
    private val team get() = Team(requireArguments().getInt("teamId"), requireArguments().getString("teamName")!!)

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    private lateinit var fragmentUserBinding: FragmentUserBinding
    private val usersViewModel: UsersViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_user, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        photoByteArray = null
        fragmentUserBinding = FragmentUserBinding.bind(view).apply {

            addPhotoButton.setOnClickListener {
                (requireActivity() as MainActivity).selectPhoto()
            }

            infoButton.setOnClickListener {
                hideKeyboard(userName)
                bottomSheetBehavior.state =
                    if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        BottomSheetBehavior.STATE_COLLAPSED
                    } else {
                        BottomSheetBehavior.STATE_EXPANDED
                    }
            }

            // The info button's listener reads bottomSheetBehavior only when clicked, so assigning
            // it after registering that listener is fine as long as it happens before the view is
            // shown.
            bottomSheetBehavior = BottomSheetBehavior.from(info.bottomSheet)

            bottomSheetBehavior.addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            // Any drag is turned straight back into the expanded state, so the
                            // sheet can only be closed through the info button.
                            BottomSheetBehavior.STATE_DRAGGING -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                            // The button icon follows the sheet state, showing close while it is
                            // expanded and info while it is collapsed.
                            BottomSheetBehavior.STATE_EXPANDED -> infoButton.setImageResource(R.drawable.ic_close)
                            BottomSheetBehavior.STATE_COLLAPSED -> infoButton.setImageResource(R.drawable.ic_info)
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // fires off repeatedly during movement
                    }
                }
            )

            // Only the non-metric case changes labels and hints, so the layout's own strings must
            // already be the metric ones.
            if (!GlobalSettings.useMetricSystem()) {
                userWeightLabel.text = getString(R.string.BODYWEIGHT)
                userWeight.hint = getString( if (GlobalSettings.useMetricSystem()) R.string.IN_KILOGRAMS else R.string.IN_POUNDS    )
                userHeight.hint = getString(R.string.IN_INCHES)
                userLegLenght.hint = getString(R.string.IN_INCHES)
                userHeight90.hint = getString(R.string.IN_INCHES)
                userLever.hint = getString(R.string.IN_INCHES)
            }
        }

        // Collection is tied to the view lifecycle and runs only while started, so a state emitted
        // while stopped is handled once the fragment is visible again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            usersViewModel.usersViewState.collect { usersViewState ->

                when (usersViewState) {
                    is UsersViewState.SuccessAddition -> {
                        Snackbar.make(fragmentUserBinding.root, "Saved user", Snackbar.LENGTH_SHORT).show()

                        lifecycleScope.launch {

                            fragmentUserBinding.run {
                                hideKeyboard(userName)
                                setVisible(successImage, true)
                                // This is a coroutine delay, so the success image stays visible
                                // for one second before the back press without blocking the main
                                // thread.
                                delay(1000)
                            }

                            requireActivity().onBackPressed()
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        with(requireActivity() as MainActivity) {
            // This runs on every resume, so the title bar is restored when the fragment returns to
            // the foreground.
            configureTitleBar(this@UserCreatorFragment.getString(R.string.NEW_USER), team.name, R.string.save)
        }
    }

    override fun doAction() {

        fragmentUserBinding.apply {

            if (  userName.text.toString().isNotBlank() &&
                userWeight.text.toString().toDoubleOrNull() != null &&
                userHeight.text.toString().toDoubleOrNull() != null &&
                userLegLenght.text.toString().toDoubleOrNull() != null &&
                userHeight90.text.toString().toDoubleOrNull() != null &&
                userLever.text.toString().toDoubleOrNull() != null) {

                hideKeyboard(userName)

                // Pounds and inches typed with the imperial system are stored as kilograms and
                // centimetres.
                val kg = if (GlobalSettings.useMetricSystem()) 1.0 else 0.453592
                val cm = if (GlobalSettings.useMetricSystem()) 1.0 else 2.54

                // The id is 0, and the twelve 0.0 values fill the remaining numeric fields.
                val user = User(
                    0,
                    team.id,
                    userName.text.toString(),
                    "",
                    userWeight.text.toString().toDouble() * kg,
                    userHeight.text.toString().toDouble() * cm,
                    userLegLenght.text.toString().toDouble() * cm,
                    userHeight90.text.toString().toDouble() * cm,
                    (userLegLenght.text.toString().toDouble() - userHeight90.text.toString().toDouble()) * cm/100,
                    userLever.text.toString().toDouble() * cm/100,
                    0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, photoByteArray)

                // Success comes back asynchronously through usersViewState as SuccessAddition, not
                // as a return value.
                usersViewModel.createUser(user)
            }
        }
    }

    override fun manageGalleryMedia(mediaUri: Uri) {

        // The byte array is kept in photoByteArray so that doAction later passes the same bytes
        // into User.
        photoByteArray = toByteArray(mediaUri)

        fragmentUserBinding.apply {
            // The bitmap is decoded from the stored bytes, not from the Uri. Clearing the button
            // text leaves the photo unobstructed.
            userImage.setImageBitmap(photoByteArray?.let { BitmapFactory.decodeByteArray(it, 0, it.size) })
            addPhotoButton.text = ""
        }
    }

    override fun processCapturedPhoto() {

        // When photoUri is null, the photo is cleared to null.
        photoByteArray = if (photoUri != null) toByteArray(photoUri!!) else null

        fragmentUserBinding.apply {
            userImage.setImageBitmap(photoByteArray?.let { BitmapFactory.decodeByteArray(it, 0, it.size) })
            addPhotoButton.text = ""
        }
    }

    companion object {
        fun newInstance(team: Team) = UserCreatorFragment().apply { arguments = bundleOf("teamId" to team.id, "teamName" to team.name) }
    }
}
