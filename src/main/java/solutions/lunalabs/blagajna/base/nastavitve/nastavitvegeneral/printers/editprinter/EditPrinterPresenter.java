/*
 * Backs a popup form for creating or editing one printer's configuration, from connection type and
 * charset through QR, cutting, calibration and offset settings. The form starts with built-in
 * defaults; setPrinter either keeps them for a new entry or loads a stored printer asynchronously
 * and overwrites the fields. Saving validates the form, copies field values into the shared
 * printer DTO, sends it for update, then notifies the action listener and closes. Testing builds a
 * separate DTO from the same fields and runs the printer test on a background thread, reporting
 * the outcome in a dialog.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.printers.editprinter;

import com.jfoenix.controls.JFXButton;

import java.awt.Desktop;
import java.net.URI;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Alert;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.infrastructure.print.TestPrinterService;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPrinter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePrinter;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.enums.PrinterType;
import solutions.lunalabs.hermes.model.base.PrinterDto;
import solutions.lunalabs.hermes.transport.base.PrintersDtoRes;

/**
 * The newEntry flag and the printer field link loading, saving and the listener notification:
 * whatever updateFields sets decides whether listeners see added or edited.
 */
public class EditPrinterPresenter extends CloseablePresenter {

    /**
     * Returned by getContainer as the pane the popup shows.
     */
    @FXML
    private PopupContainer container;

    // Basic Information
    @FXML
    private HorizontalTextDtoInput name;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<PrinterType>> type;
    @FXML
    private HorizontalCheckboxDtoInput active;

    // Charset and Communication
    @FXML
    private HorizontalTextDtoInput charset;
    @FXML
    private HorizontalTextDtoInput baudrate;

    // QR Code Settings
    @FXML
    private HorizontalTextDtoInput qrSize;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> qrErrorCorrection;

    // Cutting
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> cutType;
    @FXML
    private HorizontalTextDtoInput cutCommand;

    // Initialization and Print Settings
    @FXML
    private HorizontalTextAreaDtoInput initCommands;
    @FXML
    private HorizontalTextDtoInput printFont;
    @FXML
    private HorizontalTextDtoInput printerWidth;

    // Calibration
    @FXML
    private HorizontalTextDtoInput printerCrosResolution;
    @FXML
    private HorizontalTextDtoInput printerFeedResolution;
    @FXML
    private HorizontalTextDtoInput printerBottomFeed;

    // Advanced Configuration
    @FXML
    private HorizontalTextDtoInput assX;
    @FXML
    private HorizontalTextDtoInput assY;

    // Action Buttons
    @FXML
    private JFXButton save;
    @FXML
    private JFXButton test;
    @FXML
    private JFXButton close;

