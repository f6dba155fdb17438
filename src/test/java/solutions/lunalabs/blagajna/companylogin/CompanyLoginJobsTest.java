/*
 * Checks the screens before the user login: the company login with a wrong password, the
 * registration tab with a key, and the update check that runs on logout. The two refusal tests
 * reach the company login by logging out and clearing the stored login data. The update test first
 * writes a jar manifest with a version at the program's running-jar path, then clears the cached
 * manifest info so the program reads that version anew. After each test, logBackIn closes an
 * overview left open and logs in again.
 */
package solutions.lunalabs.blagajna.companylogin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static solutions.lunalabs.ProgramDriver.buttonFor;
import static solutions.lunalabs.ProgramDriver.drawerButton;
import static solutions.lunalabs.ProgramDriver.find;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.shown;
import static solutions.lunalabs.ProgramDriver.text;
import static solutions.lunalabs.ProgramDriver.waitFor;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javafx.scene.control.TabPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.enums.Module;

/**
 * Before the user login: a wrong company password and a registration key are refused (the
 * stand-in has no keys), and the update check at the user login finds no update.
 */
class CompanyLoginJobsTest {

    @AfterEach
    void logBackIn() throws Exception {
        // The close button is fired only where it exists; the null from the lambda simply means
        // nothing to close.
        fx(() -> buttonFor("closeUC") != null ? fire(buttonFor("closeUC")) : null);
        // Every test leaves the user login or the company login, so logging in again restores the
        // state the other test classes expect.
        ProgramDriver.login();
    }

    @Test
    void wrongCompanyPasswordIsRefused() throws Exception {
        toCompanyLogin();
        fx(() -> {
            text("#domain").setText(ProgramDriver.DOMAIN);
            text("#password").setText("wrong");
            return fire(buttonFor("loginUC"));
        });
        waitFor(() -> shown(Lbl.forKey("infoLoginUnsuccessful")));
        // The domain field still being found shows the company login was not left.
        assertNotNull(fx(() -> text("#domain")), "stays on the company login");
    }

    @Test
    void registrationKeyIsRefused() throws Exception {
        toCompanyLogin();
        ProgramDriver.press("registrationUC");
        waitFor(() -> find("#regKeyBox"));
        fx(() -> {
            ((HorizontalTextInput) find("#taxCode")).setText("12345678");
            ((HorizontalTextInput) find("#regKeyBox")).setText("ANY-KEY-1234");
            return fire(buttonFor("nextUC"));
        });
        waitFor(() -> shown(Lbl.forKey("incorrectAccessData")));
        // Tab index 0 is the key's tab; moving on would select another tab.
        assertEquals(0, (int) fx(() -> ((TabPane) find("#tabPane")).getSelectionModel().getSelectedIndex()), "stays on the key's tab");
    }

    @Test
    void updateCheckFindsNoUpdate() throws Exception {
        // the program as it runs from its jar, whose manifest gives its version
        Manifest manifest = new Manifest();
        // Manifest.write only writes the main attributes when a Manifest-Version is present, so
        // the implementation version below needs it.
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_VERSION, "1.0-SNAPSHOT");
        // The jar holds only the manifest; flush pushes it out before the try closes the stream.
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(FoldersUtil.getAppRunningJar()), manifest)) {
            jar.flush();
        }
        // The static manifestInfoDto field holds the program's read manifest; set to null through
        // reflection, it is read again from the jar just written.
        Field read = FoldersUtil.class.getDeclaredField("manifestInfoDto");
        read.setAccessible(true);
        read.set(null, null);

        ProgramDriver.login();
        // Logging out from the drawer starts the update check on the way to the user login.
        fx(() -> fire(drawerButton("LOGOUT").getButton()));
        // The label appearing and then going away shows that the check has run and finished.
        waitFor(() -> find("#updateCheckLbl"));
        waitFor(() -> find("#updateCheckLbl") == null ? true : null);
        // Neither the update error nor the new-update message may be shown once the check is done.
        assertNull(fx(() -> shown(Lbl.forKey("infoUpdateError"))));
        assertNull(fx(() -> shown(Lbl.forKey("infoNewUpdatePleaseWait"))));
        assertNotNull(fx(() -> text("#username")), "the user login is left to the user");
    }

    /** Logs out and clears the stored login, as CLEAR LOGIN DATA does, back to the company login. */
    private static void toCompanyLogin() throws Exception {
        // Starts from the home module so the drawer's logout button is found.
        ProgramDriver.open(Module.HOME);
        fx(() -> fire(drawerButton("LOGOUT").getButton()));
        waitFor(() -> text("#username"));
        // Clearing the stored login data and confirming with yes leads from the user login to the
        // company login's domain field.
        ProgramDriver.press("clearLoginDataUC");
        ProgramDriver.press("yesUC");
        waitFor(() -> text("#domain"));
    }
}
