// Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), which no registry serves: it never has an ad.
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
