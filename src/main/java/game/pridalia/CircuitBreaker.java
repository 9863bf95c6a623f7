/*
 * Counts calls in timed intervals and switches the inherited commons-lang3 circuit state between
 * closed and open. Each call runs tryAcquire. It atomically swaps an immutable pair of count and
 * interval start, and starts a fresh interval once the current state's timeout has passed. It then
 * asks that state's strategy whether the swap calls for a flip. Closed opens when one interval
 * exceeds the failure threshold, and open closes when an interval ends with fewer events than the
 * success threshold. Any flip, open() or close() restarts counting at zero from now.
 */
package game.pridalia;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.lang3.concurrent.AbstractCircuitBreaker;
import org.apache.commons.lang3.concurrent.CircuitBreakingException;

public class CircuitBreaker extends AbstractCircuitBreaker<Integer> {

    /**
     * One stateless strategy per circuit state, held in an EnumMap shared by every breaker
     * instance.
     */
    private static final Map<AbstractCircuitBreaker.State, StateStrategy> strategies = buildStrategies();

    /**
     * Count and interval start live in one immutable object, so a single compareAndSet updates
     * both together.
     */
    private final AtomicReference<State> state = new AtomicReference<>(new State(0, 0));

    private final int failureThreshold;
    private final int successThreshold;

    private final long openTimeoutNanos;
    private final long closedTimeoutNanos;

    public CircuitBreaker(int failureThreshold, long timeout, TimeUnit timeoutUnit, int successThreshold) {
        // The open timeout defaults to the closed one.
        this(failureThreshold, timeout, timeoutUnit, successThreshold, timeout, timeoutUnit);
    }


    /**
     * The success threshold defaults to the failure threshold, and both timeouts default to the
     * one given.
     */
    public CircuitBreaker(int failureThreshold, long timeout, TimeUnit timeoutUnit) {
        this(failureThreshold, timeout, timeoutUnit, failureThreshold);
    }

    public CircuitBreaker(int failureThreshold,
                          long closedTimeout, TimeUnit closedTimeoutUnit,
                          int successThreshold,
                          long openTimeout, TimeUnit openTimeoutUnit) {
        this.failureThreshold = failureThreshold;
        // Timeouts are kept in nanoseconds so they compare directly with differences of
        // currentNanos readings.
        this.closedTimeoutNanos = closedTimeoutUnit.toNanos(closedTimeout);
        this.successThreshold = successThreshold;
        this.openTimeoutNanos = openTimeoutUnit.toNanos(openTimeout);
    }

    @Override
    public boolean checkState() {
        // An increment of 0 counts nothing, but it can still expire the interval and so close an
        // open breaker.
        return tryAcquire(0);
    }

    @Override
    public void close() {
        super.close();
        this.state.set(new State(0, currentNanos()));
    }

    @Override
    public boolean incrementAndCheckState(Integer increment) throws CircuitBreakingException {
        // The argument is ignored, and each call counts exactly one.
        return tryAcquire(1);
    }

    private void enterState(AbstractCircuitBreaker.State newState) {
        changeState(newState);
        // Resetting after changeState starts the new state's interval at zero events from now.
        this.state.set(new State(0, currentNanos()));
    }

    @Override
    public void open() {
        super.open();
        this.state.set(new State(0, currentNanos()));
    }

    private static Map<AbstractCircuitBreaker.State, StateStrategy> buildStrategies() {
        Map<AbstractCircuitBreaker.State, StateStrategy> map = new EnumMap<>(AbstractCircuitBreaker.State.class);
        map.put(AbstractCircuitBreaker.State.CLOSED, new ClosedState());
        map.put(AbstractCircuitBreaker.State.OPEN, new OpenState());
        return map;
    }

    private State nextState(int increment, State currentState, AbstractCircuitBreaker.State current, long currentTimestamp) {
        StateStrategy currentStateStrategy = strategyFor(current);
        // Example: closed timeout 10 s and an interval that started at t=0. A call at t=12 s
        // begins a new interval holding only this call, instead of adding to the old count.
        if (currentStateStrategy.isTimedOut(this, currentState, currentTimestamp)) {
            return new State(increment, currentTimestamp);
        }
        return currentState.withIncrement(increment);
    }

