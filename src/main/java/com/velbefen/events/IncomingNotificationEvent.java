/*
 * Carries one integer count, which is set in the constructor and read back through getCount.
 */
package com.velbefen.events;

public class IncomingNotificationEvent {
    int count;

    public IncomingNotificationEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
