/*
 * Holds the six name parts of one contact; ContactResolver.merge copies it from the
 * STRUCTURED_NAME part into a ContactData's name, or leaves null when that part is missing.
 */
package app.tasks;

/** The parts of a contact's structured name. */
public final class StructuredName {
    /**
     * displayName is stored alongside the parts; nothing here derives it from them.
     */
    public final String displayName;
    public final String prefix;
    public final String givenName;
    public final String middleName;
    public final String familyName;
    public final String suffix;

    public StructuredName(String displayName, String prefix, String givenName, String middleName, String familyName, String suffix) {
        this.displayName = displayName;
        this.prefix = prefix;
        this.givenName = givenName;
        this.middleName = middleName;
        this.familyName = familyName;
        this.suffix = suffix;
    }
}
