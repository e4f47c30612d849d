/*
 * Hilt entry point through which a TeamsFragment instance receives its injected members.
 */
package com.my.jump.lab.presentation.ui.teams;

public interface TeamsFragment_GeneratedInjector {
  void injectTeamsFragment(TeamsFragment teamsFragment);
}
