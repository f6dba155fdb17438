/*
 * Shows one reminder in a popup over the application's root stack pane and lets the current user
 * either acknowledge it or postpone it. initialize reads the postponement length from module
 * settings once, and setReminder must be called before either button handler, because both read
 * the stored reminder. Acknowledging marks the user's entry handled and sends it with
 * UpdateUserReminder. Once that call completes, ReminderHandler is asked to stop the thread for
 * this reminder's guid. Postponing hands the reminder and the minute count to ReminderHandler, and
 * both paths close the popup through closeView.
 */
package solutions.lunalabs.blagajna.base.reminders.reminders.remindermessage;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.JFXBlagajna;
import solutions.lunalabs.blagajna.base.reminders.ReminderHandler;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateUserReminder;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.model.base.administration.settings.reminder.SettingsReminderDto;
import solutions.lunalabs.hermes.model.reminder.ReminderDto;
import solutions.lunalabs.hermes.model.reminder.UserReminderDto;
import solutions.lunalabs.hermes.utils.StringUtils;

@SuppressWarnings("ALL")
public class ReminderMessagePresenter extends BasicPresenter {


    //  _______          ______ _      _____  ______  _____
    // |__   __|   /\   |  ____| |    |  __ \|  ____|/ ____|
    //    | |     /  \  | |__  | |    | |  | | |__  | (___
    //    | |    / /\ \ |  __| | |    | |  | |  __|  \___ \
    //    | |   / ____ \| |    | |____| |__| | |____ ____) |
    //    |_|  /_/    \_\_|    |______|_____/|______|_____/
    //

    @FXML private PopupContainer container;
    @FXML private Label titleLbl;
    @FXML private Label contentLbl;
    @FXML private Label createdBy;
    @FXML private JFXButton remindMeLater;


    //    _____ _______       _______ ______  _____
    //   / ____|__   __|/\   |__   __|  ____|/ ____|
    //  | (___    | |  /  \     | |  | |__  | (___
    //   \___ \   | | / /\ \    | |  |  __|  \___ \
    //   ____) |  | |/ ____ \   | |  | |____ ____) |
    //  |_____/   |_/_/    \_\  |_|  |______|_____/
    //

    private ReminderDto reminder;

    /**
     * Minutes to wait for the remind-me-later button; it stays null when settings give no value,
     * and each reader then falls back to 10.
     */
    private Integer inMinutes;


    //    _____ _   _ _____ _______
    //   |_   _| \ | |_   _|__   __|
    //     | | |  \| | | |    | |
    //     | | | . ` | | |    | |
    //    _| |_| |\  |_| |_   | |
    //   |_____|_| \_|_____|  |_|
    //

    public void initialize(URL location, ResourceBundle resources) {

        //get the time in minutes for the remind me later button
        SettingsReminderDto settingsReminder = ModuleSettingsSession.getInstance().getSettingsReminder();
        // Either the settings object or its minute value may be missing, and either case leaves
        // inMinutes null. The button label then reads the two localized words around the count,
        // e.g. a setting of 15 gives "<remindMeInUC> 15 <minutes2UC>", and 10 is shown when no
        // setting exists.
        if (settingsReminder != null && settingsReminder.getRemindMeLaterMinutes() != null) {
            inMinutes = settingsReminder.getRemindMeLaterMinutes();
        }

        //update text
        remindMeLater.setText(Lbl.forKey("remindMeInUC") + " " + (inMinutes != null ? inMinutes.toString() : 10) + " " + Lbl.forKey("minutes2UC"));

        //make container columnar
        container.setToOneEditingFieldsColumn();

        //set focus
        setFocus(titleLbl);
    }


    //  __  __ ______ _______ _    _  ____  _____   _____
    // |  \/  |  ____|__   __| |  | |/ __ \|  __ \ / ____|
    // | \  / | |__     | |  | |__| | |  | | |  | | (___
    // | |\/| |  __|    | |  |  __  | |  | | |  | |\___ \
    // | |  | | |____   | |  | |  | | |__| | |__| |____) |
    // |_|  |_|______|  |_|  |_|  |_|\____/|_____/|_____/
    //

