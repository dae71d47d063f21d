// Stand-in for the device key store (the "AndroidKeyStore" JCA provider that the Android framework
// registers at start and Robolectric does not): keys by alias in memory for the life of the JVM.
// KeyStore, KeyGenerator "AES" and KeyPairGenerator "RSA"; the alias comes from the
// KeyGenParameterSpec through reflection, so one instance serves every Robolectric sandbox.
// Install it once before the app runs: AndroidKeyStoreProvider.install().
package standin.keystore;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AndroidKeyStoreProvider extends Provider {
    /** alias -> SecretKey, or KeyPair. */
    static final Map<String, Object> KEYS = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", 1.0, "Stand-in for the device key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
        put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
    }

    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new AndroidKeyStoreProvider());
    }

    static String alias(AlgorithmParameterSpec spec) throws InvalidAlgorithmParameterException {
        try {
            return (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
        } catch (Exception e) {
            throw new InvalidAlgorithmParameterException("KeyGenParameterSpec expected: " + spec);
        }
    }

    /** Self-signed stand-in: just the public key. */
    static final class Cert extends Certificate {
        final PublicKey key;

        Cert(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        public byte[] getEncoded() {
            return key.getEncoded();
        }

        /**
         * Both verify methods accept any key and check nothing, whereas a real X.509 certificate
         * checks its signature and throws when the check fails; getEncoded gives the bare public
         * key, not an encoded certificate.
         */
        public void verify(PublicKey k) {
        }

        public void verify(PublicKey k, String sigProvider) {
        }

        public String toString() {
            return "stand-in certificate " + new BigInteger(1, key.getEncoded()).toString(16);
        }

        public PublicKey getPublicKey() {
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        public Key engineGetKey(String alias, char[] password) {
            Object k = KEYS.get(alias);
            return k instanceof KeyPair ? ((KeyPair) k).getPrivate() : (Key) k;
        }

        public Certificate[] engineGetCertificateChain(String alias) {
            Certificate c = engineGetCertificate(alias);
            return c == null ? null : new Certificate[]{c};
        }

        public Certificate engineGetCertificate(String alias) {
            Object k = KEYS.get(alias);
            return k instanceof KeyPair ? new Cert(((KeyPair) k).getPublic()) : null;
        }

        /**
         * Gives the time of the call, where the device key store gives the date stored with the
         * entry.
         */
        public Date engineGetCreationDate(String alias) {
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            KEYS.put(alias, key instanceof PrivateKey ? new KeyPair(chain[0].getPublicKey(), (PrivateKey) key) : key);
        }

        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        public int engineSize() {
            return KEYS.size();
        }

        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        public void engineStore(java.io.OutputStream stream, char[] password) {
        }

        public void engineLoad(java.io.InputStream stream, char[] password) {
        }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        private SecureRandom random = new SecureRandom();

        protected void engineInit(SecureRandom r) {
            throw new IllegalStateException("KeyGenParameterSpec required");
        }

        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom r) throws InvalidAlgorithmParameterException {
            alias = alias(spec);
            if (r != null) random = r;
        }

        protected void engineInit(int keysize, SecureRandom r) {
            throw new IllegalStateException("KeyGenParameterSpec required");
        }

        protected SecretKey engineGenerateKey() {
            // The key is always 32 random bytes, whatever key size the KeyGenParameterSpec names,
            // and its getEncoded returns them, where device key store keys give no key material.
            byte[] b = new byte[32];
            random.nextBytes(b);
            SecretKey k = new SecretKeySpec(b, "AES");
            KEYS.put(alias, k);
            return k;
        }
    }

    public static final class RsaGenerator extends KeyPairGeneratorSpi {
        private String alias;

        public void initialize(int keysize, SecureRandom random) {
            throw new IllegalStateException("KeyGenParameterSpec required");
        }

        public void initialize(AlgorithmParameterSpec spec, SecureRandom random) throws InvalidAlgorithmParameterException {
            alias = alias(spec);
        }

        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                // Pairs are always 2048 bits from the default RSA provider, and the spec's key
                // size is ignored; the device key store follows the spec's key size.
                g.initialize(2048);
                KeyPair p = g.generateKeyPair();
                KEYS.put(alias, p);
                return p;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
