/*
 * Callback type with no methods, stored and returned through InsetsLayout.
 */
package insets;

public interface OnInsetsCallback {
}
