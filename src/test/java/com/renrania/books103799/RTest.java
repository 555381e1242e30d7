/*
 * Reflectively checks the int fields of every class nested in R for a shared top byte, one 16-bit
 * prefix per class and no repeated values.
 */
package com.renrania.books103799;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsLieInTheAppPackageOneTypePerClassWithoutRepeats() throws Exception {
        Set<Integer> types = new HashSet<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> kind : R.class.getDeclaredClasses()) {
            Integer type = null;
            for (Field field : kind.getDeclaredFields()) {
                int id = field.getInt(null);
                String name = kind.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                if (type == null) {
                    // The first field fixes the class's prefix, so 0x7f020001 gives 0x7f02, and
                    // the test fails if another class already holds that prefix.
                    type = id >>> 16;
                    assertTrue(name + " shares a type", types.add(type));
                }
                assertEquals(name, (int) type, id >>> 16);
                assertTrue(name + " repeats", ids.add(id));
            }
        }
        // A nested class with no fields adds no prefix, so it makes this count fall short.
        assertEquals(R.class.getDeclaredClasses().length, types.size());
    }
}
