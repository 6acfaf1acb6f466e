/*
 * Runnable whose constructor and run method both do nothing.
 */
package com.lansario.scloud;

class SceTask implements Runnable {
    SceTask() {
    }

    @Override
    public void run() {
    }
}
