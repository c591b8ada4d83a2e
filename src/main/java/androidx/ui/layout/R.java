package androidx.ui.layout;

public final class R{

    private R() {}
}
