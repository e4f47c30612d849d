/*
 * Handles the view states that the user editor collects from a flow. A successful edit shows a
 * snackbar, hides the keyboard, shows a success overlay and leaves the screen a second later. A
 * new teams list replaces the adapter's data. Picking a team either moves the user through the
 * view model or only says the user is already in it. All other states are ignored. It reads the
 * fragment's binding, adapter, user, sheet behavior and view model directly, so these must be
 * ready before the first state arrives.
 */
package com.my.jump.lab.presentation.ui.users.users

import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.my.jump.lab.domain.model.User
import com.my.jump.lab.presentation.ui.teams.users.UsersViewState
import com.my.jump.lab.presentation.utils.hideKeyboard
import com.my.jump.lab.presentation.utils.setVisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class UserEditorFragmentOnViewCreatedClosure2x1(
	private val fragment: UserEditorFragment
): FlowCollector<UsersViewState> {
	override suspend fun emit(value: UsersViewState) {
		when(value){
			is UsersViewState.SuccessEdition -> {
				Snackbar.make(fragment.fragmentUserBinding.root, "Updated user", Snackbar.LENGTH_LONG).show()
				// The overlay and exit run in a coroutine tied to the fragment's lifecycle, so
				// emit returns at once and the one-second wait is cancelled if the fragment is
				// destroyed first.
				fragment.lifecycleScope.launch {
					fragment.fragmentUserBinding.userName.hideKeyboard()
					fragment.fragmentUserBinding.alphaBg.setVisible(true)
					fragment.fragmentUserBinding.successImage.setVisible(true)
					delay(1000)
					fragment.requireActivity().onBackPressed()
				}
			}
			is UsersViewState.SuccessGettingTeamsList -> {
				with(fragment.adapter) {
					teams = value.teams
					// The whole list is replaced, so every row is rebound.
					notifyDataSetChanged()
				}
			}
			is UsersViewState.SelectedToChange -> {
				// Teams are compared by id, and choosing the user's current team sends no update.
				if(value.team.id != fragment.user.teamId){
					// Closes the sheet first, so the Back after the saved move leaves the editor.
					fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
					// Every field is copied from the current user except the team id, and the
					// ninth value is recomputed from legLength and heightAt90.
					fragment.usersViewModel.updateUser(fragment.user.run {
						User(
							id,
							value.team.id,
							name,
							imagePath,
							bodyMass,
							height,
							legLength,
							heightAt90,
							(legLength - heightAt90) / 100,
							lever,
							image = image
						)
					})
				}else Snackbar.make(
					fragment.fragmentUserBinding.root, value.team.name + " is the athlete's team", Snackbar.LENGTH_SHORT
				).show()
			}
			else -> Unit
		}
	}
}
