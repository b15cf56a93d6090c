/*
 * Immutable value holding the identity of a client device and product, sent as JSON with
 * PascalCase keys. Equality, hashing and the string form all cover the same seven fields.
 */
package com.velvivia.consumervpn.data.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class ClientIdentifier {
    /**
     * Each SerializedName sets the JSON key, so clientId is written as ClientId; the Java field
     * names never appear in the JSON.
     */
    @SerializedName("ClientId")
    private final String clientId;
    @SerializedName("ComputerName")
    private final String computerName;
    @SerializedName("OperatingSystem")
    private final String operatingSystem;
    @SerializedName("OperatingSystemVersion")
    private final String operatingSystemVersion;
    @SerializedName("ProductName")
    private final String productName;
    @SerializedName("ProductVersion")
    private final String productVersion;
    @SerializedName("IsoLanguageCode")
    private final String isoLanguageCode;

    /**
     * No argument is checked, so any field may be null; Gson by default leaves null fields out of
     * the JSON.
     */
    public ClientIdentifier(String clientId, String computerName, String operatingSystem,
            String operatingSystemVersion, String productName, String productVersion, String isoLanguageCode) {
        this.clientId = clientId;
        this.computerName = computerName;
        this.operatingSystem = operatingSystem;
        this.operatingSystemVersion = operatingSystemVersion;
        this.productName = productName;
        this.productVersion = productVersion;
        this.isoLanguageCode = isoLanguageCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Since the class is final, instanceof only admits ClientIdentifier itself; a null
        // argument also fails here and returns false.
        if (!(o instanceof ClientIdentifier)) {
            return false;
        }
        ClientIdentifier other = (ClientIdentifier) o;
        // Objects.equals treats two nulls as equal, so identifiers missing the same fields still
        // match.
        return Objects.equals(clientId, other.clientId)
                && Objects.equals(computerName, other.computerName)
                && Objects.equals(operatingSystem, other.operatingSystem)
                && Objects.equals(operatingSystemVersion, other.operatingSystemVersion)
                && Objects.equals(productName, other.productName)
                && Objects.equals(productVersion, other.productVersion)
                && Objects.equals(isoLanguageCode, other.isoLanguageCode);
    }

    @Override
    public int hashCode() {
        // Combines the same seven fields in the same order as equals using the multiplier 31, so
        // equal instances hash equally.
        // A null field counts as 0, as equals accepts nulls.
        return (((((Objects.hashCode(clientId) * 31 + Objects.hashCode(computerName)) * 31 + Objects.hashCode(operatingSystem)) * 31
                + Objects.hashCode(operatingSystemVersion)) * 31 + Objects.hashCode(productName)) * 31
                + Objects.hashCode(productVersion)) * 31 + Objects.hashCode(isoLanguageCode);
    }

    @Override
    public String toString() {
        // Prints every field in full, including the client id and computer name, with a null field
        // shown as the word null.
        return "ClientIdentifier(clientId=" + clientId + ", computerName=" + computerName
                + ", operatingSystem=" + operatingSystem + ", operatingSystemVersion=" + operatingSystemVersion
                + ", productName=" + productName + ", productVersion=" + productVersion
                + ", isoLanguageCode=" + isoLanguageCode + ")";
    }
}
