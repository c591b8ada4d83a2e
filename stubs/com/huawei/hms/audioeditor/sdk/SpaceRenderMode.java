// Stand-in for the Huawei Audio Editor SDK's spatial-render modes, read by HAESpaceRenderFile.
package com.huawei.hms.audioeditor.sdk;

public enum SpaceRenderMode {
    POSITION, ROTATION, EXTENSION
}
