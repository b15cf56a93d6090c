/*
 * Holds one immutable entry of the licence list. Its fields are set once in the constructor and
 * only read afterwards.
 */
package app.lib.licenses.domain.model;

import java.util.List;

/**
 * One open-source library: its name, copyright line, licence names and project page.
 */
public final class SoftwareLicense {

    private final String name;
    private final String copyright;
    /**
     * The list is stored as given, so a caller that changes it later also changes this entry.
     */
    private final List<String> licenses;
    private final String site;

    public SoftwareLicense(String name, String copyright, List<String> licenses, String site) {
        this.name = name;
        this.copyright = copyright;
        this.licenses = licenses;
        this.site = site;
    }

    public String getName() {
        return name;
    }

    public String getCopyright() {
        return copyright;
    }

    public List<String> getLicenses() {
        return licenses;
    }

    public String getSite() {
        return site;
    }
}
