/*
 * Zero-argument callback whose behaviour depends on the mode fixed at construction. The target,
 * count and source fields hold differently typed arguments in each mode. The four-argument
 * constructor can set any mode, while the three-argument one always sets mode 2 with a string
 * target and a named descriptor.
 */
package com.garvovex.quick.edit.music.widget;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineScope;

public final class MultiModeTask implements CallbackTypes.ZeroArgCallback {
    public final int mode;
    public final Object count;
    public final Object target;
    public final int source;

    public MultiModeTask(Object obj, Object obj1, int i, int i2) {
        this.mode = i2;
        this.target = obj;
        this.count = obj1;
        this.source = i;
    }

    public MultiModeTask(int i, String str, DescriptorTypes.NamedDescriptor namedDescriptor) {
        this.mode = 2;
        this.source = i;
        this.target = str;
        this.count = namedDescriptor;
    }

    // mode 0: launch a pager scroll, 1: regex lookup, otherwise: build one child descriptor per name
    @Override
    public final Object invoke() {
        int i = this.mode;
        int i2 = this.source;
        Object obj = this.count;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                // In this mode, target must be a CoroutineScope and count a PagerState; source is
                // passed along with them into the launched block.
                CoroutineSupport.Launcher.launch((CoroutineScope) obj2, null, null, new RingtoneViewKt$TabsLayout$1$1$1$1$1((PagerState) obj, i2, null), 3);
                return Unit.INSTANCE;
            case 1:
                return Regex.q_fx_10((Regex) obj2, (CharSequence) obj, i2);
            default:
                String str = (String) obj2;
                DescriptorTypes.BaseDescriptor descriptor = (DescriptorTypes.NamedDescriptor) obj;
                // The array has source slots, so names must hold at least source entries or the
                // loop throws ArrayIndexOutOfBoundsException. Each entry is resolved from a name
                // built from target, '.' and names[i3], with no child descriptors.
                DescriptorApi.Descriptor[] descriptors = new DescriptorApi.Descriptor[i2];
                for (int i3 = 0; i3 < i2; i3++) {
                    descriptors[i3] = DescriptorBuilders.Builder.resolve(androidx.compose.ui.input.pointer.QaCore_2.q_fx_24(str, '.').append(descriptor.names[i3]).toString(), DescriptorApi.ObjectKind.INSTANCE, new DescriptorApi.Descriptor[0], new MultiModeAction(26));
                }
                return descriptors;
        }
    }
}
