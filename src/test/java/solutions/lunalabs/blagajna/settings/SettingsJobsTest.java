package solutions.lunalabs.blagajna.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static solutions.lunalabs.ProgramDriver.buttonFor;
import static solutions.lunalabs.ProgramDriver.close;
import static solutions.lunalabs.ProgramDriver.doubleClick;
import static solutions.lunalabs.ProgramDriver.drawerButton;
import static solutions.lunalabs.ProgramDriver.find;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.first;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.press;
import static solutions.lunalabs.ProgramDriver.rows;
import static solutions.lunalabs.ProgramDriver.shown;
import static solutions.lunalabs.ProgramDriver.sync;
import static solutions.lunalabs.ProgramDriver.table;
import static solutions.lunalabs.ProgramDriver.text;
import static solutions.lunalabs.ProgramDriver.waitFor;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Labeled;
import javafx.scene.control.TableView;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.ToggleButton;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.UserHolder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetApiSettings;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSettingsPos;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSettingsScheduler;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateApiSettings;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.specific.ModuleContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.ImageViewSelector;
import solutions.lunalabs.hermes.common.gui.structures.general.nodes.HermesButton;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.model.base.GroupSettingsSuperSimpleDto;
import solutions.lunalabs.hermes.model.base.administration.settings.integration.SettingsApiDto;
import solutions.lunalabs.hermes.model.pos.PaymentTypeDto;
import solutions.lunalabs.hermes.transport.base.ApiSettingsDtoRequest;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;

/**
 * Settings: a user group with its permissions and users, the module switches with the current
 * pricing (the billing stand-in charges nothing), the instance's hibernation, a user's picture
 * (kept, and removed without the user), the personal settings (kept over a new login), a POS
 * past-due reminder edited after a save, a POS rounding with a letter typed in it, an offer
 * rounding that is no whole number, the device's documents folder made where it is missing, and
 * the API settings' payment type, saved before their device, shown and kept when the device is
 * saved.
 */
class SettingsJobsTest {

    private static final String GROUP = "Settings test group";
    /** The administrator's password while the hibernation job has changed it. */
    private static final String CHANGED = "changed5678";

    @Test
    void groupWithPermissionsIsSavedAndReopened() throws Exception {
        openSettings("userGroupsCfg");
        ButtonBase add = waitFor(() -> buttonFor("addGroupUC"));
        fx(() -> fire(add));
        TableView<?> available = waitFor(() -> find("#availableUsers") instanceof TableView<?> t && !t.getItems().isEmpty() ? t : null);
        List<String> everyone = fx(() -> usernames("#availableUsers"));
        fx(() -> {
            name().setText(GROUP);
            permission("seeLib").setSelected(true);
            permission("editLibElement").setSelected(true);
            ((TableView<Object>) available).getSelectionModel().select(user(available.getItems()));
            return fire(buttonFor("addUC"));
        });
        fx(() -> fire((ButtonBase) find("#edit")));

        TableView<?> groups = waitFor(() -> find("#tableSkupine") instanceof TableView<?> t && row(t) != null ? t : null);
        assertEquals(1, (int) fx(() -> ((GroupSettingsSuperSimpleDto) row(groups).getEntity()).getNumberOfUsers()));
        fx(() -> doubleClick(groups, row(groups)));
        waitFor(() -> name() != null && GROUP.equals(name().getText()) ? true : null);
        assertTrue(fx(() -> permission("seeLib").getSelected() && permission("editLibElement").getSelected()));
        assertFalse(fx(() -> permission("editProduct").getSelected()));
        assertEquals(List.of(ProgramDriver.USERNAME), fx(() -> usernames("#selectedUsers")));
        List<String> inOrOut = fx(() -> {
            List<String> both = new ArrayList<>(usernames("#selectedUsers"));
            both.addAll(usernames("#availableUsers"));
            return both;
        });
        assertEquals(everyone.stream().sorted().toList(), inOrOut.stream().sorted().toList(), "every user is in the group or outside it once");
        close("cancelUC");
    }

