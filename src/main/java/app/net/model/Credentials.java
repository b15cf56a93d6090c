/*
 * Username and token are readable and writable; the password is read-only here.
 */
package app.net.model;

public interface Credentials {

    String getUsername();
    void setUsername(String username);
    String getPassword();
    String getToken();
    void setToken(String token);
}
