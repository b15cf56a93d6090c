/*
 * Enum of the three sort keys, each carrying the string SortPop passes to OrderBy.
 */
package vpn.sort;

public enum SortKey {

    COUNTRY("pop_table_country"),
    CITY("pop_table_city"),
    NAME("pop_table_name");

    private final String value;

    SortKey(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