    @Test
    void moduleSwitchedOffIsSavedAndReopenedWithItsPricing() throws Exception {
        openSettings("modulesCfg");
        ModuleContainer liveSupport = waitFor(() -> container(Module.LIVE_SUPPORT));
        ProgramDriver.message(Lbl.forKey("infoSavingSuccessful"), () -> {
            liveSupport.getCheckbox().fire();
            return fire((ButtonBase) find("#save"));
        });

        openSettings("modulesCfg");
        assertFalse(waitFor(() -> container(Module.LIVE_SUPPORT)).isSelected());
        List<String> prices = waitFor(() -> {
            List<String> shown = pricing().stream().map(p -> p.getLabel() + "=" + p.getText()).collect(Collectors.toList());
            return shown.isEmpty() ? null : shown;
        });
        assertTrue(prices.contains(Lbl.forKey("posUC") + "=0.00 EUR (0.00 EUR)"), prices.toString());
        assertFalse(prices.stream().anyMatch(p -> p.startsWith(Lbl.forKey("useLiveSupportUC") + "=")), prices.toString());
        assertEquals("0.00 EUR (0.00 EUR)", fx(() -> ((LabelDisplay) find("#sum")).getText()));

        // switching a module on again asks first: it raises the monthly payments
        fx(() -> {
            container(Module.LIVE_SUPPORT).getCheckbox().fire();
            return fire((ButtonBase) find("#save"));
        });
        ButtonBase yes = waitFor(() -> buttonFor("yesUC"));
        fx(() -> fire(yes));
        waitFor(() -> pricing().stream().anyMatch(p -> p.getLabel().equals(Lbl.forKey("useLiveSupportUC"))) ? true : null);

        // modules' own settings: the scheduler's daily limit of appointments, the reminders' delay
        for (String[] setting : new String[][] {{"schedulerCfg", "#customerDailyAppointmentsLimit"}, {"reminderCfg", "#remindMeInMinutes"}}) {
            openSettings(setting[0]);
            HorizontalTextInput value = waitFor(() -> (HorizontalTextInput) find(setting[1]));
            ProgramDriver.message(Lbl.forKey("infoSavingSuccessful"), () -> {
                value.setText("3");
                return fire((ButtonBase) find("#save"));
            });
            openSettings(setting[0]);
            waitFor(() -> "3".equals(((HorizontalTextInput) find(setting[1])).getText()) ? true : null);
        }

        // GENERATE PROVIDED SERVICES LINK shows the public link, made of the scheduler settings' guid
        openSettings("schedulerCfg");
        waitFor(() -> "3".equals(((HorizontalTextInput) find("#customerDailyAppointmentsLimit")).getText()) ? true : null);
        fx(() -> fire(((HermesButton) find("#generateLink")).getButton()));
        String link = waitFor(() -> find("#generatedLinkDisplay") instanceof LabelDisplay shown ? shown.getText() : null);
        assertTrue(link.contains(ProgramDriver.sync(new GetSettingsScheduler()).getSettingsScheduler().getGuid().toString()), link);
    }

