package game.pridalia;

/** The gate (total of correct answers) the player is at, and the deep-conversion model ("1" none). */
public class GateManager {
    public void setCurrentGate(int gate) {
        PrefsHelper.putInt("CURRENT_GATE", gate);
    }

    /**
     * Stays "1", the no-deep-conversion model, until a value is stored.
     */
    public String getDeepType() {
        return PrefsHelper.getString("DEEP_TYPE", "1");
    }
}
