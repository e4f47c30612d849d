/*
 * Single-method contract for injecting dependencies into a UserEditorFragment instance.
 */
package com.my.jump.lab.presentation.ui.users.users;

public interface UserEditorFragment_GeneratedInjector {
  void injectUserEditorFragment(UserEditorFragment userEditorFragment);
}