    @Test
    void hibernationLogsOutAndTheAdministratorSwitchesItOff() throws Exception {
        // a new user, no administrator, is given a password to log in with; one under a username
        // that logs in already is refused with an error, and its form stays open (the
        // administrator's login stays its own, below)
        openSettings("usersCfg");
        String given = newUser("nsettingstest");
        assertFalse(given.isEmpty());
        fillNewUser(ProgramDriver.USERNAME);
        ProgramDriver.message(Lbl.forKey("infoError") + Lbl.forKey("existingNameUC"), () -> fire((ButtonBase) find("#edit")));
        assertEquals(ProgramDriver.USERNAME, fx(() -> field("username").getText()));
        close("cancelUC");
        // a username is mandatory: the form refuses a user without one
        fillNewUser("");
        ProgramDriver.refusedAsEmpty((ButtonBase) find("#edit"));
        close("cancelUC");
        openSettings("usersCfg");

        // with a second user, the administrator's own edit still refreshes the session
        edit(ProgramDriver.USERNAME);
        fx(() -> {
            field("email").setText("admin@example.com");
            return fire((ButtonBase) find("#edit"));
        });
        waitFor(() -> "admin@example.com".equals(UserSessionV2.getInstance().getUser().getMail()) ? true : null);

        // RESET PASSWORD gives the new user another password, which logs it in from now on
        edit("nsettingstest");
        press("resetPasswordUC");
        press("yesUC");
        String password = waitFor(() -> field("passwordTb") != null && !field("passwordTb").getText().isEmpty() ? field("passwordTb").getText() : null);
        close("closeUC");
        close("cancelUC");

        // CHANGE PASSWORD fails with a wrong current password (and stays logged in); the right one changes it
        openSettings("changePasswordCfg");
        waitFor(() -> text("#currentPassword"));
        messageStarting("infoError", () -> changePassword("wrong" + ProgramDriver.PASSWORD, CHANGED));
        assertEquals("wrong" + ProgramDriver.PASSWORD, fx(() -> text("#currentPassword").getText()));
        ProgramDriver.message(Lbl.forKey("infoPasswordUpdatedUC"), () -> changePassword(ProgramDriver.PASSWORD, CHANGED));

        openSettings("generalSettingsCfg");
        ButtonBase hibernation = waitFor(() -> find("#hibernationBtn") instanceof ButtonBase b && !b.isDisabled() ? b : null);
        fx(() -> fire(hibernation));
        ButtonBase activate = waitFor(() -> buttonFor("activateUC"));
        fx(() -> fire(activate));
        waitFor(() -> text("#username"));

        // hibernation refuses the new user, and asks the administrator to switch it off; the
        // administrator's old password no longer logs in
        login("nsettingstest", password);
        assertNotNull(waitFor(() -> shown(Lbl.forKey("infoApplicationInHibernation"))));
        messageStarting("infoLoginUnsuccessful", () -> login(ProgramDriver.USERNAME, ProgramDriver.PASSWORD));
        login(ProgramDriver.USERNAME, CHANGED);
        assertNotNull(waitFor(() -> shown(Lbl.forKey("hibernationActiveContent"))));
        press("deactivateUC");
        waitFor(() -> drawerButton(Module.HOME));
        // back to the password that the other jobs log in with
        openSettings("changePasswordCfg");
        waitFor(() -> text("#currentPassword"));
        ProgramDriver.message(Lbl.forKey("infoPasswordUpdatedUC"), () -> changePassword(CHANGED, ProgramDriver.PASSWORD));
    }

    @Test
    void userPictureIsKeptAndItsRemovalKeepsTheUser() throws Exception {
        // a 7 x 5 picture, uploaded from the user form, shows when the user is opened again
        File picture = Files.createTempFile("settings-test-picture", ".png").toFile();
        picture.deleteOnExit();
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", picture);
        openSettings("usersCfg");
        newUser("npicturetest");
        edit("npicturetest");
        fx(() -> {
            // as the picture's file dialog (which a headless run can't show) hands the file to the form
            avatar().setStoredFileDto(new StoredFileDto(picture.getName(), picture.getAbsolutePath()));
            Field listener = ImageViewSelector.class.getDeclaredField("persistImageListener");
            listener.setAccessible(true);
            ((ImageViewSelector.PersistImageListener) listener.get(avatar())).saveImage();
            return null;
        });
        ProgramDriver.idle();
        close("cancelUC");
        openSettings("usersCfg");
        edit("npicturetest");
        assertEquals("7x5", waitFor(() -> avatarImage().getWidth() > 0 && avatarImage() != Components.personPlaceholder
                ? (int) avatarImage().getWidth() + "x" + (int) avatarImage().getHeight() : null));

        // REMOVE of the picture leaves the user in USERS
        fx(() -> fire((ButtonBase) ((Pane) avatar().getChildren().get(1)).getChildren().get(1)));
        ProgramDriver.idle();
        close("cancelUC");
        openSettings("usersCfg");
        waitFor(() -> holder(ProgramDriver.USERNAME));
        assertNotNull(fx(() -> holder("npicturetest")));
    }

