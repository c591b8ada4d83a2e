package com.ixtavio.mobad.core.base.state;

/**
 * 广告状态查询接口
 */
public interface StateQuery {

    /**
     * 广告是否就绪
     *
     * @return true已就绪，false未就绪
     */
    boolean isReady();

    /**
     * 广告播放是否结束
     *
     * @return true播放结束
     */
    boolean isFinished();

    /**
     * 广告是否正在播放
     *
     * @return true正在播放中
     */
    boolean isPlaying();

}
