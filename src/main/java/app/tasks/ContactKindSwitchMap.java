/*
 * Builds a table from each ContactKey ordinal to a case number: PHONES 1, EMAILS 2,
 * STRUCTURED_NAME 3, ORGANIZATION 4, all other constants 0. A missing constant's NoSuchFieldError
 * is caught, leaving its slot at 0.
 */
package app.tasks;

public abstract class ContactKindSwitchMap {
    public static final int[] CASE_BY_ORDINAL;

    static {
        int[] mapping = new int[ContactKey.values().length];
        try {
            mapping[ContactKey.PHONES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContactKey.EMAILS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContactKey.STRUCTURED_NAME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContactKey.ORGANIZATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        CASE_BY_ORDINAL = mapping;
    }
}