    @Test
    void smartConsoleIsSavedWithAGeneratedKey() throws Exception {
        openSettings("smartConsoleCfg");
        ButtonBase add = waitFor(() -> buttonFor("addSmartConsoleUC"));
        fx(() -> fire(add));
        ButtonBase generate = waitFor(() -> buttonFor("generateApiKeyUC"));
        press("saveUC");
        assertNotNull(waitFor(() -> shown(Lbl.forKey("infoEnterAllRequiredData"))), "a console needs its name and key");

        fx(() -> {
            ((HorizontalTextDtoInput) first(n -> n instanceof HorizontalTextDtoInput && "name".equals(n.getId()))).setText("Settings test console");
            return fire(generate);
        });
        String key = waitFor(() -> find("#apiKey") instanceof HorizontalTextDtoInput k && !k.getText().isEmpty() ? k.getText() : null);
        assertTrue(key.matches("[A-Za-z0-9]{8,30}"), key);
        press("saveUC");
        TableView<?> consoles = waitFor(() -> table(Lbl.forKey("apiKeyUC")));
        waitFor(() -> rows(consoles).stream().anyMatch(r -> r.get(0).equals("Settings test console") && r.contains(key)) ? true : null);
    }

    @Test
    void personalSettingsAreSavedAndKeptOverANewLogin() throws Exception {
        // a changed session timeout, saved, is the user's own after logging out and in again
        openSettings("personalCfg");
        HorizontalTextInput timeout = waitFor(() -> field("sessionTimeout"));
        ProgramDriver.message(Lbl.forKey("infoSavingSuccessful"), () -> {
            timeout.setText("135");
            return fire(buttonFor("saveUC"));
        });
        fx(() -> fire(drawerButton("LOGOUT").getButton()));
        waitFor(() -> text("#username"));
        openSettings("personalCfg");
        assertEquals("135", waitFor(() -> field("sessionTimeout") != null ? field("sessionTimeout").getText() : null));
    }

    @Test
    void offerRoundingThatIsNoWholeNumberIsRefused() throws Exception {
        openSettings("offerCfg");
        ButtonBase save = waitFor(() -> buttonFor("saveUC"));
        fx(() -> {
            field("midRoundingDecimalPlaces").setText("2,5");
            return null;
        });
        ProgramDriver.refusedAsEmpty(save);
    }

    @Test
    void posRoundingWithALetterTypedIsSavedAsItsDigits() throws Exception {
        openSettings("posCfg");
        ButtonBase save = waitFor(() -> buttonFor("saveUC"));
        ProgramDriver.message(Lbl.forKey("infoSavingSuccessful"), () -> {
            field("invoiceEndRounding").setText("3a");
            return fire(save);
        });
        assertEquals(3, sync(new GetSettingsPos()).getSettingsPos().getDecimalEndRounding());
    }

    @Test
    void pastDueReminderEditedAfterASaveIsSaved() throws Exception {
        openSettings("posCfg");
        waitFor(() -> buttonFor("saveUC"));
        press("addNewPastDueReminderUC");
        HorizontalTextInput days = waitFor(() -> field("daysAfterDueInput"));
        fx(() -> {
            days.setText("5");
            return null;
        });
        close("saveUC");
        ProgramDriver.message(Lbl.forKey("infoSavingSuccessful"), () -> fire((ButtonBase) find("#save")));

        // the row's pencil, on the same screen after the save
        TableView<?> reminders = waitFor(() -> find("#pastDueReminderTable") instanceof TableView<?> t && t.getItems().size() == 1 ? t : null);
        fx(() -> fire(((ActionableDtoRowHolder<?>) reminders.getItems().get(0)).getButton()));
        waitFor(() -> field("daysAfterDueInput") != null && "5".equals(field("daysAfterDueInput").getText()) ? true : null);
        fx(() -> {
            field("daysAfterDueInput").setText("7");
            return null;
        });
        close("saveUC");
        ProgramDriver.message(Lbl.forKey("infoSavingSuccessful"), () -> fire((ButtonBase) find("#save")));

        openSettings("posCfg");
        assertEquals(List.of("7"), waitFor(() -> find("#pastDueReminderTable") instanceof TableView<?> t && !t.getItems().isEmpty()
                ? rows(t).stream().map(r -> r.get(0)).collect(Collectors.toList()) : null));
    }

