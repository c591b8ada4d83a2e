/*
 * Creates Box instances by looking up each header's four-character code in a registry map of
 * classes, falling back to GenericBox when the code has no entry. Container boxes are also given a
 * factory for their children: secondary containers receive the shared PIPE factory, and other
 * containers receive the factory that built them. DEFAULT and PIPE are static instances built from
 * differently numbered BoxRegistry objects, and getDefault hands out DEFAULT.
 */
package mp4;

import mp4box.Box;
import mp4box.BoxHeader;
import mp4box.ContainerBox;
import mp4box.GenericBox;
import mp4box.SecondaryContainerBox;

import com.google.common.reflect.Qa16_2;

import java.util.Map;

import org.jaudiotagger.audio.generic.Utils;

public final class RegistryBoxFactory implements BoxFactory {

    public static final RegistryBoxFactory DEFAULT = new RegistryBoxFactory(new BoxRegistry(2));
    public static final RegistryBoxFactory PIPE;
    /**
     * Holds the BoxRegistry passed to the constructor; createNode reads its q_fx_10 map.
     */
    public final Qa16_2 registry;

    static {
        new BoxRegistry(0);
        // PIPE is assigned here, after DEFAULT, and is read only inside createNode, so both exist
        // by the time any box is built.
        PIPE = new RegistryBoxFactory(new BoxRegistry(1));
        new BoxRegistry(3);
        new BoxRegistry(4);
        new BoxRegistry(5);
    }

    public RegistryBoxFactory(BoxRegistry registry) {
        this.registry = registry;
    }

    public static BoxFactory getDefault() {
        return DEFAULT;
    }

    /**
     * Cretae Mp4Box and set the factory to be used to create it's sub boxes
     */
    @Override
    public Box createNode(BoxHeader box) {
        Box result;
        Class boxClass;
        // An unregistered fourcc makes Map.get return null, which selects the GenericBox path.
        boxClass = (Class) ((Map) registry.q_fx_10).get(box.getFourcc());
        if (boxClass == null) {
            return new GenericBox(box);
        } else {
            // Passes the registered class and the header, as the only argument, to
            // Utils.newInstance.
            result = (Box) Utils.newInstance(boxClass, new Object[]{box});
            if (result instanceof ContainerBox) {
                ContainerBox container = (ContainerBox) result;
                // This check must come before the plain-container case, because a
                // SecondaryContainerBox is also a ContainerBox but builds its children through
                // PIPE instead of this factory.
                if (container instanceof SecondaryContainerBox) {
                    container.setFactory(PIPE);
                } else {
                    container.setFactory(this);
                }
            }
        }
        return result;
    }

}
