/*
 * Holds a width and a height, each a Dimension, compared by value.
 */
package size

data class Size(val width: Dimension, val height: Dimension)
