package valnodex.dikbud.apps.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    private static final String PREFERENCE = "PUSDIKBUD";

    private static final String ACCESS_TOKEN = "access_token";

    private static final String REFRESH_TOKEN = "refresh_token";

    private static final String LOGGED_IN = "logged_in";

    private static final String SLIMS_LINKED = "slims_linked";

    private static final String SLIMS_MEMBER_ID = "slims_member_id";

    private static final String SLIMS_PASSWORD = "slims_password";

    private static PreferenceManager mInstance;

    private SharedPreferences sharedPreferences;

    /**
     * The instance lives in a static field for the whole process, so it reads and writes one
     * private preferences file.
     */
    private PreferenceManager(Context context) {
        this.sharedPreferences = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the context passed on
     * later calls is ignored.
     */
    public static synchronized PreferenceManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PreferenceManager(context);
        }
        return mInstance;
    }

    /**
     * apply() writes to disk asynchronously, but a get that follows at once already sees the new
     * value in memory.
     */
    public void setAccessToken(String accessToken) {
        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        mEditor.putString(ACCESS_TOKEN, accessToken);
        mEditor.apply();
    }

    public void setRefreshToken(String refreshToken) {
        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        mEditor.putString(REFRESH_TOKEN, refreshToken);
        mEditor.apply();
    }

    public void setLoggedIn(boolean loggedIn) {
        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        mEditor.putBoolean(LOGGED_IN, loggedIn);
        mEditor.apply();
    }

    public void setSlimsLinked(boolean isSlimsLinked) {
        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        mEditor.putBoolean(SLIMS_LINKED, isSlimsLinked);
        mEditor.apply();
    }

    public void setSlimsMemberId(String slimsMemberId) {
        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        mEditor.putString(SLIMS_MEMBER_ID, slimsMemberId);
        mEditor.apply();
    }

    public void setSLimsPassword(String slimsPassword) {
        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        mEditor.putString(SLIMS_PASSWORD, slimsPassword);
        mEditor.apply();
    }

    /**
     * Returns an empty string, never null, when no token has been stored, so callers test for
     * emptiness.
     */
    public String getAccessToken() {
        return sharedPreferences.getString(ACCESS_TOKEN, "");
    }

    public String getRefreshToken() {
        return sharedPreferences.getString(REFRESH_TOKEN, "");
    }

    public boolean isLoggedIn() {
        return sharedPreferences.getBoolean(LOGGED_IN, false);
    }
    public boolean isSlimsLinked() { return sharedPreferences.getBoolean(SLIMS_LINKED, false); }
    public String getSlimsMemberId() {return  sharedPreferences.getString(SLIMS_MEMBER_ID, ""); }
    /**
     * Stored as given, in plain text in the preferences file.
     */
    public String getSlimsPassword() { return sharedPreferences.getString(SLIMS_PASSWORD, ""); }

}
