/*
 * Finds plugin jars in a "plugins" folder beside the running application jar and matches each to a
 * plugin by its manifest Implementation-Title. It then creates plugin objects from classes that
 * directly implement DashboardView, PluginConfiguration or PluginPrivilegeList. All state is in
 * static maps kept for the whole process. loadJarsIfNeeded must run before findPluginJarClasses
 * and the methods built on it, because it creates each jar's class loader and records the jar file
 * under its title. readPluginInfo fills a separate map of file and manifest details for
 * getPluginInfo, and does not depend on jars being loaded.
 */
package solutions.lunalabs.hermes.common.gui.util;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.structures.interfaces.DashboardView;
import solutions.lunalabs.hermes.common.gui.structures.plugins.PluginConfiguration;
import solutions.lunalabs.hermes.common.gui.structures.plugins.PluginPrivilegeList;
import solutions.lunalabs.hermes.common.gui.structures.plugins.PluginPrivilegeListInternal;
import solutions.lunalabs.hermes.model.PluginManifestInfoDto;
import solutions.lunalabs.hermes.model.base.administration.PluginDto;

@Slf4j
public class PluginUtil {

    /**
     * Class loaders of the jars already loaded, by absolute path, so each jar is loaded at most
     * once per process.
     */
    private static final Map<String, ClassLoader> loadedJars = new HashMap<>();

    /**
     * Holds the jar file, the plugin it was matched to and the manifest values read from it.
     * Instances are built only by readPluginInfo.
     */
    @Getter
    @Setter
    @AllArgsConstructor
    @NoArgsConstructor
    @EqualsAndHashCode
    @ToString
    public static class PluginInfo {

        private File file;
        private PluginDto plugin;
        private PluginManifestInfoDto manifest;

    }

    /**
     * Keyed by Implementation-Title. An entry stays until another jar with the same title replaces
     * it.
     */
    private static final Map<String, PluginInfo> pluginInfo = new HashMap<>();
    /**
     * Maps a plugin name, which is the jar's Implementation-Title, to its jar. Only
     * loadJarsIfNeeded fills it, and only after the jar's class loader exists.
     */
    private static final Map<String, File> pluginFiles = new HashMap<>();

    private static final File PLUGINS_DIR;

    static {
        var appRunningJar = FoldersUtil.getAppRunningJar();
        var root = appRunningJar.getParentFile();
        PLUGINS_DIR = new File(root, "plugins");
        if(!PLUGINS_DIR.exists()) {
            try {
                if(PLUGINS_DIR.mkdirs()) {
                    log.error("Created plugin directory: " + PLUGINS_DIR.getAbsolutePath());
                }
            } catch(Exception ex) {
                log.error("Failed to create plugin directory: " + PLUGINS_DIR.getAbsolutePath());
            }
        }
    }

    public static File getPluginDestinationFile(final PluginDto plugin) {
        // Builds the path from the plugin name alone, so a plugin called "reports" goes to
        // plugins/reports.jar. Loading matches jars by manifest title, not by file name.
        return new File(PLUGINS_DIR, plugin.getName() + ".jar");
    }

    public static DashboardView getPluginDashboard(final PluginDto plugin) throws Exception {
        // Each call reopens the jar and looks up all of its classes again, but the class loader is
        // cached, so the same Class objects come back.
        var jarClasses = findPluginJarClasses(plugin);
        // Gives null if the plugin was never loaded or no class in its jar implements
        // DashboardView.
        return findClass(DashboardView.class, jarClasses);
    }

    public static void setPluginConfiguration(final PluginDto plugin) throws Exception {
        var jarClasses = findPluginJarClasses(plugin);
        var pluginConfiguration = findClass(PluginConfiguration.class, jarClasses);
        // A plugin without a PluginConfiguration implementation is skipped.
        if(pluginConfiguration != null){
            pluginConfiguration.setConfiguration(plugin);
        }
    }

