/*
 * Sort directions, each carrying its keyword padded with a space on both sides.
 */
package vpn.sort;

public enum SortOrder {

    ASC(" ASC "),
    DESC(" DESC ");

    private final String value;

    SortOrder(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
