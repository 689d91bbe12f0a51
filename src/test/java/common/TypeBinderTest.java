/*
 * Loads the eleven-entry binder through a shared helper, expecting the values 1 to 11 in order,
 * and checks that invoking it with v9 and null is rejected.
 */
package common;

import static app.handlers.RegistrarsTest.load;
import static app.handlers.RegistrarsTest.rejects;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

public class TypeBinderTest {
    @Test
    public void eleven() {
        assertEquals(
                List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11),
                load(() -> TypeBinderEleven.INSTANCE, RegisteredType.class, BindingScope.DEFAULT));
        rejects(() -> TypeBinderEleven.INSTANCE.invoke("v9", null));
    }
}
