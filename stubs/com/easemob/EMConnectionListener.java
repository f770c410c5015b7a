// Stand-in for the IM SDK connection listener (told onConnected at login).
package com.easemob;

public interface EMConnectionListener {
    void onConnected();
    void onDisconnected(int error);
}
