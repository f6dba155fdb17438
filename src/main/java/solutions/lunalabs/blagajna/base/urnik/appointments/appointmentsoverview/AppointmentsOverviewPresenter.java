/*
 * Shows the details of one appointment and lets the user confirm it by creating a planned visit,
 * or delete it while it is still unconfirmed. After initializePresenter has run, setGuid checks
 * the view permission and calls refresh. refresh fetches the appointment, its provided service and
 * the usable places in one asynchronous call, stores them in shared fields and calls updateFields,
 * which rebuilds the time section, the labels, the transaction label and the top buttons. Clicking
 * the customer, planned visit or transaction label opens another view inside the same container,
 * and the confirm and delete flows reload or close this view when their server calls finish.
 */
package solutions.lunalabs.blagajna.base.urnik.appointments.appointmentsoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.view.ViewRacunPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.editvisit.editplannedvisit.EditPlannedVisitPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.plannedvisitoverview.PlannedVisitOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.gui.CustomerOverviewSelector;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConfirmAppointment;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteUnconfirmedAppointment;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetAppointmentOverview;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.model.pos.Transaction;
import solutions.lunalabs.blagajna.util.AddressUtil;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitterHeader;
import solutions.lunalabs.hermes.enums.AppointmentStatus;
import solutions.lunalabs.hermes.model.base.event.AppointmentDto;
import solutions.lunalabs.hermes.model.base.event.ProvidedServiceDto;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedVisitDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationFieldAddressDto;
import solutions.lunalabs.hermes.utils.ProvidedServiceUtil;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Holds the appointment, service and places from the latest refresh, so every handler works on the
 * state of the last completed load rather than on the moment the view was opened.
 */
@Slf4j
public class AppointmentsOverviewPresenter extends LPresenter {

    /**
     * Parent of fieldAddressContainer, which updateFields removes from here when the appointment
     * carries no address.
     */
    @FXML
    private HBox overviewSectionContainer;
    @FXML
    private VBox timeFields;
    /**
     * The same header node is reused for both kinds of time section, so only its label changes.
     */
    @FXML
    private ListSplitterHeader timeHeader;
    /**
     * Supplies the close button and the top button bar, and every nested view opened from here is
     * attached to it.
     */
    @FXML
    private OverviewContainer<AppointmentDto> parentContainer;
    @FXML
    private LabelDisplay start;
    @FXML
    private LabelDisplay finish;
    @FXML
    private LabelDisplay email;
    @FXML
    private VBox fieldAddressContainer;
    @FXML
    private AddressDisplay addressDisplay;
    @FXML
    private LabelDisplay providedServiceName;
    @FXML
    private LabelDisplay fullName;
    @FXML
    private LabelDisplay customer;
    @FXML
    private LabelDisplay user;
    @FXML
    private LabelDisplay status;
    /**
     * Hidden unless the appointment reports a reason, and the reason string is looked up as a
     * label key instead of being shown as is.
     */
    @FXML
    private LabelDisplay autoConfirmFailReason;
    @FXML
    private LabelDisplay reservationLength;
    @FXML
    private LabelDisplay additionalTime;
    @FXML
    private LabelDisplay plannedVisit;
    @FXML
    private LabelDisplay transaction;
    @FXML
    private LabelDisplay notes;
    /**
     * This button and the delete button are pulled out of the top bar on start and put back only
     * for appointments in CREATED status.
     */
    @FXML
    private JFXButton createScheduledEntryBtn;
    @FXML
    private JFXButton deleteAppointmentBtn;

    /**
     * Answers the permission questions; it is created in initializePresenter and later read by
     * refreshTransactionLabel, so a load must not finish before initialization.
     */
    private GroupSettingsHelper helper;

    private AppointmentDto appointmentDto;
    private ProvidedServiceDto providedServiceDto;
    private List<PlaceDto> availablePlacesToUse;
    /**
     * Key of the shown appointment, set only by setGuid and read by every refresh.
     */
    private UUID guid;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Created first because the transaction handler check below and each later refresh read
        // permissions from it.
        helper = new GroupSettingsHelper();
        initializeCombobox();

