// Stand-in for the Huawei Audio Editor UI kit's multitrack editor screen: opens (or records) a draft through HAEUIManager and shows its name; it has no editing UI.
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.huawei.hms.audioeditor.ui.api.AudioInfo;
import com.huawei.hms.audioeditor.ui.api.DraftInfo;
import com.huawei.hms.audioeditor.ui.api.HAEUIManager;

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
        TextView view = new TextView(this);
        view.setText(draft == null ? "" : draft.getDraftName());
        setContentView(view);
    }
}
