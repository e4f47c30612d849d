/*
 * Single-method contract for injecting dependencies into a UserCreatorFragment instance.
 */
package com.my.jump.lab.presentation.ui.users.users;

public interface UserCreatorFragment_GeneratedInjector {
  void injectUserCreatorFragment(UserCreatorFragment userCreatorFragment);
}
