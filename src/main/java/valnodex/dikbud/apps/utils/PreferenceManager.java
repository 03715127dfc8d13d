/*
 * Keeps the app's login state, tokens and library-member details in one private SharedPreferences
 * file, reached through a single shared instance. Each setter writes one key with apply, and each
 * getter reads it back with an empty or false default. Only the member password goes through
 * encrypt before it is written and through decrypt after it is read, both using one AES-GCM key
 * kept in the Android Keystore and made by passwordKey on first use.
 */
package valnodex.dikbud.apps.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class PreferenceManager {
    private static final String PREFERENCE = "PUSDIKBUD";

    private static final String ACCESS_TOKEN = "access_token";

    private static final String REFRESH_TOKEN = "refresh_token";

    private static final String LOGGED_IN = "logged_in";

    private static final String SLIMS_LINKED = "slims_linked";

    private static final String SLIMS_MEMBER_ID = "slims_member_id";

    private static final String SLIMS_PASSWORD = "slims_password";

    private static final String KEY_STORE = "AndroidKeyStore";

    private static final String PASSWORD_KEY = "slims_password_key";

    private static final String CIPHER = "AES/GCM/NoPadding";

    private static final int IV_LENGTH = 12;

    /**
     * Created once by getInstance; the context passed on that first call decides which file is
     * opened, and later contexts are ignored.
     */
    private static PreferenceManager mInstance;

    private SharedPreferences sharedPreferences;

    private PreferenceManager(Context context) {
        this.sharedPreferences = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PreferenceManager(context);
        }
        return mInstance;
    }

    /**
     * apply queues the write to disk and returns at once, so a read right after still sees the new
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

    /**
     * A null password fails inside encrypt when its bytes are taken, and any key or cipher failure
     * comes out as IllegalStateException.
     */
    public void setSlimsPassword(String slimsPassword) {
        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        mEditor.putString(SLIMS_PASSWORD, encrypt(slimsPassword));
        mEditor.apply();
    }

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
     * Stored encrypted with a key that the Android Keystore keeps; a value stored before that is
     * returned as it was stored.
     */
    public String getSlimsPassword() { return decrypt(sharedPreferences.getString(SLIMS_PASSWORD, "")); }

    /**
     * The password's AES key, made once in the Android Keystore, which never hands the key out.
     */
    private SecretKey passwordKey() throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        // The Android Keystore must be loaded, with no stream, before aliases or keys can be read.
        keyStore.load(null);
        if (keyStore.containsAlias(PASSWORD_KEY)) {
            // Keystore keys carry no password, so null is passed.
            return (SecretKey) keyStore.getKey(PASSWORD_KEY, null);
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        // GCM with no padding must be allowed here, or the key would be refused for the CIPHER
        // transformation used by encrypt and decrypt.
        keyGenerator.init(new KeyGenParameterSpec.Builder(PASSWORD_KEY,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return keyGenerator.generateKey();
    }

    /**
     * The IV that the cipher chose, then the sealed text, in Base64.
     */
    private String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            // No IV is given, so the cipher picks a fresh one on each call; getIV reads it back
            // below.
            cipher.init(Cipher.ENCRYPT_MODE, passwordKey());
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // Example: a 5-byte password seals to 5 bytes plus a 16-byte tag, 21 bytes, so stored
            // holds 12 + 21 = 33 bytes and encodes to 44 Base64 characters.
            byte[] stored = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(cipher.getIV(), 0, stored, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, stored, IV_LENGTH, sealed.length);
            return Base64.encodeToString(stored, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("The password could not be encrypted", e);
        }
    }

    private String decrypt(String stored) {
        try {
            byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(CIPHER);
            // The first 12 bytes are the IV and the tag is 128 bits, matching the layout that
            // encrypt writes.
            cipher.init(Cipher.DECRYPT_MODE, passwordKey(), new GCMParameterSpec(128, bytes, 0, IV_LENGTH));
            return new String(cipher.doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
            // Bad Base64, an array too short for the IV, a wrong key or a failed tag check all
            // land here, and the input is handed back untouched.
            return stored;
        }
    }

}