    private void updateFields() {
        titleLbl.setText(reminder.getName());
        contentLbl.setText(reminder.getContent());
        // When the reminder has no creator, the createdBy label keeps whatever text it already
        // had.
        if (reminder.getCreatedBy() != null) {
            createdBy.setText(StringUtils.getUserName(reminder.getCreatedBy()));
        }
    }


    //   _______       _   _
    //  |__   __|     | | | |
    //     | | ___  __| | | | _____      ___ __
    //     | |/ _ \/ _` | | |/ _ \ \ /\ / / '_ \
    //     | |  __/ (_| | | | (_) \ V  V /| | | |
    //     |_|\___|\__,_| |_|\___/ \_/\_/ |_| |_|
    //

    /**
     * <pre>
     * Updates the fields
     * </pre>
     *
     * @param reminder reminderDto object
     */
    public void setReminder(ReminderDto reminder) {
        // Stored before updateFields runs, because updateFields and both button handlers read this
        // field.
        this.reminder = reminder;
        updateFields();
    }

    /**
     * Acknowledges the reminder
     * @param actionEvent actionEvent
     */
    public void editClicked(ActionEvent actionEvent) {
        // Looks for the entry whose user id equals the logged-in user's guid, and only the first
        // match is marked and sent.
        for (UserReminderDto userReminder : reminder.getUserReminders()) {
            if (userReminder.getUserId().equals(UserSessionV2.getInstance().getUser().getGuid())) {
                userReminder.setHandled(true);
                // The handler runs only after the update call finishes, so stopping the reminder's
                // thread waits on the request while the popup closes at once on the next line.
                new UpdateUserReminder(userReminder).asyncWithHandler(event -> ReminderHandler.getInstance().stopThreadForReminder(reminder.getGuid()));
                closeView();
                return;
            }
        }
        // Reached only when the reminder has no entry for the current user; the popup then stays
        // open.
        Components.showSnackbarRed(Lbl.forKey("infoReminderNotUpdated"));
    }

    /**
     * Remind again after specific time
     * @param actionEvent actionEvent
     */
    public void remindMeLater(ActionEvent actionEvent) {
        // Uses the same fallback of 10 minutes as the button label, so the text and the actual
        // delay agree.
        ReminderHandler.getInstance().createRemindMeLater(reminder, inMinutes != null? inMinutes : 10);
        closeView();
    }

    public void attachToView() {
        // This popup is always attached to the root stack pane, passing true and null through to
        // the base overload.
        attachToView(getContainer(), JFXBlagajna.getRootStackPane(), true, null);
    }

    /**
     * This and the next two overloads throw, so a caller cannot choose its own parent pane and
     * must use the no-argument attachToView.
     */
    @Override
    public void attachToView(Pane rootContainer) {
        throw new UnsupportedOperationException("unsupportedPresenterMethodCall");
    }

    @Override
    public void attachToView(Pane rootContainer, boolean animation) {
        throw new UnsupportedOperationException("unsupportedPresenterMethodCall");
    }

    @Override
    public void attachToView(Pane rootContainer, boolean animation, Integer index) {
        throw new UnsupportedOperationException("unsupportedPresenterMethodCall");
    }

    public void closeView() {
        // Closing is delegated to testCloseView from the base presenter.
        testCloseView();
    }


    //    _____  ________________     __
    //   / ____|/ ____|  ____\ \   / /
    //  | |  __| |    | |__   \ \_/ /
    //  | | |_ | |    |  __|   \   /
    //  | |__| | |____| |____   | |
    //   \_____|\_____|______|  |_|
    //

    public Pane getContainer() {
        // Used by attachToView() as the node placed on the root stack pane.
        return container;
    }
}
