/*
 * Empty abstract base type that declares no members of its own.
 */
package common;

public abstract class MarkerBase {
}
