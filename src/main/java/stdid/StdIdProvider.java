package stdid;

import oaidstate.ProviderState;

/** The system stdid service (package com.oplus.stdid). */
public final class StdIdProvider {
    public static final ProviderState INSTANCE = new ProviderState();

    private StdIdProvider() {
    }
}
