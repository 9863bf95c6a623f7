package game.pridalia;

import android.content.Context;
import android.text.Spanned;

/**
 * The main screen: sounds, the count of envelopes ready to open, in-app notifications.
 */
public interface MainContract {

    interface View {
        void showError();

        void complete();

        void showNotifi(Spanned notifiStr);

        /**
         * Receives the number of envelopes whose cooldown has passed, already as a string.
         */
        void updateChaiPkgNum(String pkgCountStr);
    }

    interface Presenter extends MvpContract.Presenter<View> {
        void playSound(Context context, int rawId);

        void loadChaiPkgNum();

        void loadNotifi(int totalAnswerNum);
    }
}
