/*
 * Fetches raw key bytes from the native-keygen library and turns its numeric error codes into
 * exceptions. Both public methods return the cached key when there is one. Otherwise they call a
 * native generator, read its error code, and throw the matching KeyGenerationException subclass
 * before the key is used. The cache is a static field, so every instance shares it, and a key is
 * stored only when the caller passes true. All these exceptions extend RuntimeException, so the
 * throws clauses are not enforced by the compiler.
 */
package com.vallazo.nativencrkeyption;

public final class KeyGenerator {
    /**
     * Shared by all instances and set only by the two public methods; null means the next call
     * goes to the native library.
     */
    private static byte[] cachedKey;

    static {
        // Runs once, when the class first loads. If loading fails, the class cannot be initialised
        // and no key can be produced.
        System.loadLibrary("native-keygen");
    }

    private final native byte[] generate();

    private final native byte[] generateNew();

    /**
     * Each public method reads this right after its generate call and before getErrorString.
     */
    private final native int getError();

    private final native String getErrorString();

    /**
     * Returns the key from the native library, or the cached one if present. When unSafe is true
     * a newly generated key is kept in a static field for later calls.
     */
    public final byte[] getKey(boolean unSafe) throws KeyGenerationException {
        byte[] key = cachedKey;
        if (key == null) {
            key = generate();
            // Map the native error code to an exception
            switch (getError()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    throw new NativeGenericException(getErrorString());
                case 8:
                    throw new NativeStateException(getErrorString());
                case 9:
                case 10:
                    throw new NativeInputException(getErrorString());
                case 11:
                    throw new NativeLimitException(getErrorString());
                case 12:
                    throw new NativeMemoryException(getErrorString());
                case 13:
                    throw new NativeIntegrityException(getErrorString());
                case 14:
                    throw new KeyGenerationException(getErrorString());
                case 15:
                    throw new NativeUnsupportedException(getErrorString());
                // Codes not listed, 0 among them, fall through, and the key is treated as valid.
                default:
                    break;
            }
            // Kept only once no error was reported.
            // Passing false keeps the cache empty, so the next call asks the native library again.
            cachedKey = unSafe ? key : null;
        }
        // Covers a native call that reports no error yet returns null. The cache was just set to
        // that null, so the next call tries again.
        if (key == null) {
            throw new NullPointerException();
        }
        return key;
    }

    /**
     * Like {@link #getKey(boolean)}, but asks the native library for a newly generated key when
     * none is cached.
     */
    public final byte[] resetAndGetNewKey(boolean unSafe) throws KeyGenerationException {
        byte[] key = cachedKey;
        if (key == null) {
            // When a key is already cached, this line is not reached and the cached key is
            // returned as is.
            key = generateNew();
            // Map the native error code to an exception
            switch (getError()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    throw new NativeGenericException(getErrorString());
                case 8:
                    throw new NativeStateException(getErrorString());
                case 9:
                case 10:
                    throw new NativeInputException(getErrorString());
                case 11:
                    throw new NativeLimitException(getErrorString());
                case 12:
                    throw new NativeMemoryException(getErrorString());
                case 13:
                    throw new NativeIntegrityException(getErrorString());
                case 14:
                    throw new KeyGenerationException(getErrorString());
                case 15:
                    throw new NativeUnsupportedException(getErrorString());
                default:
                    break;
            }
            cachedKey = unSafe ? key : null;
        }
        if (key == null) {
            throw new NullPointerException();
        }
        return key;
    }

    /**
     * Base of the empty-input and native-error exceptions, so callers can catch all of them with
     * one clause; code 14 maps to this base class itself.
     */
    public static class KeyGenerationException extends RuntimeException {
        public KeyGenerationException(String message) {
            super(message);
        }
    }

    /**
     * Thrown by AesCrypto for empty input, not by this class.
     */
    public static final class EmptyInputException extends KeyGenerationException {
        public EmptyInputException(String message) {
            super(message);
        }
    }

    public static final class NativeGenericException extends KeyGenerationException {
        public NativeGenericException(String message) {
            super(message);
        }
    }

    public static final class NativeStateException extends KeyGenerationException {
        public NativeStateException(String message) {
            super(message);
        }
    }

    public static final class NativeInputException extends KeyGenerationException {
        public NativeInputException(String message) {
            super(message);
        }
    }

    public static final class NativeLimitException extends KeyGenerationException {
        public NativeLimitException(String message) {
            super(message);
        }
    }

    public static final class NativeMemoryException extends KeyGenerationException {
        public NativeMemoryException(String message) {
            super(message);
        }
    }

    public static final class NativeIntegrityException extends KeyGenerationException {
        public NativeIntegrityException(String message) {
            super(message);
        }
    }

    public static final class NativeUnsupportedException extends KeyGenerationException {
        public NativeUnsupportedException(String message) {
            super(message);
        }
    }
}
