/*
 * Keeps a set of listeners and the last seen connectivity state. Each CONNECTIVITY_ACTION
 * broadcast recomputes connected from the active network and passes it to every listener; other
 * intents are ignored. connected stays null until the first broadcast, so a listener added before
 * then hears nothing at registration.
 */
package com.example.itp.mmspot.Util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Registered by screens for CONNECTIVITY_ACTION. On each broadcast it reads the active network and
 * tells every listener networkAvailable() or networkUnavailable().
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    public interface NetworkStateReceiverListener {
        void networkAvailable();

        void networkUnavailable();
    }

    /**
     * Because this is a HashSet, adding the same listener twice keeps one entry, though
     * addListener still notifies it again.
     */
    protected final Set<NetworkStateReceiverListener> listeners = new HashSet<>();
    protected Boolean connected;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network and a network that is not yet connected both count as disconnected.
        connected = ni != null && ni.isConnected();
        for (NetworkStateReceiverListener listener : listeners) {
            notifyState(listener);
        }
    }

    private void notifyState(NetworkStateReceiverListener listener) {
        // Null means no broadcast has arrived yet, so there is no state to report.
        if (connected == null || listener == null) {
            return;
        }
        if (connected) {
            listener.networkAvailable();
        } else {
            listener.networkUnavailable();
        }
    }

    /**
     * A listener added after a broadcast hears the last known state at once.
     */
    public void addListener(NetworkStateReceiverListener listener) {
        listeners.add(listener);
        notifyState(listener);
    }

    public void removeListener(NetworkStateReceiverListener listener) {
        listeners.remove(listener);
    }
}
