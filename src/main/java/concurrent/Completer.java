package concurrent;

/** The completer a CompleterResolver attaches to its future; the same completer as futures.Completer. */
public class Completer extends futures.Completer {
}
