// Stand-in for the IM SDK event listener (new messages, acks), called on the main thread.
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
