/*
 * Location contract; country, latitude and longitude have getters and setters, while city and
 * country code are set-only.
 */
package app.net.model;

public interface LocationInfo {

    void setCity(String city);

    String getCountry();
    void setCountry(String country);

    void setCountryCode(String countryCode);

    double getLatitude();
    void setLatitude(double latitude);

    double getLongitude();
    void setLongitude(double longitude);
}
