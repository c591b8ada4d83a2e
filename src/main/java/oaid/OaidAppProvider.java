package oaid;

import oaidstate.ProviderState;

/** The OAID app, checked first. */
public final class OaidAppProvider {
    public static final ProviderState INSTANCE = new ProviderState();

    private OaidAppProvider() {
    }
}
