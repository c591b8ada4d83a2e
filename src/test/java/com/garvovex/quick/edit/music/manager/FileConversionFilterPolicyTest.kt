/*
 * Checks that a custom conversion format name is accepted only when it is not empty and not
 * already among the default names, such as mp3.
 */
package com.garvovex.quick.edit.music.manager

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FileConversionFilterPolicyTest {

    @Test
    fun customFormatNameMustBeNewAndNotEmpty() {
        val existing = FileConversionFilterPolicy.defaultNames()
        assertFalse(FileConversionFilterPolicy.canAddCustomName("", existing))
        assertFalse(FileConversionFilterPolicy.canAddCustomName("mp3", existing))
        assertTrue(FileConversionFilterPolicy.canAddCustomName("opus", existing))
    }
}
