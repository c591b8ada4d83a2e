/*
 * Single-argument callback tied to a VideoAudioExportFlow and an output path. caseIndex 0 treats
 * the argument as a Boolean reward result for onRewardResult. Any other index treats it as an
 * ExportFlowTypes.Event for bindAdAction.
 */
package com.garvovex.quick.edit.music.manager;

public final class ExportFlowBeat implements Lambdas.Action1 {
    public final int caseIndex;
    public final VideoAudioExportFlow exportFlow;
    public final String outputPath;

    public ExportFlowBeat(VideoAudioExportFlow videoAudioExportFlow, String str, int caseIndex) {
        this.caseIndex = caseIndex;
        this.exportFlow = videoAudioExportFlow;
        this.outputPath = str;
    }

    @Override
    public final Object invoke(Object arg) {
        int caseIndex = this.caseIndex;
        String outputPath = this.outputPath;
        VideoAudioExportFlow exportFlow = this.exportFlow;
        // The expected argument type depends on the branch, so each instance must be invoked with
        // the value its caseIndex casts to.
        switch (caseIndex) {
            case 0:
                return VideoAudioExportFlow.onRewardResult(exportFlow, outputPath, (Boolean) arg);
            default:
                return VideoAudioExportFlow.bindAdAction(exportFlow, outputPath, (ExportFlowTypes.Event) arg);
        }
    }
}
