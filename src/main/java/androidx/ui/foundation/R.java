package androidx.ui.foundation;

public final class R{

    private R() {}
}
