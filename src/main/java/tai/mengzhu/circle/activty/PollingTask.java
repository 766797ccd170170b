/*
 * Runs AppState.poll repeatedly in a loop that has no exit condition.
 */
package tai.mengzhu.circle.activty;

import tai.mengzhu.circle.util.AppState;

final class PollingTask implements Runnable {

    public final static PollingTask INSTANCE = new PollingTask();

    @Override
    public final void run() {
        while (true) {
            AppState.poll();
        }
    }
}
