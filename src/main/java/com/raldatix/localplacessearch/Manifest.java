package com.raldatix.localplacessearch;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name formed from the application package name followed by C2D_MESSAGE.
     */
    public static final String C2D_MESSAGE="com.raldatix.localplacessearch.permission.C2D_MESSAGE";
  }
}
