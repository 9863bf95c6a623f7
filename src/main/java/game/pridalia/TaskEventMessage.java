package game.pridalia;

/**
 * Red-task event on the RxBus: type 1 when the task expired, 2 when its dialog closed.
 */
public class TaskEventMessage {
    private int type;

    /**
     * Returns this, so a message can be built, typed and posted in one expression.
     */
    public TaskEventMessage setType(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }
}
