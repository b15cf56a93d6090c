/*
 * Typed value objects for a license check, the counterpart to the string-based LicenseMessage wire
 * model. CheckRequest holds the credentials, the purchase token, and OsEnvironment and LicenseType
 * enums rather than strings. CheckResponse reduces the outcome to a single success flag. Both
 * classes are immutable, and equality, hashing and string output follow Kotlin data-class
 * conventions.
 */
package app.licensing.request;

import kotlin.jvm.internal.Intrinsics;

public abstract class LicenseCheck {
    /**
     * With a private constructor, only the nested CheckRequest and CheckResponse can extend this
     * class.
     */
    private LicenseCheck() {
    }

    public static final class CheckRequest extends LicenseCheck {
        private final String username;
        private final String password;
        private final String purchaseToken;
        private final OsEnvironment osEnvironment;
        private final LicenseType licenseType;

        /**
         * Each argument is checked for null, so the getters and hashCode never see a null field.
         */
        public CheckRequest(String username, String password, String purchaseToken, OsEnvironment osEnvironment, LicenseType licenseType) {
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

        public final LicenseType getLicenseType() {
            return this.licenseType;
        }

        public final OsEnvironment getOsEnvironment() {
            return this.osEnvironment;
        }

        public final String getPassword() {
            return this.password;
        }

        public final String getPurchaseToken() {
            return this.purchaseToken;
        }

        public final String getUsername() {
            return this.username;
        }

        /**
         * Strings are compared by value, and the enum fields by identity, which is exact because
         * each enum constant is a singleton.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof CheckRequest)) {
                return false;
            } else {
                CheckRequest other = (CheckRequest) object;
                if (!Intrinsics.areEqual(this.username, other.username)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.password, other.password)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.purchaseToken, other.purchaseToken)) {
                    return false;
                } else if (this.osEnvironment != other.osEnvironment) {
                    return false;
                } else {
                    return this.licenseType == other.licenseType;
                }
            }
        }

        /**
         * Same 31-multiplier chain as LicenseMessage.Request, but the enums contribute their
         * identity hash, which can differ between runs of the JVM.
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
         * Uses the same "Request(" label and field layout as LicenseMessage.Request, and prints
         * the password in full.
         */
        public String toString() {
            return "Request(username=" + this.username + ", password=" + this.password + ", purchaseToken=" + this.purchaseToken + ", osEnvironment=" + this.osEnvironment + ", licenseType=" + this.licenseType + ')';
        }
    }

    public static final class CheckResponse extends LicenseCheck {
        private final boolean success;

        /**
         * The flag only records the outcome; the request types do not derive it.
         */
        public CheckResponse(boolean success) {
            this.success = success;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else {
                return object instanceof CheckResponse && this.success == ((CheckResponse) object).success;
            }
        }

        /**
         * Yields 1 for true and 0 for false, which matches equals comparing only the flag.
         */
        public int hashCode() {
            int result = this.success ? 1 : 0;
            if (result != 0) {
                result = 1;
            }

            return result;
        }

        /**
         * Uses a "Response(" label, the same as LicenseMessage.Response.
         */
        public String toString() {
            return "Response(success=" + this.success + ')';
        }
    }
}
