package pickertext;

/**
 * 此接口用于通知选择器通知显示当前项的文本内容
 * <p>
 */
public interface PickerViewItem {

    /**
     * @return 返回文本内容Text
     */
    public String getPickerViewText();
}
