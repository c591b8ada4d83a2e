/*
 * Wraps a TemplateSurfaceView.ShowerListener and lets a template callback through only when the
 * private StateMachine allows it. Render, show-fail, show and close each move the machine to a new
 * state and call the wrapped listener inside transitTo. Each of these checks the state twice: once
 * on the calling thread, so no task is posted when the check fails, and again on the UI thread,
 * because the state may change before the task runs. Clicks are forwarded only in the shown state,
 * and onAction is passed straight through. Close and reset drop the wrapped listener.
 */
package com.ixtavio.mobad.adshow;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.libs.statemachine.StateMachine;
import com.ixtavio.mobad.core.template.TemplateSurfaceView;

import java.util.concurrent.Callable;

/**
 * 模版监听器包装类，按状态机转发回调
 *
 */
public class TemplateListenerWrapper implements TemplateSurfaceView.ShowerListener {

	/**
	 * Cleared by onClose and reset; the code reads it into a local and checks for null before each
	 * call.
	 */
	private TemplateSurfaceView.ShowerListener listener;
	/**
	 * Owned by this instance and changed only through transitTo; the states are 0 init, 1 show
	 * failed, 2 rendered, 3 shown and 4 closed.
	 */
	private StateMachine stateMachine;

	/**
	 * 创建状态机
	 * 状态：0 初始，1 展示失败，2 已渲染，3 已展示，4 已关闭
	 * @return 状态机实例
	 */
	public static final StateMachine createStateMachine(){
		// Each add row starts with a state and lists others with it: 0 with rendered, failed and
		// closed; failed with closed; rendered with shown and closed; shown with closed.
		return new StateMachine.Builder(0)
				.add(0, 2, 1, 4)
				.add(1, 4 )
				.add(2, 3, 4 )
				.add(3, 4)
				.build();
	}

	/**
	 * Each wrapper builds its own machine starting at state 0, so one instance covers one display
	 * cycle.
	 */
	public TemplateListenerWrapper(TemplateSurfaceView.ShowerListener listener) {
		this.listener = listener;
		this.stateMachine = createStateMachine();
	}

	/**
	 * Render is accepted only from state 0; a second onRender, or one that comes after a show
	 * failure, is logged and dropped.
	 */
	@Override
	public void onRender() {
		if(stateMachine.currentState() != 0){
			LogTool.detail("mcc_TemplateListenerWrapper", "onRender() failed: not init state, mState.currentState()=", stateMachine.currentState());
			return;
		}

		com.ixtavio.mobad.common.thread.UiThreadTool.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Checked again because onShowFail or reset may have moved the state before this
				// task reached the UI thread.
				if(stateMachine.currentState() != 0){
					LogTool.detail("mcc_TemplateListenerWrapper", "onRender() failed: not init state, mState.currentState()=", stateMachine.currentState());
					return;
				}

				// The wrapped onRender is called inside the transition callback, tying the
				// notification to the move to state 2.
				stateMachine.transitTo(2, new Callable() {
					@Override
					public Object call() throws Exception {
						TemplateSurfaceView.ShowerListener mainListener = listener;
						if(mainListener != null){
							mainListener.onRender();
						}
						return true;
					}
				});
			}
		});
	}

	/**
	 * Same two-step guard as onRender, but the target is state 1; the error code and message are
	 * passed on unchanged.
	 */
	@Override
	public void onShowFail(int i, String s) {
		if(stateMachine.currentState() != 0){
			LogTool.detail("mcc_TemplateListenerWrapper", "onShowFail() failed: not init state, mState.currentState()=", stateMachine.currentState());
			return;
		}

		com.ixtavio.mobad.common.thread.UiThreadTool.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(stateMachine.currentState() != 0){
					LogTool.detail("mcc_TemplateListenerWrapper", "onShowFail() failed: not init state, mState.currentState()=", stateMachine.currentState());
					return;
				}

				stateMachine.transitTo(1, new Callable() {
					@Override
					public Object call() throws Exception {
						TemplateSurfaceView.ShowerListener mainListener = listener;
						if(mainListener != null){
							mainListener.onShowFail(i, s);
						}
						return true;
					}
				});
			}
		});
	}

	/**
	 * Accepted in states 0, 1 and 2, so a second onShow or one after close is dropped; whether
	 * state 3 is actually reached is up to transitTo.
	 */
	@Override
	public void onShow() {
		if(stateMachine.currentState() >= 3){
			LogTool.detail("mcc_TemplateListenerWrapper", "onShow() failed: not showing state, mState.currentState()=", stateMachine.currentState());
			return;
		}

		// Uses postOnUiThread, while the other callbacks here use runOnUiThread.
		com.ixtavio.mobad.common.thread.UiThreadTool.postOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(stateMachine.currentState() >= 3){
					LogTool.detail("mcc_TemplateListenerWrapper", "onShow() failed: not showing state, mState.currentState()=", stateMachine.currentState());
					return;
				}

				stateMachine.transitTo(3, new Callable() {
					@Override
					public Object call() throws Exception {
						TemplateSurfaceView.ShowerListener mainListener = listener;
						if(mainListener != null){
							mainListener.onShow();
						}
						return true;
					}
				});
			}
		});
	}

	/**
	 * Forwarded at once on the calling thread, with no state check; it still goes nowhere once the
	 * listener has been cleared.
	 */
	@Override
	public void onAction() {
		TemplateSurfaceView.ShowerListener mainListener = this.listener;
		if(mainListener != null){
			mainListener.onAction();
		}
	}

	/**
	 * Clicks are forwarded only in state 3 and do not change the state, so repeated clicks all
	 * reach the listener.
	 */
	@Override
	public void onClick() {
		if(stateMachine.currentState() != 3){
			LogTool.detail("mcc_TemplateListenerWrapper", "onClick() failed: not showing state, mState.currentState()=", stateMachine.currentState());
			return;
		}

		com.ixtavio.mobad.common.thread.UiThreadTool.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(stateMachine.currentState() != 3){
					LogTool.detail("mcc_TemplateListenerWrapper", "onClick() failed: not showing state, mState.currentState()=", stateMachine.currentState());
					return;
				}

				TemplateSurfaceView.ShowerListener mainListener = listener;
				if(mainListener != null){
					mainListener.onClick();
				}
			}
		});

	}

	/**
	 * Close is honoured only from state 3; a close before the template is shown is logged and
	 * dropped.
	 */
	@Override
	public void onClose() {
		if(stateMachine.currentState() != 3){
			LogTool.detail("mcc_TemplateListenerWrapper", "onClose() failed: not showing state, mState.currentState()=", stateMachine.currentState());
			return;
		}

		com.ixtavio.mobad.common.thread.UiThreadTool.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(stateMachine.currentState() != 3){
					LogTool.detail("mcc_TemplateListenerWrapper", "onClose() failed: not showing state, mState.currentState()=", stateMachine.currentState());
					return;
				}

				stateMachine.transitTo(4, new Callable() {
					@Override
					public Object call() throws Exception {
						TemplateSurfaceView.ShowerListener mainListener = listener;
						if(mainListener != null){
							mainListener.onClose();
						}
						// Cleared after the final call, so later callbacks, including onAction, no
						// longer reach the old listener.
						listener = null;
						return true;
					}
				});
			}
		});
	}

	/**
	 * Runs on the calling thread with no state check, asking the machine for the closed state and
	 * dropping the listener.
	 */
	public void reset(){
		stateMachine.transitTo(4, new Callable() {
			@Override
			public Object call() throws Exception {
				listener = null;
				return true;
			}
		});
	}
}
