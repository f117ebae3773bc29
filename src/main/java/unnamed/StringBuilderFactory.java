/*
 * Gives toString and hashCode bodies small shared steps: a prefix factory starts a builder, the
 * caller appends fields, and a finish variant adds the last value and a closing char; the hash
 * steps fold field hashes into an int accumulator. Every other name here forwards to finish,
 * appendIntAndBuild, hashString or hashInt, or repeats the body of start, so a change to one of
 * those changes all its aliases.
 */
package unnamed;

/**
 * Shared pieces of the models' toString and hashCode: a builder started with a prefix, a last
 * value and closing char appended, and one step of the 31-based hash, (acc + hash(value)) * factor.
 */
public final class StringBuilderFactory {

    private StringBuilderFactory() {
    }

    /** A builder that starts with prefix. */
    public static StringBuilder start(String prefix) {
        return new StringBuilder(prefix);
    }

    /**
     * Like start, each prefix factory returns a new builder per call, so no two calls share a
     * builder.
     */
    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder create(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder builderOf(String prefix) {
        return new StringBuilder(prefix);
    }

    /**
     * StringBuilder.append(Object) writes a null last as "null"; for example, a builder holding
     * "User(id=" with last 7 and end ')' yields "User(id=7)".
     */
    public static String finish(StringBuilder sb, Object last, char end) {
        sb.append(last);
        sb.append(end);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object last, char end) {
        return finish(sb, last, end);
    }

    public static String appendStringAndBuild(StringBuilder sb, Object last, char end) {
        return finish(sb, last, end);
    }

    public static String closeWithString(StringBuilder sb, Object last, char end) {
        return finish(sb, last, end);
    }

    public static String appendObjectAndChar(StringBuilder sb, Object last, char end) {
        return finish(sb, last, end);
    }

    public static String appendLast(StringBuilder sb, Object last, char end) {
        return finish(sb, last, end);
    }

    /**
     * The int overload appends the digits without boxing; sb is changed in place, as in finish.
     */
    public static String appendIntAndBuild(StringBuilder sb, int last, char end) {
        sb.append(last);
        sb.append(end);
        return sb.toString();
    }

    public static String appendIntAndChar(StringBuilder sb, int last, char end) {
        return appendIntAndBuild(sb, last, end);
    }

    public static String closeWithInt(StringBuilder sb, int last, char end) {
        return appendIntAndBuild(sb, last, end);
    }

    // A null value hashes as 0, like a nullable property of a data class.
    public static int hashString(Object value, int acc, int factor) {
        // Worked step: a value hashing to 3 with acc 1 and factor 31 gives (1 + 3) * 31 = 124, and
        // null with acc 7 gives 217; large sums wrap in int arithmetic instead of failing.
        return (acc + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int hashStep(Object value, int acc, int factor) {
        return hashString(value, acc, factor);
    }

    public static int mixHash(Object value, int acc, int factor) {
        return hashString(value, acc, factor);
    }

    public static int mixStringHash(Object value, int acc, int factor) {
        return hashString(value, acc, factor);
    }

    public static int combineHash(Object value, int acc, int factor) {
        return hashString(value, acc, factor);
    }

    public static int hashCombineObject(Object value, int acc, int factor) {
        return hashString(value, acc, factor);
    }

    /**
     * An int field counts as its own hash: hashInt(2, 10, 31) = (10 + 2) * 31 = 372.
     */
    public static int hashInt(int value, int acc, int factor) {
        return (acc + value) * factor;
    }

    public static int mixIntHash(int value, int acc, int factor) {
        return hashInt(value, acc, factor);
    }

    public static int combineIntHash(int value, int acc, int factor) {
        return hashInt(value, acc, factor);
    }

    public static int hashCombineInt(int value, int acc, int factor) {
        return hashInt(value, acc, factor);
    }

    /** sb followed by the two values (null appends "null"). */
    public static String concat(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }

    public static String concat(String prefix, long value) {
        // String concatenation writes a null prefix as "null"; concat("id=", 42L) gives "id=42".
        return prefix + value;
    }
}
