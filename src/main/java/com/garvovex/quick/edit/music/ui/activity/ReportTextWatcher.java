/*
 * Shows the report activity's tvCount view while the input holds text and hides it once the input
 * is cleared; only afterTextChanged does any work.
 */
package com.garvovex.quick.edit.music.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * MusicReportGeneratorActivity中的输入监听器
 */
public final class ReportTextWatcher implements TextWatcher {
    public final MusicReportGeneratorActivity activity;

    public ReportTextWatcher(MusicReportGeneratorActivity musicReportGeneratorActivity) {
        this.activity = musicReportGeneratorActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        MusicReportGeneratorActivity musicReportGeneratorActivity = this.activity;
        // Null counts as empty. Visibility 4 is View.INVISIBLE, which keeps the view's layout
        // space, and 0 is View.VISIBLE.
        boolean isEmpty = editable == null || editable.length() == 0;
        if (isEmpty) {
            musicReportGeneratorActivity.getBinding().tvCount.setVisibility(4);
        } else {
            musicReportGeneratorActivity.getBinding().tvCount.setVisibility(0);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
