/*
 * Reflects over R's nested classes to check that each static id has top byte 0x7f, that each class
 * has one type byte no other class uses, and that no id repeats within a class.
 */
package com.ralnerex.science18815;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsLieInAppPackageWithOneTypeByteEachAndNoRepeats() throws Exception {
        Set<Integer> typeBytes = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Set<Integer> ids = new HashSet<>();
            int typeByte = -1;
            for (Field f : type.getDeclaredFields()) {
                int id = f.getInt(null);
                String name = type.getSimpleName() + "." + f.getName();
                assertEquals(name, 0x7f, id >>> 24);
                // The first field sets the class's type byte; for example, id 0x7f020001 gives
                // 0x02.
                if (typeByte < 0) {
                    typeByte = (id >> 16) & 0xff;
                    assertTrue(name + " type byte reused", typeBytes.add(typeByte));
                }
                assertEquals(name, typeByte, (id >> 16) & 0xff);
                assertTrue(name + " id repeated", ids.add(id));
            }
        }
        // Only classes with at least one field add a type byte, so exactly eight such classes must
        // exist.
        assertEquals(8, typeBytes.size());
    }
}
