/*
 * Wire model for the license endpoint, which Gson maps to and from JSON. Request carries five
 * string fields under the service's capitalised keys. Response carries only the numeric error
 * code, and 0 means success. The private constructor closes the hierarchy, so these two nested
 * classes are its only subclasses. Both classes implement equals, hashCode and toString field by
 * field, in the style of Kotlin data classes.
 */
package app.licensing.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public abstract class LicenseMessage {

    private LicenseMessage() {
    }

    /**
     * Represents a request to verify a given license.
     *
     * @property username the username associated with the license
     * @property password the password associated with the license
     * @property purchaseToken the purchase/license key to verify
     * @property osEnvironment the environment the verification call originates from
     * @property licenseType the license type that shall be verified
     */
    public static final class Request extends LicenseMessage {
        /**
         * Gson writes and reads this field under the JSON key given here, not under the Java field
         * name.
         */
        @SerializedName("UserName")
        private final String username;

        @SerializedName("Password")
        private final String password;

        @SerializedName("PurchaseToken")
        private final String purchaseToken;

        @SerializedName("OsEnvironment")
        private final String osEnvironment;

        @SerializedName("LicenseType")
        private final String licenseType;

        /**
         * Each argument is checked for null, so the hashCode below can call hashCode on every
         * field without a null check.
         */
        public Request(String username, String password, String purchaseToken, String osEnvironment, String licenseType) {
            Intrinsics.checkNotNullParameter(username, "username");
            Intrinsics.checkNotNullParameter(password, "password");
            Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
            Intrinsics.checkNotNullParameter(osEnvironment, "osEnvironment");
            Intrinsics.checkNotNullParameter(licenseType, "licenseType");
            this.username = username;
            this.password = password;
            this.purchaseToken = purchaseToken;
            this.osEnvironment = osEnvironment;
            this.licenseType = licenseType;
        }

        /**
         * Fields are compared in declaration order, and the first mismatch returns false.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof Request)) {
                return false;
            } else {
                Request other = (Request) object;
                if (!Intrinsics.areEqual(this.username, other.username)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.password, other.password)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.purchaseToken, other.purchaseToken)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.osEnvironment, other.osEnvironment)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.licenseType, other.licenseType);
                }
            }
        }

        /**
         * Each step multiplies by 31 and adds the next field's hash; if every field hashed to 1,
         * the result would be 31^4+31^3+31^2+31+1 = 954305, with int overflow wrapping silently
         * for real strings.
         */
        public int hashCode() {
            int result = this.username.hashCode();
            result = result * 31 + this.password.hashCode();
            result = result * 31 + this.purchaseToken.hashCode();
            result = result * 31 + this.osEnvironment.hashCode();
            result = result * 31 + this.licenseType.hashCode();
            return result;
        }

        /**
         * Prints every field verbatim, including the password, in a Kotlin data-class layout.
         */
        public String toString() {
            return "Request(username=" + this.username + ", password=" + this.password + ", purchaseToken=" + this.purchaseToken + ", osEnvironment=" + this.osEnvironment + ", licenseType=" + this.licenseType + ')';
        }
    }

    /**
     * Represents the response from the license endpoint.
     *
     * @property error that occurred while trying to verify the license.
     *
     * _Note: In case of a successful license verification **error == 0**_
     */
    public static final class Response extends LicenseMessage {
        /**
         * Gson fills this from the "error" key; if the key is absent, the field keeps Java's
         * default of 0, which is the SUCCESS code.
         */
        @SerializedName("error")
        private int error;

        /**
         * No-argument constructor through which Gson creates the instance before it sets the error
         * field.
         */
        protected Response() {
        }

        public final int getError() {
            return this.error;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else {
                return object instanceof Response && this.error == ((Response) object).error;
            }
        }

        /**
         * The error code itself is the hash, so two equal responses always share one hash.
         */
        public int hashCode() {
            return this.error;
        }

        public String toString() {
            return "Response(error=" + this.error + ')';
        }
    }
}
