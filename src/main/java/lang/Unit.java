package lang;

/** The value of functions that return nothing meaningful. */
public final class Unit {
    public static final Unit INSTANCE = new Unit();

    /**
     * Private so that INSTANCE stays the only Unit, which makes identity comparison enough.
     */
    private Unit() {}
}
