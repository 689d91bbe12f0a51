package concurrent;

/** Hands a completer to the future it resolves; returns a tag describing that future. */
public interface CompleterResolver {
    /**
     * The returned tag only describes the future; it does not complete it.
     */
    Object attachCompleter(Completer completer);
}
