/*
 * Marker type for a view that receives visualizer magnitudes; it declares no methods.
 */
package visualizer;

public interface VisualizerTarget {
}
