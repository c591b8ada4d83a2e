/*
 * Supplies a string read from the web activity's launch intent. Type 0 reads the "url" extra and
 * any other type reads the "title" extra. When the intent or the extra is null, the result falls
 * back to an empty string, so callers never receive null.
 */
package com.garvovex.quick.edit.music.ui.activity;

import android.app.Activity;
import android.content.Intent;

public final class IntentExtraReader implements Lambdas.Lambda0 {
    public final int type;
    public final BaseWebActivity activity;

    public IntentExtraReader(BaseWebActivity baseWebActivity, int i) {
        this.type = i;
        this.activity = baseWebActivity;
    }

    @Override
    public final Object invoke() {
        // This default is returned unless a non-null extra is found.
        String result = "";
        // The intent is fetched on each invoke and not cached, so a later setIntent on the
        // activity is picked up.
        Activity host = this.activity;
        switch (this.type) {
            case 0: {
                Intent intent = host.getIntent();
                if (intent != null) {
                    String url = intent.getStringExtra("url");
                    if (url != null) {
                        result = url;
                    }
                }
                return result;
            }
            default: {
                Intent intent = host.getIntent();
                if (intent != null) {
                    String title = intent.getStringExtra("title");
                    if (title != null) {
                        result = title;
                    }
                }
                return result;
            }
        }
    }
}
