/*
 * Hilt entry point through which a TeamCreatorFragment instance receives its injected members.
 */
package com.my.jump.lab.presentation.ui.teams;

public interface TeamCreatorFragment_GeneratedInjector {
  void injectTeamCreatorFragment(TeamCreatorFragment teamCreatorFragment);
}
