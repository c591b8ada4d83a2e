/*
 * Side dialog that offers a list of playback speeds and marks the one equal to selectSpeed.
 * Callers set speed, selectSpeed, listener and dismissCallback before it is shown. onInitFastData
 * then builds one ExoSpeedInfo row per speed into a lazily created SpeedAdapter that the
 * RecyclerView holds. Dismissing the dialog calls dismissCallback when one is set.
 */
package com.easy.exoplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import coil3.util.b;

import com.easy.exoplayer.adapter.SpeedAdapter;
import com.easy.exoplayer.base.BaseDialog;
import com.easy.exoplayer.databinding.DialogExoSpeedBinding;
import com.easy.exoplayer.info.ExoSpeedInfo;

import function.DismissCallback;
import function.SpeedListener;

import helper.DialogShowListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import util.ListHelper;

public final class ExoSpeedDialog extends BaseDialog<DialogExoSpeedBinding> {

    /**
     * The adapter is created on the first getMAdapter call, and that same instance is returned
     * afterwards.
     */
    public final Lazy mAdapterLazy = LazyKt.lazy(new b(this, 2));
    public DismissCallback dismissCallback;
    public SpeedListener listener;
    /**
     * Listed from fastest to slowest, and the rows keep this order.
     */
    public List speed = ListHelper.listOf(new Float[]{4.0F, 3.0F, 2.0F, 1.5F, 1.25F, 1.0F, 0.75F, 0.5F});
    /**
     * Compared with exact float equality, so a row is marked only on an exact match: 1.0 marks the
     * 1.0 row, while 1.1 marks none.
     */
    public float selectSpeed = 1.0F;

    public static final int initialValue = 0;

    public final SpeedAdapter getMAdapter() {
        return (SpeedAdapter) mAdapterLazy.getValue();
    }

    @Override
    public final float dimAmount() {
        return 0f;
    }

    @Override
    public int getDialogHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER_VERTICAL | Gravity.RIGHT;
    }

    @Override
    public int getDialogWidth() {
        WindowManager windowManager = null;
        Context context = getContext();
        if (context != null) {
            Object systemService = context.getSystemService(Context.WINDOW_SERVICE);
            if (systemService instanceof WindowManager) {
                windowManager = (WindowManager) systemService;
            }
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            if (defaultDisplay != null) {
                defaultDisplay.getMetrics(displayMetrics);
            }
        }
        // Same sizing as the other side dialogs: 30% of the display width, so 1080 pixels gives
        // 324.
        return (int) (displayMetrics.widthPixels * 0.3f);
    }

    @Override
    public final void onInitFastData() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }

            dialog.setOnShowListener(new DialogShowListener(dialog, 0));
        }

        getBinding().recyclerView.setAdapter(getMAdapter());

        List list = speed;
        ArrayList<ExoSpeedInfo> list1 = new ArrayList<>();

        // Each entry is read through Number, so any numeric boxed type works; every row gets the
        // same text value "x" next to its speed.
        for (Object obj : list) {

            float speed_ = ((Number) obj).floatValue();

            ExoSpeedInfo exoSpeedInfo = new ExoSpeedInfo();
            boolean equals = selectSpeed == speed_;
            exoSpeedInfo.setSelect(equals);
            exoSpeedInfo.setSpeed(speed_);
            exoSpeedInfo.setSpeedTex("x");
            list1.add(exoSpeedInfo);
        }

        // Data and listener go to the same lazy adapter instance already set on the RecyclerView
        // above.
        getMAdapter().setNewData(list1);
        getMAdapter().setListener(new coil3.disk.b(this, 2));

        getBinding().contentLayout.setOnClickListener(new androidx.navigation.b(this, 3));
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The callback runs after the base dismissal and is skipped when null.
        super.onDismiss(dialogInterface);
        if (this.dismissCallback != null) {
            this.dismissCallback.invoke();
        }
    }

    public final DismissCallback getDismissCallback() {
        return dismissCallback;
    }

    public final SpeedListener getListener() {
        return listener;
    }

    public final float getSelectSpeed() {
        return selectSpeed;
    }

    public final List<Float> getSpeed() {
        return speed;
    }

    public final void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public final void setListener(SpeedListener listener) {
        this.listener = listener;
    }

    public final void setSelectSpeed(float selectSpeed) {
        this.selectSpeed = selectSpeed;
    }

    /**
     * Only assigns the field, so the new list shows on the next onInitFastData, not in rows
     * already built.
     */
    public final void setSpeed(List<Float> speed) {
        this.speed = speed;
    }
}
