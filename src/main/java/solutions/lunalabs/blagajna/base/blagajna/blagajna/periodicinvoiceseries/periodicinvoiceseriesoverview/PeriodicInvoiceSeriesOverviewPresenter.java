/*
 * Shows one periodic invoice series as header labels plus a table of its invoices with per-row
 * actions. setPeriodicInvoiceSeries stores the id and calls refresh. refresh fetches the series
 * asynchronously and, in its handler, caches it in series, rebuilds the button box and hides
 * columns through updateComponents, then fills the labels and rebuilds the table. Each action ends
 * by calling refresh again: issue after its request returns, edit through the popup's edited
 * callback, and disable after its request succeeds. So every change is followed by a fresh fetch.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.periodicinvoiceseries.periodicinvoiceseriesoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.periodicinvoiceseries.periodicinvoiceseriesoverview.editperiodicinvoice.EditPeriodicInvoicePresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DisablePeriodicInvoice;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPeriodicInvoiceSeries;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.IssuePeriodicInvoice;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.enums.PeriodicInvoiceServiceTime;
import solutions.lunalabs.hermes.model.pos.PeriodicInvoiceDto;
import solutions.lunalabs.hermes.model.pos.PeriodicInvoiceSeriesDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class PeriodicInvoiceSeriesOverviewPresenter extends CloseablePresenter {

    @FXML
    public PopupContainer container;
    @FXML
    public HorizontalLabelDisplay nameLbl;
    @FXML
    public HorizontalLabelDisplay transactionLbl;
    @FXML
    public HorizontalLabelDisplay customerLbl;
    @FXML
    public HorizontalLabelDisplay issueTypeLbl;
    @FXML
    public HorizontalLabelDisplay serviceTimeLbl;
    @FXML
    public VBox buttonContainer;
    @FXML
    public TableView<ActionableDtoRowHolder<PeriodicInvoiceDto>> tablePeriodicInvoices;
    @FXML
    public TableColumn<ActionableDtoRowHolder<PeriodicInvoiceDto>, Date> colIssueDate;
    @FXML
    public TableColumn<ActionableDtoRowHolder<PeriodicInvoiceDto>, String> colGeneratedTransaction;
    @FXML
    public TableColumn<ActionableDtoRowHolder<PeriodicInvoiceDto>, String> colEmail;
    @FXML
    public TableColumn<ActionableDtoRowHolder<PeriodicInvoiceDto>, String> colDeactivationReason;
    @FXML
    public TableColumn<ActionableDtoRowHolder<PeriodicInvoiceDto>, String> colSuccess;
    @FXML
    public TableColumn<ActionableDtoRowHolder<PeriodicInvoiceDto>, JFXButton> colIssue;
    @FXML
    public TableColumn<ActionableDtoRowHolder<PeriodicInvoiceDto>, JFXButton> colEdit;
    @FXML
    public TableColumn<ActionableDtoRowHolder<PeriodicInvoiceDto>, JFXButton> colDisable;
    @FXML
    public JFXButton close;

    /**
     * Set only by setPeriodicInvoiceSeries with a non-null id; refresh and the disable-series
     * button both read it.
     */
    private UUID seriesId;
    /**
     * Last fetched series, replaced on each refresh; updateComponents reads it to choose the
     * buttons and columns.
     */
    private PeriodicInvoiceSeriesDto series;

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        // Issue-date cells render Date values with this day-month-year pattern.
        DateColumnCallback<ActionableDtoRowHolder<PeriodicInvoiceDto>> dateColumnCallback = new DateColumnCallback<>("dd. MM. yyyy");
        colIssueDate.setCellFactory(dateColumnCallback);
        // generateDate is taken as epoch milliseconds; a null time returns no value, so the cell
        // stays empty.
        colIssueDate.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getEntity().getGenerateDate();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });
        colGeneratedTransaction.setCellValueFactory(cellData -> new SimpleStringProperty(displayString(cellData.getValue().getEntity().getTransactionNumber())));
        colEmail.setCellValueFactory(cellData -> new SimpleStringProperty(displayString(cellData.getValue().getEntity().getEmailRecipient())));
        // Deactivation info is shown as it is, without the "/" placeholder the other text columns
        // get.
        colDeactivationReason.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getDeactivationInfo()));
        // The nullable success flag is first turned into text by StringConvert, then passed
        // through displayString.
        colSuccess.setCellValueFactory(cellData -> new SimpleStringProperty(displayString(StringConvert.fromBooleanConsiderNull(cellData.getValue().getEntity().getSuccess()))));
        // These three columns read button properties of the row holder by name. refresh sets
        // button3 only for active invoices of automatically released series, so the issue column
        // is empty for all other rows.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));
        colIssue.setCellValueFactory(new PropertyValueFactory<>("button3"));
        colDisable.setCellValueFactory(new PropertyValueFactory<>("button2"));
        setFocus(close);
    }

    /**
     * Maps any value StringUtils.empty reports as empty to "/"; every other string passes through
     * unchanged.
     */
    private String displayString(String string) {
        if (StringUtils.empty(string)) {
            return "/";
        }
        return string;
    }

    public void setPeriodicInvoiceSeries(UUID seriesId) {
        // A null id is ignored, leaving any earlier series, labels and table in place.
        if (seriesId == null) {
            return;
        }

        this.seriesId = seriesId;
        refresh();
    }

    private void refresh() {
        // Needs seriesId to be set already; all UI updates happen in the async handler once the
        // fetch completes.
        GetPeriodicInvoiceSeries getSeries = new GetPeriodicInvoiceSeries(seriesId.toString());
        getSeries.asyncWithHandler(event -> {
            series = getSeries.getValue().getPeriodicInvoiceSeries();
            // If the fetch yields no series, the labels and table keep their previous content.
            if (series != null) {
                updateComponents();
                nameLbl.setText(series.getName());
                transactionLbl.setText(series.getTransactionNumber());
                customerLbl.setText(series.getCustomerName());
                issueTypeLbl.setText(getType(series.getReleaseAutomatically()));
                serviceTimeLbl.setText(getServiceTime(series.getServiceTime()));
                // Cleared first so repeated refreshes replace the rows instead of appending
                // duplicates.
                tablePeriodicInvoices.getItems().clear();
                for (PeriodicInvoiceDto invoice : series.getPeriodicInvoices()) {
                    ActionableDtoRowHolder<PeriodicInvoiceDto> row;
                    // Only active invoices get action buttons; each lambda captures its own
                    // invoice, so a button always acts on its own row.
                    if (BooleanUtils.isTrue(invoice.getActive())) {
                        JFXButton editBtn = Components.buttonEditUser();
                        editBtn.setOnAction(ce -> editClicked(invoice));
                        JFXButton removeBtn = Components.buttonRemove();
                        removeBtn.setOnAction(ce -> disableClicked(invoice.getGuid(), null));
                        row = ActionableDtoRowHolder.createDoubleButtonRow(invoice, editBtn, removeBtn);
                        // The issue-now button is added only when the series is released
                        // automatically.
                        if (BooleanUtils.isTrue(series.getReleaseAutomatically())) {
                            JFXButton issueInvoiceBtn = Components.buttonPlus1();
                            issueInvoiceBtn.setOnAction(ce -> issueClicked(invoice));
                            row.setButton3(issueInvoiceBtn);
                        }
                    } else {
                        // Inactive invoices get a row with no buttons set here.
                        row = ActionableDtoRowHolder.create(invoice);
                    }
                    tablePeriodicInvoices.getItems().add(row);
                }
            }
        });
    }

    private void updateComponents() {
        if (series != null) {
            // Cleared each time so the disable-series button is not duplicated and disappears once
            // the series is inactive.
            buttonContainer.getChildren().clear();
            if (BooleanUtils.isTrue(series.getActive())) {
                JFXButton removeSeriesBtn = new JFXButton();
                removeSeriesBtn.setText(Lbl.forKey("disableSeriesUC"));
                removeSeriesBtn.setOnAction(event -> disableClicked(null, seriesId));
                buttonContainer.getChildren().add(removeSeriesBtn);
            }
            // Manual series hide the e-mail, success and edit columns. Removing a column that is
            // already gone has no effect, so later refreshes are harmless.
            if (!BooleanUtils.isTrue(series.getReleaseAutomatically())) {
                tablePeriodicInvoices.getColumns().remove(colEmail);
                tablePeriodicInvoices.getColumns().remove(colSuccess);
                tablePeriodicInvoices.getColumns().remove(colEdit);
            }
        }
    }

    private String getServiceTime(PeriodicInvoiceServiceTime serviceTime) {
        if (serviceTime == PeriodicInvoiceServiceTime.AS_SUBSCRIPTION) {
            return Lbl.forKey("asSubscription");
        } else if (serviceTime == PeriodicInvoiceServiceTime.AS_ISSUED_DATE) {
            return Lbl.forKey("asIssuedDate");
        } else if (serviceTime == PeriodicInvoiceServiceTime.CURRENT_FULL_MONTH) {
            return Lbl.forKey("currentFullMonth");
        } else if (serviceTime == PeriodicInvoiceServiceTime.PREVIOUS_FULL_MONTH) {
            return Lbl.forKey("previousFullMonth");
        }
        // Any other value, including null, falls through to an empty label.
        return "";
    }

    private String getType(Boolean autoGenerated) {
        // Anything isTrue rejects is labelled manual.
        if (BooleanUtils.isTrue(autoGenerated)) {
            return Lbl.forKey("automatic");
        } else {
            return Lbl.forKey("manual");
        }
    }

    /**
     * After the issue call returns, the view refetches so the row shows its new state.
     */
    private void issueClicked(PeriodicInvoiceDto invoice) {
        new IssuePeriodicInvoice(invoice.getGuid())
                .asyncWithHandler(event -> refresh());
    }

    /**
     * Opens the edit popup over this view's container. Only the edited callback is acted on, by
     * reloading the series; added is ignored.
     */
    public void editClicked(PeriodicInvoiceDto invoice) {
        EditPeriodicInvoicePresenter editPresenter = new EditPeriodicInvoicePresenter();
        editPresenter.setPeriodicInvoice(invoice);
        editPresenter.setActionListener(new ActionListener<PeriodicInvoiceDto>() {
            @Override
            public void added(PeriodicInvoiceDto element) {
            }

            @Override
            public void edited() {
                refresh();
            }
        });
        editPresenter.attachToView(container);
    }

    /**
     * Row buttons pass only an invoice id, and the series button passes only a series id; if both
     * were given, the invoice id would win. Nothing is sent until the user confirms the prompt.
     */
    public void disableClicked(UUID disableInvoiceId, UUID disableSeriesId) {
        ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
        confirmPresenter.setTitle(Lbl.forKey("confirmUC"));
        confirmPresenter.setContent(Lbl.forKey("disablePeriodicInvoiceContent"));
        confirmPresenter.setOverridenDocumentationId("95afaf51-52de-47c5-a0d8-59207cc3dbad");
        confirmPresenter.setComponentReadableName(Lbl.forKey("confirmUC"));
        confirmPresenter.setOkClicked(confirmEvent -> {
            DisablePeriodicInvoice disable = new DisablePeriodicInvoice();
            if (disableInvoiceId != null) {
                disable.disableInvoice(disableInvoiceId);
            } else if (disableSeriesId != null) {
                disable.disableSeries(disableSeriesId);
            }
            // On success it shows a snackbar and refetches, which updates both the table and the
            // disable-series button.
            disable.asyncWithHandler(event -> {
                Components.showSnackbar(Lbl.forKey("disablingSuccessful"));
                refresh();
            });
        });
        confirmPresenter.attachToView(container);
    }

    /**
     * Overrides the CloseablePresenter hook with no action; editing in this view goes through the
     * per-row buttons handled by editClicked(PeriodicInvoiceDto).
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("periodicInvoiceSeriesUC");
    }
}
