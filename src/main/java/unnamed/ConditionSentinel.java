/*
 * Holds one shared static Symbol instance labelled CONDITION_FALSE, used as a marker value.
 */
package unnamed;

public final class ConditionSentinel {
    public static final Object conditionFalse = new Symbol("CONDITION_FALSE");
}
