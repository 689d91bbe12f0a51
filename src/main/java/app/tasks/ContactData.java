package app.tasks;

import java.util.ArrayList;
import java.util.List;

/** What is known of one contact. */
public final class ContactData {
    public final String id;
    public final List phones;
    public final List emails;
    public final StructuredName name;
    public final ContactDetail detail;

    /**
     * Each set bit of mask leaves an argument to its default: 2 phones and 4 emails (new empty
     * lists), 8 name and 16 detail (null).
     */
    public ContactData(String id, List phones, List emails, StructuredName name, ContactDetail detail, int mask) {
        // The id is kept as given; bit 1 of the mask has no meaning.
        this.id = id;
        // Example: mask 6 (2 | 4) gives fresh empty phone and email lists and keeps name and
        // detail as passed.
        this.phones = (mask & 2) != 0 ? new ArrayList() : phones;
        this.emails = (mask & 4) != 0 ? new ArrayList() : emails;
        this.name = (mask & 8) != 0 ? null : name;
        this.detail = (mask & 16) != 0 ? null : detail;
    }
}
