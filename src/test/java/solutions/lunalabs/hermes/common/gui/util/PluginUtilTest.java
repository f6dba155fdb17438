/*
 * Builds a plugin jar while the test runs and checks that PluginUtil loads it and uses its class.
 * A source file implementing PluginPrivilegeList is compiled with the system Java compiler and
 * packed as demo.jar into a plugins folder beside FoldersUtil.getAppRunningJar(). A PluginDto
 * named "demo" then goes through loadJarsIfNeeded and then getPluginPrivs. The single result must
 * report the display name that the compiled class returns.
 */
package solutions.lunalabs.hermes.common.gui.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import solutions.lunalabs.HeadlessFx;
import solutions.lunalabs.hermes.common.gui.structures.plugins.PluginPrivilegeList;
import solutions.lunalabs.hermes.common.gui.structures.plugins.PluginPrivilegeListInternal;
import solutions.lunalabs.hermes.model.base.administration.PluginDto;

/**
 * An enabled plugin's jar in the plugins folder beside the program is loaded, and its classes are used.
 */
class PluginUtilTest {

    @BeforeAll
    static void startToolkit() throws Exception {
        HeadlessFx.start();
    }

    @Test
    void enabledPluginJarIsLoaded() throws Exception {
        // a plugin whose class is only in its jar
        Path src = Files.createTempDirectory("plugin-src");
        Path source = src.resolve("demoplugin/Privileges.java");
        Files.createDirectories(source.getParent());
        Files.writeString(source, "package demoplugin;\n"
                + "public class Privileges implements solutions.lunalabs.hermes.common.gui.structures.plugins.PluginPrivilegeList {\n"
                + "    public String getDisplayName() { return \"Demo privileges\"; }\n"
                + "    public java.util.List<solutions.lunalabs.hermes.common.gui.structures.plugins.PluginPrivilegeEntry> getPrivileges() { return java.util.List.of(); }\n"
                + "}\n");
        // The class path for compiling is the location holding PluginPrivilegeList, so the
        // generated class can implement it. A return value of 0 from run means the compile
        // succeeded; getSystemJavaCompiler is only available when the test runs on a JDK.
        String classes = new File(PluginPrivilegeList.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", classes, "-d", src.toString(), source.toString()));

        // mkdirs leaves an existing plugins folder as it is.
        File plugins = new File(FoldersUtil.getAppRunningJar().getParentFile(), "plugins");
        plugins.mkdirs();
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        // The Implementation-Title is given the same value, "demo", as the plugin name set below.
        manifest.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_TITLE, "demo");
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(plugins, "demo.jar")), manifest)) {
            // The entry path mirrors the package demoplugin, so a class loader reading the jar can
            // find demoplugin.Privileges.
            jar.putNextEntry(new JarEntry("demoplugin/Privileges.class"));
            jar.write(Files.readAllBytes(src.resolve("demoplugin/Privileges.class")));
            jar.closeEntry();
        }

        PluginDto plugin = new PluginDto();
        plugin.setName("demo");
        // The jars are loaded before getPluginPrivs is called, so the plugin's class can be
        // reached when its privileges are read.
        PluginUtil.loadJarsIfNeeded(List.of(plugin));
        List<PluginPrivilegeListInternal> privileges = PluginUtil.getPluginPrivs(List.of(plugin));

        assertEquals(1, privileges.size());
        assertEquals("Demo privileges", privileges.get(0).getDisplayName());
    }
}
