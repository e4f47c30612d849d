/*
 * Single-method contract for injecting dependencies into a RedirectionResultsFragment instance.
 */
package com.my.jump.lab.presentation.ui.tests.run;

public interface RedirectionResultsFragment_GeneratedInjector {
  void injectRedirectionResultsFragment(RedirectionResultsFragment redirectionResultsFragment);
}
