/*
 * Thread body that delegates all its work to AppState.sendFiles.
 */
package tai.mengzhu.circle.activty

import tai.mengzhu.circle.util.AppState

object BackgroundTask : Runnable {
    override fun run() {
        AppState.sendFiles()
    }
}
