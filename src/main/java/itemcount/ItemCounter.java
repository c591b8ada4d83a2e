/*
 * Contract for anything that can report how many items it holds.
 */
package itemcount;

public interface ItemCounter {

    /**
     * @return 条目数目
     */
    int getItemsCount();
}
