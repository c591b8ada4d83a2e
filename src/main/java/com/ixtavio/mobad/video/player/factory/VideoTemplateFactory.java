/*
 * Builds a template ad for an activity, picking the video template or the generic template from
 * the material's creative type, then attaches the caller's listener. One lazily created instance
 * holds a single download client whose two overloads forward their arguments to the download
 * manager singleton, and that client is handed to every template the factory creates.
 */
package com.ixtavio.mobad.video.player.factory;

import android.app.Activity;

import com.ixtavio.mobad.common.DownloadClient;
import com.ixtavio.mobad.common.params.AdParams;
import com.ixtavio.mobad.downloader.DownloadManager;
import com.ixtavio.mobad.mediaplayer.util.PlayerUtils;
import com.ixtavio.mobad.model.data.MaterialData;
import com.ixtavio.mobad.template.TemplateAd;
import com.ixtavio.mobad.template.factory.TemplateFactory;

public class VideoTemplateFactory {
    private static volatile VideoTemplateFactory instance;

    /**
     * Shared by every template this factory builds; each overload passes its arguments through to
     * the download manager singleton without change.
     */
    private final DownloadClient downloadClient = new DownloadClient() {

        @Override
        public void download(String url, String filePath, int totalLength, int requester, final DownloadClient.DownloadCallback callback) {
            DownloadManager.getInstance().download(url, filePath, totalLength, requester, callback);
        }

        @Override
        public void download(String url, String filePath, final DownloadClient.DownloadCallback callback) {
            DownloadManager.getInstance().download(url, filePath, callback);
        }
    };

    /**
     * @param materialData 素材数据
     */
    public TemplateAd createTemplateAd(Activity activity, MaterialData materialData, TemplateAd.TemplateAdListener listener) {

        AdParams adParams = PlayerUtils.buildAdParams(activity, null);
        TemplateAd templateAd;
        // A null material always takes the generic branch; otherwise only creative types 7, 12, 14
        // and 2007 take the video branch, so type 12 yields the video template and type 3 the
        // generic one.
        if (isTemplateType(activity, materialData)) {
            templateAd = TemplateFactory.createVideoTemplate(activity, adParams, downloadClient, -10007);
        } else {
            templateAd = TemplateFactory.createTemplate(activity, adParams, downloadClient, -10008);
        }
        // The listener is set after either branch has run, so both kinds of template receive it.
        templateAd.setListener(listener);
        return templateAd;
    }

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock, and the second
     * null check inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static VideoTemplateFactory getInstance() {
        if (instance == null) {
            synchronized (VideoTemplateLock.class) {
                if (instance == null) {
                    instance = new VideoTemplateFactory();
                }
            }
        }
        return instance;
    }

    private boolean isTemplateType(Activity activity, MaterialData materialData) {
        if (materialData == null) {
            return false;
        }
        int type = materialData.getCreativeType();
        return (type == 7 || type == 12 || type == 14 || type == 2007);
    }

    private VideoTemplateFactory() {

    }
}
