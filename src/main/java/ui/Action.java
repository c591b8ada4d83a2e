/*
 * Empty marker interface with no members.
 */
package ui;

public interface Action {
}
