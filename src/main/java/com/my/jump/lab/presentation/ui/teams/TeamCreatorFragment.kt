/*
 * Lets the user type a team name, optionally attach a photo, and ask the view model to create the
 * team when the host activity triggers the action. The photo bytes live in the shared
 * ImageFragment.photoByteArray: onViewCreated clears it, and the gallery or camera callbacks fill
 * it and show a preview. doAction reads the name and those bytes, and the view-state collector
 * handles the success result.
 */
package com.my.jump.lab.presentation.ui.teams

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar
import com.my.jump.lab.R
import com.my.jump.lab.databinding.FragmentTeamBinding
import com.my.jump.lab.domain.model.Team
import com.my.jump.lab.presentation.ui.ActionFragment
import com.my.jump.lab.presentation.ui.ImageFragment
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.hideKeyboard
import com.my.jump.lab.presentation.utils.setVisible
import com.my.jump.lab.presentation.utils.toByteArray

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fragment for creating a [Team]
 *
 * Observes the view state of [TeamsViewModel] and, once the team has been added, shows a
 * confirmation and navigates back.
 */
@AndroidEntryPoint
class TeamCreatorFragment : Hilt_TeamCreatorFragment(), ActionFragment, ImageFragment {

    /**
     * Assigned in onViewCreated, so doAction and the photo callbacks must not run before the view
     * exists.
     */
    private lateinit var fragmentTeamBinding: FragmentTeamBinding
    private val teamsViewModel: TeamsViewModel by viewModels()

    companion object {

        fun newInstance(): TeamCreatorFragment = TeamCreatorFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_team, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        fragmentTeamBinding = FragmentTeamBinding.bind(view)
        // The photo field is shared through ImageFragment, so it is cleared here to drop any photo
        // left by an earlier screen.
        ImageFragment.photoByteArray = null


        // The host activity must be a MainActivity, or the cast throws.
        fragmentTeamBinding.addPhotoButton.setOnClickListener {
            (requireActivity() as MainActivity).selectPhoto()
        }

        // Collection pauses while the view is below STARTED. Only SuccessAddition is acted on, and
        // every other state is ignored.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            teamsViewModel.teamsViewState.collect { teamsViewState ->
                when (teamsViewState) {
                    is TeamsViewState.SuccessAddition -> {
                        Snackbar.make(
                            fragmentTeamBinding.root,
                            "Saved team",
                            Snackbar.LENGTH_LONG
                        ).show()

                        // Launching separately keeps the collector free while the one-second delay
                        // shows the success image before navigating back.
                        lifecycleScope.launch {
                            fragmentTeamBinding.teamName.hideKeyboard()
                            fragmentTeamBinding.successImage.setVisible(true)
                            delay(1000)
                            requireActivity().onBackPressed()
                        }
                    }
                    else -> Unit
                }

            }

        }

    }

    override fun onResume() {
        // Runs on every resume, so the title bar is reset whenever this screen returns to the
        // foreground.
        super.onResume()
        (requireActivity() as MainActivity).configureTitleBar(
            getString(R.string.NEW_TEAM),
            getString(R.string.TEAMS),
            R.string.save
        )
    }

    override fun doAction() {
        // Empty or whitespace-only names are ignored without feedback.
        if (fragmentTeamBinding.teamName.text.toString().isNotBlank()) {
            fragmentTeamBinding.teamName.hideKeyboard()
            // The team is built with id 0, an empty string and a photo that may be null.
            teamsViewModel.createTeam(team = Team(0, fragmentTeamBinding.teamName.text.toString(), "", ImageFragment.photoByteArray))
        }
    }

    override fun manageGalleryMedia(mediaUri: Uri) {
        // The bytes are decoded for the preview, and null bytes clear the image. The button text
        // is blanked so it does not sit over the photo.
        ImageFragment.photoByteArray = mediaUri.toByteArray()
        fragmentTeamBinding.teamImage.setImageBitmap(
            ImageFragment.photoByteArray?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        )
        fragmentTeamBinding.addPhotoButton.text = ""

    }

    override fun processCapturedPhoto() {
        // If photoUri is null, the bytes become null and the preview is cleared.
        ImageFragment.photoByteArray = ImageFragment.photoUri?.toByteArray()
        fragmentTeamBinding.teamImage.setImageBitmap(
            ImageFragment.photoByteArray?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        )
        fragmentTeamBinding.addPhotoButton.text = ""
    }


}
