/*
 * Edits one existing user. onViewCreated fills the form from the User given to the constructor and
 * sets up a teams bottom sheet, whose list comes from UsersViewModel's usersViewState. doAction
 * reads the fields back into a new User and passes it to updateUser. The two photo handlers store
 * picked or captured bytes in the shared ImageFragment.photoByteArray, which doAction saves as the
 * image. onBackPressed collapses an expanded sheet before back can leave the screen.
 */
package com.my.jump.lab.presentation.ui.users.users

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentUserBinding
import com.my.jump.lab.domain.model.User
import com.my.jump.lab.presentation.ui.ActionFragment
import com.my.jump.lab.presentation.ui.ImageFragment
import com.my.jump.lab.presentation.ui.OnBackPressed
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.ui.teams.TeamsAdapter
import com.my.jump.lab.presentation.utils.hideKeyboard
import com.my.jump.lab.presentation.utils.setVisible
import com.my.jump.lab.presentation.utils.toByteArray
import com.my.jump.lab.presentation.utils.toInches
import com.my.jump.lab.presentation.utils.toPounds
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserEditorFragment(internal val user: User) : Hilt_UserEditorFragment(),
    ActionFragment, ImageFragment, OnBackPressed {

    internal val usersViewModel by viewModels<UsersViewModel>()
    internal lateinit var fragmentUserBinding: FragmentUserBinding
    internal lateinit var adapter: TeamsAdapter
    internal lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    companion object {
        fun newInstance(
            user: User,
        ) = UserEditorFragment(user)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_user, container, false)

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fragmentUserBinding = FragmentUserBinding.bind(view)
        ImageFragment.photoByteArray = user.image
        val binding = fragmentUserBinding
        // Team taps and long taps go straight to the view model's handlers, so the fragment itself
        // keeps no team selection state.
        adapter = TeamsAdapter(
            usersViewModel::onTeamClicked, usersViewModel::onTeamLongClicked, false
        )
        binding.addPhotoButton.setOnClickListener {
            (requireActivity() as MainActivity).selectPhoto()
        }
        binding.changeTeamButton.setOnClickListener {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        binding.infoButton.setVisible(false)
        binding.infoButton.setImageResource(R.drawable.ic_close)
        binding.changeTeamButton.setVisible(true)
        binding.userName.setText(user.name)
        // Stored bytes win over imagePath; with neither, the layout's default image and the
        // add-photo label stay. Clearing the label marks that a photo is shown.
        if (user.image != null) {
            binding.userImage.setImageBitmap(
                BitmapFactory.decodeByteArray(user.image, 0, user.image?.size ?: 0)
            )
            binding.addPhotoButton.text = ""
        } else if (user.imagePath.isNotEmpty()) {
            binding.userImage.setImageURI(Uri.parse(user.imagePath))
            binding.addPhotoButton.text = ""
        }
        // Kilograms and centimetres are shown as pounds and inches with the imperial system.
        binding.userWeight.setText(user.bodyMass.toPounds().toString())
        binding.userHeight.setText(user.height.toInches().toString())
        binding.userLegLenght.setText(user.legLength.toInches().toString())
        binding.userHeight90.setText(user.heightAt90.toInches().toString())
        // lever is kept as a fraction and shown ×100; for example 0.35 displays as "35.0" with the
        // metric system, and doAction divides by 100 again.
        binding.userLever.setText((user.lever * 100).toInches().toString())
        binding.teams.teamsRecycler.adapter = adapter
        binding.infoButton.setOnClickListener {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        bottomSheetBehavior =
            BottomSheetBehavior.from(binding.teams.bottomSheet)
        bottomSheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Every state change also hides the keyboard, so it never covers the sheet
                    // while it moves.
                    fragmentUserBinding.alphaBg.setVisible(newState != BottomSheetBehavior.STATE_COLLAPSED)
                    fragmentUserBinding.userName.hideKeyboard()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        // Tapping the dimmed background closes the sheet the same way the close button does.
        binding.alphaBg.setOnClickListener {
            binding.alphaBg.setVisible(false)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        if (!GlobalSettings.useMetricSystem()) {
            binding.userWeightLabel.text = getString(R.string.BODYWEIGHT)
            binding.userWeight.hint =
                getString(if (GlobalSettings.useMetricSystem()) R.string.IN_KILOGRAMS else R.string.IN_POUNDS)
            binding.userHeight.hint = getString(R.string.IN_INCHES)
            binding.userLegLenght.hint = getString(R.string.IN_INCHES)
            binding.userHeight90.hint = getString(R.string.IN_INCHES)
            binding.userLever.hint = getString(R.string.IN_INCHES)
        }
        // The collector shows the saved athlete and goes back, fills the teams sheet and moves the
        // athlete to a team picked there. Collection runs only while the view is at least started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            usersViewModel.usersViewState.collect(UserEditorFragmentOnViewCreatedClosure2x1(this@UserEditorFragment))
        }
        // Asks for the teams after the collector is in place; the list shown comes only through
        // usersViewState.
        usersViewModel.getTeams_2()
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).configureTitleBar(
            getString(R.string.EDIT), getString(R.string.USERS), R.string.save
        )
    }


    override fun doAction() {
        val binding = fragmentUserBinding
        // If the name is blank or any other field is not a number, nothing is saved and no message
        // is shown.
        if (binding.userName.text.toString().isBlank()
            || binding.userWeight.text.toString().toDoubleOrNull() == null || binding.userHeight.text.toString()
                .toDoubleOrNull() == null
            || binding.userLegLenght.text.toString().toDoubleOrNull() == null || binding.userHeight90.text.toString()
                .toDoubleOrNull() == null || binding.userLever.text.toString().toDoubleOrNull() == null
        ) return
        binding.userName.hideKeyboard()
        // Pounds and inches typed with the imperial system are stored as kilograms and centimetres.
        val kg = if (GlobalSettings.useMetricSystem()) 1.0 else 0.453592
        val cm = if (GlobalSettings.useMetricSystem()) 1.0 else 2.54
        val legLength = binding.userLegLenght.text.toString().toDouble() * cm
        val heightAt90 = binding.userHeight90.text.toString().toDouble() * cm
        // The new User keeps the old id, teamId and image path. The derived value
        // is (leg length − height at 90) / 100; for example, 100 and 60 give 0.4. A lever of "35"
        // becomes 0.35.
        val editedUser = User(
            user.id, user.teamId, binding.userName.text.toString(), user.imagePath,
            binding.userWeight.text.toString().toDouble() * kg, binding.userHeight.text.toString()
                .toDouble() * cm, legLength, heightAt90, (legLength - heightAt90) / 100.0,
            binding.userLever.text.toString().toDouble() * cm / 100.0,
            image = ImageFragment.photoByteArray
        )
        usersViewModel.updateUser(editedUser)
    }

    override fun manageGalleryMedia(mediaUri: Uri) {
        // The bytes are kept for doAction and decoded at once for a preview; null bytes clear it.
        ImageFragment.photoByteArray = mediaUri.toByteArray()
        fragmentUserBinding.userImage.setImageBitmap(
            ImageFragment.photoByteArray?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        )
        fragmentUserBinding.addPhotoButton.text = ""
    }

    override fun processCapturedPhoto() {
        // With no captured photoUri the shared bytes become null, and the preview is cleared.
        ImageFragment.photoByteArray = ImageFragment.photoUri?.let {
            it.toByteArray()
        }
        fragmentUserBinding.userImage.setImageBitmap(
            ImageFragment.photoByteArray?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        )
        fragmentUserBinding.addPhotoButton.text = ""
    }


    /**
     * Returns true only when the sheet was expanded. The first back press closes the sheet, and a
     * later press is left to the caller.
     */
    override fun onBackPressed(): Boolean {
        val onBackPressHandled = bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
        if (onBackPressHandled) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        return onBackPressHandled
    }
}
