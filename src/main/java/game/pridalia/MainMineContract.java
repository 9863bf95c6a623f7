/*
 * Contract between the mine page and its presenter: the presenter runs a tier withdraw, and the
 * page gets the outcome through OnWithdrawResult, which also says whether the withdraw came from a
 * luck draw.
 */
package game.pridalia;

import com.valrera.android.xsbusi.gamemodule.WithdrawResult;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

/**
 * The mine page: withdrawing a tier.
 */
public interface MainMineContract {

    interface View {
        void OnShowLogin();

        void OnWithdrawResult(WithdrawResult result, boolean isLuckDraw, String withdrawValue);

        void complete();

        void showError();
    }

    interface Presenter extends MvpContract.Presenter<View> {
        void withdraw(WithdrawItemV3 item);
    }
}
