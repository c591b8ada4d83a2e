/*
 * Takes the entered name as a String and passes an ExportAction in mode 0 for that name to
 * createVideoAdView.
 */
package com.garvovex.quick.edit.music.ui.activity

class NameInputCallback(val activity: MusicComposerActivity) : Callbacks.ArgCallback {
    override fun invoke(value: Any?): Any {
        activity.adHelper.createVideoAdView(
            activity,
            ExportAction(activity, value as String, 0)
        )
        return Unit
    }
}
