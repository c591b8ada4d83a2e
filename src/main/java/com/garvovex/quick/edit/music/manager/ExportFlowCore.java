/*
 * Zero-argument callback that calls onExportFailed on the captured VideoAudioExportFlow when
 * caseIndex is 0, and onExportError for every other index, returning that result.
 */
package com.garvovex.quick.edit.music.manager;

public final class ExportFlowCore implements Lambdas.Action0 {
    public final int caseIndex;
    public final VideoAudioExportFlow exportFlow;

    public ExportFlowCore(VideoAudioExportFlow videoAudioExportFlow, int caseIndex) {
        this.caseIndex = caseIndex;
        this.exportFlow = videoAudioExportFlow;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        VideoAudioExportFlow exportFlow = this.exportFlow;
        switch (caseIndex) {
            case 0:
                return VideoAudioExportFlow.onExportFailed(exportFlow);
            default:
                return VideoAudioExportFlow.onExportError(exportFlow);
        }
    }
}
