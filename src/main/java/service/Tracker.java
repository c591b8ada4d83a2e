/*
 * Empty marker interface with no members.
 */
package service;

public interface Tracker {
}
