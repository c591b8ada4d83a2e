package com.garvovex.quick.filepicker.filter;

import java.io.File;
import java.io.Serializable;

/**
 * 筛选文件
 */
public interface FileFilter extends Serializable {

    /**
     * 接受
     *
     * @param file file
     * @return boolean
     */
    boolean accept(File file);
}
