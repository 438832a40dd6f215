package connection;

import java.util.concurrent.TimeUnit;

import tasks.DefaultTimeUnits;

/**
 * How long idle connections are kept, counted on the given clock in the given unit.
 */
public final class TimeoutPolicy {

    public final DefaultTimeUnits clock;
    public final TimeUnit unit;

    public TimeoutPolicy(DefaultTimeUnits clock, TimeUnit unit) {
        this.clock = clock;
        this.unit = unit;
    }
}
