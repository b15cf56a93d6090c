package app.net.data.sort;

/**
 * An ORDER BY clause: a column and " ASC " or " DESC ".
 */
public class OrderBy {
    private final String column;
    private final String order;

    public OrderBy(String column, String order) {
        this.column = column;
        this.order = order;
    }

    public String getClause() {
        return column + order;
    }
}
