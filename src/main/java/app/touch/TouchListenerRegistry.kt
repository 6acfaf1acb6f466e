/*
 * Keeps a process-wide list of touch-down listeners and calls each one, in registration order,
 * when notifyTouchDown runs.
 */
package app.touch

object TouchListenerRegistry {
    private val listeners = mutableListOf<TouchDownListener>()

    fun addListener(c: TouchDownListener) {
        listeners.add(c)
    }

    fun notifyTouchDown() {
        listeners.forEach { touchDownListener ->
            touchDownListener.onTouchDown()
        }
    }

    fun removeListener(c: TouchDownListener) {
        listeners.remove(c)
    }
}
