/*
 * Sort choice that pairs a SortKey with a SortOrder and hands their string values to the OrderBy
 * constructor, while keeping the enums themselves for value equality, hashing and toString.
 */
package vpn.sort;

import app.net.data.sort.OrderBy;

import kotlin.jvm.internal.Intrinsics;

public final class SortPop extends OrderBy {
    private final SortKey key;
    private final SortOrder order;

    public SortPop(SortKey key, SortOrder order) {
        // The super call has to run before the checks below, so a null argument fails here inside
        // getValue rather than in the named parameter check.
        super(key.getValue(), order.getValue());
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(order, "order");
        this.key = key;
        this.order = order;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SortPop) {
                SortPop other = (SortPop) o;
                if (Intrinsics.areEqual(this.key, other.key) && Intrinsics.areEqual(this.order, other.order))
                    return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Key hash times 31 plus order hash, so equal pairs give equal hashes, matching equals.
        int i = ((this.key != null) ? this.key.hashCode() : 0) * 31;
        if (this.order != null) result = this.order.hashCode();
        return (i + result);
    }

    @Override
    public String toString() {
        return new StringBuilder().append("SortPop(key=").append(this.key).append(", order=").append(this.order).append(")").toString();
    }
}
