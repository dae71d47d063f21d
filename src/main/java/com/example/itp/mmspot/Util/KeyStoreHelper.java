/*
 * Keeps an RSA key pair per alias and uses it to turn strings into Base64 RSA/ECB/PKCS1Padding
 * ciphertext and back. Each call loads the AndroidKeyStore afresh; when it can't be loaded, keys
 * come from LOCAL_KEYS and last only as long as the process. createKeys must run for an alias
 * before encrypt or decrypt, otherwise keyPair finds no key and the call throws a
 * RuntimeException. getSigningKey only reads a stored certificate and never creates keys, so it
 * returns null on the in-process path.
 */
package com.example.itp.mmspot.Util;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA key pair under an alias in the AndroidKeyStore, used to encrypt the saved password. Where the
 * AndroidKeyStore provider is absent (a JVM host such as Robolectric) the pair is made in-process
 * instead and lasts as long as the process.
 */
public class KeyStoreHelper {
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /**
     * Fallback keys by alias. Every access holds this map's lock because the HashMap itself is not
     * synchronized.
     */
    private static final Map<String, KeyPair> LOCAL_KEYS = new HashMap<>();

    /**
     * Makes the key pair for alias unless it exists already.
     */
    public static void createKeys(Context context, String alias) throws Exception {
        KeyStore keyStore = androidKeyStore();
        if (keyStore == null) {
            synchronized (LOCAL_KEYS) {
                if (!LOCAL_KEYS.containsKey(alias)) {
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                    // For a 2048-bit key, PKCS1 padding limits the plaintext to 245 bytes.
                    generator.initialize(2048);
                    LOCAL_KEYS.put(alias, generator.generateKeyPair());
                }
            }
        } else if (!keyStore.containsAlias(alias)) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE);
            // Restricts the key to encrypt/decrypt with PKCS1 padding, matching TRANSFORMATION, so
            // the keystore allows the key only in that mode.
            generator.initialize(new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .build());
            generator.generateKeyPair();
        }
    }

    /**
     * The alias's certificate, Base64; null when there is none (then callers use the device serial).
     */
    public static String getSigningKey(String alias) throws CertificateEncodingException {
        KeyStore keyStore = androidKeyStore();
        Certificate cert = null;
        try {
            // Any keystore error is logged and treated as having no certificate, so a lookup
            // failure returns null instead of throwing.
            cert = keyStore == null ? null : keyStore.getCertificate(alias);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cert == null ? null : Base64.encodeToString(cert.getEncoded(), Base64.NO_WRAP);
    }

    public static String encrypt(String alias, String plaintext) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keyPair(alias).getPublic());
            // Encodes the plaintext as UTF-8 and returns the ciphertext as Base64 without line
            // breaks, the form decrypt reads back.
            return Base64.encodeToString(cipher.doFinal(plaintext.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String decrypt(String alias, String ciphertext) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keyPair(alias).getPrivate());
            return new String(cipher.doFinal(Base64.decode(ciphertext, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static KeyPair keyPair(String alias) throws Exception {
        KeyStore keyStore = androidKeyStore();
        if (keyStore == null) {
            synchronized (LOCAL_KEYS) {
                return LOCAL_KEYS.get(alias);
            }
        }
        // The public half comes from the stored certificate; the private key is read with no
        // password.
        return new KeyPair(keyStore.getCertificate(alias).getPublicKey(), (PrivateKey) keyStore.getKey(alias, null));
    }

    private static KeyStore androidKeyStore() {
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            // load(null) initializes the provider's store. Any failure, including a missing
            // provider, returns null and selects the in-process path.
            keyStore.load(null);
            return keyStore;
        } catch (Exception e) {
            return null;
        }
    }
}
