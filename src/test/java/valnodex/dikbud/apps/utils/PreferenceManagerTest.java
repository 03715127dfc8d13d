/*
 * Checks that PreferenceManager stores the SLIMS password in its shared preferences without the
 * plain text, and still reads it back unchanged. The JVM has no Android Keystore, so
 * MemoryKeyStore registers a JCA provider named AndroidKeyStore whose key generator and key store
 * keep AES keys in a static map. installKeyStore swaps that provider in before each test, so any
 * request naming the AndroidKeyStore provider or key store type reaches it.
 */
package valnodex.dikbud.apps.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

    /** The phone's Android Keystore, which the JVM lacks: it keeps the keys that it makes in memory. */
    public static class MemoryKeyStore extends Provider {
        /**
         * The map is static and shared by every Generator and Store instance, so a key made by the
         * generator can be found by alias from the store. Only engineDeleteEntry removes an entry.
         */
        static final Map<String, Key> KEYS = new HashMap<>();

        public MemoryKeyStore() {
            super("AndroidKeyStore", 1.0, "keys in memory");
            // Each entry maps a service type and algorithm to a class name that the JCA creates by
            // reflection. That is why Generator and Store are public static classes with
            // no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static class Generator extends KeyGeneratorSpi {
            private String alias;

            @Override
            protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
                // Only an Android key spec is accepted, and any other spec type fails this cast.
                // Its alias is kept so that engineGenerateKey can file the key under it.
                alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
            }

            @Override
            protected void engineInit(SecureRandom random) {
                // These init forms carry no alias to store a key under, so they refuse.
                throw new UnsupportedOperationException();
            }

            @Override
            protected void engineInit(int keySize, SecureRandom random) {
                throw new UnsupportedOperationException();
            }

            @Override
            protected SecretKey engineGenerateKey() {
                try {
                    // A regular AES key is generated through the JCA, then recorded under the
                    // alias from engineInit so that Store.engineGetKey finds it later.
                    SecretKey key = KeyGenerator.getInstance("AES").generateKey();
                    KEYS.put(alias, key);
                    return key;
                } catch (java.security.NoSuchAlgorithmException e) {
                    // engineGenerateKey declares no checked exception, so the checked one is
                    // rethrown unchecked.
                    throw new IllegalStateException(e);
                }
            }
        }

        /**
         * The store answers key lookups and key writes from KEYS alone. It holds no certificates,
         * so certificate queries return null or false and certificate writes refuse.
         */
        public static class Store extends KeyStoreSpi {
            @Override
            public Key engineGetKey(String alias, char[] password) {
                return KEYS.get(alias);
            }

            @Override
            public boolean engineContainsAlias(String alias) {
                return KEYS.containsKey(alias);
            }

            /**
             * There is nothing to read from a stream, because the keys live only in KEYS.
             */
            @Override
            public void engineLoad(InputStream stream, char[] password) {
            }

            @Override
            public Certificate[] engineGetCertificateChain(String alias) {
                return null;
            }

            @Override
            public Certificate engineGetCertificate(String alias) {
                return null;
            }

            @Override
            public Date engineGetCreationDate(String alias) {
                return null;
            }

            @Override
            public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
                // The password and certificate chain are ignored, and only the key is kept under
                // its alias.
                KEYS.put(alias, key);
            }

            @Override
            public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void engineSetCertificateEntry(String alias, Certificate cert) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void engineDeleteEntry(String alias) {
                KEYS.remove(alias);
            }

            @Override
            public Enumeration<String> engineAliases() {
                return Collections.enumeration(KEYS.keySet());
            }

            @Override
            public int engineSize() {
                return KEYS.size();
            }

            @Override
            public boolean engineIsKeyEntry(String alias) {
                return KEYS.containsKey(alias);
            }

            @Override
            public boolean engineIsCertificateEntry(String alias) {
                return false;
            }

            @Override
            public String engineGetCertificateAlias(Certificate cert) {
                return null;
            }

            @Override
            public void engineStore(OutputStream stream, char[] password) {
            }
        }
    }

    @Before
    public void installKeyStore() {
        // The provider is removed before it is added because addProvider returns -1 and adds
        // nothing when a provider of the same name is already installed.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new MemoryKeyStore());
    }

    @Test
    public void theSlimsPasswordIsStoredEncryptedAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager preferences = PreferenceManager.getInstance(context);
        preferences.setSlimsPassword("slims2");

        // The raw saved value is read straight from the "PUSDIKBUD" preferences under
        // "slims_password", bypassing PreferenceManager, to check that the plain text is absent.
        String stored = context.getSharedPreferences("PUSDIKBUD", Context.MODE_PRIVATE)
                .getString("slims_password", "");
        assertFalse(stored.contains("slims2"));
        // The getter still returns the original text, so the stored form can be turned back with
        // the key kept in the map.
        assertEquals("slims2", preferences.getSlimsPassword());
    }
}