    @Test
    void deviceDocumentsFolderThatIsMissingIsMadeOnSave() throws Exception {
        // the device's stored folder has gone since; its parent is there to write in
        File folder = new File(Files.createTempDirectory("settings-test-documents").toFile(), "docs");
        openSettings("deviceCfg");
        ButtonBase save = waitFor(() -> buttonFor("saveUC"));
        ProgramDriver.message(Lbl.forKey("infoSavingSuccessful"), () -> {
            ((TextInputControl) find("#documentsFolder")).setText(folder.getPath());
            return fire(save);
        });
        assertTrue(folder.isDirectory());
    }

    @Test
    void apiPaymentTypeSavedBeforeAnyDeviceIsShownAndKeptWhenTheDeviceIsSaved() throws Exception {
        ProgramDriver.login();
        // the API settings hold a payment type, and no device yet
        SettingsApiDto settings = new SettingsApiDto();
        settings.setPaymentType(PaymentTypeDto.builder().name("Card API").description("Paid online")
                .cashPayment(false).changeLogging(true).build());
        ApiSettingsDtoRequest request = new ApiSettingsDtoRequest();
        request.setApiSettingDto(settings);
        sync(new UpdateApiSettings(request));

        openSettings("stripeCfg");
        waitFor(() -> "Card API".equals(field("paymentTypeName").getText()) ? true : null);
        assertEquals("Paid online", fx(() -> field("paymentTypeDescription").getText()));
        // the device filled in and saved: the payment type is kept as it was
        ProgramDriver.message(Lbl.forKey("infoSavingSuccessful"), () -> {
            field("nameInput").setText("Till API");
            field("fursElectronicDeviceId").setText("TILLAPI1");
            return fire((ButtonBase) find("#save"));
        });
        PaymentTypeDto saved = sync(new GetApiSettings()).getApiSettingDto().getPaymentType();
        assertEquals("Card API", saved.getName());
        assertEquals("Paid online", saved.getDescription());
        assertFalse(saved.getCashPayment());
        assertTrue(saved.getChangeLogging());
    }

    /** Adds an active user in Settings > USERS; answers the password that the program shows for it. */
    private static String newUser(String username) throws Exception {
        fillNewUser(username);
        fx(() -> fire((ButtonBase) find("#edit")));
        String password = waitFor(() -> field("passwordTb") != null ? field("passwordTb").getText() : null);
        close("closeUC");
        return password;
    }

    /** Opens a new user in Settings > USERS and fills it as active, unsaved. */
    private static void fillNewUser(String username) throws Exception {
        ButtonBase addUser = waitFor(() -> buttonFor("addUserUC"));
        fx(() -> fire(addUser));
        HorizontalTextInput name = waitFor(() -> field("username"));
        fx(() -> {
            field("firstName").setText("Nina");
            field("lastName").setText("Settingstest");
            name.setText(username);
            ((HorizontalCheckboxDtoInput) find("#active")).setSelected(true);
            return null;
        });
    }

    /** Opens a user of Settings > USERS by its edit button, once its form is filled. */
    private static void edit(String username) throws Exception {
        UserHolder user = waitFor(() -> holder(username));
        fx(() -> fire(user.getBttn()));
        waitFor(() -> field("username") != null && username.equals(field("username").getText())
                && Lbl.forKey("saveUC").equals(((ButtonBase) find("#edit")).getText()) ? true : null);
    }

