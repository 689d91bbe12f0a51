package common;

/** A registration number and the scope (or policy) it is registered with. */
public class BindingEntry {
    public final int number;
    /**
     * The scope may be any enum, such as a policy or a mode.
     */
    public final Enum<?> scope;

    public BindingEntry(int number, Enum<?> scope) {
        this.number = number;
        this.scope = scope;
    }
}
