/*
 * Single-method contract for injecting dependencies into a UsersFragment instance.
 */
package com.my.jump.lab.presentation.ui.users.users;

public interface UsersFragment_GeneratedInjector {
  void injectUsersFragment(UsersFragment usersFragment);
}
