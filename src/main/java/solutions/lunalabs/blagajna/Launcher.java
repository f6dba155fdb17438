package solutions.lunalabs.blagajna;

/**
 * Starts the application from the class path. The main class must not extend Application itself,
 * otherwise the launcher asks for JavaFX on the module path.
 */
public class Launcher {

    /**
     * Only delegates; JFXBlagajna.main calls launch.
     */
    public static void main(String[] args) {
        JFXBlagajna.main(args);
    }
}
