/*
 * Exposes one custom permission name as a string constant, nested in a holder class.
 */
package com.lorrator.dating.sugar;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.lorrator.dating.sugar.permission.JPUSH_MESSAGE";
  }
}
