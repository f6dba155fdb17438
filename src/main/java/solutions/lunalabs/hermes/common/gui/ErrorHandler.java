/*
 * Logs an exception through SLF4J and can also keep it, by appending it to a daily log file and/or
 * uploading it through UploadException. Each of these runs on its own new thread, so the caller
 * does not wait for disk or network. The one-argument handle uploads but writes no file. The
 * stack-trace text is built once and handed to both stores.
 */
package solutions.lunalabs.hermes.common.gui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.UploadException;

public class ErrorHandler {

    private static final Logger logger = LoggerFactory.getLogger(ErrorHandler.class);

    public static void handle(Exception e) {
        handle(e, true, false);
    }

    public static void handle(Exception e, boolean storeToDb, boolean storeToFile) {

        logger.info("Write error to file: {}. Write error to server: {}.", storeToFile, storeToDb);

        // Passing e as the last argument makes SLF4J log the full stack trace along with the
        // message.
        logger.warn("Logging error: {}", e.getLocalizedMessage(), e);

        StringBuilder desc = new StringBuilder();

        // This builds one line per stack frame of e itself, and frames of any cause are not
        // included.
        for (int i = 0; i < e.getStackTrace().length; i++) {
            desc.append(e.getStackTrace()[i]);
            desc.append("\n");
        }

        if (storeToFile) {
            //zapis na datoteko
            storeToFile(e, desc.toString());
        }

        if (storeToDb) {
            //spletni server
            storeToDatabase(e, desc.toString());
        }

    }

    private static void storeToDatabase(Exception e, String description) {
        // The upload is started from a fresh thread, so handle() returns without waiting for it.
        Thread t = new Thread(() -> {
            new UploadException(e).asyncWithHandler();
        });
        t.start();
    }

    /**
     * Appends the error to a file in the working directory whose name follows the pattern
     * LOG_yyyy-MM-dd.mff. Append mode makes all errors from one day collect in one file. It then
     * deletes LOG_ files older than two weeks from the file's parent directory.
     */
    private static void storeToFile(Exception e, String description) {

        Thread t = new Thread(() -> {

            FileOutputStream fos = null;
            PrintStream ps = null;
            File parent = null;

            try {

                // create datetime formatt
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                // Create datetime object
                GregorianCalendar g = new GregorianCalendar();

                // variable for necessary data
                File datoteka = new File("LOG_" + df.format(g.getTime()) + ".mff");
                parent = datoteka.getParentFile();

                // Output stream nad datoteko
                fos = new FileOutputStream(datoteka, true);
                // objekt za pisanje
                ps = new PrintStream(fos);

                // datum izjeme
                ps.println("Izjema izpisana: " + df.format(g.getTime()));
                // Each entry is laid out as a dated heading, the exception's toString, and then
                // the stack trace, with blank lines between them.
                ps.println();
                // napaka
                ps.println(e);
                ps.println();
                ps.println(description);
                ps.println();
                ps.close();

            } catch (FileNotFoundException ex) {
                // Only FileNotFoundException is caught here, and it is logged instead of being
                // raised again.
                logger.error(ex.getLocalizedMessage(), ex);
            } finally {
                // Both closes are tried separately with failures ignored, because either stream
                // may still be null or already closed.
                try {
                    fos.close();
                } catch (Exception ex) {
                }
                try {
                    ps.close();
                } catch (Exception ex) {
                }
            }
            // delete datotek, ki so starejse od 14 dni
            try {
                if (parent != null) {
                    File[] files = parent.listFiles();
                    if (files != null && files.length > 0) {
                        for (File f : files) {
                            if (f != null && f.getName().startsWith("LOG_")) {

                                // compare na 2 teden
                                if (f.lastModified() < System.currentTimeMillis() - ((1000L * 86400 * 7 * 2))) {
                                    f.delete();
                                }

                            }
                        }
                    }
                }
            } catch (Exception e2) {
                logger.error(e2.getLocalizedMessage(), e2);
            }

        });
        t.start();

    }

}
