/*
 * Adapts a Callbacks.Action so that its result is dropped and Unit is returned instead. Every
 * caseId, including negative ones, ends in the same single call to the wrapped action; the id only
 * decides which identical branch runs.
 */
package com.garvovex.quick.edit.music.ui.activity;

public final class NoArgWrapper implements Callbacks.Action {
    public final int caseId;
    /**
     * Called exactly once per invoke, and whatever it returns is discarded.
     */
    public final Callbacks.Action wrapped;

    public NoArgWrapper(Callbacks.Action wrapped, int caseId) {
        this.caseId = caseId;
        this.wrapped = wrapped;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int id = this.caseId;
        Callbacks.Action wrapped = this.wrapped;
        switch (id) {
            case 0:
                int recorderKey = AudioRecorderActivity.ZERO_FLAG;
                wrapped.invoke();
                return unit;

            case 1:
                int recorderKey2 = AudioRecorderActivity.ZERO_FLAG;
                wrapped.invoke();
                return unit;

            case 2:
                int recorderKey3 = AudioRecorderActivity.ZERO_FLAG;
                wrapped.invoke();
                return unit;

            default:
                wrapped.invoke();
                return unit;
        }
    }
}