        parentContainer.getCloseBtn().setOnAction(event -> closeView());
        // Removed here so they stay hidden until updateButtonsVisibility knows the appointment
        // status.
        parentContainer.getTopButtons().remove(createScheduledEntryBtn);
        parentContainer.getTopButtons().remove(deleteAppointmentBtn);

        // Opens the stored customer as a pop-up, and only when the appointment is linked to a
        // persisted customer rather than holding typed-in contact data alone.
        customer.overrideOnMouseClicked(event -> {
            if(appointmentDto.getPersistedCustomer() != null) {
                CustomerOverviewSelector selector = new CustomerOverviewSelector(appointmentDto.getPersistedCustomer().getGuid(), parentContainer);
                selector.setPopUp();
                selector.openView();
            }
        });

        plannedVisit.overrideOnMouseClicked(event -> {
            if(appointmentDto.getPlannedVisit() != null) {
                PlannedVisitOverviewPresenter presenter = new PlannedVisitOverviewPresenter();
                presenter.setPlannedVisit(appointmentDto.getPlannedVisit().getGuid());
                presenter.attachToView(parentContainer);
            }
        });

        // The transaction click handler is registered only when the user may see bills and POS is
        // allowed, the same pair of checks refreshTransactionLabel uses to style the label as
        // clickable.
        if(helper.getAvtSeeBills() && helper.allowPos()) {
            transaction.overrideOnMouseClicked(event -> {
                if(appointmentDto != null && appointmentDto.getTransaction() != null && appointmentDto.getTransaction().getGuid() != null) {
                    ViewRacunPresenter viewRacunPresenter = new ViewRacunPresenter();
                    viewRacunPresenter.setTransaction(appointmentDto.getTransaction().getGuid());
                    viewRacunPresenter.setActionListener(new ActionListener<Transaction>() {
                        @Override
                        public void added(Transaction element) {

                        }

                        @Override
                        public void edited() {
                            // Reloads the appointment after the bill is edited so the shown
                            // transaction number and status match the server.
                            refresh();
                        }
                    });
                    viewRacunPresenter.attachToView(parentContainer);
                }
            });
        }
        setFocus(parentContainer);
    }

    private void initializeCombobox() {
    }

    public void setGuid(UUID guid) {
        // Checks with a fresh helper; without permission a red snackbar is shown and the view
        // closes before guid is stored, so nothing is loaded.
        if(!new GroupSettingsHelper().getAvtViewProvidedServices()) {
            Components.showSnackbarRed(Lbl.forKey("infoNoPerm"));
            closeView();
            return;
        }
        this.guid = guid;
        refresh();
    }

    /**
     * All three fields are replaced from the same response before updateFields runs, so the labels
     * and the confirm flow never mix data from two different loads.
     */
    private void refresh() {
        GetAppointmentOverview get = new GetAppointmentOverview(guid);
        get.asyncWithHandler(event -> {
            appointmentDto = get.getValue().getAppointmentDto();
            providedServiceDto = get.getValue().getProvidedServiceDto();
            availablePlacesToUse = get.getValue().getPlaceDtos();
            updateFields();
        });
    }

    private void updateFields() {
        // The customer's suggested start wins; actual start or finish is shown only when no
        // suggestion exists, and with neither the time section stays empty.
        boolean hasRecommendedTime = appointmentDto.getRecommendedStart() != null;
        boolean hasActualTime = appointmentDto.getStart() != null || appointmentDto.getFinish() != null;

        // Cleared first so that repeated refreshes do not stack duplicate time nodes.
        timeFields.getChildren().clear();

        if(hasRecommendedTime) {
            timeHeader.setLabel(Lbl.forKey("customerSuggestedTimeUC"));
            timeFields.getChildren().add(timeHeader);

            start.setText(DateTimeUtil.formatDateTime(appointmentDto.getRecommendedStart()));
            timeFields.getChildren().add(start);

            if(appointmentDto.getProvidedService() != null) {
                // Finish is derived from the suggested start in milliseconds plus the service's
                // total minutes; for example a start of 1,000,000 with 45 minutes gives 1,000,000
                // + 45 × 60,000 = 3,700,000.
                long finishTime = appointmentDto.getRecommendedStart() + (1000L * 60 * ProvidedServiceUtil.getTotalDurationInMinutes(appointmentDto.getProvidedService()));
                finish.setText(DateTimeUtil.formatDateTime(finishTime));
                timeFields.getChildren().add(finish);
            }
        } else if(hasActualTime) {
            timeHeader.setLabel(Lbl.forKey("timeUC"));
            timeFields.getChildren().add(timeHeader);

            if(appointmentDto.getStart() != null) {
                start.setText(DateTimeUtil.formatDateTime(appointmentDto.getStart()));
                timeFields.getChildren().add(start);
            }
            if(appointmentDto.getFinish() != null) {
                finish.setText(DateTimeUtil.formatDateTime(appointmentDto.getFinish()));
                timeFields.getChildren().add(finish);
            }
        }

        if(AddressUtil.addressNotEmpty(appointmentDto)) {
            addressDisplay.setAddress(appointmentDto);
        } else {
            overviewSectionContainer.getChildren().remove(fieldAddressContainer);
        }

        // fullName and email come from the contact data on the appointment, while the customer
        // label below names the linked persisted customer.
        fullName.setText(appointmentDto.getCustomer().getFirstname() + " " + appointmentDto.getCustomer().getLastname());
        customer.setText(StringUtils.getPersonName(appointmentDto.getPersistedCustomer()));
        user.setText(StringUtils.getPersonName(appointmentDto.getUser()));
        email.setText(appointmentDto.getCustomer().getEmail());
        providedServiceName.setText(providedServiceDto.getName());
        // The additional time and notes are set only when present, otherwise those labels are left
        // unchanged.
        if(providedServiceDto.getAdditionalTime() != null) {
            additionalTime.setText(providedServiceDto.getAdditionalTime() + "");
        }
        reservationLength.setText(providedServiceDto.getReservationLength().toString());
        if(appointmentDto.getNotes() != null) {
            notes.setText(appointmentDto.getNotes());
        }
        status.setText(StringConvert.from(appointmentDto.getStatus()));
        if(StringUtils.notEmpty(appointmentDto.getAutoConfirmFailReason())) {
            autoConfirmFailReason.setText(Lbl.forKey(appointmentDto.getAutoConfirmFailReason()));
            autoConfirmFailReason.setVisible(true);
        } else {
            autoConfirmFailReason.setVisible(false);
        }
        if(appointmentDto.getPlannedVisit() != null) {
            plannedVisit.setText(appointmentDto.getPlannedVisit().getName());
        }
        refreshTransactionLabel();
        updateButtonsVisibility();
    }

    private void refreshTransactionLabel() {
        // A transaction counts only when both the transaction and its guid are present, the same
        // test the click handler uses before opening the bill.
        boolean hasTransaction = appointmentDto != null && appointmentDto.getTransaction() != null && appointmentDto.getTransaction().getGuid() != null;
        if(hasTransaction) {
            transaction.getStyleClass().remove("clickable");
            transaction.setText(appointmentDto.getTransaction().getTransactionNumber());
        }
        // Whatever happened above, the clickable style ends up decided by the two permissions
        // alone.
        boolean noPerm = !helper.getAvtSeeBills() || !helper.allowPos();
        if(noPerm) {
            transaction.getStyleClass().remove("clickable");
        } else {
            transaction.getStyleClass().add("clickable");
        }
    }

    private void updateButtonsVisibility() {
        // Only appointments still in CREATED status can be confirmed or deleted; any other status
        // hides both buttons and takes them out of the top bar.
        boolean canConfirm = appointmentDto.getStatus() == AppointmentStatus.CREATED;
        createScheduledEntryBtn.setVisible(canConfirm);
        deleteAppointmentBtn.setVisible(canConfirm);
        if(canConfirm) {
            parentContainer.getTopButtons().add(createScheduledEntryBtn);
            parentContainer.getTopButtons().add(deleteAppointmentBtn);
        } else {
            parentContainer.getTopButtons().remove(createScheduledEntryBtn);
            parentContainer.getTopButtons().remove(deleteAppointmentBtn);
        }
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("appointmentsUC");
    }

    @FXML
    private void createScheduledEntry(ActionEvent actionEvent) {
        // Checked again at click time because the status shown may already be out of date.
        if(appointmentDto.getStatus() != AppointmentStatus.CREATED) {
            Components.showSnackbarRed(Lbl.forKey("appointmentAlreadyProcessed"));
            return;
        }
        EditPlannedVisitPresenter presenter = new EditPlannedVisitPresenter();
        // Prefills the editor the same way the overview chooses its times: the suggested start
        // with its computed finish first, otherwise the actual start and finish where present.
        if(appointmentDto.getRecommendedStart() != null) {
            presenter.setPreferedTime(appointmentDto.getRecommendedStart());
            long finishTime = appointmentDto.getRecommendedStart() + (1000L * 60 * ProvidedServiceUtil.getTotalDurationInMinutes(appointmentDto.getProvidedService()));
            presenter.getFinishDate().setValue(DateTimeUtil.millisToLocalDate(finishTime));
            presenter.getFinishTime().setValue(DateTimeUtil.millisToLocalTime(finishTime));
        } else {
            if(appointmentDto.getStart() != null) {
                presenter.setPreferedTime(appointmentDto.getStart());
            }
            if(appointmentDto.getFinish() != null) {
                long finishTime = appointmentDto.getFinish();
                presenter.getFinishDate().setValue(DateTimeUtil.millisToLocalDate(finishTime));
                presenter.getFinishTime().setValue(DateTimeUtil.millisToLocalTime(finishTime));
            }
        }
        if(appointmentDto.getUser() != null) {
            presenter.setPreferredUser(appointmentDto.getUser().getGuid());
        }
        if(appointmentDto.getPersistedCustomer() != null) {
            presenter.setSelectedCustomer(Dozer.mapExpand(appointmentDto.getPersistedCustomer()));
        }
        // With several places, all are offered as suggestions and the first is preselected; with
        // exactly one it is just preselected; with none the editor gets no place hint.
        if(availablePlacesToUse != null && !availablePlacesToUse.isEmpty()) {
            if(availablePlacesToUse.size() > 1) {
                presenter.setSuggestedPlaces(availablePlacesToUse);
                presenter.setPreferredPlace(availablePlacesToUse.get(0).getGuid());
            } else {
                presenter.setPreferredPlace(availablePlacesToUse.get(0).getGuid());
            }
        }

        // The address is copied into a new reservation address object instead of passing the
        // appointment itself to the editor.
        if(AddressUtil.addressNotEmpty(appointmentDto)) {
            ReservationFieldAddressDto addressDto = new ReservationFieldAddressDto();
            AddressUtil.copyValues(appointmentDto, addressDto);
            presenter.setFieldAddress(addressDto);
        }

        presenter.setActionListener(new ActionListener<PlannedVisitDto>() {
            @Override
            public void added(PlannedVisitDto plannedVisit) {
                // After the editor reports the new planned visit, the server links it to this
                // appointment, and the following refresh loads the new status, which hides the
                // confirm and delete buttons.
                new ConfirmAppointment(appointmentDto.getGuid(), plannedVisit.getGuid()).asyncWithHandler(event -> {
                    refresh();
                    Components.showSnackbar(Lbl.forKey("appointmentConfirmed"));
                });
            }
        });
        presenter.attachToView(parentContainer);
    }

    @FXML
    private void deleteAppointment(ActionEvent actionEvent) {
        ConfirmationPromptPresenter confirmationPresenter = new ConfirmationPromptPresenter();
        confirmationPresenter.setTitle(Lbl.forKey("confirmation"));
        confirmationPresenter.setContent(Lbl.forKey("deleteItemConfirmation"));
        // The prompt closes right after the delete request starts, while this overview closes only
        // when the delete handler runs.
        confirmationPresenter.setOkClicked(event -> {
            new DeleteUnconfirmedAppointment(appointmentDto.getGuid()).asyncWithHandler(event1 -> {
                closeView();
            });
            confirmationPresenter.closeView();
        });
        confirmationPresenter.attachToView(parentContainer);
    }
}
