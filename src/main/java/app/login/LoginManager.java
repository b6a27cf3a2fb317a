/*
 * Keeps the login flag in a lazily created singleton. Each setLoggedIn call stores the value and
 * broadcasts it to every registered listener, even if the state did not change.
 */
package app.login;

import android.util.Log;

/**
 * 即为LoginStateNotifier类的子类，
 * 调用setLoggedIn()后直接向所有listener发送通知
 */
public class LoginManager extends LoginStateNotifier {

    private boolean loggedIn;

    private LoginManager() {

    }

    public static LoginManager getInstance() {
        return SingletonHolder.instance;
    }

    public void setLoggedIn(boolean newLoginState) {
        loggedIn = newLoginState;
        Log.i("TAG","newLoginState"+loggedIn);
        notifyLoginStateChanged(newLoginState);
    }

    private static class SingletonHolder {
        private static final LoginManager instance = new LoginManager();
    }
}
