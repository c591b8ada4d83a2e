/*
 * Base for paging states that holds one end-of-pagination flag, which its only constructor sets to
 * false.
 */
package paging;

public abstract class PagingState {

    public final boolean endOfPaginationReached;

    public PagingState() {
        endOfPaginationReached = false;
    }

    /**
     * @return true 代表着: 已到达分页末尾.
     */
    public final boolean getEndOfPaginationReached() {
        return endOfPaginationReached;
    }
}
