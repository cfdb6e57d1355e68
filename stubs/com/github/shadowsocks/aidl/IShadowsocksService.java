// Stand-in for the shadowsocks core's AIDL service interface (not on Maven Central): the one call
// the app makes on the service it is connected to. bg.BaseService implements it in process.
package com.github.shadowsocks.aidl;

import android.os.RemoteException;

public interface IShadowsocksService {
    /**
     * The tunnel's state as the ordinal of {@code app.core.ConnectState} (Idle, Connecting,
     * Connected, Stopping, Stopped).
     */
    int getState() throws RemoteException;
}
