package ru.evvelio;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "ru.evvelio";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 182;
    public static final String VERSION_NAME = "2.1.5";
    public static final String BASE_URL = "https://api.reader.example/api/client/";
}
