// Stand-in for the Huawei Audio Editor UI kit's export screen: mixes the draft's files, one lane each from the start, through the SDK stand-in's timeline export (ffmpeg) into an mp3 and publishes it in the shared Music folder through MediaStore.
package com.huawei.hms.audioeditor.ui.editor.export;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty;
import com.huawei.hms.audioeditor.ui.api.AudioInfo;
import com.huawei.hms.audioeditor.ui.api.DraftInfo;
import com.huawei.hms.audioeditor.ui.api.HAEUIManager;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the draft's name and, when the draft opens, an export button that disables itself on
 * click. The export puts each audio on its own lane, writes a timestamped mp3 under the cache's
 * export folder, reports progress as a percentage in the status text, and on completion stops the
 * editor before publishing and reporting the result.
 */
public class AudioExportActivity extends Activity {
    /** The id of the draft to export (DraftInfo.getDraftId()). */
    public static final String EXTRA_DRAFT_ID = "draftId";

    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DraftInfo draft = HAEUIManager.getInstance().openDraft(getIntent().getStringExtra(EXTRA_DRAFT_ID), null);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(this);
        status.setText(draft == null ? "" : draft.getDraftName());
        layout.addView(status);
        if (draft != null) {
            Button export = new Button(this);
            export.setText("导出");
            export.setOnClickListener(v -> {
                v.setEnabled(false);
                export(draft);
            });
            layout.addView(export);
        }
        setContentView(layout);
    }

    private void export(DraftInfo draft) {
        HuaweiAudioEditor editor = new HuaweiAudioEditor();
        for (AudioInfo audio : draft.getAudios()) {
            editor.getTimeLine().appendAudioLane().appendAudioAsset(audio.getAudioPath(), 0);
        }
        String base = draft.getDraftName().replaceFirst("\\.[^.]*$", "");
        File file = new File(getCacheDir(), String.format(Locale.ROOT, "export/%s_%tY%<tm%<td%<tH%<tM%<tS.mp3", base, new Date()));
        editor.setExportAudioCallback(new HuaweiAudioEditor.ExportAudioCallback() {
            @Override
            public void onCompileProgress(long time, long duration) {
                runOnUiThread(() -> status.setText(duration > 0 ? time * 100 / duration + "%" : ""));
            }

            @Override
            public void onCompileFinished() {
                editor.stopEditor();
                String published = publish(file);
                runOnUiThread(() -> status.setText(published != null ? "已导出 " + file.getName() : "导出失败"));
            }

            @Override
            public void onCompileFailed(int errCode, String errorMsg) {
                editor.stopEditor();
                runOnUiThread(() -> status.setText("导出失败"));
            }
        });
        editor.exportAudio(new HAEAudioProperty(), file.getPath());
    }

    /** Moves file into the shared Music folder and the media store; its path or Uri, or null on failure. */
    private String publish(File file) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                File dest = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), file.getName());
                Files.move(file.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
                MediaScannerConnection.scanFile(this, new String[]{dest.getPath()}, null, null);
                return dest.getPath();
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC);
            ContentResolver resolver = getContentResolver();
            Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                Files.copy(file.toPath(), out);
            } catch (IOException | RuntimeException e) {
                resolver.delete(uri, null, null);
                return null;
            }
            return uri.toString();
        } catch (IOException e) {
            return null;
        } finally {
            file.delete();
        }
    }
}
