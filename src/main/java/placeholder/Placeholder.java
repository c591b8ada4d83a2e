/*
 * Empty interface declaring nothing; implementers gain only the type.
 */
package placeholder;

public interface Placeholder {
}
