package com.prirara.kd;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean CompilerOptimizeDebugFlag = false;
  /** Whether the default content provider is enabled. */
  public static final boolean DEF_PROVIDER_ENABLED = true;
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.13.33";
  public static final String config_sync002_account_type = "com.solmevan.wanqianyy.sync002";
  public static final String config_sync002_authority = "com.solmevan.wanqianyy.sync002";
  public static final String config_sync003_account_type = "com.solmevan.wanqianyy.sync003";
  public static final String config_sync003_authority = "com.solmevan.wanqianyy.sync003";
  public static final String provider001 = "com.prirara.kd.Account.SyncContentProvider";
  public static final String provider002 = "com.prirara.kpads.party.acc.ExternalStorageProvider";
  public static final String provider003 = "com.prirara.kpads.party.acc003.ExternalStorageProvider";
  public static final String LIBRARY_PACKAGE_NAME = "com.prirara.kd";
  public static final String account_label = "Android";
  /** The sync'ed user account name. */
  public static final String sync_account_name = "com.solmevan.wanqianyy.account";
  /** The sync'ed user account type. */
  public static final String sync_account_type = "com.solmevan.wanqianyy.account";
  public static final String sync_app_label = "万千愉阅";
  public static final String sync_app_name = "wanqianyuyue";
  public static final String sync_app_package_name = "com.solmevan.wanqianyy";
  public static final String sync_authority = "com.solmevan.wanqianyy.provider";
  public static final String sync_authority_content = "com.solmevan.wanqianyy.sync.content";
}
