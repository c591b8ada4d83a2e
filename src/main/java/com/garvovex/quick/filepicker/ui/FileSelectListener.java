package com.garvovex.quick.filepicker.ui;

import java.io.File;

/**
 * 文件选择监听器
 */
public interface FileSelectListener {

    /**
     * 文件点击
     *
     * @param file file
     */
    void onFileClick(File file);

    /**
     * 文件长按
     *
     * @param file file
     */
    void onFileLongClick(File file);

    /**
     * @return 是否是选择模式 : 需要选择结果
     */
    boolean isSelectionMode();
}
