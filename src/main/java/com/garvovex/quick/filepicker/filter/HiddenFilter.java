/*
 * Accepts a file only when File.isHidden is false, dropping dot-named entries.
 */
package com.garvovex.quick.filepicker.filter;

import java.io.File;

/**
 * 过滤隐藏文件,文件夹(以.开头)
 */
public class HiddenFilter implements FileFilter {

	@Override
	public boolean accept(File file) {
		return !file.isHidden();
	}
}
