/*
 * Lists the users of one team and sends the user on to create a user, edit a user, edit the team,
 * or confirm a deletion. Once the view exists, the fragment asks the view model for the team's
 * users and collects its state flow while started. Each state either fills the list and switches
 * the labels, shows the progress bar, opens a delete confirmation, or navigates. All navigation
 * goes through the hosting MainActivity, which the fragment casts to, so it must be hosted there.
 */
package com.my.jump.lab.presentation.ui.users.users

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.R
import com.my.jump.lab.databinding.FragmentUsersBinding
import com.my.jump.lab.domain.model.Team
import com.my.jump.lab.domain.model.User
import com.my.jump.lab.presentation.ui.ActionFragment
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.ui.teams.TeamsNavigation
import com.my.jump.lab.presentation.ui.teams.users.UsersViewState
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UsersFragment(private val team: Team) : Hilt_UsersFragment(), ActionFragment {
    private val usersViewModel: UsersViewModel by viewModels()
    /**
     * Set in onViewCreated; using it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: UsersAdapter
    private lateinit var fragmentUsersBinding: FragmentUsersBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_users, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fragmentUsersBinding = FragmentUsersBinding.bind(view).apply {
            // The add button and the empty-list label both open user creation, so an empty list
            // doubles as a prompt to add one.
            addButton.setOnClickListener {
                goToCreateUser()
            }
            emptyListLabel.setOnClickListener {
                goToCreateUser()
            }
            // Clicks only reach the view model, which answers through usersViewState; this
            // fragment reacts there rather than in the click handlers.
            adapter = UsersAdapter(
                usersViewModel::onUserClicked,
                usersViewModel::onUserLongClicked
            )

            usersRecycler.adapter = adapter

            // Bound to the view's lifecycle, so collection pauses below STARTED and ends when the
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                usersViewModel.usersViewState.collect { usersViewState ->
                    when (usersViewState) {
                        is UsersViewState.SelectedToDelete -> {
                            // A new dialog is built each time this state arrives; OK deletes the
                            // user carried by the state, and cancel only dismisses.
                            val builder: MaterialAlertDialogBuilder =
                                MaterialAlertDialogBuilder(requireActivity())
                            val dialog: AlertDialog = builder
                                .setMessage(getString(R.string.are_you_sure_user))
                                .setPositiveButton(
                                    getString(R.string.ok)
                                ) { dialogInterface: DialogInterface, i: Int ->
                                    usersViewModel.deleteUser(usersViewState.user)
                                    dialogInterface.dismiss()
                                }
                                .setNegativeButton(getString(R.string.CANCEL)) { dialogInterface: DialogInterface, i: Int ->
                                    dialogInterface.dismiss()
                                }
                                .create()
                            dialog.setTitle(getString(R.string.ARE_YOU_SURE))
                            dialog.show()
                        }
                        is UsersViewState.SelectedToEdit -> {
                            goToEditUser(usersViewState.user)
                        }
                        is UsersViewState.SuccessGettingList -> {
                            // With an empty list only emptyListLabel is shown; otherwise the
                            // recycler and instructions are shown. The progress bar is hidden
                            // either way.
                            adapter.users = usersViewState.users

                            usersRecycler.setVisible(usersViewState.users.isNotEmpty())
                            instructionsLabel.setVisible(usersViewState.users.isNotEmpty())
                            emptyListLabel.setVisible(usersViewState.users.isEmpty())
                            workingProgressBar.setVisible(false)

                            // The whole list is replaced, so the adapter redraws every row.
                            adapter.notifyDataSetChanged()
                        }
                        is UsersViewState.Working -> {
                            // While working, only the progress bar stays visible.
                            workingProgressBar.setVisible(true)
                            usersRecycler.setVisible(false)
                            instructionsLabel.setVisible(false)
                            emptyListLabel.setVisible(false)
                        }
                        else -> Unit
                    }
                }
            }
        }
        // Runs on every view creation, so coming back to this fragment reloads the list.
        usersViewModel.getTeamUsers(team.id)
    }

    override fun onResume() {
        // Set in onResume so the team's title bar is applied again whenever this fragment returns
        // to the front.
        super.onResume()
        (requireActivity() as MainActivity).configureTitleBar(
            team.name, getString(R.string.TEAMS), R.string.EDIT
        )
    }

    /**
     * The ActionFragment action for this screen opens the team editor.
     */
    override fun doAction() {
        goToEditTeam()
    }

    private fun goToCreateUser() {
        (requireActivity() as MainActivity).updateTeamFragments(
            TeamsNavigation.CREATE_USER, team = team
        )
    }

    private fun goToEditUser(user: User) {
        (requireActivity() as MainActivity).updateTeamFragments(
            TeamsNavigation.EDIT_USER, team = team, user = user
        )
    }

    private fun goToEditTeam() {
        (requireActivity() as MainActivity).updateTeamFragments(
            TeamsNavigation.EDIT, team = team
        )
    }

    companion object {
        fun newInstance(team: Team) = UsersFragment(team)
    }
}
