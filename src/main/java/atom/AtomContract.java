/*
 * Holds the content URI used to reach the atom delegate table.
 */
package atom;

import android.net.Uri;

public abstract class AtomContract {

    public static final Uri delegateUri = Uri.parse("content://com.oplus.atom.db_sys/atom_delegate");
}
