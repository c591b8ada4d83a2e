/*
 * Turns a MusicTools consumer into a no-argument callback that hands the captured MusicTools item
 * to that consumer when invoked.
 */
package com.garvovex.quick.edit.music.ui.theme;

import com.garvovex.quick.edit.music.bean.MusicTools;

import kotlin.Unit;

public final class ToolsBeatAction implements Callbacks.Thunk {
    // Selects which call site this shared lambda class serves.
    public final int variant;
    public final Callbacks.Consumer action;
    public final MusicTools musicTools;

    /**
     * The variant is taken last here, after the consumer and the item.
     */
    public ToolsBeatAction(Callbacks.Consumer action, MusicTools musicTools, int tab) {
        this.variant = tab;
        this.action = action;
        this.musicTools = musicTools;
    }

    @Override
    public final Object invoke() {
        MusicTools musicTools = this.musicTools;
        int i = this.variant;
        Callbacks.Consumer action = this.action;
        // Each branch passes the same captured item, so the stored variant makes no difference to
        // what the consumer receives.
        switch (i) {
            case 0:
                action.invoke(musicTools);
                return Unit.INSTANCE;
            case 1:
                action.invoke(musicTools);
                return Unit.INSTANCE;
            default:
                action.invoke(musicTools);
                return Unit.INSTANCE;
        }
    }
}
