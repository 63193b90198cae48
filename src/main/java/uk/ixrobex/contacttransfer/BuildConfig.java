package uk.ixrobex.contacttransfer;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "uk.ixrobex.contacttransfer";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.18";
  public static final int VERSION_CODE = 18;
}
