// Stand-in for the Huawei Audio Editor SDK's spatial rendering: runs Debian's ffmpeg with a pan/delay/shadow (position), apulsator (rotation) or extrastereo+aecho (extension) chain.
package com.huawei.hms.audioeditor.sdk;

import java.util.Locale;

public class HAESpaceRenderFile {
    private static final int RATE = 44100;
    private SpaceRenderMode mode = SpaceRenderMode.POSITION;
    private SpaceRenderPositionParams position = new SpaceRenderPositionParams(0f, 0f, 1f);
    private SpaceRenderRotationParams rotation = new SpaceRenderRotationParams(1f, 0f, 0f, 10, 1);
    private SpaceRenderExtensionParams extension = new SpaceRenderExtensionParams(0.5f, 90);

    public void changeSpaceRenderMode(SpaceRenderMode mode) {
        this.mode = mode;
    }

    public void setSpacePositionParams(SpaceRenderPositionParams params) {
        position = params;
    }

    public void setRotationParams(SpaceRenderRotationParams params) {
        rotation = params;
    }

    public void setExtensionParams(SpaceRenderExtensionParams params) {
        extension = params;
    }

    public void applyAudioFile(String inAudioPath, String outAudioDir, String outAudioName, ChangeSoundCallback callback) {
        FfmpegRunner.applyFilter(inAudioPath, outAudioDir, outAudioName, filter(), callback);
    }

    private String filter() {
        String head = "aresample=" + RATE + ",";
        if (mode == SpaceRenderMode.EXTENSION) {
            // Wider image with the angle, a larger room with the radius.
            float width = 1f + 2.5f * Math.max(0, Math.min(360, extension.angledExtension)) / 360f;
            int delay = 20 + Math.round(200 * Math.max(0f, extension.radiusRatio));
            return head + String.format(Locale.ROOT, "extrastereo=m=%.3f,aecho=0.8:0.6:%d|%d:0.3|0.2",
                    width, delay, delay * 13 / 10);
        }
        if (mode == SpaceRenderMode.ROTATION && rotation.surroundTime > 0) {
            // The source swings round the head once per surroundTime seconds, starting at its azimuth;
            // with level panning alone the direction only moves the start half a turn.
            double start = Math.atan2(rotation.x, rotation.z) / (2 * Math.PI) + 1.25;
            if (rotation.surroundDirection != 1) {
                start += 0.5;
            }
            return head + String.format(Locale.ROOT,
                    "pan=stereo|c0=0.5*c0+0.5*c1|c1=0.5*c0+0.5*c1,apulsator=hz=%.4f:amount=1:offset_l=%.3f:offset_r=%.3f",
                    Math.max(0.01, 1.0 / rotation.surroundTime), start % 1, (start + 0.5) % 1);
        }
        float x = mode == SpaceRenderMode.ROTATION ? rotation.x : position.x;
        float y = mode == SpaceRenderMode.ROTATION ? rotation.y : position.y;
        float z = mode == SpaceRenderMode.ROTATION ? rotation.z : position.z;
        // Equal-power pan by azimuth, interaural delay on the far ear, head shadow from behind,
        // 1/distance beyond one unit.
        double azimuth = Math.atan2(x, z);
        double pan = (0.75 * Math.sin(azimuth) + 1) * Math.PI / 4;
        double gl = Math.cos(pan) * 0.5;
        double gr = Math.sin(pan) * 0.5;
        int itd = (int) Math.round(Math.abs(Math.sin(azimuth)) * 0.00066 * RATE);
        double gain = 1 / Math.max(1.0, Math.sqrt(x * x + y * y + z * z));
        return head + String.format(Locale.ROOT,
                "pan=stereo|c0=%.4f*c0+%.4f*c1|c1=%.4f*c0+%.4f*c1,adelay=delays=%dS|%dS,%svolume=%.4f",
                gl, gl, gr, gr, x > 0 ? itd : 0, x < 0 ? itd : 0, z < 0 ? "lowpass=f=4500," : "", gain);
    }
}
