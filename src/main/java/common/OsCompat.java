/*
 * Thin wrapper around Os.lseek that moves a file descriptor's offset and returns the new position,
 * passing any ErrnoException to the caller.
 */
package common;

import android.system.ErrnoException;
import android.system.Os;

import androidx.annotation.DoNotInline;

import java.io.FileDescriptor;

public abstract class OsCompat {

    @DoNotInline
    public static long seek(FileDescriptor fd, long offset, int whence) throws ErrnoException {
        return Os.lseek(fd, offset, whence);
    }
}
