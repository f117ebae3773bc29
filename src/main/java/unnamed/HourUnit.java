/*
 * A DurationUnit of one hour: millisPerUnit is 60 * 60 * 1000 = 3,600,000 and the name is Hour.
 */
package unnamed;

/**
 * 小时
 */
public class HourUnit extends DurationUnit {

    public HourUnit() {
        millisPerUnit = 60 * 60 * 1000L;
    }

    @Override
    public String getName() {
        return "Hour";
    }

}
