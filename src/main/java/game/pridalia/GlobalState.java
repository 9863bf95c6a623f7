package game.pridalia;

/** Set once a gate reward was asked for. */
public class GlobalState {
    /**
     * Volatile, so a write from one thread is seen by reads on any other.
     */
    public static volatile boolean gateRewardAsked;
}
