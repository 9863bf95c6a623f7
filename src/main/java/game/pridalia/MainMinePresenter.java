package game.pridalia;

import com.valrera.android.xsbusi.module.WithdrawItemV3;
import com.valvavo.android.answer.base.BasePresenter;

/**
 * The mine page's presenter: withdraws the chosen tier and hands the result to the page.
 */
public class MainMinePresenter extends BasePresenter<MainMineContract.View> implements MainMineContract.Presenter {

    @Override
    public void withdraw(final WithdrawItemV3 item) {
        RewardManager.withdraw(item.id, result -> {
            // The page may be gone by the time the withdraw answers; the result is then dropped.
            if (mView != null) {
                mView.OnWithdrawResult(result, false, item.balance);
            }
        });
    }
}
