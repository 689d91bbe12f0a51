package common;

/** A kind of sample; each kind gets its own stats. */
public final class SampleType {
    public final String name;

    /**
     * Compared by identity, so use the same instance to reach one type's values.
     */
    public SampleType(String name) {
        this.name = name;
    }
}
