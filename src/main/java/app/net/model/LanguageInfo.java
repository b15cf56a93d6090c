package app.net.model;

/**
 * The language and country the service is asked in, and the device's own id.
 */
public interface LanguageInfo {
    String getLanguage();
    void setLanguage(String language);
    String getCountry();
    void setCountry(String country);
    String getUuid();
}
