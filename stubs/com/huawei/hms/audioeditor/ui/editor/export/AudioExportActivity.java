// Stand-in for the Huawei Audio Editor UI kit's export screen: an empty Activity (the app names it only to style its window).
package com.huawei.hms.audioeditor.ui.editor.export;

import android.app.Activity;

public class AudioExportActivity extends Activity {
}
