package game.pridalia;

/** The clock the reward side counts days and expiries by. */
public class TimeProvider {
    /**
     * Wall-clock milliseconds, so changing the device clock moves days and expiries too.
     */
    public long currentTime() {
        return System.currentTimeMillis();
    }
}
