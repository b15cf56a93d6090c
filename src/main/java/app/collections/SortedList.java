/*
 * A raw List that also reports the Comparator governing its order.
 */
package app.collections;

import java.util.Comparator;
import java.util.List;

public interface SortedList extends List {

    Comparator comparator();

}
