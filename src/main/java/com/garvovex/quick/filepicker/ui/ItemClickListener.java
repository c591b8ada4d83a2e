/*
 * Callback that takes a row's adapter position and the view that was clicked.
 */
package com.garvovex.quick.filepicker.ui;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(int position, View view);
}
