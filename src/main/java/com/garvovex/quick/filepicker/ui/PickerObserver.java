/*
 * Observer that applies search events to a QuickFilePickerFragment. Each event is a Pair of a
 * source type and a string, and only events whose type equals the fragment's getFromType change
 * it.
 */
package com.garvovex.quick.filepicker.ui;

import android.util.Pair;

import androidx.lifecycle.Observer;

public final class PickerObserver implements Observer {

    public final int mode;

    public final QuickFilePickerFragment fragment;

    public PickerObserver(QuickFilePickerFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        QuickFilePickerFragment fragment = this.fragment;
        // Mode 0 sets the pair's string as the search key, and any other mode clears the key to an
        // empty string. For example, with fromType 2, the pair (2, "abc") in mode 0 sets "abc",
        // while (3, "abc") changes nothing.
        switch (mode) {
            case 0: {
                Pair<Integer, String> pair = (Pair) obj;
                int intValue = pair.first;
                if (fragment.getFromType() == intValue) {
                    fragment.setSearchKey(pair.second);
                    break;
                }
                break;
            }

            default: {
                Pair<Integer, String> pair = (Pair) obj;
                int intValue = pair.first;
                if (fragment.getFromType() == intValue) {
                    fragment.setSearchKey("");
                    break;
                }
                break;
            }

        }
    }
}
