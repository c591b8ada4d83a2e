package oaid;

import oaidstate.ProviderState;

/** The MCS app, checked when the OAID app is missing. */
public final class McsAppProvider {
    public static final ProviderState INSTANCE = new ProviderState();

    private McsAppProvider() {
    }
}
