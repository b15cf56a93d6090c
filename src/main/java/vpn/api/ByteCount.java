/*
 * Holds an immutable snapshot of tunnel traffic, which callers assemble through Builder. Each
 * Builder setter stores one value and returns the builder for chaining, and build copies the four
 * values into a new ByteCount. Fields never set stay 0. The class derives nothing: a caller
 * reporting 1,500 bytes in after an earlier 1,000 must set diffIn to 500 itself.
 */
package vpn.api;

/**
 * Bytes in and out of the tunnel in total and since the last count.
 */
public final class ByteCount {
    /**
     * Running totals since the connection started counting.
     */
    private final long bytesIn;
    private final long bytesOut;
    /**
     * The differences since the previous count, stored as given and not checked against the
     * totals.
     */
    private final long diffIn;
    private final long diffOut;

    /**
     * Private, so instances come only from Builder.build.
     */
    private ByteCount(long bytesIn, long bytesOut, long diffIn, long diffOut) {
        this.bytesIn = bytesIn;
        this.bytesOut = bytesOut;
        this.diffIn = diffIn;
        this.diffOut = diffOut;
    }

    /**
     * Returns a fresh builder on every call, with all four values at 0.
     */
    public static Builder builder() {
        return new Builder();
    }

    public long getBytesIn() {
        return bytesIn;
    }

    public long getBytesOut() {
        return bytesOut;
    }

    public long getDiffIn() {
        return diffIn;
    }

    public long getDiffOut() {
        return diffOut;
    }

    /**
     * Mutable and meant for one thread at a time; nothing in it is synchronized.
     */
    public static final class Builder {
        private long bytesIn;
        private long bytesOut;
        private long diffIn;
        private long diffOut;

        public Builder bytesIn(long value) {
            bytesIn = value;
            return this;
        }

        public Builder bytesOut(long value) {
            bytesOut = value;
            return this;
        }

        public Builder diffIn(long value) {
            diffIn = value;
            return this;
        }

        public Builder diffOut(long value) {
            diffOut = value;
            return this;
        }

        /**
         * Can be called repeatedly: each call makes a new ByteCount from the current values, so
         * setters used afterwards do not change counts already built.
         */
        public ByteCount build() {
            return new ByteCount(bytesIn, bytesOut, diffIn, diffOut);
        }
    }
}
