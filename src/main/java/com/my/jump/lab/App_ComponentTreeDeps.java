/*
 * Declares an empty final class with no fields or methods.
 */
package com.my.jump.lab;

public final class App_ComponentTreeDeps {
}
