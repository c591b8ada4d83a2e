// Stand-in for the Huawei Audio Editor UI kit's multitrack editor screen: opens (or records) a draft through HAEUIManager, shows one lane per file of the draft and opens the export screen on it; it has no editing tools.
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.audioeditor.ui.api.AudioInfo;
import com.huawei.hms.audioeditor.ui.api.DraftInfo;
import com.huawei.hms.audioeditor.ui.api.HAEUIManager;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;

import java.io.File;
import java.util.List;

public class AudioClipsActivity extends Activity {
    /** ArrayList<AudioInfo> (Serializable) of the files to edit. */
    public static final String EXTRA_AUDIO_LIST = "audioList";
    /** The id of a draft to reopen (DraftInfo.getDraftId()). */
    public static final String EXTRA_DRAFT_ID = "draftId";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<AudioInfo> audios = (List<AudioInfo>) getIntent().getSerializableExtra(EXTRA_AUDIO_LIST);
        DraftInfo draft = HAEUIManager.getInstance().openDraft(getIntent().getStringExtra(EXTRA_DRAFT_ID), audios);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView view = new TextView(this);
        view.setText(draft == null ? "" : draft.getDraftName());
        layout.addView(view);
        if (draft != null) {
            for (AudioInfo audio : draft.getAudios()) {
                TextView lane = new TextView(this);
                lane.setText(audio.getAudioName() != null ? audio.getAudioName() : new File(audio.getAudioPath()).getName());
                layout.addView(lane);
            }
            Button export = new Button(this);
            export.setText("导出");
            export.setOnClickListener(v -> startActivity(new Intent(this, AudioExportActivity.class)
                    .putExtra(AudioExportActivity.EXTRA_DRAFT_ID, draft.getDraftId())));
            layout.addView(export);
        }
        setContentView(layout);
    }
}
