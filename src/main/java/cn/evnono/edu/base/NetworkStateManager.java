/*
 * Wraps the platform ConnectivityManager two ways: isNetworkAvailable checks the active network on
 * demand, and registerNetworkCallback subscribes one listener to networks that have the internet
 * capability. The single callback field is the state the methods share. Registering first
 * unregisters any earlier callback, so each instance has at most one live registration. Platform
 * events are reposted through a main-looper Handler, so listener methods run on the main thread.
 * unregisterNetworkCallback removes the registration and always clears the field.
 */
package cn.evnono.edu.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches connectivity for a long-running component and reports when a network with internet
 * comes up or the last one goes away. Callbacks arrive on the main thread.
 */
public class NetworkStateManager {

    public interface NetworkStateListener {
        void onNetworkAvailable();

        void onNetworkLost();
    }

    private final ConnectivityManager connectivityManager;
    /**
     * Bound to the main looper, so listener calls posted from platform callback threads always run
     * on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ConnectivityManager.NetworkCallback callback;

    public NetworkStateManager(Context context) {
        // getSystemService can return null; every method checks for that and becomes a no-op or
        // returns false.
        connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isNetworkAvailable() {
        if (connectivityManager == null) {
            return false;
        }
        // Gives true only when there is an active network and it reports connected; no active
        // network gives false.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Replaces any earlier registration of this manager. */
    public void registerNetworkCallback(final NetworkStateListener listener) {
        if (connectivityManager == null || listener == null) {
            return;
        }
        // Without this step a second registration would leave the old callback live and firing its
        // own listener.
        unregisterNetworkCallback();
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                mainHandler.post(listener::onNetworkAvailable);
            }

            @Override
            public void onLost(Network network) {
                // Another network may still be up (e.g. wifi dropped while mobile stays).
                mainHandler.post(() -> {
                    // Runs after the post, so it sees connectivity at that moment rather than when
                    // onLost fired; the listener only hears of a loss when nothing connected
                    // remains.
                    if (!isNetworkAvailable()) {
                        listener.onNetworkLost();
                    }
                });
            }
        };
        // Only networks with the internet capability trigger onAvailable and onLost.
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        try {
            connectivityManager.registerNetworkCallback(request, callback);
        } catch (RuntimeException e) {
            // Without ACCESS_NETWORK_STATE the platform refuses; polling isNetworkAvailable still works.
            e.printStackTrace();
            // Cleared so a later unregister does not try to remove a callback the platform
            // refused.
            callback = null;
        }
    }

    public void unregisterNetworkCallback() {
        if (connectivityManager != null && callback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(callback);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Cleared even when unregistering threw, so the next register starts from an empty state.
        callback = null;
    }
}
