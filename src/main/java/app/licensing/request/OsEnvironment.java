/*
 * Operating environments, each with a numeric code from getValue; UNKNOWN is 0, IOS 1, ANDROID 2.
 */
package app.licensing.request;

public enum OsEnvironment {
    UNKNOWN(0),

//    iOS Environment
    IOS(1),

//    Android Environment
    ANDROID(2);

    private final int value;

    OsEnvironment(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
