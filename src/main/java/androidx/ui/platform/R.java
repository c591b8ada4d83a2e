package androidx.ui.platform;

public final class R{

    private R() {}
}
