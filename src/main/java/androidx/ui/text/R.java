package androidx.ui.text;

public final class R{

    private R() {}
}
