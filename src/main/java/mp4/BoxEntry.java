package mp4;

import mp4box.Box;
import mp4box.BoxHeader;
import mp4box.GenericBox;

import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.jaudiotagger.audio.generic.Utils;

/**
 * A top-level box header together with its position in the file
 */
public final class BoxEntry {

    public final BoxHeader header;

    public final long offset;


    public BoxEntry(BoxHeader header, long offset) {
        this.header = header;
        this.offset = offset;
    }

    public BoxHeader getHeader() {
        return header;
    }


    public long getOffset() {
        return offset;
    }

    public final Box parseBody(FileChannel fileChannel){
        try {
            ByteBuffer data;
            Box box;

            //work out position of data
            fileChannel.position(getHeader().getHeaderSize() + offset);

            //Find an appropriate box for this header using the factory
            BoxFactory factory = RegistryBoxFactory.getDefault();
            box = factory.createNode(getHeader());

            //Load the data and set it for it to be processed if not too big
            long bodySize = getHeader().getBodySize();
            if(bodySize >= 0 && bodySize < 134217728L){
                data = Utils.fetchFromChannel(fileChannel,(int) bodySize);
                box.setData(data);
            }
            else {
                //Too big, so a free box is used instead
                box = new GenericBox(BoxHeader.createHeader(8, "free"));


            }
            return box;

        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
