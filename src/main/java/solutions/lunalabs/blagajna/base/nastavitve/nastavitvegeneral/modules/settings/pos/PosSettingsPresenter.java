/*
 * Drives the point-of-sale settings screen by loading a SettingsPosDto asynchronously, holding it
 * in cachedSettings, showing its values in the inputs, and on save copying the inputs back and
 * sending the same object to the server. setupComboboxes and setupPastDueReminderTable run before
 * the load, so setSettings can match stored values against combobox items and the reminder table
 * already has a backing list. The past-due reminder table mirrors the reminder list inside
 * cachedSettings: adding and deleting change that list, and each change rebuilds the table through
 * loadPastDueReminders. That list goes to the server as part of cachedSettings when saveClicked
 * runs.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.pos;

import com.jfoenix.controls.JFXButton;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.pos.edittransactionpastduereminder.EditTransactionPastDueReminderPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.transactionnumbering.TransactionNumberingPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetEmailTemplates;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSettingsPos;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSettingsPos;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.Icons;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncModuleSettings;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.InvoiceForUser;
import solutions.lunalabs.hermes.enums.InvoiceType;
import solutions.lunalabs.hermes.enums.Sorting;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.SettingsPosDto;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.TransactionPastDueReminderSettingsDto;
import solutions.lunalabs.hermes.model.base.email.EmailTemplateDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class PosSettingsPresenter extends AbstractSettingsPresenter {

    public HorizontalCheckboxDtoInput needCustomer;
    public HorizontalCheckboxDtoInput mandatoryCustomer;
    public HorizontalCheckboxDtoInput addSame;
    public HorizontalCheckboxDtoInput showSubscriptionOnBill;
    public HorizontalCheckboxDtoInput showSubscriptionContractOnBill;
    public HorizontalCheckboxDtoInput showMembershipOnBill;
    public HorizontalCheckboxDtoInput showPricesOnProduct;
    public HorizontalCheckboxDtoInput showCustomersOnBillDefault;
    public HorizontalCheckboxDtoInput showOrdererOnBillDefault;
    public HorizontalCheckboxDtoInput showManagerOnBillDefault;
    public HorizontalCheckboxDtoInput showPaymentTypeOnBillDefault;

    public HorizontalCheckboxDtoInput showIfCustomerIsMember;
    public HorizontalCheckboxDtoInput checkStockForQuotation;
    public HorizontalCheckboxDtoInput hideProductsWhenOpeningPos;
    public HorizontalCheckboxDtoInput openMembershipPdf;


    public HorizontalTextInput invoiceThankYou;
    public HorizontalTextInput invoiceMiddleRounding;
    public HorizontalTextInput invoiceEndRounding;

    public HorizontalTextInput studentFoodDiscount;

    public HorizontalTextInput vatReverseCharge;

    public HorizontalComboboxDtoInput<SimpleEnumString<Sorting>> sortTransactionsBy;
    public HorizontalComboboxDtoInput<SimpleEnumString<InvoiceType>> defaultInvoiceType;

    public HorizontalComboboxDtoInput<EmailTemplateDto> invoiceDefaultEmailTemplate;

    public HorizontalComboboxDtoInput<SimpleEnumString<InvoiceForUser>> sendInvoiceEmailToUser;
    public HorizontalTextInput invoiceEmailCc;
    public HorizontalTextInput invoiceEmailBcc;

    public HorizontalCheckboxDtoInput sendReplyToUser;

    public HorizontalCheckboxDtoInput sendPastDueEmailReminders;

    @FXML
    private TableView<ActionableDtoRowHolder<TransactionPastDueReminderSettingsDto>> pastDueReminderTable;
    @FXML
    private TableColumn<ActionableDtoRowHolder<TransactionPastDueReminderSettingsDto>, String> colDaysAfterDue;
    @FXML
    private TableColumn<ActionableDtoRowHolder<TransactionPastDueReminderSettingsDto>, JFXButton> colPastDueEdit;
    @FXML
    private TableColumn<ActionableDtoRowHolder<TransactionPastDueReminderSettingsDto>, JFXButton> colPastDueDelete;

    @FXML
    private JFXButton save;

    /**
     * Backing list of pastDueReminderTable; loadPastDueReminders clears and refills it from
     * cachedSettings, so rows are never edited in place.
     */
    private ObservableList<ActionableDtoRowHolder<TransactionPastDueReminderSettingsDto>> pastDueReminderSettings;

    /**
     * Stays null until the GetSettingsPos handler runs, and is replaced by the server's copy after
     * each successful save; loadPastDueReminders checks for null before reading it.
     */
    private SettingsPosDto cachedSettings;


    /**
     * Builds the controls synchronously, then starts the load. Fields are filled only in the
     * completion handler, so until it runs the inputs show the defaults set here and in
     * setupComboboxes.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources)
    {
        // The limit of 2 characters on the rounding fields allows values up to 99. Numeric
        // formatters limit them to digits, which the Integer.parseInt calls in attachValues
        // depend on.
        FormattingUtil.addTextLimiter(invoiceThankYou, 1000);
        // Together with the limit on invoiceEndRounding, this caps each rounding field at two
        // digits.
        FormattingUtil.addTextLimiter(invoiceMiddleRounding, 2);
        FormattingUtil.addTextLimiter(invoiceEndRounding, 2);
        FormattingUtil.numericFormatter(invoiceMiddleRounding);
        FormattingUtil.numericFormatter(invoiceEndRounding);
        FormattingUtil.addTextLimiter(vatReverseCharge, 1000);
        // Must come before the load, because setSettings finds the stored enum values among the
        // items added here and needs a selection to already exist.
        setupComboboxes();
        // Creates pastDueReminderSettings before loadPastDueReminders can run in the load handler
        // below.
        setupPastDueReminderTable();

        GetSettingsPos get = new GetSettingsPos();
        // setSettings runs before loadPastDueReminders, and both read the cachedSettings assigned
        // on the line before.
        get.asyncWithHandler(event -> {
            cachedSettings = get.getValue().getSettingsPos();
            setSettings();
            loadPastDueReminders();
        });

        // Focuses the save button while the settings are still loading.
        setFocus(save);
    }

    @Override
    public String getComponentReadableName()
    {
        // Resolves the screen's display name from the label key posSettingsUC.
        return Lbl.forKey("posSettingsUC");
    }

    /**
     * Fills each enum combobox with SimpleEnumString pairs of a key and its display text, and
     * selects index 0. That first entry stays the selection whenever setSettings finds no stored
     * value or no matching key, and attachValues reads getKey() from it.
     */
    private void setupComboboxes()
    {
        sortTransactionsBy.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        // Only these three Sorting values are offered. A stored value outside them matches nothing
        // in setSettings, so SERVICE_STARTED stays selected and is written back on save.
        sortTransactionsBy.replaceContent(Arrays.asList(
                new SimpleEnumString<>(Sorting.SERVICE_STARTED, StringConvert.fromSorting(Sorting.SERVICE_STARTED)),
                new SimpleEnumString<>(Sorting.SERVICE_FINISHED, StringConvert.fromSorting(Sorting.SERVICE_FINISHED)),
                new SimpleEnumString<>(Sorting.ISSUED_TIME, StringConvert.fromSorting(Sorting.ISSUED_TIME))
        ), false);
        sortTransactionsBy.setSelectedItem(0);

        defaultInvoiceType.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        // With index 0 selected, REGULAR_INVOICE is the default invoice type when none is stored.
        defaultInvoiceType.replaceContent(Arrays.asList(
                new SimpleEnumString<>(InvoiceType.REGULAR_INVOICE, StringConvert.fromInvoiceType(InvoiceType.REGULAR_INVOICE)),
                new SimpleEnumString<>(InvoiceType.PDF_INVOICE, StringConvert.fromInvoiceType(InvoiceType.PDF_INVOICE)),
                new SimpleEnumString<>(InvoiceType.NO_INVOICE, StringConvert.fromInvoiceType(InvoiceType.NO_INVOICE))
        ), false);
        defaultInvoiceType.setSelectedItem(0);

        sendInvoiceEmailToUser.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        // With index 0 selected, DO_NOT_SEND is the default when the stored setting is null.
        sendInvoiceEmailToUser.replaceContent(Arrays.asList(
                new SimpleEnumString<>(InvoiceForUser.DO_NOT_SEND, StringConvert.fromInvoiceForUser(InvoiceForUser.DO_NOT_SEND)),
                new SimpleEnumString<>(InvoiceForUser.SEND_COPY, StringConvert.fromInvoiceForUser(InvoiceForUser.SEND_COPY)),
                new SimpleEnumString<>(InvoiceForUser.SEND_HIDDEN_COPY, StringConvert.fromInvoiceForUser(InvoiceForUser.SEND_HIDDEN_COPY))
        ), false);
        sendInvoiceEmailToUser.setSelectedItem(0);

        // Templates are shown by name. They are appended when the async request finishes, after
        // the empty entry, so the empty choice stays first.
        invoiceDefaultEmailTemplate.setObjectToRepresentedName(EmailTemplateDto::getName);
        GetEmailTemplates getTemplates = new GetEmailTemplates();
        invoiceDefaultEmailTemplate.getItems().add(null); // empty choice: no default template
        getTemplates.asyncWithHandler(event -> invoiceDefaultEmailTemplate.getItems().addAll(getTemplates.getValue().getTemplates()));
    }

    /**
     * Sets up the reminder table's columns. The edit and delete columns display the buttons that
     * createPastDueReminderRow stores in each row holder.
     */
    private void setupPastDueReminderTable() {
        pastDueReminderSettings = FXCollections.observableArrayList();
        pastDueReminderTable.setItems(pastDueReminderSettings);
        // Shows a reminder's days-after-due count as text, or "-" when the count is null, so a
        // reminder without a count still gets a row.
        colDaysAfterDue.setCellValueFactory(param -> {
            if (param.getValue().getEntity().getDaysAfterDue() != null) {
                return new SimpleStringProperty(param.getValue().getEntity().getDaysAfterDue().toString());
            } else {
                return new SimpleStringProperty("-");
            }
        });
        // PropertyValueFactory looks up the property "button" on ActionableDtoRowHolder, through a
        // buttonProperty() or getButton() method, and "button2" in the same way on the next line.
        colPastDueEdit.setCellValueFactory(new PropertyValueFactory<>("button"));
        colPastDueDelete.setCellValueFactory(new PropertyValueFactory<>("button2"));
    }

    /**
     * Copies the inputs into cachedSettings, then sends them. The snackbar, the reload and
     * notifyAboutChange wait until both the update and the following SyncModuleSettings have
     * finished, because the second request starts inside the first one's handler.
     */
    public void saveClicked(ActionEvent actionEvent)
    {
        attachValues();
        UpdateSettingsPos update = new UpdateSettingsPos(cachedSettings);
        update.asyncWithHandler(event -> {
            new SyncModuleSettings().asyncWithHandler(evt -> {
                Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
                // Takes the server's returned DTO as the new cachedSettings. The table is rebuilt
                // next so that each row's buttons refer to entries in the new DTO's list rather
                // than the replaced one.
                cachedSettings = update.getValue().getSettingsPos();
                loadPastDueReminders();
                notifyAboutChange();
            });
        });

    }

    /**
     * Copies cachedSettings into the inputs. Null values are skipped, so the control keeps its
     * current state: the checkbox's initial value, or index 0 for the enum comboboxes.
     */
    private void setSettings()
    {
        invoiceThankYou.setText(cachedSettings.getInvoiceThankYou());
        invoiceEmailCc.setText(cachedSettings.getInvoiceEmailCc());
        invoiceEmailBcc.setText(cachedSettings.getInvoiceEmailBcc());

        // A null middle rounding shows as "4" and a null end rounding as "2". A stored value of 3
        // is shown as "3".
        if (cachedSettings.getDecimalMiddleRounding() != null)
        {
            invoiceMiddleRounding.setText("" + cachedSettings.getDecimalMiddleRounding());
        } else
        {
            invoiceMiddleRounding.setText("4");
        }

        if (cachedSettings.getDecimalEndRounding() != null)
        {
            invoiceEndRounding.setText("" + cachedSettings.getDecimalEndRounding());
        } else
        {
            invoiceEndRounding.setText("2");
        }

        if (cachedSettings.getNeedCustomer() != null)
        {
            needCustomer.setSelected(cachedSettings.getNeedCustomer());
        }

        if (cachedSettings.getMandatoryCustomer() != null)
        {
            mandatoryCustomer.setSelected(cachedSettings.getMandatoryCustomer());
        }

        if (cachedSettings.getShowSubscriptionOnBill() != null)
        {
            showSubscriptionOnBill.setSelected(cachedSettings.getShowSubscriptionOnBill());
        }

        if (cachedSettings.getShowSubscriptionContractOnBill() != null)
        {
            showSubscriptionContractOnBill.setSelected(cachedSettings.getShowSubscriptionContractOnBill());
        }

        if (cachedSettings.getShowMembershipOnBill() != null)
        {
            showMembershipOnBill.setSelected(cachedSettings.getShowMembershipOnBill());
        }

        if (cachedSettings.getShowPricesOnProduct() != null)
        {
            showPricesOnProduct.setSelected(cachedSettings.getShowPricesOnProduct());
        }

        if (cachedSettings.getSumQty() != null)
        {
            addSame.setSelected(cachedSettings.getSumQty());
        }

        if (cachedSettings.getShowCustomersOnBillDefault() != null)
        {
            showCustomersOnBillDefault.setSelected(cachedSettings.getShowCustomersOnBillDefault());
        }

        if (cachedSettings.getShowOrdererOnInvoiceDefault() != null)
        {
            showOrdererOnBillDefault.setSelected(cachedSettings.getShowOrdererOnInvoiceDefault());
        }

        if (cachedSettings.getShowManagerOnInvoiceDefault() != null)
        {
            showManagerOnBillDefault.setSelected(cachedSettings.getShowManagerOnInvoiceDefault());
        }

        if (cachedSettings.getShowPaymentTypeOnBillDefault() != null)
        {
            showPaymentTypeOnBillDefault.setSelected(cachedSettings.getShowPaymentTypeOnBillDefault());
        }

        if (cachedSettings.getDefaultInvoiceType() != null)
        {
            // Matches the stored InvoiceType against each item's key with equals. If nothing
            // matches, the earlier selection stays; for example, a null key leaves REGULAR_INVOICE
            // selected.
            defaultInvoiceType.getItems().stream()
                    .filter(item -> item instanceof SimpleEnumString)
                    .filter(item -> ((SimpleEnumString<InvoiceType>) item).getKey().equals(cachedSettings.getDefaultInvoiceType()))
                    .findFirst().ifPresent(item -> defaultInvoiceType.setSelectedItem(item));
        }

        if (cachedSettings.getSendInvoiceEmailToUser() != null)
        {
            sendInvoiceEmailToUser.getItems().stream()
                    .filter(item -> item instanceof SimpleEnumString)
                    .filter(item -> ((SimpleEnumString<InvoiceForUser>) item).getKey().equals(cachedSettings.getSendInvoiceEmailToUser()))
                    .findFirst().ifPresent(item -> sendInvoiceEmailToUser.setSelectedItem(item));
        }

        // The stored template object is passed as is, unlike the enum comboboxes, which are
        // matched by key.
        invoiceDefaultEmailTemplate.setSelectedItem(cachedSettings.getInvoiceEmailTemplate());

        if (cachedSettings.getSendEmailReplyToUser() != null)
        {
            sendReplyToUser.setSelected(cachedSettings.getSendEmailReplyToUser());
        }

        if (cachedSettings.getShowIfCustomerIsMember() != null)
        {
            showIfCustomerIsMember.setSelected(cachedSettings.getShowIfCustomerIsMember());
        }

        if (cachedSettings.getCheckStockForQuotation() != null)
        {
            checkStockForQuotation.setSelected(cachedSettings.getCheckStockForQuotation());
        }

        if (cachedSettings.getHideProductsWhenOpeningPos() != null)
        {
            hideProductsWhenOpeningPos.setSelected(cachedSettings.getHideProductsWhenOpeningPos());
        }

        if (cachedSettings.getOpenMembershipPdf() != null)
        {
            openMembershipPdf.setSelected(cachedSettings.getOpenMembershipPdf());
        }


        // Shown with two decimal places through DecimalUtil.formatBigDecimal.
        studentFoodDiscount.setText(DecimalUtil.formatBigDecimal(cachedSettings.getStudentFoodDiscount(), 2));

        if (cachedSettings.getSortTransactionsBy() != null)
        {
            sortTransactionsBy.getItems().stream()
                    .filter(item -> item instanceof SimpleEnumString)
                    .filter(item -> ((SimpleEnumString<Sorting>) item).getKey().equals(cachedSettings.getSortTransactionsBy()))
                    .findFirst().ifPresent(item -> sortTransactionsBy.setSelectedItem(item));
        }

        // Empty or missing text is skipped, so the field keeps whatever it already holds.
        if (StringUtils.notEmpty(cachedSettings.getVatReverseChargeText()))
        {
            vatReverseCharge.setText(cachedSettings.getVatReverseChargeText());
        }

        if (cachedSettings.getSendPastDueEmailReminders() != null)
        {
            sendPastDueEmailReminders.setSelected(cachedSettings.getSendPastDueEmailReminders());
        }


        // Setting the button label here, after the load, uses the saveUC label key.
        save.setText(Lbl.forKey("saveUC"));
    }

    /**
     * Writes every input back into cachedSettings. The rounding fields hold digits only, as
     * their numeric formatters strip any other text.
     */
    private void attachValues()
    {
        cachedSettings.setInvoiceThankYou(invoiceThankYou.getText());
        // An empty field is saved as 2, and any other text is parsed as a whole number. For
        // example, "" gives 2 and "12" gives 12; the two-character limit keeps this at 99 or
        // below.
        if (invoiceMiddleRounding.getText().isEmpty())
        {
            cachedSettings.setDecimalMiddleRounding(2);
        } else
        {
            cachedSettings.setDecimalMiddleRounding(Integer.parseInt(invoiceMiddleRounding.getText()));
        }

        if (invoiceEndRounding.getText().isEmpty())
        {
            cachedSettings.setDecimalEndRounding(2);
        } else
        {
            cachedSettings.setDecimalEndRounding(Integer.parseInt(invoiceEndRounding.getText()));
        }

        cachedSettings.setNeedCustomer(needCustomer.getSelected());
        cachedSettings.setMandatoryCustomer(mandatoryCustomer.getSelected());
        cachedSettings.setShowSubscriptionOnBill(showSubscriptionOnBill.getSelected());
        cachedSettings.setShowSubscriptionContractOnBill(showSubscriptionContractOnBill.getSelected());
        cachedSettings.setShowMembershipOnBill(showMembershipOnBill.getSelected());
        cachedSettings.setShowPricesOnProduct(showPricesOnProduct.getSelected());
        cachedSettings.setSumQty(addSame.getSelected());
        cachedSettings.setShowCustomersOnBillDefault(showCustomersOnBillDefault.getSelected());
        cachedSettings.setShowOrdererOnInvoiceDefault(showOrdererOnBillDefault.getSelected());
        cachedSettings.setShowManagerOnInvoiceDefault(showManagerOnBillDefault.getSelected());
        cachedSettings.setShowPaymentTypeOnBillDefault(showPaymentTypeOnBillDefault.getSelected());
        // getSelectedObject() relies on the selection that setupComboboxes makes at index 0, so
        // these getKey() calls always have a selected item to read.
        cachedSettings.setDefaultInvoiceType(defaultInvoiceType.getSelectedObject().getKey());
        cachedSettings.setInvoiceEmailCc(invoiceEmailCc.getText());
        cachedSettings.setInvoiceEmailBcc(invoiceEmailBcc.getText());
        cachedSettings.setSendInvoiceEmailToUser(sendInvoiceEmailToUser.getSelectedObject().getKey());
        cachedSettings.setSendEmailReplyToUser(sendReplyToUser.getSelected());
        // This can be the empty first entry, which stores no default template.
        cachedSettings.setInvoiceEmailTemplate(invoiceDefaultEmailTemplate.getSelectedObject());
        cachedSettings.setShowIfCustomerIsMember(showIfCustomerIsMember.getSelected());
        cachedSettings.setCheckStockForQuotation(checkStockForQuotation.getSelected());
        cachedSettings.setHideProductsWhenOpeningPos(hideProductsWhenOpeningPos.getSelected());
        cachedSettings.setOpenMembershipPdf(openMembershipPdf.getSelected());
        cachedSettings.setSortTransactionsBy(sortTransactionsBy.getSelectedObject().getKey());
        cachedSettings.setVatReverseChargeText(vatReverseCharge.getText());
        cachedSettings.setSendPastDueEmailReminders(sendPastDueEmailReminders.getSelected());

        // An empty discount is stored as BigDecimal.ZERO. If the text cannot be parsed, the error
        // goes to ErrorHandler, cachedSettings keeps its previous discount, and saveClicked still
        // sends the update.
        if (!studentFoodDiscount.getText().equals(""))
        {
            try
            {
                cachedSettings.setStudentFoodDiscount(DecimalUtil.getBigDecimal(studentFoodDiscount.getText()));
            } catch (Exception e)
            {
                ErrorHandler.handle(e);
            }
        } else
        {
            cachedSettings.setStudentFoodDiscount(BigDecimal.ZERO);
        }
    }

    /**
     * Opens the numbering sub-screen inside this presenter's container and hands it the current
     * cachedSettings.
     */
    public void showTransactionNumberingSettings(ActionEvent actionEvent)
    {
        TransactionNumberingPresenter numberingPresenter = new TransactionNumberingPresenter();
        numberingPresenter.setCachedSettings(cachedSettings);
        numberingPresenter.attachToView(getContainer());
    }

    /**
     * Passing null tells editPastDueReminder to open the editor for a new reminder rather than an
     * existing one.
     */
    @FXML
    private void addNewPastDueReminderClicked(ActionEvent actionEvent) {
        editPastDueReminder(null);
    }

    /**
     * Opens the reminder editor in this presenter's container. Its callbacks only change
     * cachedSettings and the table here; nothing is sent to the server until saveClicked.
     */
    private void editPastDueReminder(TransactionPastDueReminderSettingsDto existingSetting) {
        EditTransactionPastDueReminderPresenter editPresenter = new EditTransactionPastDueReminderPresenter();
        editPresenter.setActionListener(new ActionListener<TransactionPastDueReminderSettingsDto>() {
            // After an edit the table is only rebuilt from cachedSettings, so the edited values
            // show up if the editor changed the entry in that list.
            @Override
            public void edited() {
                loadPastDueReminders();
            }

            // Creates the reminder list the first time one is added, because cachedSettings may
            // hold null there, then appends the new setting and rebuilds the table.
            @Override
            public void added(TransactionPastDueReminderSettingsDto setting) {
                if (cachedSettings.getTransactionPastDueReminderSettings() == null) {
                    cachedSettings.setTransactionPastDueReminderSettings(new ArrayList<>());
                }
                cachedSettings.getTransactionPastDueReminderSettings().add(setting);
                loadPastDueReminders();
            }
        });
        // Null starts an empty reminder in the editor; a non-null setting opens the editor on that
        // existing entry.
        editPresenter.setReminderSetting(existingSetting);

        editPresenter.attachToView(this.getContainer()); //NOSONAR
    }

    /**
     * Clears the table and builds one row per reminder in cachedSettings. If cachedSettings or its
     * reminder list is null, the table stays empty.
     */
    private void loadPastDueReminders() {
        pastDueReminderSettings.clear();
        if (cachedSettings != null) {
            if (cachedSettings.getTransactionPastDueReminderSettings() != null) {
                for (TransactionPastDueReminderSettingsDto setting : cachedSettings.getTransactionPastDueReminderSettings()) {
                    ActionableDtoRowHolder<TransactionPastDueReminderSettingsDto> row = createPastDueReminderRow(setting);
                    pastDueReminderSettings.add(row);
                }
            }
        }
    }

    /**
     * Builds a row whose edit button reopens the editor on this setting and whose delete button
     * takes it out of cachedSettings.
     */
    private ActionableDtoRowHolder<TransactionPastDueReminderSettingsDto> createPastDueReminderRow(TransactionPastDueReminderSettingsDto setting) {
        JFXButton editButton = Components.buttonEditUser();
        editButton.setOnAction(event -> editPastDueReminder(setting));

        JFXButton deleteButton = new JFXButton();
        Components.buttonWithIcon(deleteButton, Icons.trashBin);
        deleteButton.setOnAction(event -> {
            // List.remove(Object) removes the first entry equal to the setting. The table is then
            // rebuilt, and the removal reaches the server only on the next save.
            cachedSettings.getTransactionPastDueReminderSettings().remove(setting);
            loadPastDueReminders();
        });


        // The edit button is passed before the delete button, so setupPastDueReminderTable's
        // "button" and "button2" lookups read the row holder's two buttons in that order.
        return ActionableDtoRowHolder.create(setting, editButton, deleteButton);

    }

}
