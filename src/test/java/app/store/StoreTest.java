/*
 * Checks that a MergedStore starts with a copy of the shared DefaultStore map, holding the same
 * values in a separate map instance. It also checks that both stores pass values and nodes through
 * unchanged.
 */
package app.store;

import static org.junit.Assert.*;

import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import runtime.RuntimeNode;
import runtime.RuntimeValue;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @Test
    public void storesPassThroughAndMergedStoreCopiesDefaults() {
        RuntimeValue value = new RuntimeValue() {};
        RuntimeNode node = new RuntimeNode() {};
        Map defaults = (Map) DefaultStore.instance.map;
        defaults.put("k", value);
        try {
            MergedStore merged = new MergedStore();
            assertSame(value, ((Map) merged.map).get("k"));
            assertNotSame(defaults, merged.map);
            for (StoreBase s : new StoreBase[] {DefaultStore.instance, merged}) {
                assertSame(value, s.apply(null, value));
                assertSame(node, s.transform(node, null));
            }
        } finally {
            // The key is removed so the shared default map is left as it was for other tests.
            defaults.remove("k");
        }
    }
}
