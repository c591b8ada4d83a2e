package androidx.ui.framework;

public final class R{

    private R() {}
}
