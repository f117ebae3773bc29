/*
 * Contract for a mutable value paired with a millisecond time reading.
 */
package unnamed;

public interface ExpiringEntry{


    Value getValue();


    void setValue(Value v);


    long getTimeMillis();

}
