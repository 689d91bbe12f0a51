package app.handlers;

import static org.junit.Assert.*;

import binding.BindingRegistry;

import common.BindingEntry;

import org.junit.Test;

import java.util.*;
import java.util.function.Supplier;

public class RegistrarsTest {
    /**
     * Numbers bound to c while s first loads a registrar (each registrar is loaded by one test
     * only).
     */
    public static List<Integer> load(Supplier<Object> s, Class<?> c, Enum<?> scope) {
        List<Map.Entry<Class<?>, BindingEntry>> b = BindingRegistry.bindings();
        int n = b.size();
        s.get();
        List<Integer> r = new ArrayList<>();
        for (Map.Entry<Class<?>, BindingEntry> e : b.subList(n, b.size())) {
            assertSame(c, e.getKey());
            assertSame(scope, e.getValue().scope);
            r.add(e.getValue().number);
        }
        return r;
    }

    public static void rejects(Runnable r) {
        assertTrue(assertThrows(RuntimeException.class, r::run).getMessage().contains("v9"));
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
        assertEquals(
                List.of(1, 2, 4, 5, 6),
                load(
                        () -> LoggerRegistrarHotel.INSTANCE,
                        Registration.class,
                        RegistrationPolicy.DEFAULT));
    }

    @Test
    public void rejecting() {
        assertEquals(
                List.of(1, 2, 3, 4, 5, 6),
                load(
                        () -> RejectingRegistrarSextet.INSTANCE,
                        Registrar.class,
                        RegistrationMode.DEFAULT));
        rejects(() -> RejectingRegistrarSextet.INSTANCE.handle("v9", null));
    }
}
