// Stand-in for the Huawei Audio Editor SDK's sound-field extension (radius ratio, angle in degrees), rendered by HAESpaceRenderFile.
package com.huawei.hms.audioeditor.sdk;

public class SpaceRenderExtensionParams {
    final float radiusRatio;
    final int angledExtension;

    public SpaceRenderExtensionParams(float radiusRatio, int angledExtension) {
        this.radiusRatio = radiusRatio;
        this.angledExtension = angledExtension;
    }
}
