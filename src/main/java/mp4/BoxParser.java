/*
 * Scans an MP4 file's top-level boxes. readBoxes walks the channel from offset 0, parsing each
 * header and jumping ahead by that box's size to reach the next one. readMetadata iterates those
 * entries in file order, looking for an ftyp or moov box and parsing its body through BoxEntry.
 * Both methods move the position of the shared FileChannel. Checked I/O exceptions are rethrown
 * unchanged through sneakyThrow without being declared.
 */
package mp4;

import mp4box.Box;
import mp4box.BoxHeader;

import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import org.jaudiotagger.audio.generic.Utils;

public abstract class BoxParser {

    private static Logger logger = Logger.getLogger(BoxParser.class.getCanonicalName());


    /**
     * Parses the first top-level ftyp or moov box; returns null when there is neither
     */
    public static M4aMetadata readMetadata(FileChannel fc) {
        ArrayList readBoxes;
        readBoxes = readBoxes(fc);
        // Entries are checked in file order, so the earliest ftyp or moov box is the one whose
        // body gets parsed.
        Iterator it = readBoxes.iterator();
        while (it.hasNext()) {
            BoxEntry next = (BoxEntry) it.next();
            if ("ftyp".equals(next.getHeader().getFourcc())) {
                util.Casts.failCast(((Box) next.parseBody(fc)));
                throw null;
            }
            if ("moov".equals(next.getHeader().getFourcc())) {
                util.Casts.failCast(((Box) next.parseBody(fc)));
                throw null;
            }
        }
        // Reached when no top-level box is ftyp or moov, including an empty file whose scan yields
        // no entries.
        return null;
    }

    // Reads the header of every top-level box together with its offset
    public static ArrayList readBoxes(FileChannel fc) {
        try {
            // Starts from the file's beginning, whatever position earlier reads left on the shared
            // channel.
            fc.position(0L);
            ArrayList flatMap = new ArrayList();
            long curposn = 0;
            while (curposn < fc.size()) {
                // Re-seeks on every pass because fetching the 16 header bytes leaves the position
                // just past the header, not at the next box.
                fc.position(curposn);
                BoxHeader safeCast = BoxHeader.parse(Utils.fetchFromChannel(fc, 16));
                // A null header ends the scan, and the entries found so far are still returned.
                if (safeCast == null) {
                    break;
                }
                flatMap.add(new BoxEntry(safeCast, curposn));
                // Adding the box size to its offset gives the next box's offset: a box of size 24
                // at offset 0 puts the next header at 24.
                curposn += safeCast.getSize();
            }
            return flatMap;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Generic erasure makes the cast unchecked, so any Throwable escapes without a throws clause;
     * callers write throw only to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
