// Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), which no registry serves: it never has an ad.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
