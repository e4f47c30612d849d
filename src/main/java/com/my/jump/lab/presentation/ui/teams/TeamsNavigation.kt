/*
 * Destinations that MainActivity.updateTeamFragments accepts for team and team-user screens.
 */
package com.my.jump.lab.presentation.ui.teams

enum class TeamsNavigation {
    CREATE,
    CREATE_USER,
    EDIT,
    EDIT_USER,
    LIST,
    LIST_USERS,
}