    public static List<PluginPrivilegeListInternal> getPluginPrivs(final List<PluginDto> plugins) throws Exception {
        var permissions = new ArrayList<PluginPrivilegeListInternal>(plugins.size());
        for(PluginDto plugin: plugins) {
            var jarClasses = findPluginJarClasses(plugin);
            var pp = findClass(PluginPrivilegeList.class, jarClasses);
            final var ppi = new PluginPrivilegeListInternal();
            ppi.setPluginDefined(pp);
            ppi.setName(plugin.getName());
            // Only plugins that define privileges are returned. With three plugins where one has
            // an implementation, the list has one element.
            if(pp != null) {
                permissions.add(ppi);
            }
        }
        return permissions;
    }

    public static PluginInfo getPluginInfo(final String name) {
        return pluginInfo.get(name);
    }

    public static void readPluginInfo(final List<PluginDto> plugins) {
        // List all plugins from the plugin directory
        log.debug("Checking plugins directory: {}", PLUGINS_DIR.getAbsolutePath());
        log.debug("Directory exists: {}", PLUGINS_DIR.exists());
        log.debug("Is directory: {}", PLUGINS_DIR.isDirectory());
        log.debug("Can read: {}", PLUGINS_DIR.canRead());
        log.debug("Can execute: {}", PLUGINS_DIR.canExecute());

        if(PLUGINS_DIR.exists() && PLUGINS_DIR.isDirectory()) {
            var files = PLUGINS_DIR.listFiles();
            // listFiles gives null when the directory cannot be listed.
            if(files == null) {
                // Directory exists but listFiles() returned null - this usually means permission issue
                log.error("Failed to read plugins directory (listFiles returned null): {}", PLUGINS_DIR.getAbsolutePath());
                log.error("This usually means lack of read permission or I/O error");
                return;
            }
            
            log.info("Found {} plugins in directory: {}", files.length, PLUGINS_DIR.getAbsolutePath());
            for(var file: files) {
                if(file.isFile() && file.getName().endsWith(".jar")) {
                    try(JarFile jar = new JarFile(file)) {
                        final var pi = new PluginInfo();
                        pi.setFile(file);
                        Manifest manifest = jar.getManifest();

                        String title = getManifestAttr(manifest, "Implementation-Title");
                        log.debug("Found implementation title: {}", title);
                        // Without a title the jar cannot be matched to any plugin.
                        if(title == null) {
                            // cant verify further
                            continue;
                        }
                        // Jars for plugins not in the given list are ignored, so pluginInfo only
                        // holds the current plugins.
                        final var pd = findPluginByName(plugins, title);
                        if(pd == null) {
                            // current plugin list does not contain the plugin
                            continue;
                        }

                        pi.setPlugin(pd);

                        final var pmi = new PluginManifestInfoDto();
                        pmi.setImplementationTitle(title);
                        pmi.setGitBuildTime(getManifestAttr(manifest, "Git-Build-Time"));
                        pmi.setGitVersion(getManifestAttr(manifest, "Git-Version"));

                        pmi.setImplementationVersion(getManifestAttr(manifest, "Implementation-Version"));

                        pi.setManifest(pmi);

                        log.debug("Found manifest info: {}", pmi);

                        // If two jars share a title, the one listed later replaces the earlier
                        // one, and listFiles gives no fixed order.
                        pluginInfo.put(title, pi);

                    } catch(Exception e) {
                        // A jar that cannot be read is logged and skipped, so the other jars are
                        // still processed.
                        log.error("Error reading JAR: {}", e.getMessage(), e);
                    }
                } else {
                    log.debug("Skipping non-JAR file: {}", file.getAbsolutePath());
                }
            }
            return;
        } else {
            log.error("Plugins directory does not exist: {}", PLUGINS_DIR.getAbsolutePath());
        }
    }

    private static PluginDto findPluginByName(final List<PluginDto> plugins, final String name) {
        // Plugins with a null name never match. The first plugin with an equal name wins.
        return plugins.stream().filter(p -> p.getName() != null && p.getName().equals(name)).findFirst().orElse(null);
    }

    private static <T> T findClass(final Class<T> clazz, final List<Class<?>> jarClasses) throws Exception {
        if(jarClasses == null) {
            return null;
        }
        for(Class<?> cls: jarClasses) {
            // Only interfaces the class declares itself are checked, not those from superclasses
            // or super-interfaces. They are compared by canonical name, so the plugin's copy of an
            // interface matches even if another class loader loaded it.
            for(final var interfacee: cls.getInterfaces()) {
                if(clazz.getCanonicalName().equals(interfacee.getCanonicalName())) {
                    // The first matching class in jar entry order is used, and each call creates a
                    // new instance through its no-argument constructor.
                    return (T) cls.newInstance();
                }
            }
        }
        return null;
    }

