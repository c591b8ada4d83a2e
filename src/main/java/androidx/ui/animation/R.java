package androidx.ui.animation;

public final class R{

    private R() {}
}
