/*
 * Walks the login screens by setting text fields found by id and firing buttons on the FX thread,
 * then polls with waitFor until the expected screen or text appears. The first test adapts to the
 * screen the start leaves. It logs out if the home drawer is present and fills the company login
 * only when the #domain field is shown. It then tries a wrong password, logs in properly, checks
 * the module buttons and the POS module, and logs out. The second test clears both the stored
 * device name and the session's device so the next login asks for a name, and checks that saving
 * with an existing name ticked but none picked is refused.
 */
package solutions.lunalabs.blagajna;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static solutions.lunalabs.ProgramDriver.all;
import static solutions.lunalabs.ProgramDriver.buttonFor;
import static solutions.lunalabs.ProgramDriver.drawerButton;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.shown;
import static solutions.lunalabs.ProgramDriver.text;
import static solutions.lunalabs.ProgramDriver.waitFor;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.scene.Node;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncDeviceInfo;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.structures.PresenterStack;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.nodes.HermesButton;
import solutions.lunalabs.hermes.enums.Module;

/**
 * The program as its users start it, against the backend stand-in: company login, a wrong user
 * password, user login, the overview with the modules the group allows, one dashboard, logout;
 * the device's name, where it is asked.
 */
class StartAndLoginTest {

    @Test
    void companyLoginUserLoginOverviewDashboardAndLogout() throws Exception {
        ProgramDriver.start();
        // The program may still be logged in from an earlier run; logging out puts it back on a
        // login screen.
        if (fx(() -> drawerButton(Module.HOME)) != null) {
            fx(() -> fire(drawerButton("LOGOUT").getButton()));
        }
        // Either the company screen (#domain) or the user screen (#username) may come up. The
        // ternary turns a miss into null so that waitFor keeps polling.
        waitFor(() -> text("#domain") != null || text("#username") != null ? true : null);
        if (fx(() -> text("#domain")) != null) {
            fx(() -> {
                text("#domain").setText(ProgramDriver.DOMAIN);
                // The company screen uses the same #password id, here filled with the company
                // password.
                text("#password").setText(ProgramDriver.DOMAIN_PASSWORD);
                return fire(buttonFor("loginUC"));
            });
            // The user screen must appear before its fields are filled below.
            waitFor(() -> text("#username"));
        }

        fx(() -> {
            text("#username").setText(ProgramDriver.USERNAME);
            text("#password").setText("wrong");
            return fire(buttonFor("loginUC"));
        });
        // This error text is matched literally, not through a label key.
        waitFor(() -> shown("Error in handling login attempt"));
        // Still finding #username shows that the wrong password did not leave the login screen.
        assertNotNull(fx(() -> text("#username")), "stays on the login screen");

        // the right password, then the device's name where it is asked
        ProgramDriver.login();
        // Collects the distinct Module values attached as user data to HermesButtons. The buttons
        // fill in after login, so with ten or fewer found this returns null and polling continues.
        List<Object> modules = waitFor(() -> {
            List<Object> found = all(node -> node instanceof HermesButton && node.getUserData() instanceof Module).stream()
                    .map(Node::getUserData).distinct().collect(Collectors.toList());
            return found.size() > 10 ? found : null;
        });
        // Only these five modules are required; the list may hold others.
        assertTrue(modules.containsAll(Set.of(Module.POS, Module.CUSTOMERS, Module.EMPLOYEES, Module.SCHEDULER, Module.STOCK)), "modules: " + modules);

        ProgramDriver.open(Module.POS);
        waitFor(() -> shown(Lbl.forKey("newBillUC")));
        // The presenter stack is read on the FX thread, confirming that POS is the active module
        // and not merely that its label is visible.
        assertEquals(Module.POS, fx(() -> PresenterStack.getInstance().getCurrentlyActiveModule()));

        fx(() -> fire(drawerButton("LOGOUT").getButton()));
        // The user login field coming back shows that logout finished.
        waitFor(() -> text("#username"));
    }

    @Test
    void deviceNameFromTheExistingOnesNeedsOnePicked() throws Exception {
        // a device whose name is not known yet, as at its first login
        ProgramDriver.login();
        fx(() -> {
            // Removing the stored name here and clearing the session's device after logout
            // together make the next login behave like a first login on this device.
            SyncDeviceInfo.getPreferences().removeSpi(SyncDeviceInfo.DEVICE_NAME);
            return fire(drawerButton("LOGOUT").getButton());
        });
        waitFor(() -> text("#username"));
        fx(() -> {
            // This runs after logout and before the login is fired, so the login starts with no
            // device in the session.
            DeviceSession.getInstance().setThisDevice(null);
            text("#username").setText(ProgramDriver.USERNAME);
            text("#password").setText(ProgramDriver.PASSWORD);
            return fire(buttonFor("loginUC"));
        });
        // #newName appearing shows that the device-name step was reached.
        waitFor(() -> ProgramDriver.find("#newName"));

        // USE EXISTING NAME ticked, and SAVE before any name is picked
        ProgramDriver.message(Lbl.forKey("infoDeviceName3Chars"), () -> {
            ((HorizontalCheckboxDtoInput) ProgramDriver.find("#existingNameCheck")).getCheckbox().fire();
            return fire(buttonFor("saveUC"));
        });
        // Firing the checkbox again unticks it, before ProgramDriver.login is called to finish
        // logging in.
        fx(() -> fire(((HorizontalCheckboxDtoInput) ProgramDriver.find("#existingNameCheck")).getCheckbox()));
        ProgramDriver.login();
    }
}
