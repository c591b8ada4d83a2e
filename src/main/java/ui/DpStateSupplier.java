/*
 * Returns a Compose State's value cast to Dp each time invoke runs, so callers see the current
 * value rather than one captured at construction.
 */
package ui;

import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Dp;

import function.ValueProvider;

public final class DpStateSupplier implements ValueProvider {
    public final int index;
    public final State state;

    public DpStateSupplier(State state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both branches return the same value; any index other than 0 also reads Tokens.value
        // first.
        switch (index) {
            case 0:
                return (Dp) state.getValue();
            default:
                {
                    int tokenValue = Tokens.value;
                    return (Dp) state.getValue();
                }
        }
    }
}
