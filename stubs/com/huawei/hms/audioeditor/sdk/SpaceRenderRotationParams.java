// Stand-in for the Huawei Audio Editor SDK's circling source (start position, seconds per turn, direction), rendered by HAESpaceRenderFile.
package com.huawei.hms.audioeditor.sdk;

public class SpaceRenderRotationParams {
    final float x;
    final float y;
    final float z;
    final int surroundTime;
    final int surroundDirection;

    public SpaceRenderRotationParams(float x, float y, float z, int surroundTime, int surroundDirection) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.surroundTime = surroundTime;
        this.surroundDirection = surroundDirection;
    }
}