    /**
     * Stays null for a new entry until attachValues creates it; otherwise holds the DTO fetched in
     * setPrinter, which attachValues then changes in place.
     */
    private PrinterDto printer;
    /**
     * Chooses between the added and edited callbacks in notifyAndClose and between the add and
     * save button labels in updateFields.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Starts as a new entry so the form behaves as an add form until setPrinter loads an
        // existing printer.
        newEntry = true;

        // Basic Information
        type.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        // Each option pairs the enum constant, used later as the key, with its constant name as
        // the displayed text. updateFields finds a stored type by comparing these keys.
        type.replaceContent(false, new SimpleEnumString<>(PrinterType.USB_THERMAL, PrinterType.USB_THERMAL.name()),
                new SimpleEnumString<>(PrinterType.OS_INSTALLED, PrinterType.OS_INSTALLED.name()),
                new SimpleEnumString<>(PrinterType.SERIAL, PrinterType.SERIAL.name()),
                new SimpleEnumString<>(PrinterType.NETWORK, PrinterType.NETWORK.name()));

        // QR Error Correction
        qrErrorCorrection.setObjectToRepresentedName(SimpleDtoString::getValue);
        // The order matters: the default below selects index 1, which in this list is M.
        qrErrorCorrection.replaceContent(false,
                new SimpleDtoString("L"), new SimpleDtoString("M"),
                new SimpleDtoString("Q"), new SimpleDtoString("H"));

        // Cut Type
        cutType.setObjectToRepresentedName(SimpleDtoString::getValue);
        // Index 0 here is PARTIAL, the default chosen below; updateFields and attachValues match
        // and store these exact strings.
        cutType.replaceContent(false,
                new SimpleDtoString("PARTIAL"), new SimpleDtoString("FULL"),
                new SimpleDtoString("NONE"));

        // Set integer-only fields
        baudrate.setIntegerOnly(true);
        // Restricting input to integers does not stop the field being left empty, so the
        // Integer.parseInt calls later still need their fallbacks.
        qrSize.setIntegerOnly(true);
        printFont.setIntegerOnly(true);
        printerWidth.setIntegerOnly(true);
        printerCrosResolution.setIntegerOnly(true);
        printerFeedResolution.setIntegerOnly(true);
        printerBottomFeed.setIntegerOnly(true);
        assX.setIntegerOnly(true);
        assY.setIntegerOnly(true);

        // Set defaults
        active.setSelected(true);
        // These defaults are the same values that updateFields uses for missing DTO fields and
        // that attachValues uses when parsing fails, so a blank or new form ends up with one
        // consistent set of values.
        charset.setText("CP852");
        baudrate.setText("9600");
        qrSize.setText("6");
        // Picks by position, so reordering the options above changes which level is the default.
        qrErrorCorrection.setSelectedItem(1); // Default to M
        cutType.setSelectedItem(0); // Default to PARTIAL
        printerWidth.setText("32");
        printerCrosResolution.setText("300");
        printerFeedResolution.setText("300");
        printerBottomFeed.setText("0");
        assX.setText("1");
        assY.setText("1");

        // Set helpful tooltips
        charset.setIconToolTip("Nabor znakov za tiskalnik. Najbolj pogoste vrednosti:\n" +
                "• CP852 - za slovenščino (priporočeno)\n" +
                "• CP437 - angleška abeceda\n" +
                "• CP850 - zahodno-evropski znaki\n" +
                "• UTF-8 - Unicode (če tiskalnik podpira)");

        // Tooltip text is shown to the user as written; only the baud rate value itself is stored.
        baudrate.setIconToolTip("Hitrost prenosa podatkov za serijske tiskalnike.\n" +
                "Standardne vrednosti: 9600, 19200, 38400, 57600, 115200.\n" +
                "Privzeta vrednost je 9600 baud.\n" +
                "Mora se ujemati z nastavitvijo tiskalnika.");

        qrSize.setIconToolTip("Velikost QR kode na računu.\n" +
                "Vrednost od 1 do 16:\n" +
                "• 1-4: majhna QR koda\n" +
                "• 5-8: srednja QR koda (priporočeno 6-7)\n" +
                "• 9-16: velika QR koda\n" +
                "Večja koda je bolj berljiva, vendar porabi več prostora.");

        qrErrorCorrection.setIconToolTip("Stopnja popravljanja napak v QR kodi:\n" +
                "• L (Low): 7% - najhitrejše, najmanj redundance\n" +
                "• M (Medium): 15% - priporočeno za večino primerov\n" +
                "• Q (Quartile): 25% - večja odpornost na poškodbe\n" +
                "• H (High): 30% - maksimalna odpornost\n" +
                "Višja stopnja pomeni večjo QR kodo.");

        cutType.setIconToolTip("Način rezanja papirja po tiskanju:\n" +
                "• PARTIAL: delni rez (papir ostane delno pritrjen)\n" +
                "• FULL: popoln rez (papir je v celoti odrezan)\n" +
                "• NONE: brez rezanja (ročno trganje)");

        // The example commands appear as escaped text in the tooltip; the field stores whatever
        // the user types without any conversion here.
        cutCommand.setIconToolTip("ESC/POS ukaz za rezanje papirja.\n\n" +
                "OPOMBA: Mnogi tiskalniki NE podpirajo avtomatskega rezanja!\n" +
                "Če vaš tiskalnik nima fizičnega rezalnika (blade),\n" +
                "nastavite 'Cut Type' na 'NONE' in papir ročno odtrgajte.\n\n" +
                "Primeri ukazov (samo za tiskalnike z rezalnikom):\n" +
                "• \\x1B\\x69 - delni rez (ESC i)\n" +
                "• \\x1D\\x56\\x00\\x00 - popoln rez (GS V 0 0)\n" +
                "• \\x1D\\x56\\x41\\x00 - delni rez z odmikom (GS V A 0)\n" +
                "• \\x1D\\x56\\x42\\x00 - popoln rez z odmikom (GS V B 0)\n\n" +
                "Pustite prazno za privzete nastavitve.");

        initCommands.setIconToolTip("ESC/POS inicializacijski ukazi, poslani pred vsakim dokumentom.\n" +
                "Primeri:\n" +
                "• \\x1B\\x40 - reset tiskalnika (ESC @)\n" +
                "• \\x1B\\x61\\x00 - poravnava levo\n" +
                "• \\x1B\\x21\\x00 - normalna pisava\n" +
                "• \\x1D\\x28\\x4B - nastavitev QR parametrov\n" +
                "Ukaze ločite z novimi vrsticami. Če ne veste, pustite prazno.");

        // Called on every form open, before focus is set; on Windows it blocks in showAndWait
        // until the instructions dialog is closed.
        showZadigInstructionsIfNeeded();

        // Puts the cursor in the name field so the user can start typing straight away.
        setFocus(name);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editPrinterUC");
    }

    /**
     * Copies the loaded printer into the fields, using the same defaults as initialization for
     * each null value, and sets the button label and the newEntry flag. With a null printer, only
     * the flag and the add label change.
     */
    private void updateFields() {
        if (printer != null) {
            // From here on, saving counts as an edit, so notifyAndClose will call edited instead
            // of added.
            newEntry = false;

            // Basic Information
            name.setText(printer.getName());

            // The stored enum is compared by identity with each option's key; if nothing matches,
            // the current selection stays as it is.
            if (printer.getType() != null) {
                type.getTypedItems().stream()
                        .filter(i -> i.getKey() == printer.getType())
                        .findFirst()
                        .ifPresent(item -> type.setSelectedItem(item));
            }

            // A stored null for active shows the box as checked, the same as the new-entry
            // default.
            active.setSelected(printer.getActive() != null ? printer.getActive() : true);

            // Charset and Communication
            charset.setText(printer.getCharset() != null ? printer.getCharset() : "CP852");
            baudrate.setText(printer.getBaudrate() != null ? printer.getBaudrate().toString() : "9600");

            // QR Code Settings
            qrSize.setText(printer.getQrSize() != null ? printer.getQrSize().toString() : "6");

            // Matches on the option's string value, so a stored value outside L, M, Q and H leaves
            // the default M selected.
            if (printer.getQrErrorCorrection() != null) {
                qrErrorCorrection.getTypedItems().stream()
                        .filter(str -> str != null && str.getValue() != null &&
                                str.getValue().equals(printer.getQrErrorCorrection()))
                        .findFirst()
                        .ifPresent(item -> qrErrorCorrection.setSelectedItem(item));
            }

            // Cutting
            if (printer.getCutType() != null) {
                cutType.getTypedItems().stream()
                        .filter(str -> str != null && str.getValue() != null &&
                                str.getValue().equals(printer.getCutType()))
                        .findFirst()
                        .ifPresent(item -> cutType.setSelectedItem(item));
            }
            // Cut and init commands have no default and are set directly from the DTO, unlike the
            // numeric fields.
            cutCommand.setText(printer.getCutCommand());

            // Initialization and Print Settings
            initCommands.setText(printer.getInitCommands());
            // A missing font shows an empty field instead of a number; attachValues treats empty
            // as not set.
            printFont.setText(printer.getPrintFont() != null ? printer.getPrintFont().toString() : "");
            printerWidth.setText(printer.getPrinterWidth() != null ? printer.getPrinterWidth().toString() : "32");

            // Calibration
            printerCrosResolution.setText(printer.getPrinterCrosResolution() != null ?
                    printer.getPrinterCrosResolution().toString() : "300");
            printerFeedResolution.setText(printer.getPrinterFeedResolution() != null ?
                    printer.getPrinterFeedResolution().toString() : "300");
            printerBottomFeed.setText(printer.getPrinterBottomFeed() != null ?
                    printer.getPrinterBottomFeed().toString() : "0");

            // Advanced Configuration
            assX.setText(printer.getAssX() != null ? printer.getAssX().toString() : "1");
            assY.setText(printer.getAssY() != null ? printer.getAssY().toString() : "1");

            // Label keys for editing and adding; the else branch handles a null printer.
            save.setText(Lbl.forKey("saveUC"));
        } else {
            newEntry = true;
            save.setText(Lbl.forKey("addUC"));
        }
    }

