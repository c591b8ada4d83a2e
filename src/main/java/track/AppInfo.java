/*
 * Carries an app's identity and logging mode, with mode 0 and empty strings by default, built
 * either blank or copied field by field from a QmSync_2.
 */
package track;

import com.google.common.collect.QmSync_2;

public final class AppInfo {
    /**
     * AppInfo does not override equals, so TrackContext treats only this exact object as the sign
     * that app info still has to be queried.
     */
    public static final AppInfo EMPTY = new AppInfo();
    public int code;
    public String label;
    /**
     * TrackAgent.init enables debug logging only when this is 1.
     */
    public int mode;
    public String packageName;
    public String versionName;

    public AppInfo() {
        this.mode = 0;
        this.packageName = "";
        this.versionName = "";
        this.label = "";
    }

    public AppInfo(QmSync_2 source) {
        this.mode = 0;
        this.packageName = "";
        this.versionName = "";
        this.label = "";
        this.mode = source.q_fx_10;
        this.packageName = (String) source.q_fx_12;
        this.versionName = (String) source.q_fx_13;
        this.label = (String) source.q_fx_14;
        this.code = source.q_fx_11;
    }
}
