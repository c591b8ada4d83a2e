/*
 * Serves a list's size and elements to a PickerAdapter, returning "" for indices outside the list.
 */
package pickeradapter;

import java.util.List;

import picker.PickerAdapter;

public final class ListPickerAdapter implements PickerAdapter {
    public final List items;

    public ListPickerAdapter(List list) {
        this.items = list;
    }

    @Override
    public int getItemsCount() {
        return this.items.size();
    }

    /**
     * An index below 0 or at or past size() yields "" rather than an exception, e.g. getItem(5) on
     * a 3-item list.
     */
    public final Object getItem(int i) {
        return (i < 0 || i >= this.items.size()) ? "" : this.items.get(i);
    }
}
