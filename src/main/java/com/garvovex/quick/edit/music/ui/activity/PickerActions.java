/*
 * Groups four AudioPickerActivity actions behind one Kotlin no-argument function, chosen by kind.
 * Kind 0 returns the intent's "from" extra. Kind 1 sets showProgressState to false and shows the
 * tip_extract_fail toast. Kind 2 finishes the activity. Any other kind calls
 * UIManager.startFileCovertActivity.
 */
package com.garvovex.quick.edit.music.ui.activity;

import com.garvovex.quick.edit.music.R;
import com.garvovex.quick.edit.music.manager.UIManager;
import com.garvovex.quick.edit.music.utils.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PickerActions implements Function0 {
   public final int kind;

   public final AudioPickerActivity activity;

   public PickerActions(AudioPickerActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      return switch (kind) {
         case 0 -> {
            int defaultFlag = AudioPickerActivity.DEFAULT_FLAG;
            // Returns null when the intent carries no "from" extra, as getStringExtra does.
            yield this.activity.getIntent().getStringExtra("from");
         }
         case 1 -> {
            this.activity.showProgressState.setValue(false);
            ToastUtils.INSTANCE.show(R.string.tip_extract_fail);
            yield Unit.INSTANCE;
         }
         case 2 -> {
            this.activity.finish();
            yield Unit.INSTANCE;
         }
         default -> {
            UIManager.INSTANCE.startFileCovertActivity(this.activity);
            yield Unit.INSTANCE;
         }
      };
   }
}
