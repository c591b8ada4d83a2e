/*
 * Base for presenters that receive template ad events. It implements TemplateAd.TemplateAdListener
 * and routes the click, shake and sensor callbacks to the abstract handleAction, each with an
 * ActionType for that event, so subclasses decide what an action does. Feedback, sound and VIP
 * clicks, as well as status, resume and pause, are only logged at debug level. The other hooks are
 * empty, so subclasses override only what they need. The volatile fields are shared with
 * subclasses, and release() clears ad and sets released.
 */
package com.ixtavio.mobad.core.base.presenter;

import android.view.View;

import com.ixtavio.cmn.an.log.Logger;
import com.ixtavio.mobad.AdInstance;
import com.ixtavio.mobad.ad.AdListener;
import com.ixtavio.mobad.cmn.func.action.ActionType;
import com.ixtavio.mobad.event.EventChannel;
import com.ixtavio.mobad.event.EventSource;
import com.ixtavio.mobad.model.data.AdItemData;
import com.ixtavio.mobad.model.data.MaterialData;
import com.ixtavio.mobad.model.utils.AdHelper;
import com.ixtavio.mobad.template.TemplateAd;

import java.util.Map;

/**
 * 广告展示基础类
 */
public abstract class BasePresenter implements TemplateAd.TemplateAdListener {
    /**
     * Starts at -1. Nothing in this class changes it, so any other value comes from a subclass.
     */
    protected volatile long startTime = -1;
    /**
     * volatile makes a write by release() on one thread visible to readers on other threads, but a
     * check of ad followed by its use is still not atomic.
     */
    protected volatile AdInstance ad;
    /**
     * Set to true only in release(), and never reset in this class.
     */
    protected volatile boolean released = false;

    /**
     * 动作处理
     *
     * @param view          视图
     * @param ints          坐标
     * @param mobAdCallback 动作类型
     */
    public abstract boolean handleAction(View view, int[] ints, ActionType mobAdCallback);

    // 处理广告视图创建
    public View createView() {
        // Returns null by default, so callers get no view unless a subclass overrides this.
        return null;
    }

    /**
     * 播放可见性变化
     */
    public void onVisibilityChanged(boolean visibile) {
    }

    /**
     * 窗口焦点变化
     *
     * @param hasWindowFocus 是否获取焦点
     */
    public void onWindowFocusChanged(boolean hasWindowFocus) {
    }

    public void onItemEvent(AdItemData adItemData, MaterialData materialData, long totalSize, int download, int status, String pkgName) {
    }

    public void onItemAction(AdItemData adItemData, String pkgName) {
    }

    public void onHelperEvent(AdHelper.MessageType messageType, TemplateAd ad, String errMsg) {
    }

    /**
     * 屏幕方向变化
     */
    public void onOrientationChange(int orientation) {
    }

    /**
     * 释放广告引用并标记已释放
     */
    public void release() {
        // ad is cleared before the volatile write to released. A thread that reads released as
        // true therefore also sees ad as null, unless ad is written again afterwards.
        ad = null;
        released = true;
    }

    public void onStart() {
    }

    public void onClick(View view) {
        // No coordinates are available here, so handleAction receives a null ints array;
        // implementations must accept that.
        handleAction(view, null, ActionType.LIGHT_INTERACTIVE);
    }

    @Override
    public void onFloatLayerClick(View view, int[] ints) {
        handleAction(view, ints, ActionType.FLOAT_LAYER_CLICK_BT);
    }

    @Override
    public void onFloatLayerNonClick(View view, int[] ints) {
        handleAction(view, ints, ActionType.FLOAT_LAYER_NON_CLICK_BT);
    }

    @Override
    public void onClickButton(View view, int[] ints) {
        handleAction(view, ints, ActionType.CLICK_BT);
    }

    @Override
    public void onVideoClick(View view, int[] ints) {
        handleAction(view, ints, ActionType.VIDEO);
    }

    @Override
    public void onNonClickButton(View view, int[] ints) {
        handleAction(view, ints, ActionType.NON_CLICK_BT);
    }

    /**
     * 广告状态
     */
    @Override
    public void onStatusChange2(TemplateAd.Status status, Map<String, String> map) {
        Logger.debug("BasePresenter", "onStatusChange()","status=",status,"extras=",map);
    }

    @Override
    public void onResume2(long position, long duration) {
        Logger.debug("BasePresenter", "onResume()","posistion=",position,"duration=",duration);
    }

    // 监听到摇一摇
    @Override
    public void onShake(int[] ints) {
        // Shakes have no source view, so view is null and only the coordinates are passed.
        handleAction(null, ints, ActionType.SHAKE);
    }

    // 监听到浮层摇一摇
    @Override
    public void onFloatLayerShake(int[] ints) {
        handleAction(null, ints, ActionType.FLOAT_LAYER_SHAKE);
    }

    @Override
    public void onPause2(long position, long duration) {
        Logger.debug("BasePresenter", "onPause()","posistion=",position,"duration=",duration);
    }

    /**
     * 反馈点击，仅记录日志
     *
     * @param view
     * @param ints  点击坐标
     */
    @Override
    public void onFeedBackClick2(View view, int[] ints) {
        Logger.debug("BasePresenter", "onFeedBackClick()","view=",view,"ints=",ints);
    }

    /**
     * 声音按钮点击，仅记录日志
     *
     * @param view
     * @param ints    点击坐标
     * @param soundOn 声音是否开启
     */
    @Override
    public void onSoundClick2(View view, int[] ints, boolean soundOn) {
        Logger.debug("BasePresenter", "onSoundClick()","view=",view,"ints=",ints,"soundOn=",soundOn);
    }

    /**
     * vip点击事件
     *
     * @param view
     * @param ints 点击坐标
     */
    @Override
    public void onVIPClick2(View view, int[] ints) {
        Logger.debug("BasePresenter", "onVIPClick()","view=",view,"ints=",ints);
    }

    /**
     * 传感器事件：0、正摇单元触发 1、侧摇单元触发
     */
    @Override
    public void onSensorEvent(int sensorType, int[] coordinate) {
        // The default covers sensor types other than 0 and 1. For example, sensorType 2 leads to
        // handleAction(null, coordinate, NON_CLICK_BT).
        ActionType adMobType = ActionType.NON_CLICK_BT;
        // 正摇
        if (sensorType == 0) {
            adMobType = ActionType.FORWARD;
        } else if (sensorType == 1) { // 侧摇
            adMobType = ActionType.TILT;
        }
        // As with shakes, the view is always null for sensor events.
        handleAction(null, coordinate, adMobType);
    }

    /**
     * 模板广告相关回调事件
     */
    public interface PresenterCallback extends AdListener, EventSource.Listener, EventChannel.Listener {
    }
}
