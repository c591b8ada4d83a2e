package oaid;

/** Which provider app the ids come from: "OP_APP" or "MCS_APP". */
public final class AppSourceHolder {
    public static final AppSourceHolder INSTANCE = new AppSourceHolder();

    public String appType;

    private AppSourceHolder() {
    }
}
