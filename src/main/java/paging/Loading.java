/*
 * Singleton state marking data as being loaded. Equality and hash depend only on the inherited
 * end-of-pagination flag, so any two Loading objects with the same flag are equal.
 */
package paging;

/**
 * 标识数据正在被加载
 * <p>
 */
public final class Loading extends PagingState {

    public static final Loading INSTANCE;

    static {
        Loading loading;
        loading = new Loading();
        INSTANCE = loading;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof Loading &&
                getEndOfPaginationReached() == ((Loading)o).getEndOfPaginationReached();
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(getEndOfPaginationReached());
    }

    @Override
    public final String toString() {
        return "Loading(endOfPaginationReached=" + getEndOfPaginationReached() + ')';
    }
}
