package solutions.lunalabs.hermes.common.gui.session;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;
import java.util.prefs.AbstractPreferences;
import java.util.prefs.BackingStoreException;

import lombok.extern.slf4j.Slf4j;

/**
 * Preferences kept in the file that FilePreferencesFactory names. Every node reads the file on each
 * access and writes it on each change, so separately created roots always see the same values.
 * A value is stored under its node's absolute path plus "/" plus its key.
 */
@Slf4j
public class FilePreferences extends AbstractPreferences {

    /**
     * All nodes share one file, so one static lock guards every read-modify-write across nodes. A
     * node's own lock would not cover the others.
     */
    private static final Object FILE_LOCK = new Object();

    public FilePreferences(AbstractPreferences parent, String name) {
        super(parent, name);
    }

    private String prefix() {
        String path = absolutePath();
        // The root's path is "/" and is kept as is. Node "/a/b" gives "/a/b/", so its key "x" is
        // stored as "/a/b/x".
        return path.endsWith("/") ? path : path + "/";
    }

    @Override
    public String getSpi(String key) {
        try {
            return read().getProperty(prefix() + key);
        } catch (UncheckedIOException e) {
            // an unreadable file reads as no value; only a change must not write over it
            return null;
        }
    }

    @Override
    public void putSpi(String key, String value) {
        // Read, change and write run under the shared lock, so two puts on different nodes cannot
        // lose each other's change.
        synchronized (FILE_LOCK) {
            Properties properties = read();
            properties.setProperty(prefix() + key, value);
            write(properties);
        }
    }

    @Override
    public void removeSpi(String key) {
        synchronized (FILE_LOCK) {
            Properties properties = read();
            // The file is written only when the key was actually present.
            if (properties.remove(prefix() + key) != null) {
                write(properties);
            }
        }
    }

    /**
     * Removes every value of this node and of the nodes below it.
     */
    @Override
    public void removeNodeSpi() throws BackingStoreException {
        synchronized (FILE_LOCK) {
            Properties properties = read();
            String prefix = prefix();
            // The prefix ends in "/", so removing node "/a" leaves "/ab/x" alone.
            if (properties.keySet().removeIf(k -> ((String) k).startsWith(prefix))) {
                write(properties);
            }
        }
    }

    @Override
    public String[] keysSpi() throws BackingStoreException {
        Set<String> keys = new LinkedHashSet<>();
        String prefix = prefix();
        for (String k : read().stringPropertyNames()) {
            // Only keys directly under this node count. For node "/a", "/a/x" is a key, but
            // "/a/b/x" belongs to child "b".
            if (k.startsWith(prefix) && k.indexOf('/', prefix.length()) < 0) {
                keys.add(k.substring(prefix.length()));
            }
        }
        return keys.toArray(new String[0]);
    }

    @Override
    public String[] childrenNamesSpi() throws BackingStoreException {
        Set<String> names = new LinkedHashSet<>();
        String prefix = prefix();
        for (String k : read().stringPropertyNames()) {
            // With prefix "/a/", "/a/b/x" gives child "b". Keys directly under the node have no
            // further slash and are skipped.
            int slash = k.indexOf('/', prefix.length());
            if (k.startsWith(prefix) && slash > 0) {
                names.add(k.substring(prefix.length(), slash));
            }
        }
        return names.toArray(new String[0]);
    }

    @Override
    public FilePreferences childSpi(String name) {
        return new FilePreferences(this, name);
    }

    /**
     * Changes are written at once, so there is nothing left to flush.
     */
    @Override
    public void flushSpi() throws BackingStoreException {
        // written on every change
    }

    @Override
    public void syncSpi() throws BackingStoreException {
        // read on every access
    }

    private static Properties read() {
        Properties properties = new Properties();
        File file = FilePreferencesFactory.getPreferencesFile();
        // The lock is reentrant, so read() can run inside putSpi's locked block.
        synchronized (FILE_LOCK) {
            if (file != null && file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    properties.load(in);
                } catch (IOException e) {
                    log.error(e.getLocalizedMessage(), e);
                    // getSpi turns this into no value. Changes let it propagate, so they never
                    // write over a file they could not read.
                    throw new UncheckedIOException(e);
                }
            }
        }
        return properties;
    }

    private static void write(Properties properties) {
        File file = FilePreferencesFactory.getPreferencesFile();
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        } catch (IOException e) {
            log.error(e.getLocalizedMessage(), e);
        }
        // The file may hold remembered credentials, so only the owner may read it.
        file.setReadable(false, false);
        file.setReadable(true, true);
        file.setWritable(false, false);
        file.setWritable(true, true);
    }
}
