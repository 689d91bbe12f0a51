/*
 * Empty abstract base class that declares no members.
 */
package app.handlers;

public abstract class HandlerRegistrarBase {

}
