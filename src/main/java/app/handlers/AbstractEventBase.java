/*
 * Empty abstract base with no members; subclasses inherit only Object behaviour.
 */
package app.handlers;

public abstract class AbstractEventBase {
}
