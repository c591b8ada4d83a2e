// Stand-in for the Huawei Audio Editor SDK's stem-separation callback; HAELocalAudioSeparationFile reports through it.
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;

import java.util.List;

public interface AudioSeparationCallBack {
    void onResult(SeparationBean bean);

    void onFinish(List<SeparationBean> fileList);

    void onFail(int errorCode);

    void onCancel();
}
