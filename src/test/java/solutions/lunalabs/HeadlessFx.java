package solutions.lunalabs;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import solutions.lunalabs.hermes.common.gui.util.DefaultProperties;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;

/**
 * Starts the JavaFX toolkit once per test run, headless (Monocle), and gives the program an empty
 * app folder: run from target/classes, FoldersUtil cannot find the program's jar, whose folder
 * holds hermes.properties and the preferences file.
 */
public final class HeadlessFx {

    private static boolean started;

    private HeadlessFx() {
    }

    public static synchronized void start() throws Exception {
        // Platform.startup may run only once per JVM. The flag and synchronized keep later and
        // concurrent calls from starting it again.
        if (started) {
            return;
        }
        // Monocle's headless platform and the software renderer must be set before
        // Platform.startup reads them.
        System.setProperty("glass.platform", "Monocle");
        System.setProperty("monocle.platform", "Headless");
        System.setProperty("prism.order", "sw");
        System.setProperty("java.awt.headless", "true");
        // appRunningJar is a private static field, so it is set by reflection with a null target.
        Field jar = FoldersUtil.class.getDeclaredField("appRunningJar");
        jar.setAccessible(true);
        // A new folder each run, so no stored company or user login carries over.
        File app = new File(Files.createTempDirectory("blagajna-test-app").toFile(), "blagajna.jar");
        jar.set(null, app.getPath());
        // and the documents folder (user.home/Hermes) there too, so the saved documents stay in it
        System.setProperty("user.home", app.getParent());
        CompletableFuture<Void> up = new CompletableFuture<>();
        Platform.startup(() -> up.complete(null));
        // Without this, closing the last window would end the FX toolkit, and later tests could
        // open no window.
        Platform.setImplicitExit(false);
        // Fails the start if the toolkit is not up within 30 seconds.
        up.get(30, TimeUnit.SECONDS);
        started = true;
    }

    /**
     * Points the program at a server, which serves the push stream too (the notificationUrl of
     * hermes.properties). DefaultProperties reads its settings once per run, so a test that comes
     * after another one sets the addresses there too.
     */
    public static void useServer(String baseUrl) throws Exception {
        System.setProperty(DefaultProperties.BASE_URL_PROPERTY, baseUrl);
        // The server address and the push stream address both get the same base URL.
        for (String name : new String[] {"serverBaseUrl", "notificationBaseUrl"}) {
            Field url = DefaultProperties.class.getDeclaredField(name);
            url.setAccessible(true);
            url.set(DefaultProperties.getInstance(), baseUrl);
        }
    }
}
