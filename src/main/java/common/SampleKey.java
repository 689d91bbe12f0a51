package common;

/** A key samples are stored under in a SampleStore. */
public final class SampleKey {
    public final String name;

    /**
     * No equals or hashCode, so keys compare by identity: equal names are different HashMap keys.
     */
    public SampleKey(String name) {
        this.name = name;
    }
}
