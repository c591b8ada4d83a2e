/*
 * Adds nothing to FileProvider; all behaviour comes from the androidx base class.
 */
package com.garvovex.quick.edit.music.base

import androidx.core.content.FileProvider

class LjFileProvider : FileProvider() {

}
