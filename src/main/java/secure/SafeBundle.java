/*
 * Wraps an Android Bundle so that reads do not throw. A null bundle becomes an empty one, and a
 * failed read is passed to a reporting helper and answered with a default value.
 */
package secure;

import android.os.Bundle;

public final class SafeBundle {
  public final Bundle bundle;
  
  public SafeBundle(Bundle bundle) {
    if (bundle == null) {
      this.bundle = new Bundle();
    } else {
      this.bundle = bundle;
    } 
  }
  
  public Bundle getBundle() {
    return this.bundle;
  }
  
  public final int getColumnType() {
    try {
      // A missing key yields 0, and so does any exception, after it has been reported with a
      // message prefix and the "SafeBundle" tag.
      return this.bundle.getInt("columnType", 0);
    } catch (Exception exception) {
      com.heytap.nearx.tangramconfig.bean.QaCore_2.q_fx_35(exception, new StringBuilder("getInt exception: "),
          "SafeBundle");
      return 0;
    } 
  }
  
  public final String getString(String paramString) {
    try {
      return this.bundle.getString(paramString);
    } catch (Exception exception) {
      com.heytap.nearx.tangramconfig.bean.QaCore_2.q_fx_35(exception, new StringBuilder("getString exception: "),
          "SafeBundle");
      // A failure gives an empty string, while a missing key gives what Bundle.getString returns
      // for it, which is null.
      return "";
    } 
  }
  
  @Override
  public final String toString() {
    return this.bundle.toString();
  }
}
