package androidx.ui.graphics.vector;

public final class R{

    private R() {}
}
