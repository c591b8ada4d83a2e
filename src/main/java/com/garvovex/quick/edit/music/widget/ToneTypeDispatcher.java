/*
 * Runs one action chosen by the type string of a MusicTools. Types "0" to "2" hand the MusicInfo
 * to one of three one-argument callbacks. Types "3" to "5" pass the file with the PHONE, ALARM or
 * MESSAGE target to RingtoneViewKt.setRingtone. The zero-argument callback is invoked after an
 * action runs, while a null or unmatched type does nothing.
 */
package com.garvovex.quick.edit.music.widget;

import com.garvovex.quick.edit.music.bean.MusicInfo;
import com.garvovex.quick.edit.music.bean.MusicTools;
import com.garvovex.quick.edit.music.manager.DefaultToneManager;

import java.io.File;

import kotlin.Unit;

public final class ToneTypeDispatcher implements CallbackTypes.ZeroArgCallback {
    public final MusicTools tools;
    public final CallbackTypes.OneArgCallback onType0;
    public final MusicInfo info;
    public final CallbackTypes.ZeroArgCallback callback;
    public final CallbackTypes.OneArgCallback onType1;
    public final CallbackTypes.OneArgCallback onType2;
    public final File file;

    public ToneTypeDispatcher(MusicTools musicTools, CallbackTypes.OneArgCallback oneArgCallback,
                       MusicInfo musicInfo, CallbackTypes.ZeroArgCallback zeroArgCallback,
                       CallbackTypes.OneArgCallback oneArgCallback2, CallbackTypes.OneArgCallback oneArgCallback3,
                       File file) {
        this.tools = musicTools;
        this.onType0 = oneArgCallback;
        this.info = musicInfo;
        this.callback = zeroArgCallback;
        this.onType1 = oneArgCallback2;
        this.onType2 = oneArgCallback3;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        String type = this.tools.getType();
        if (type != null) {
            // The switch matches on hashCode first, so each case rechecks the string with equals.
            // 48 to 53 are the hash codes of the one-character strings "0" to "5", because a
            // one-character string hashes to its char code.
            switch (type.hashCode()) {
                case 48:
                    if (type.equals("0")) {
                        // These callbacks receive the MusicInfo rather than the file; only the
                        // tone cases use the file.
                        this.onType0.invoke(this.info);
                        this.callback.invoke();
                        break;
                    }
                    break;
                case 49:
                    if (type.equals("1")) {
                        this.onType1.invoke(this.info);
                        this.callback.invoke();
                        break;
                    }
                    break;
                case 50:
                    if (type.equals("2")) {
                        this.onType2.invoke(this.info);
                        this.callback.invoke();
                        break;
                    }
                    break;
                case 51:
                    // For types "3" to "5", both the type check and the checkWriteAccess check
                    // must pass. When checkWriteAccess returns true, neither setRingtone nor the
                    // callback runs.
                    if (type.equals("3") && !RingtoneViewKt.checkWriteAccess(this.file)) {
                        RingtoneViewKt.setRingtone(this.file, DefaultToneManager.ToneTarget.PHONE.getCode());
                        this.callback.invoke();
                        break;
                    }
                    break;
                case 52:
                    if (type.equals("4") && !RingtoneViewKt.checkWriteAccess(this.file)) {
                        RingtoneViewKt.setRingtone(this.file, DefaultToneManager.ToneTarget.ALARM.getCode());
                        this.callback.invoke();
                        break;
                    }
                    break;
                case 53:
                    if (type.equals("5") && !RingtoneViewKt.checkWriteAccess(this.file)) {
                        RingtoneViewKt.setRingtone(this.file, DefaultToneManager.ToneTarget.MESSAGE.getCode());
                        this.callback.invoke();
                        break;
                    }
                    break;
            }
        }
        // Unit is returned whether or not any branch ran.
        return Unit.INSTANCE;
    }
}
