/*
 * Turns a parsed box header into a Box object through one method.
 */
package mp4;

import mp4box.Box;
import mp4box.BoxHeader;

public interface BoxFactory {

    Box createNode(BoxHeader box);

}