    /**
     * Gives the jar a class loader of its own, under the application's, so that findJarClasses
     * can resolve plugin classes.
     */
    public static void loadJarIfNeeded(File jar) throws Exception {
        var path = jar.getAbsolutePath();
        // Keyed by absolute path, so the same file reached by another relative path is still
        // loaded only once.
        if(loadedJars.containsKey(path)) {
            return;
        }
        // The application's loader is the parent, so plugin classes can see the interfaces and
        // other application types.
        loadedJars.put(path, new URLClassLoader(new URL[]{jar.toURI().toURL()}, PluginUtil.class.getClassLoader()));
    }

    public static List<Class<?>> findPluginJarClasses(final PluginDto plugin) throws Exception{
        File file = pluginFiles.get(plugin.getName());

        if(file == null) {
            return null;
        }

        return findJarClasses(file);
    }

    /**
     * Every .class entry is loaded and initialized, so a class that fails to load makes the whole
     * call throw. The jar must already have its class loader via loadJarIfNeeded.
     */
    private static List<Class<?>> findJarClasses(final File file) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        try(JarFile jar = new JarFile(file)) {
            Enumeration<JarEntry> entries = jar.entries();
            while(entries.hasMoreElements()) {
                var entry = entries.nextElement();
                var name = entry.getName();

                if(name.endsWith(".class")) {
                    // Turns an entry such as "com/x/Foo.class" into "com/x/Foo", and the next line
                    // into "com.x.Foo".
                    name = name.substring(0, name.lastIndexOf('.'));
                    // Passing true runs each class's static initializer during the scan.
                    Class<?> cls = Class.forName(name.replace("/", "."), true, loadedJars.get(file.getAbsolutePath()));
                    classes.add(cls);
                }
            }
        }
        return classes;
    }

    public static void loadJarsIfNeeded(final List<PluginDto> plugins) {
        // List all plugins from the plugin directory
        if(PLUGINS_DIR.exists() && PLUGINS_DIR.isDirectory()) {
            var files = PLUGINS_DIR.listFiles();
            if(files == null) {
                return;
            }
            for(File file: files) {
                // Non-jar files are not filtered out here; isPluginEnabled fails to open them as
                // jars and returns null.
                if(file.isDirectory()) {
                    continue;
                }
                String title = isPluginEnabled(file, plugins);
                if(title != null) {
                    try {
                        loadJarIfNeeded(file);
                        // The file is recorded only after its loader exists, so
                        // findPluginJarClasses never sees a jar without one.
                        pluginFiles.put(title, file);
                    } catch(Exception e) {
                        log.error("Failed to load plugin jar: " + file.getAbsolutePath(), e);
                    }
                }
            }
        }
    }

    public static String isPluginEnabled(final File jarFile, final List<PluginDto> enabledPlugins) {
        // Enabled plugins are matched by name against the jar's title.
        var titles = enabledPlugins.stream().map(PluginDto::getName).collect(Collectors.toList());
        try(JarFile jar = new JarFile(jarFile)) {
            Manifest manifest = jar.getManifest();
            String title = getManifestAttr(manifest, "Implementation-Title");
            if(title == null) {
                return null;
            }
            // The match is exact and case-sensitive.
            if(titles.contains(title)){
                return title;
            } else {
                return null;
            }
        } catch(IOException e) {
            System.out.println("Error reading JAR: " + e.getMessage());
        }
        return null;
    }

    private static String getManifestAttr(final Manifest manifest, final String attr) {
        // A jar without a manifest gives null for every attribute, and callers treat that as
        // having no title.
        if(manifest == null) {
            System.out.println("No manifest found");
            return null;
        }
        Attributes mainAttrs = manifest.getMainAttributes();
        // Only the main section is read, and the result is null when the attribute is missing.
        return mainAttrs.getValue(attr);
    }

}
