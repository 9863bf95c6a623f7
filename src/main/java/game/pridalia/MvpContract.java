package game.pridalia;

/**
 * The presenter side of the pages: a presenter is attached to its view and detached when the
 * view goes.
 */
public interface MvpContract {
    interface Presenter<V> {
        void attachView(V view);

        /**
         * Presenters check their view for null, because after detachView it is gone.
         */
        void detachView();
    }
}
