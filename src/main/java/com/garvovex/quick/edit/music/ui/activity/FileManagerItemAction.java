/*
 * Handles taps and removal for one MusicInfo row of FileManagerActivity, with the action picked by
 * a variant fixed at construction. Three variants branch on the activity's busyState. While it is
 * true they play the item; otherwise they open the editor, record the selection, or switch the
 * state on and play. The remaining variant drops the item from both the full and the current list.
 */
package com.garvovex.quick.edit.music.ui.activity;

import android.util.Log;

import com.garvovex.quick.edit.music.bean.MusicInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.garvovex.quick.edit.music.manager.UIManager;
import com.garvovex.quick.edit.music.utils.ToastUtils;
import com.huawei.hms.audioeditor.ui.api.AudioInfo;

import java.util.ArrayList;
import java.util.Collections;

public final class FileManagerItemAction implements Function0 {
    public final int variant;
    public final FileManagerActivity activity;
    public final MusicInfo info;

    public FileManagerItemAction(FileManagerActivity activity, MusicInfo info, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The held value is unboxed to a boolean, so busyState must hold a non-null
                // Boolean here and in the later branches.
                if ((Boolean) this.activity.busyState.getValue()) {
                    this.activity.playMusic(this.info);
                } else {
                    Throwable error = null;
                    try {
                        String path = this.info.getPath();
                        // A null path becomes an empty string, so AudioInfo always receives a
                        // non-null argument.
                        String filePath = path == null ? "" : path;
                        UIManager.INSTANCE.startEditView(this.activity, new ArrayList<>(Collections.singletonList(new AudioInfo(filePath))));
                    } catch (Throwable e) {
                        error = e;
                    }
                    // Any Throwable from starting the editor is caught, shown as a toast and
                    // logged with its stack trace instead of propagating out of the tap.
                    if (error != null) {
                        ToastUtils.INSTANCE.show(2132084573);
                        Log.e("yyyyy", Log.getStackTraceString(error));
                    }
                }
                return Unit.INSTANCE;
            case 1:
                if ((Boolean) this.activity.busyState.getValue()) {
                    this.activity.playMusic(this.info);
                } else {
                    this.activity.selectedMusic.setValue(this.info);
                }
                return Unit.INSTANCE;
            case 2:
                if (!(Boolean) this.activity.busyState.getValue()) {
                    // Sets busyState first, then clears the selection and plays. If the state is
                    // already true, the tap does nothing.
                    this.activity.busyState.setValue(Boolean.TRUE);
                    this.activity.clearSelection();
                    this.activity.playMusic(this.info);
                }
                return Unit.INSTANCE;
            default:
                this.activity.getAllData().remove(this.info);
                this.activity.getCurrentData().remove(this.info);
                return Unit.INSTANCE;
        }
    }
}
