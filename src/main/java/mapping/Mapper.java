package mapping;

/** A function of one argument. */
public interface Mapper {
    /**
     * Untyped in and out; callers cast the result to what they expect.
     */
    Object apply(Object obj);
}
