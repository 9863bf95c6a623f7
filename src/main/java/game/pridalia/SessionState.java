package game.pridalia;

/** Set once a gate reward was asked for in this run. */
public class SessionState {
    /**
     * Volatile, so a set on one thread is seen by readers on other threads.
     */
    public static volatile boolean active;
}
