/*
 * Hilt entry point through which a TeamEditorFragment instance receives its injected members.
 */
package com.my.jump.lab.presentation.ui.teams;

public interface TeamEditorFragment_GeneratedInjector {
  void injectTeamEditorFragment(TeamEditorFragment teamEditorFragment);
}
