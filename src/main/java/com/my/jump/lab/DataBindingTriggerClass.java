/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.my.jump.lab;

public class DataBindingTriggerClass {
}
