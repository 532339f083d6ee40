package app.stops;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.fleetdriver";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.5.1";
  public static final int VERSION_CODE = 86;
}
