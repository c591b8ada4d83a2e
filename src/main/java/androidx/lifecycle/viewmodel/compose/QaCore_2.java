/*
 * Holds a Saver and a ComposeCallback together as a fixed pair exposed through
 * delegate.DelegateProvider; the constructor only stores both.
 */
package androidx.lifecycle.viewmodel.compose;

import androidx.compose.runtime.saveable.Saver;

import function.ComposeCallback;

public final class QaCore_2 implements delegate.DelegateProvider {
    public final ComposeCallback q_fx_11;

    public final Saver q_fx_10;

    public QaCore_2(Saver saver_, ComposeCallback callback) {
        super();
        this.q_fx_10 = saver_;
        this.q_fx_11 = callback;
    }
}
