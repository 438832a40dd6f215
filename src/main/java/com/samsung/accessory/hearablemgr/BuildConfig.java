package com.samsung.accessory.hearablemgr;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.samsung.accessory.popcornmgr";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "popcornSamsung";
  public static final int VERSION_CODE = 2023111651;
  public static final String VERSION_NAME = "6.0.23111651";
  // Field from flavor samsung
  public static final String FLAVOR_version = "samsung";
  // Field from flavor popcorn
  public static final String FLAVOR_model = "popcorn";
}
