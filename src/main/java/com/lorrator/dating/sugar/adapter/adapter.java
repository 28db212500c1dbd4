/*
 * Declares an empty class named adapter with no fields or methods.
 */
package com.lorrator.dating.sugar.adapter;

public class adapter {
}
