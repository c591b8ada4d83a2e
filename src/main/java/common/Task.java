/*
 * Wraps a runnable with a fixed timeout of 300000 ms, five minutes.
 */
package common;

public final class Task {
    public final Runnable task;
    public final long timeoutMs;

    public Task(com.huawei.hms.audioeditor.ui.visualizer.QaCore_2 task) {
        this.task = task;
        //超时的时间是默认设置的
        this.timeoutMs = 300_000;
    }
}
