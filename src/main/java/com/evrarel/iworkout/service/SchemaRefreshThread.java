/*
 * Runs the owning service's scheduleNext on its own thread for the receiver that created it.
 */
package com.evrarel.iworkout.service;

class SchemaRefreshThread extends Thread {
    final SchemaReceiver receiver;
    SchemaRefreshThread(SchemaReceiver receiver) {
        this.receiver = receiver;
    }
    @Override
    public void run() {
        receiver.service.scheduleNext();
    }
}
