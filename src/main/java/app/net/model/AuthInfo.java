/*
 * Authentication state holder; only the access token has a getter, and the other values are
 * set-only.
 */
package app.net.model;

public interface AuthInfo {

    void setAccessToken(String token);

    String getAccessToken();

    void setExpiryTime(long expiryTime);

    void setRefreshTime(long refreshTime);

    void setRefreshToken(String refreshToken);

    void setEndEpoch(long time);

    void setUsername(String username);

    void setPassword(String password);
}
