/*
 * Reports JVM heap figures from Runtime. The available figure is the maximum heap minus the part
 * of the currently allocated heap that is in use.
 */
package app.view;

public class MemoryUtil {

    private static long getTotalMemory() {
        return Runtime.getRuntime().totalMemory();
    }

    private static long getFreeMemory() {
        return Runtime.getRuntime().freeMemory();
    }

    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    private static long getUsedMemory() {
        return getTotalMemory() - getFreeMemory();
    }

    public static long getAvailableMemory() {
        final long maxMemory = getMaxMemory();
        final long usedMemory = getUsedMemory();
        // For example, a 256 MB max, 64 MB total and 16 MB free give 256 - (64 - 16) = 208 MB.
        return maxMemory - usedMemory;
    }
}
