/*
 * Abstract base class declaring no fields, methods or constructors.
 */
package flow;

public abstract class FlowBase {
}
