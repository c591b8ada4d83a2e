/*
 * Singleton paging state distinct from Loading. Two None objects are equal when their
 * end-of-pagination flags match, and hashCode derives from that flag alone, keeping the two
 * consistent.
 */
package paging;

public final class None extends PagingState {

    public static final None INSTANCE;

    static {
        None none;
        none = new None();
        INSTANCE = none;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof None
                && getEndOfPaginationReached() == ((None)other).getEndOfPaginationReached();
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(getEndOfPaginationReached());
    }

    @Override
    public final String toString() {
        return "None(endOfPaginationReached=" + getEndOfPaginationReached() + ')';
    }
}
