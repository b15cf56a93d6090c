/*
 * Encrypts and decrypts byte arrays and strings with AES, using a key made by hashing bytes from
 * KeyGenerator with SHA-256. The cipher mode is picked once from the Android API level: GCM from
 * Lollipop on, CBC before. Encryption draws a random IV, encrypts, and returns the IV followed by
 * the ciphertext. Decryption splits that layout apart again, using the same IV length. The string
 * methods wrap the byte methods, turning text into UTF-16 bytes and ciphertext into Base64 without
 * line breaks, so decryptString reverses encryptString. Every call fetches the key again and
 * passes its boolean on to KeyGenerator, which decides whether the native key is cached.
 */
package com.vallazo.nativencrkeyption;

import android.os.Build;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto {

    private static final String cbcTransformation = "AES/CBC/PKCS7Padding";
    private static final String gcmTransformation = "AES/GCM/NoPadding";
    private static final String digestAlgorithm = "SHA-256";
    private static final String prngAlgorithm = "SHA1PRNG";
    private static final String keyAlgorithm = "AES";
    /**
     * Tag length in bits: 128 bits adds 16 bytes to every GCM output, and those bytes are checked
     * on decryption.
     */
    private static final int gcmTagBits = 128;
    /**
     * This is the only CryptoHelper, because its constructor is private, and every public crypto
     * call goes through it.
     */
    public static final CryptoHelper helper = new CryptoHelper();
    /**
     * Java's UTF-16 encoder writes a 2-byte byte-order mark and then 2 bytes per char, so "ab"
     * becomes 6 bytes before encryption.
     */
    private static final Charset utf16Charset = Charset.forName("UTF-16");
    /**
     * Chosen once when the class loads; ivLength and both switches read it, so encryption and
     * decryption on one device agree on mode and IV length.
     */
    private static CipherMode mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            ? CipherMode.GCM : CipherMode.CBC;

    /**
     * Each constant's toString is the transformation string passed to Cipher.getInstance.
     */
    public enum CipherMode {
        CBC {
            @Override
            public String toString() {
                return cbcTransformation;
            }
        },
        GCM {
            @Override
            public String toString() {
                return gcmTransformation;
            }
        }
    }

    public static final class CryptoHelper {

        private CryptoHelper() {
        }

        /**
         * Hashes the native key bytes into a 32-byte SHA-256 digest and uses that as the key, so a
         * native key of any length gives AES-256. Any failure, including KeyGenerator's
         * exceptions, is rethrown unchanged.
         */
        private SecretKeySpec getKey(boolean useFallback) throws KeyGenerator.KeyGenerationException {
            try {
                byte[] nativeKey = new KeyGenerator().getKey(useFallback);
                MessageDigest messageDigest = MessageDigest.getInstance(digestAlgorithm);
                messageDigest.update(nativeKey, 0, nativeKey.length);
                byte[] digest = messageDigest.digest();
                return new SecretKeySpec(digest, keyAlgorithm);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Input layout is the IV (12 bytes in GCM mode, one 16-byte cipher block in CBC mode),
         * followed by the ciphertext. Input shorter than the IV fails in the copy below; the error
         * is rethrown unchanged.
         */
        public final byte[] decryptBytes(byte[] decodedCipherData, boolean unSafe) throws KeyGenerator.KeyGenerationException {
            try {
                if (decodedCipherData.length == 0) {
                    throw new KeyGenerator.EmptyInputException("Input cannot be empty");
                }

                Cipher cipher = Cipher.getInstance(mode.toString());
                // Must match the length encryptBytes wrote: 12 for GCM, or the cipher block size
                // (16 for AES) for CBC.
                int blockSize = ivLength(cipher);
                byte[] iv = new byte[blockSize];

                System.arraycopy(decodedCipherData, 0, iv, 0, blockSize);

                switch (mode) {
                    case CBC: {
                        // The key is fetched only after the IV has been copied, so empty or
                        // too-short input fails before the native library is asked.
                        SecretKeySpec keySpec = getKey(unSafe);
                        IvParameterSpec ivSpec = new IvParameterSpec(iv);
                        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                        break;
                    }
                    case GCM: {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            throw new UnsupportedOperationException("Android SDK API level 19 and above is required to use GCM mode");
                        }
                        SecretKeySpec keySpec = getKey(unSafe);
                        // The tag length must match the one used to encrypt, because doFinal
                        // checks the trailing 16-byte tag and throws if the key or data do not
                        // match.
                        GCMParameterSpec ivSpec = new GCMParameterSpec(gcmTagBits, iv);
                        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                        break;
                    }
                    default:
                        break;
                }

                // For example, 48 bytes of input leave 36 bytes of ciphertext after a 12-byte
                // IV.
                int remaining = decodedCipherData.length - blockSize;
                byte[] decryptedRemoveIv = new byte[remaining];
                System.arraycopy(decodedCipherData, blockSize, decryptedRemoveIv, 0, remaining);

                // In CBC, doFinal also strips the PKCS7 padding and throws when the padding is not
                // valid.
                return cipher.doFinal(decryptedRemoveIv);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Base64-decodes, decrypts, then reads the bytes as UTF-16. The empty check runs before
         * decoding, and Base64 that decodes to nothing is stopped by decryptBytes instead.
         */
        public final String decryptString(String base64EncodedData, boolean unSafe) throws KeyGenerator.KeyGenerationException {
            if (base64EncodedData.length() == 0) {
                throw new KeyGenerator.EmptyInputException("Input cannot be empty");
            }

            byte[] decodedCipherData = Base64.decode(base64EncodedData, Base64.NO_WRAP);
            byte[] cipherData = decryptBytes(decodedCipherData, unSafe);
            return new String(cipherData, utf16Charset);
        }

        public final byte[] encryptBytes(byte[] decodedData, boolean unSafe) throws KeyGenerator.KeyGenerationException {
            try {
                if (decodedData.length == 0) {
                    throw new KeyGenerator.EmptyInputException("Input cannot be empty");
                }

                Cipher cipher = Cipher.getInstance(mode.toString());
                SecureRandom rng = SecureRandom.getInstance(prngAlgorithm);

                // A fresh random IV for each call, written in front of the output so that
                // decryptBytes can read it back.
                byte[] iv = new byte[ivLength(cipher)];
                rng.nextBytes(iv);

                // Built in both modes; in GCM only its IV bytes are used, to write the output
                // prefix.
                IvParameterSpec ivSpec = new IvParameterSpec(iv);

                switch (mode) {
                    case CBC:
                        cipher.init(Cipher.ENCRYPT_MODE, getKey(unSafe), ivSpec);
                        break;
                    case GCM: {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            throw new UnsupportedOperationException("Android SDK API level 19 and above is required to use GCM mode");
                        }
                        GCMParameterSpec spec = new GCMParameterSpec(gcmTagBits, iv);
                        cipher.init(Cipher.ENCRYPT_MODE, getKey(unSafe), spec);
                        break;
                    }
                    default:
                        break;
                }

                // With 10 bytes of input, CBC pads to 16 and returns 32 bytes in total with the
                // IV. GCM adds the 16-byte tag and returns 12 + 10 + 16 = 38 bytes.
                byte[] encrypted = cipher.doFinal(decodedData);

                byte[] cipherData = new byte[ivSpec.getIV().length + encrypted.length];

                // Output is the IV followed by the encrypted data
                System.arraycopy(ivSpec.getIV(), 0, cipherData, 0, ivSpec.getIV().length);
                System.arraycopy(encrypted, 0, cipherData, ivSpec.getIV().length, encrypted.length);
                return cipherData;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public final String encryptString(String data, boolean unSafe) throws KeyGenerator.KeyGenerationException {
            if (data.length() == 0) {
                throw new KeyGenerator.EmptyInputException("Input cannot be empty");
            }

            byte[] decrypted = data.getBytes(utf16Charset);
            byte[] cipherData = encryptBytes(decrypted, unSafe);
            // NO_WRAP keeps the Base64 on one line with no trailing newline, matching the flag
            // decryptString decodes with.
            return Base64.encodeToString(cipherData, Base64.NO_WRAP);
        }

        // GCM takes the 12-byte IV its providers require; CBC's IV is one block.
        private static int ivLength(Cipher cipher) {
            return mode == CipherMode.GCM ? 12 : cipher.getBlockSize();
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
