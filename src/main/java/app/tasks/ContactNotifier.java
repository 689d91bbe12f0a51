package app.tasks;

import mapping.Mapper;

/** Maps each row with the ContactMapper of its kind into the resolver's results under the stamp. */
public final class ContactNotifier implements Mapper {
    public final ContactResolver resolver;
    public final long stamp;
    public final int kind;

    public ContactNotifier(ContactResolver resolver, long stamp, int kind) {
        this.resolver = resolver;
        this.stamp = stamp;
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        // A new ContactMapper per row; the stamp's map is created on its first row.
        return new ContactMapper(resolver.results(stamp), kind).apply(obj);
    }
}