    /** The row of Settings > USERS that shows this username, or null. */
    private static UserHolder holder(String username) {
        return (UserHolder) ProgramDriver.all(n -> n instanceof TableView<?>).stream().flatMap(t -> ((TableView<?>) t).getItems().stream())
                .filter(h -> h instanceof UserHolder u && u.getUser() != null && username.equals(u.getUser().getUsername())).findFirst().orElse(null);
    }

    /** Fills the open CHANGE PASSWORD and saves it. */
    private static Object changePassword(String current, String next) throws Exception {
        return fx(() -> {
            text("#currentPassword").setText(current);
            text("#pfPassword1").setText(next);
            text("#pfPassword2").setText(next);
            return fire(buttonFor("saveUC"));
        });
    }

    /** Logs in at the user login, on the FX thread. */
    private static Object login(String username, String password) throws Exception {
        return fx(() -> {
            text("#username").setText(username);
            text("#password").setText(password);
            return fire(buttonFor("loginUC"));
        });
    }

    /** Runs the action and waits for a new message that starts with the label of this key (its detail may vary). */
    private static void messageStarting(String key, Callable<?> action) throws Exception {
        Predicate<Node> shows = n -> n instanceof Labeled l && l.getText() != null && l.getText().startsWith(Lbl.forKey(key));
        List<Node> before = fx(() -> ProgramDriver.all(shows));
        action.call();
        waitFor(() -> ProgramDriver.all(shows).stream().anyMatch(n -> !before.contains(n)) ? true : null);
    }

    /** Opens a view of the settings by its button, afresh: the view shown before has left the window (past its fade-out). */
    private static void openSettings(String id) throws Exception {
        ProgramDriver.login();
        fx(() -> fire(drawerButton("SETTINGS").getButton()));
        ToggleButton button = waitFor(() -> (ToggleButton) first(n -> n instanceof ToggleButton && id.equals(n.getId())));
        List<Node> before = fx(() -> List.copyOf(((Pane) find("#settingsContainer")).getChildren()));
        fx(() -> {
            if (button.isSelected()) {
                button.fire();
            }
            return fire(button);
        });
        waitFor(() -> before.stream().allMatch(view -> view.getScene() == null) ? true : null);
    }

    /** The picture of the open user form. */
    private static ImageViewSelector avatar() {
        return (ImageViewSelector) first(n -> n instanceof ImageViewSelector && n.isVisible());
    }

    private static Image avatarImage() {
        return ((ImageView) avatar().getChildren().get(0)).getImage();
    }

    private static HorizontalTextInput name() {
        return field("name");
    }

    /** The visible text input of a form, by its id. */
    private static HorizontalTextInput field(String id) {
        return (HorizontalTextInput) first(n -> n instanceof HorizontalTextInput && id.equals(n.getId()) && n.isVisible());
    }

    private static HorizontalCheckboxDtoInput permission(String id) {
        return (HorizontalCheckboxDtoInput) first(n -> id.equals(n.getId()));
    }

    private static Object user(List<?> holders) {
        return holders.stream().filter(h -> ProgramDriver.USERNAME.equals(((UserHolder) h).getUserSimpleDto().getUsername())).findFirst().orElseThrow();
    }

    private static List<String> usernames(String table) {
        return ((TableView<?>) find(table)).getItems().stream().map(h -> ((UserHolder) h).getUserSimpleDto().getUsername()).collect(Collectors.toList());
    }

    private static ActionableDtoRowHolder<?> row(TableView<?> groups) {
        return (ActionableDtoRowHolder<?>) groups.getItems().stream()
                .filter(r -> GROUP.equals(((GroupSettingsSuperSimpleDto) ((ActionableDtoRowHolder<?>) r).getEntity()).getName())).findFirst().orElse(null);
    }

    private static ModuleContainer container(Module module) {
        return (ModuleContainer) first(n -> n instanceof ModuleContainer m && m.getModule() == module);
    }

    private static List<LabelDisplay> pricing() {
        Node pane = find("#currentPricing");
        return pane == null ? List.of() : ((Pane) pane).getChildren().stream().map(n -> (LabelDisplay) n).collect(Collectors.toList());
    }
}
