/*
 * Holds one shared QaCore_2 object, which getInstance returns as an AgcCore.
 */
package agc;

public abstract class AgcCore {
    public static final com.huawei.agconnect.core.a.QaCore_2 instance = new com.huawei.agconnect.core.a.QaCore_2();

    public static AgcCore getInstance() {
        return instance;
    }

}
