package game.pridalia;

/**
 * Event posted on the RxBus. Type 1 carries the balance (written through setContent, setBalance,
 * setValue or setAmount, read through getContent or getValue); type 5 carries the withdraw-tip flag
 * (setAvailable, read by isShow). Other types carry only the type.
 */
public class BusEvent {
    /**
     * The type decides which other field a reader looks at; a field never set stays null or false.
     */
    private int type;
    private String content;
    private boolean show;

    public BusEvent setType(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }

    /**
     * setBalance, setValue and setAmount all write this one field, so an event carries one value
     * and the last call wins.
     */
    public BusEvent setContent(String content) {
        this.content = content;
        return this;
    }

    public BusEvent setBalance(String balance) {
        return setContent(balance);
    }

    public BusEvent setValue(String value) {
        return setContent(value);
    }

    public BusEvent setAmount(String amount) {
        return setContent(amount);
    }

    public String getContent() {
        return content;
    }

    public String getValue() {
        return content;
    }

    public BusEvent setAvailable(boolean available) {
        this.show = available;
        return this;
    }

    public boolean isShow() {
        return show;
    }
}
