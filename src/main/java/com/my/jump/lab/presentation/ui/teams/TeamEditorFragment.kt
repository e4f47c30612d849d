/*
 * Edits a team's name and picture and saves the result through TeamsViewModel. The team passed to
 * the constructor fills the form. The picture is held in photoByteArray, a shared companion
 * property of ImageFragment, which gallery picks and camera captures overwrite. doAction writes
 * the form into that same Team object and calls updateTeam. When the view model's state becomes
 * SuccessEdition, the fragment shows a snackbar and a success mark, then goes back. onViewCreated
 * must run before doAction or the image callbacks, because they use the binding it sets.
 */
package com.my.jump.lab.presentation.ui.teams

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.my.jump.lab.R
import com.my.jump.lab.databinding.FragmentTeamBinding
import com.my.jump.lab.domain.model.Team
import com.my.jump.lab.presentation.ui.ActionFragment
import com.my.jump.lab.presentation.ui.ImageFragment
import com.my.jump.lab.presentation.ui.ImageFragment.Companion.photoByteArray
import com.my.jump.lab.presentation.ui.ImageFragment.Companion.photoUri
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.hideKeyboard
import com.my.jump.lab.presentation.utils.setVisible
import com.my.jump.lab.presentation.utils.toByteArray
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TeamEditorFragment(private val team: Team) : Hilt_TeamEditorFragment(), ActionFragment, ImageFragment {

    private lateinit var fragmentTeamBinding: FragmentTeamBinding

    private val teamsViewModel: TeamsViewModel by viewModels()

    companion object {
        fun newInstance(team: Team) = TeamEditorFragment(team)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_team, container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fragmentTeamBinding = FragmentTeamBinding.bind(view)
        // Seeding the shared bytes with the current image lets a save without a new photo keep
        // that image rather than writing null.
        photoByteArray = team.image
        fragmentTeamBinding.addPhotoButton.setOnClickListener { (requireActivity() as MainActivity).selectPhoto() }
        with(fragmentTeamBinding) {
            teamName.setText(team.name)
            // Stored bytes take priority over the path. A team with neither keeps the layout's
            // default image and button text.
            if (team.image != null) {
                teamImage.setImageBitmap(BitmapFactory.decodeByteArray(team.image, 0, team.image?.size ?: 0))
                addPhotoButton.text = ""
            } else if (team.imagePath.isNotEmpty()) {
                teamImage.setImageURI(Uri.parse(team.imagePath))
                addPhotoButton.text = ""
            }
        }

        // Collection is suspended while the view is below STARTED, so states are only handled when
        // the screen is visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            teamsViewModel.teamsViewState.collect {
                when(it) {
                    is TeamsViewState.SuccessEdition -> {
                        Snackbar.make(fragmentTeamBinding.root, "Updated team", Snackbar.LENGTH_LONG).show()
                        // Show the success mark briefly, then go back
                        lifecycleScope.launch {
                            hideKeyboard(fragmentTeamBinding.teamName)
                            setVisible(fragmentTeamBinding.successImage, true)
                            delay(1000)
                            requireActivity().onBackPressed()
                        }
                    }
                    else -> { }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        with(requireActivity() as MainActivity) {
            configureTitleBar(getString(R.string.EDIT), getString(R.string.TEAMS), R.string.save)
        }
    }

    override fun doAction() {
        // A blank name, such as only spaces, makes the save do nothing.
        if (fragmentTeamBinding.teamName.text.toString().isNotBlank()) {
            hideKeyboard(fragmentTeamBinding.teamName)
            // The edited team is the one the athletes page reopens with after the Back.
            teamsViewModel.updateTeam(team.apply {
                // The Team passed in is changed in place. When new bytes exist, the path is
                // cleared so that only the bytes describe the picture.
                name = fragmentTeamBinding.teamName.text.toString(); if (photoByteArray != null) imagePath = ""; image = photoByteArray })
        }
    }

    override fun manageGalleryMedia(mediaUri: Uri) {
        // The picked picture's bytes replace the shared ones, so the next save stores them, and
        // the view shows them at once.
        photoByteArray = mediaUri.toByteArray()
        with(fragmentTeamBinding) {
            teamImage.setImageBitmap(photoByteArray?.let { BitmapFactory.decodeByteArray(it, 0, it.size) })
            addPhotoButton.text = ""
        }
    }

    override fun processCapturedPhoto() {
        // If no capture URI is set, the bytes become null, the image view is cleared and a later
        // save stores no image.
        photoByteArray = photoUri?.toByteArray()
        with(fragmentTeamBinding) {
            teamImage.setImageBitmap(photoByteArray?.let { BitmapFactory.decodeByteArray(it, 0, it.size) })
            addPhotoButton.text = ""
        }
    }
}
