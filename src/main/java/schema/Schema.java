package schema;

import java.util.Map;

/**
 * A BDUI screen as the server describes it: its id and its root component.
 */
public final class Schema {
    public String id;
    /**
     * The raw root component as a map, e.g. {"type": "column"} for a column.
     */
    public Map<String, Object> root;
}
