/*
 * Extends AdShowListener so that video playback events reach abstract hooks on the UI thread.
 * Start, complete and error are forwarded only while the state is 3. Close and reward skip that
 * check. The close notice is delivered at most once per listener through the hasNotifiedClose
 * flag. All forwards still go through the inherited runOnUiThread, which drops them in state 5.
 */
package com.ixtavio.mobad.adshow;

import android.os.RemoteException;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.mobad.core.entity.data.ResultData;
import com.ixtavio.mobad.core.entity.ext.OnRewardExt;
import com.ixtavio.mobad.core.entity.ext.OnVideoPlayExt;
import com.ixtavio.mobad.status.AdStatus;

/**
 * 广告监听器
 *
 */
public abstract class VideoAdShowListener extends AdShowListener {
	/**
	 * Volatile so that a close arriving on another thread sees a flag already set by an earlier
	 * close.
	 */
	private volatile boolean hasNotifiedClose;

    public VideoAdShowListener(AdStatus adState, String tag) {
    	super(adState, tag);
    	this.hasNotifiedClose = false;
	}

	/**
	 * Uses the same state-3 gate as onShow in the parent; starts outside that state are only
	 * logged.
	 */
	@Override
	public void onProcessStart(OnVideoPlayExt p0) throws RemoteException {
		LogTool.info(this.tag, "onProcessStart");
		// 3: 展示中
		if(this.adState.getState() != 3){
			LogTool.info(this.tag, "onProcessStart but not Showing");
			return;
		}
		this.runOnUiThread(adState, new Runnable() {
			@Override
			public void run() {
				onPlayStarted();
			}
		});

	}

	@Override
	public void onProcessError(OnVideoPlayExt p0, ResultData data) throws RemoteException {
		// Falls back to "Unknown error. " when ResultData is null; only the message is passed on,
		// not the code.
		String msg = data != null ? data.message : "Unknown error. ";

		LogTool.info(this.tag, "onProcessError");
		if(this.adState.getState() != 3){
			LogTool.info(this.tag, "onProcessError but not Showing");
			return;
		}
		final String errorMessage = msg;

		this.runOnUiThread(adState, new Runnable() {
			@Override
			public void run() {
				onProcessErrorMessage(errorMessage);
			}
		});
	}

	public abstract void onRewarded();

	public abstract void onPlayStarted();

	public abstract void onPlayCompleted();

	public abstract void onProcessClosed(final long position);

	public abstract void onProcessErrorMessage(final String msg);


	/**
	 * Completion outside state 3 is only logged, so onPlayCompleted sees only plays that happened
	 * while showing.
	 */
	@Override
	public void onProcessComplete(OnVideoPlayExt p0) throws RemoteException {
		LogTool.info(this.tag, "onProcessComplete");
		if(this.adState.getState() != 3){
			LogTool.info(this.tag, "onProcessComplete but not Showing");
			return;
		}
		this.runOnUiThread(adState, new Runnable() {
			@Override
			public void run() {
				onPlayCompleted();
			}
		});
	}

	/**
	 * No state-3 check: the close position is forwarded whatever the state, as long as it is not
	 * 5.
	 */
	@Override
	public void onProcessClose(final OnVideoPlayExt ext) throws RemoteException {
		LogTool.detail(this.tag, "onProcessClose: currentPos=", ext.getPlayTime());
		// Later closes are dropped once the flag is set, even if the first close was never
		// delivered.
		if(this.hasNotifiedClose){
			LogTool.trace(this.tag, "onProcessClose but mHasNotifyClose == true");
			return;
		}
		// Set before the post, so a close dropped by runOnUiThread in state 5 still counts as
		// delivered.
		this.hasNotifiedClose = true;
		this.runOnUiThread(adState, new Runnable() {
			@Override
			public void run() {
				onProcessClosed(ext.getPlayTime());
			}
		});
	}

	/**
	 * Rewards skip the state-3 check and rely only on the state-5 filter in runOnUiThread.
	 */
	@Override
	public void onReward(OnRewardExt p0) throws RemoteException {
		LogTool.info(this.tag, "onReward");
		runOnUiThread(adState, new Runnable() {
			@Override
			public void run() {
				onRewarded();
			}
		});
	}
}
