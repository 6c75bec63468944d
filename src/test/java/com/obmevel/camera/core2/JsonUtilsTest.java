/*
 * Checks that JsonUtils.fromJsonList parses a JSON array of objects into a list of the given
 * class, keeping element order.
 */
package com.obmevel.camera.core2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

public class JsonUtilsTest {

    static class Item {
        String name;
    }

    @Test
    public void anArrayOfObjectsIsReadAsTheCallersClass() {
        List<Item> items = JsonUtils.fromJsonList("[{\"name\":\"a\"},{\"name\":\"b\"}]", Item.class);

        assertEquals("b", items.get(1).name);
    }
}
