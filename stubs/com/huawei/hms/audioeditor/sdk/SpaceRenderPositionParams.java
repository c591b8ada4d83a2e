// Stand-in for the Huawei Audio Editor SDK's fixed source position (x right, y up, z front), rendered by HAESpaceRenderFile.
package com.huawei.hms.audioeditor.sdk;

public class SpaceRenderPositionParams {
    final float x;
    final float y;
    final float z;

    public SpaceRenderPositionParams(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
