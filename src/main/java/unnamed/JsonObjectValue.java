/*
 * JSON object node whose entries live in an OrderedTreeMap. Two objects are equal exactly when
 * their entry maps are equal, and hashCode uses the same map so the two stay consistent.
 */
package unnamed;

public final class JsonObjectValue extends JsonTreeValue {
    public final OrderedTreeMap<String, JsonTreeValue> entries = new OrderedTreeMap(OrderedTreeMap.NATURAL_ORDER, false);

    @Override
    public boolean equals(Object obj) {
        return obj == this || ((obj instanceof JsonObjectValue) && ((JsonObjectValue) obj).entries.equals(this.entries));
    }

    @Override
    public int hashCode() {
        return this.entries.hashCode();
    }
}