    public long currentNanos() {
        return System.nanoTime();
    }

    private boolean tryAcquire(int increment) {
        State current;
        State next;
        AbstractCircuitBreaker.State circuitState;
        // Retries until the pair it computed from is still the stored one, so concurrent calls
        // never lose a count.
        do {
            long currentTimestamp = currentNanos();
            circuitState = super.state.get();
            current = this.state.get();
            next = nextState(increment, current, circuitState, currentTimestamp);
        } while (!casState(current, next));

        // The strategy is chosen from the circuit state read before the swap, and it judges the
        // replaced pair against the newly stored one.
        StateStrategy currentStateStrategy = strategyFor(circuitState);
        if (currentStateStrategy.shouldTransition(this, current, next)) {
            circuitState = circuitState.oppositeState();
            enterState(circuitState);
        }
        // Reflects the state after any flip, so the very call that trips the breaker already gets
        // false.
        return !AbstractCircuitBreaker.isOpen(circuitState);
    }

    private static StateStrategy strategyFor(AbstractCircuitBreaker.State circuitState) {
        return strategies.get(circuitState);
    }

    private boolean casState(State current, State next) {
        // withIncrement(0) returns the same object when nothing expired, and this identity check
        // accepts that without writing.
        return current == next || this.state.compareAndSet(current, next);
    }

    public boolean recordCallOnce() {
        return incrementAndCheckState(1);
    }


    public int getFailureThreshold() {
        return failureThreshold;
    }

    public long getClosedTimeoutNanos() {
        return closedTimeoutNanos;
    }

    public int getSuccessThreshold() {
        return successThreshold;
    }

    public long getOpenTimeoutNanos() {
        return openTimeoutNanos;
    }

    public static class ClosedState extends StateStrategy {
        private ClosedState() {
        }

        @Override
        public long getTimeoutNanos(CircuitBreaker breaker) {
            return breaker.getClosedTimeoutNanos();
        }

        @Override
        public boolean shouldTransition(CircuitBreaker breaker, State previousState, State currentState) {
            // Example: threshold 3 and four calls in one interval. The fourth makes the count 4,
            // which is > 3, and opens the breaker.
            return currentState.getCount() > breaker.getFailureThreshold();
        }
    }

    public static class OpenState extends StateStrategy {
        private OpenState() {
        }

        @Override
        public long getTimeoutNanos(CircuitBreaker breaker) {
            return breaker.getOpenTimeoutNanos();
        }

        @Override
        public boolean shouldTransition(CircuitBreaker breaker, State previousState, State currentState) {
            // A changed start time means the open interval has just expired. If that finished
            // interval held fewer events than the success threshold, the breaker closes; otherwise
            // it stays open with a new interval.
            return (currentState.getTimestampNanos() != previousState.getTimestampNanos()) &&
                    (previousState.getCount() < breaker.getSuccessThreshold());
        }
    }

    public static class State {

        private final int count;
        private final long timestampNanos;

        public State(int count, long timestampNanos) {
            this.count = count;
            this.timestampNanos = timestampNanos;
        }

        public long getTimestampNanos() {
            return timestampNanos;
        }

        public int getCount() {
            return count;
        }

        public State withIncrement(int increment) {
            if (increment == 0) {
                return this;
            }
            return new State(getCount() + increment, getTimestampNanos());
        }

    }

    public abstract static class StateStrategy {
        private StateStrategy() {
        }

        public boolean isTimedOut(CircuitBreaker breaker, State previousState, long currentTimestampNanos) {
            // The check is strictly greater, so a call exactly one timeout after the start still
            // counts in the old interval. Subtracting nanoTime readings keeps the difference
            // correct across numeric overflow.
            return (currentTimestampNanos - previousState.getTimestampNanos()) > getTimeoutNanos(breaker);
        }

        public abstract long getTimeoutNanos(CircuitBreaker breaker);

        public abstract boolean shouldTransition(CircuitBreaker breaker, State previousState, State currentState);
    }

}
