package game.pridalia;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: posts reach every subscriber of the posted type. getInstance and getDefault
 * are the same bus.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    /**
     * Serialized so posts from several threads reach subscribers one at a time. A PublishSubject
     * gives a late subscriber none of the earlier events.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        // ofType also passes events whose class is a subclass of type.
        return mBus.ofType(type);
    }
}
