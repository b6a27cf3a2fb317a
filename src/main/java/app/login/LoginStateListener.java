package app.login;

/**
 * Receives the new login state each time the notifier broadcasts it.
 */
public interface LoginStateListener {
    void onLoginStateChanged(boolean newLoginState);
}
