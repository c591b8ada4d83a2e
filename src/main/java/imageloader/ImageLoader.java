/*
 * Marker interface with no methods, held by ImageLoaderManager.
 */
package imageloader;

public interface ImageLoader {
}
