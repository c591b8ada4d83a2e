/*
 * Turns a position from the directory adapter into the File at that index in the fragment's
 * adapter list and reports it as a click to the fragment's FileSelectListener. It does nothing
 * when that listener is null.
 */
package com.garvovex.quick.filepicker.ui;

import android.view.View;

import java.io.File;

public final class DirectoryItemClickListener implements ItemClickListener {

    public final QuickDirectoryFragment fragment;

    public DirectoryItemClickListener(QuickDirectoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position, View view) {
        FileSelectListener fileSelectListener = fragment.fileSelectListener;
        if (fileSelectListener != null) {
            // The position indexes the adapter's current list directly; -1 (no bound position)
            // is ignored.
            if (position < 0) return;
            fileSelectListener.onFileClick(((File) fragment.getMAdapter().getData().get(position)));
        }
    }
}
