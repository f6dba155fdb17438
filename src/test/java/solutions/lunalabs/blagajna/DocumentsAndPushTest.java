/*
 * Creates a customer through the syncer, opens it from the customers list with a double-click,
 * generates its 360 report and then reads the saved PDF from the documents folder. A second test
 * watches the connected-devices count rise to two while another notification stream for the same
 * user is open, and fall back to one once that stream disconnects. Both tests log in first and
 * finish by closing what they opened through ProgramDriver.close.
 */
package solutions.lunalabs.blagajna;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static solutions.lunalabs.ProgramDriver.close;
import static solutions.lunalabs.ProgramDriver.find;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.press;
import static solutions.lunalabs.ProgramDriver.shown;
import static solutions.lunalabs.ProgramDriver.waitFor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import javafx.scene.control.ButtonBase;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.base.notifications.NotificationSseClient;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCustomer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.JWTLogin;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.util.DefaultProperties;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.model.customer.CustomerDto;

/**
 * Documents that the program downloads (saved, then handed to the desktop) and the push stream
 * (the status dot, connected users), against the stand-in.
 */
class DocumentsAndPushTest {

    @Test
    void customer360ReportIsSavedAndHandedToTheDesktop() throws Exception {
        ProgramDriver.login();
        CustomerDto customer = new CustomerDto();
        customer.setFirstName("Dora");
        customer.setLastName("Report360");
        customer.setActive(true);
        // The GUID is taken from the result of the synced update, not from the DTO built above. It
        // is used both to find the customer's table row and to name the expected report file.
        UUID guid = ProgramDriver.sync(new UpdateCustomer(customer)).getCustomer().getGuid();

        ProgramDriver.open(Module.CUSTOMERS);
        ProgramDriver.toModuleRoot();
        press("viewCustomersUC");
        // The list loads asynchronously, so this polls until some TableView holds a row whose
        // entity has this GUID. That table is the one the next step selects from.
        TableView<?> table = waitFor(() -> (TableView<?>) ProgramDriver.first(n -> n instanceof TableView<?> t
                && t.getItems().stream().anyMatch(r -> r instanceof ActionableDtoRowHolder<?> h && guid.equals(h.getEntity().getGuid()))));
        // Selecting the row and sending the event both run on the FX thread through fx.
        fx(() -> {
            ((TableView<Object>) table).getSelectionModel().select(table.getItems().stream()
                    .filter(r -> guid.equals(((ActionableDtoRowHolder<?>) r).getEntity().getGuid())).findFirst().get());
            // The synthetic press uses the primary button with a click count of 2 and the primary
            // button held, which makes it a double-click. The test then waits for the customer's
            // name to appear in the overview that opens.
            table.fireEvent(new MouseEvent(MouseEvent.MOUSE_PRESSED, 0, 0, 0, 0, MouseButton.PRIMARY, 2,
                    false, false, false, false, true, false, false, false, false, true, null));
            // fx expects a result, so the block returns null.
            return null;
        });
        // the overview makes a report once it has loaded the customer
        waitFor(() -> shown("Dora Report360"));
        press("reportUC");
        press("generateReportUC");

        // handed to the desktop, which a headless run has not: the program says it could not open it
        waitFor(() -> shown(Lbl.forKey("infoOpeningFileErrorNoFunction")));
        // The expected path is the documents folder plus Report360/Report360_<guid>.pdf.
        File saved = new File(FoldersUtil.getDocumentsFolder(), "Report360/Report360_" + guid + ".pdf");
        // Reading as ISO-8859-1 maps every byte to one char, so the binary parts of the PDF cannot
        // break decoding before the text checks run.
        String pdf = Files.readString(saved.toPath(), StandardCharsets.ISO_8859_1);
        // The whole file is passed as the failure message, so it is printed if the header or
        // either text string is missing.
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("(Customer 360 report)") && pdf.contains("customerId: " + guid), pdf);
        close("cancelUC");
        close("closeUC");
    }

    @Test
    void connectedUsersShowASecondDeviceUntilItsStreamCloses() throws Exception {
        ProgramDriver.login();
        // The button is returned only once it carries the connected style class. Otherwise the
        // pattern yields null and waitFor keeps polling, so the device count below is read only
        // with the stream up.
        ButtonBase dot = waitFor(() -> find("#notificationStatusBtn") instanceof ButtonBase b
                && b.getStyleClass().contains("notification-status-connected") ? b : null);
        fx(() -> fire(dot));
        // Counts are matched as the devices label, then ": ", then the number. With only the
        // program's own stream open, that is the label followed by ": 1".
        String devices = Lbl.forKey("devices") + ": ";
        waitFor(() -> shown(devices + "1"));

        // another device of the same user: a login through the client's syncer, then its own stream
        ProgramDriver.sync(new JWTLogin(ProgramDriver.USERNAME, ProgramDriver.PASSWORD));
        NotificationSseClient other = new NotificationSseClient();
        // A fresh random id makes this stream count as a separate device of the same user. Its
        // event handler ignores every event.
        other.connect(event -> { }, DefaultProperties.getInstance().getNotificationBaseUrl(), ProgramDriver.DOMAIN,
                UUID.randomUUID().toString(), UserSessionV2.getInstance().getUser().getGuid(), UserSessionV2.getInstance().getAuthentication());
        waitFor(() -> shown(devices + "2"));
        other.disconnect();
        // The count returning to 1 shows that the device drops out once its stream closes.
        waitFor(() -> shown(devices + "1"));
        close("closeUC");
    }
}
