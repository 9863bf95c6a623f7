package game.pridalia;

/** The withdraw callback under the UI's name. */
public interface WithdrawCallback extends com.valrera.android.xsbusi.bridge.android.WithdrawCallback {
}