    /**
     * A null id means a new printer and only updates labels and the flag. Otherwise the printer is
     * fetched asynchronously, and the fields are filled only when the handler runs, so the
     * defaults stay visible until then.
     */
    public void setPrinter(UUID guid) {
        if (guid == null) updateFields();
        else {
            GetPrinter get = new GetPrinter(guid);
            get.asyncWithHandler(event -> {
                // Stores the fetched DTO so that a later save updates this same object and keeps
                // any fields the form does not show.
                this.printer = get.getValue().getPrinter();
                updateFields();
            });
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Writes every field into the printer DTO, creating it for a new entry. Numeric fields that
     * fail to parse fall back to the form defaults, for example an empty baud rate becomes 9600
     * and an empty width becomes 32.
     */
    private void attachValues() {
        if (printer == null) printer = new PrinterDto();

        // Basic Information
        printer.setName(name.getText());
        // Needs a selected type; the form sets no default type in initializePresenter.
        printer.setType(type.getSelectedObject().getKey());
        printer.setActive(active.isSelected());

        // Charset and Communication
        printer.setCharset(charset.getText());
        try {
            // Integer.parseInt throws NumberFormatException on empty or non-numeric text such as
            // "" or "abc", which the catch turns into the default.
            printer.setBaudrate(Integer.parseInt(baudrate.getText()));
        } catch (NumberFormatException e) {
            printer.setBaudrate(9600);
        }

        // QR Code Settings
        try {
            printer.setQrSize(Integer.parseInt(qrSize.getText()));
        } catch (NumberFormatException e) {
            printer.setQrSize(6);
        }
        // Stores the option's string, such as M, not its position in the list.
        printer.setQrErrorCorrection(qrErrorCorrection.getSelectedObject().getValue());

        // Cutting
        printer.setCutType(cutType.getSelectedObject().getValue());
        printer.setCutCommand(cutCommand.getText());

        // Initialization and Print Settings
        printer.setInitCommands(initCommands.getText());
        try {
            // A blank font is skipped, so the DTO's current font is kept; for a newly created DTO
            // that stays whatever PrinterDto starts with.
            if (printFont.getText() != null && !printFont.getText().trim().isEmpty()) {
                printer.setPrintFont(Integer.parseInt(printFont.getText()));
            }
        } catch (NumberFormatException e) {
            // Only reached for non-blank text that does not parse, such as a number beyond the int
            // range; the font is then cleared to null.
            printer.setPrintFont(null);
        }
        try {
            printer.setPrinterWidth(Integer.parseInt(printerWidth.getText()));
        } catch (NumberFormatException e) {
            printer.setPrinterWidth(32);
        }

        // Calibration
        try {
            printer.setPrinterCrosResolution(Integer.parseInt(printerCrosResolution.getText()));
        } catch (NumberFormatException e) {
            printer.setPrinterCrosResolution(300);
        }
        try {
            printer.setPrinterFeedResolution(Integer.parseInt(printerFeedResolution.getText()));
        } catch (NumberFormatException e) {
            printer.setPrinterFeedResolution(300);
        }
        try {
            printer.setPrinterBottomFeed(Integer.parseInt(printerBottomFeed.getText()));
        } catch (NumberFormatException e) {
            printer.setPrinterBottomFeed(0);
        }

        // Advanced Configuration
        try {
            printer.setAssX(Integer.parseInt(assX.getText()));
        } catch (NumberFormatException e) {
            printer.setAssX(1);
        }
        try {
            printer.setAssY(Integer.parseInt(assY.getText()));
        } catch (NumberFormatException e) {
            printer.setAssY(1);
        }
    }

    /**
     * Builds a fresh DTO from the form, separate from the printer field, so testing never changes
     * what a later save would send. It then runs TestPrinterService off the FX thread and shows
     * the result in a dialog.
     */
    public void testPrinterClicked(ActionEvent actionEvent) {
        // Validate input
        if (!validateFields(this)) return;

        // Create test printer configuration from current form values
        PrinterDto testConfig = new PrinterDto();
        // These lines use the same parsing and fallback values as attachValues. Because testConfig
        // is always new, a blank font stays unset here instead of keeping a previous value.
        testConfig.setName(name.getText());
        testConfig.setType(type.getSelectedObject().getKey());
        testConfig.setActive(active.isSelected());
        testConfig.setCharset(charset.getText());
        try {
            testConfig.setBaudrate(Integer.parseInt(baudrate.getText()));
        } catch (NumberFormatException e) {
            testConfig.setBaudrate(9600);
        }
        try {
            testConfig.setQrSize(Integer.parseInt(qrSize.getText()));
        } catch (NumberFormatException e) {
            testConfig.setQrSize(6);
        }
        testConfig.setQrErrorCorrection(qrErrorCorrection.getSelectedObject().getValue());
        testConfig.setCutType(cutType.getSelectedObject().getValue());
        testConfig.setCutCommand(cutCommand.getText());
        testConfig.setInitCommands(initCommands.getText());
        try {
            if (printFont.getText() != null && !printFont.getText().trim().isEmpty()) {
                testConfig.setPrintFont(Integer.parseInt(printFont.getText()));
            }
        } catch (NumberFormatException e) {
            testConfig.setPrintFont(null);
        }
        try {
            testConfig.setPrinterWidth(Integer.parseInt(printerWidth.getText()));
        } catch (NumberFormatException e) {
            testConfig.setPrinterWidth(32);
        }
        try {
            testConfig.setPrinterCrosResolution(Integer.parseInt(printerCrosResolution.getText()));
        } catch (NumberFormatException e) {
            testConfig.setPrinterCrosResolution(300);
        }
        try {
            testConfig.setPrinterFeedResolution(Integer.parseInt(printerFeedResolution.getText()));
        } catch (NumberFormatException e) {
            testConfig.setPrinterFeedResolution(300);
        }
        try {
            testConfig.setPrinterBottomFeed(Integer.parseInt(printerBottomFeed.getText()));
        } catch (NumberFormatException e) {
            testConfig.setPrinterBottomFeed(0);
        }
        try {
            testConfig.setAssX(Integer.parseInt(assX.getText()));
        } catch (NumberFormatException e) {
            testConfig.setAssX(1);
        }
        try {
            testConfig.setAssY(Integer.parseInt(assY.getText()));
        } catch (NumberFormatException e) {
            testConfig.setAssY(1);
        }

        // Disable test button while testing
        test.setDisable(true);
        // The button stays disabled until one of the two handlers below re-enables it, which stops
        // the user from starting overlapping tests.
        test.setText(Lbl.forKey("testingUC"));

        // Run test in background
        Task<TestPrinterService.TestPrinterResult> testTask = new Task<TestPrinterService.TestPrinterResult>() {
            // Runs on the worker thread, so it must not touch any controls.
            @Override
            protected TestPrinterService.TestPrinterResult call() {
                return TestPrinterService.testPrinter(testConfig);
            }
        };

        // JavaFX runs Task success and failure handlers on the FX application thread, so the
        // button and dialogs can be updated here directly.
        testTask.setOnSucceeded(event -> {
            test.setDisable(false);
            test.setText(Lbl.forKey("testPrinterUC"));

            // A completed task can still report failure through the result, which shows the error
            // dialog; the failed handler below covers exceptions thrown by the test.
            TestPrinterService.TestPrinterResult result = testTask.getValue();
            if (result.isSuccess()) {
                showSuccessDialog(result.getMessage());
            } else {
                showErrorDialog(result.getMessage());
            }
        });

        testTask.setOnFailed(event -> {
            test.setDisable(false);
            test.setText(Lbl.forKey("testPrinterUC"));

            // Uses the exception message when there is one, otherwise a generic unknown-error
            // label, after the test-error prefix.
            Throwable exception = testTask.getException();
            showErrorDialog(Lbl.forKey("infoPrinterTestError") + " " +
                    (exception != null ? exception.getMessage() : Lbl.forKey("infoUnknownError")));
        });

        // A plain thread runs the task once; nothing here keeps or reuses it.
        new Thread(testTask).start();
    }

    /**
     * Saving happens only after validation passes; attachValues then changes the shared DTO before
     * the update request is sent.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (validateFields(this)) {
            attachValues();
            UpdatePrinter update = new UpdatePrinter(printer);
            // The listener gets the printer returned by the update, not the local DTO, so for a
            // new entry it receives the stored result.
            update.asyncWithHandler(event -> notifyAndClose(update.getValue().getPrinter()));
        }
    }

    /**
     * A missing listener is skipped but the view still closes. newEntry, set by initialization or
     * updateFields, chooses between the added and edited callbacks.
     */
    private void notifyAndClose(PrinterDto printer) {
        if (getActionListener() != null) {
            if (newEntry) getActionListener().added(printer);
            else getActionListener().edited();
        }
        // Runs in both cases, after the listener has been notified.
        closeView();
    }

    /**
     * Modal: showAndWait blocks until the user dismisses the dialog; the extra text tells the user
     * to check the printer itself.
     */
    private void showSuccessDialog(String message) {
        Alert alert = new Alert(Alert.AlertType.INFORMATION);
        alert.setTitle(Lbl.forKey("successUC"));
        alert.setHeaderText(Lbl.forKey("infoPrinterTestSuccess"));
        alert.setContentText(message + "\n\n" + Lbl.forKey("infoPrinterTestCheckPrinter"));
        alert.showAndWait();
    }

    /**
     * The message is shown unchanged as the content text.
     */
    private void showErrorDialog(String message) {
        Alert alert = new Alert(Alert.AlertType.ERROR);
        alert.setTitle(Lbl.forKey("errorUC"));
        alert.setHeaderText(Lbl.forKey("infoPrinterTestFailed"));
        alert.setContentText(message);
        alert.showAndWait();
    }

    /**
     * Shows an informational dialog with USB driver setup steps only on Windows, detected by a
     * case-insensitive check for "win" in the os.name property; on other systems it returns at
     * once.
     */
    private void showZadigInstructionsIfNeeded() {
        // Check if we're on Windows
        String os = System.getProperty("os.name").toLowerCase();
        // On other operating systems nothing is shown and opening the form continues straight to
        // setting focus.
        if (!os.contains("win")) {
            return;
        }

        // Create informative dialog with instructions
        Alert alert = new Alert(Alert.AlertType.INFORMATION);
        alert.setTitle("USB Tiskanje na Windows");
        alert.setHeaderText("Namestitev WinUSB gonilnika (za USB_THERMAL tiskalnike)");

        // A custom content pane replaces the plain text so that a clickable link can sit between
        // the instruction labels.
        VBox content = new VBox(10);
        content.setStyle("-fx-padding: 10;");

        Label intro = new Label(
                "Za direktno USB tiskanje brez gonilnikov potrebujete WinUSB driver.\n"
        );
        intro.setWrapText(true);

        Label steps = new Label(
                "KORAKI ZA NAMESTITEV:\n\n" +
                "1. Prenesite Zadig:"
        );
        steps.setWrapText(true);

        Hyperlink zadigLink = new Hyperlink("https://zadig.akeo.ie/");
        // Opens the page in the system browser through Desktop; any failure is printed to the
        // stack trace and the dialog stays open.
        zadigLink.setOnAction(e -> {
            try {
                Desktop.getDesktop().browse(new URI("https://zadig.akeo.ie/"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        Label remainingSteps = new Label(
                "\n2. Zaženite Zadig kot Administrator\n" +
                "   (Desni klik → Run as Administrator)\n\n" +
                "3. V Zadig:\n" +
                "   • Options → List All Devices\n" +
                "   • Najdite vaš USB tiskalnik v seznamu\n" +
                "   • V spodnjem meniju izberite: WinUSB\n" +
                "   • Kliknite 'Install Driver' ali 'Replace Driver'\n\n" +
                "4. Počakajte da se namestitev zaključi (10-30 sekund)\n\n" +
                "5. Kliknite 'TEST' gumb za preverjanje\n\n" +
                "POMEMBNO:\n" +
                "• To morate narediti samo ENKRAT za vsak tiskalnik\n" +
                "• Po namestitvi WinUSB, tiskalnik ne bo več viden kot 'Windows printer'\n" +
                "• Če želite vrniti nazaj Windows driver, uporabite Device Manager"
        );
        remainingSteps.setWrapText(true);

        content.getChildren().addAll(intro, steps, zadigLink, remainingSteps);

        // The larger preferred size and resizing let the long wrapped instructions fit without
        // being cut off.
        alert.getDialogPane().setContent(content);
        alert.setResizable(true);
        alert.getDialogPane().setPrefSize(480, 600);
        alert.showAndWait();
    }

}
