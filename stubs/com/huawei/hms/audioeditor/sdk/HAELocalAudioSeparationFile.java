// Stand-in for the Huawei Audio Editor SDK's stem separation (a model there): writes one file per requested stem computed from the input with Debian's ffmpeg (centre/side and band filters).
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class HAELocalAudioSeparationFile {
    private static final String CENTRE = "pan=stereo|c0=0.5*c0+0.5*c1|c1=0.5*c0+0.5*c1";
    private static final String SIDE = "pan=stereo|c0=0.5*c0-0.5*c1|c1=0.5*c1-0.5*c0";
    private static final String VOICE = CENTRE + ",highpass=f=300,lowpass=f=3400";
    /** Each stem is an approximation: vocals are the centre, accompaniment the side, instruments their bands. */
    private static final Map<String, String> STEMS = Map.ofEntries(
            Map.entry("vocals", CENTRE),
            Map.entry("accomp", SIDE),
            Map.entry("leadvocals", VOICE),
            Map.entry("leadbackacc", "asplit[o][c];[c]" + VOICE + "[v];[o][v]amix=inputs=2:weights=1 -1:normalize=0"),
            Map.entry("drums", "asplit[a][b];[a]lowpass=f=120[l];[b]highpass=f=6000[h];[l][h]amix=inputs=2:normalize=0"),
            Map.entry("bass", "lowpass=f=250,lowpass=f=250"),
            Map.entry("aguitar", "highpass=f=80,lowpass=f=1200"),
            Map.entry("eguitar", "highpass=f=400,lowpass=f=4000"),
            Map.entry("brassstring", "highpass=f=200,lowpass=f=3000"),
            Map.entry("string", "highpass=f=200,lowpass=f=5000"),
            Map.entry("piano", "highpass=f=30,lowpass=f=4200"));
    private static HAELocalAudioSeparationFile instance;
    private List<String> instruments = Arrays.asList("vocals", "accomp");

    public static synchronized HAELocalAudioSeparationFile getInstance() {
        if (instance == null) {
            instance = new HAELocalAudioSeparationFile();
        }
        return instance;
    }

    public void setInstruments(List<String> instruments) {
        this.instruments = new ArrayList<>(instruments);
    }

    /** Writes <outAudioDir>/<outAudioName>_<instrument>.wav for each instrument, on a worker thread. */
    public void startSeparationTask(String inAudioPath, String outAudioDir, String outAudioName, AudioSeparationCallBack callback) {
        List<String> stems = instruments;
        Thread t = new Thread(() -> {
            if (inAudioPath == null || !new File(inAudioPath).isFile() || stems.isEmpty()
                    || !STEMS.keySet().containsAll(stems)) {
                callback.onFail(FfmpegRunner.ERR_INPUT);
                return;
            }
            new File(outAudioDir).mkdirs();
            List<SeparationBean> results = new ArrayList<>();
            for (String stem : stems) {
                String out = new File(outAudioDir, outAudioName + "_" + stem + ".wav").getPath();
                String filter = FfmpegRunner.stereo(inAudioPath) + "," + STEMS.get(stem);
                if (FfmpegRunner.run(Arrays.asList("-i", inAudioPath, "-vn", "-af", filter, out), null, null) != 0) {
                    new File(out).delete();
                    callback.onFail(FfmpegRunner.ERR_PROCESS);
                    return;
                }
                SeparationBean bean = new SeparationBean(out);
                results.add(bean);
                callback.onResult(bean);
            }
            callback.onFinish(results);
        }, "hae-separation");
        t.setDaemon(true);
        t.start();
    }
}
