/*
 * Keeps an ordered list of listeners with no duplicates. Registering twice, or unregistering a
 * listener that is not in the list, throws IllegalArgumentException.
 */
package app.login;

import java.util.ArrayList;
import java.util.List;

public abstract class LoginStateNotifier {

    private List<LoginStateListener> listeners;

    public LoginStateNotifier() {
        listeners = new ArrayList<>();
    }

    public void registerListener(LoginStateListener listener) {
        if (listeners.contains(listener)) {
            throw new IllegalArgumentException("registered Already !!!");
        }
        listeners.add(listener);
    }

    public void unregisterListener(LoginStateListener listener) {
        if (!listeners.contains(listener)) {
            throw new IllegalArgumentException("must register() first !!!");
        }
        listeners.remove(listener);
    }

    /**
     * Package-private, so only classes in app.login can broadcast. Listeners must not register or
     * unregister from inside the callback: changing the list mid-loop throws
     * ConcurrentModificationException.
     */
    void notifyLoginStateChanged(boolean newLoginState) {
        for (LoginStateListener listener : listeners) {
            listener.onLoginStateChanged(newLoginState);
        }
    }

}
