/*
 * Checks what each registrar adds to BindingRegistry on first load, and that handle rejects the
 * value v9. load notes the registry's size and triggers loading. It then looks only at the entries
 * appended after that point, checks each one's bound class and scope, and collects their numbers
 * in order.
 */
package app.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import binding.BindingRegistry;

import common.BindingEntry;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class RegistrarsTest {
    /**
     * Numbers bound to boundClass while loader first loads a registrar (each registrar is loaded
     * by one test only).
     */
    public static List<Integer> load(Supplier<Object> loader, Class<?> boundClass, Enum<?> scope) {
        List<Map.Entry<Class<?>, BindingEntry>> bindings = BindingRegistry.bindings();
        int sizeBefore = bindings.size();
        // Reading INSTANCE initializes the registrar class on first use, which is when its
        // bindings are expected to appear.
        loader.get();
        List<Integer> numbers = new ArrayList<>();
        // Older entries are skipped by starting at sizeBefore; with 3 entries before and 7 added,
        // this reads subList(3, 10).
        for (Map.Entry<Class<?>, BindingEntry> entry :
                bindings.subList(sizeBefore, bindings.size())) {
            assertSame(boundClass, entry.getKey());
            // Scope is compared by identity, so an equal enum constant of a different type fails.
            assertSame(scope, entry.getValue().scope);
            numbers.add(entry.getValue().number);
        }
        return numbers;
    }

    public static void rejects(Runnable handling) {
        // Any RuntimeException subclass is accepted, but its message must name the rejected value
        // v9.
        RuntimeException thrown = assertThrows(RuntimeException.class, handling::run);
        assertTrue(thrown.getMessage().contains("v9"));
    }

    @Test
    public void logger() {
        assertEquals(
                List.of(1, 2, 3, 4, 5, 6, 7),
                load(
                        () -> LoggerRegistrarWhiskey.INSTANCE,
                        Registration.class,
                        RegistrationPolicy.DEFAULT));
        rejects(() -> LoggerRegistrarWhiskey.INSTANCE.handle("v9", null));
    }

    @Test
    public void hotelSkips3() {
        // Number 3 is absent, and list equality compares element by element, so both the gap and
        // the order are checked.
        assertEquals(
                List.of(1, 2, 4, 5, 6),
                load(
                        () -> LoggerRegistrarHotel.INSTANCE,
                        Registration.class,
                        RegistrationPolicy.DEFAULT));
    }

    @Test
    public void rejecting() {
        // This registrar binds to Registrar under RegistrationMode.DEFAULT, not Registration under
        // RegistrationPolicy.DEFAULT.
        assertEquals(
                List.of(1, 2, 3, 4, 5, 6),
                load(
                        () -> RejectingRegistrarSextet.INSTANCE,
                        Registrar.class,
                        RegistrationMode.DEFAULT));
        rejects(() -> RejectingRegistrarSextet.INSTANCE.handle("v9", null));
    }
}
