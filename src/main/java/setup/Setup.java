package setup;

/**
 * The last step of AppInitializer, after the activity tracker and screen brightness are set up.
 * No other step is named anywhere in the app, so it only records that set-up has run.
 */
public class Setup {
    private static volatile boolean done;

    public static void run() {
        done = true;
    }
}
