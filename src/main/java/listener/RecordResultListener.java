package listener;

/**
 * 获取录音结果
 *
 */
public interface RecordResultListener {
}
