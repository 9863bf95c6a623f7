package game.pridalia;

/**
 * The presenter side of an MVP screen: attached to its view when the screen starts, detached
 * when it ends.
 */
public interface MvpContract {

    interface Presenter<V> {
        void attachView(V view);

        void detachView();
    }
}
