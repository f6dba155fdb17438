/*
 * Shows one delivery document in read-only form: header fields, a sorted lines table, any delivery
 * confirmation, and a bar of action buttons that depends on the user's permissions and the
 * document's status. The flow starts at setGuid, which checks view permission, stores the guid and
 * calls refresh. refresh loads the document, its confirmation and the attached route in one async
 * request, stores all three, then calls updateFields, which redraws the buttons and every field.
 * Each action either opens a child presenter on parentContainer with refresh as its callback, or
 * runs an async server operation and then calls refresh. Handlers that read dto only work once the
 * first load has completed.
 */
package solutions.lunalabs.blagajna.base.transportation.deliverydocumentoverview;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.math.BigDecimal;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.companies.companyoverview.CompanyOverviewPresenter;
import solutions.lunalabs.blagajna.base.company.poioverview.PoiOverviewPresenter;
import solutions.lunalabs.blagajna.base.images.ImagesPresenter;
import solutions.lunalabs.blagajna.base.transportation.deliverydocumentoverview.assignroutestop.AssignRouteStopPresenter;
import solutions.lunalabs.blagajna.base.transportation.deliverydocumentoverview.deliverydocumenthistory.DeliveryDocumentHistoryPresenter;
import solutions.lunalabs.blagajna.base.transportation.deliverydocumentoverview.movetodate.MoveDeliveryDocumentToDatePresenter;
import solutions.lunalabs.blagajna.base.transportation.deliverydocumentoverview.resolveconflictdialog.ResolveConflictDialogPresenter;
import solutions.lunalabs.blagajna.base.transportation.deliverydocumentoverview.resolvesendingissues.ResolveSendingIssuesDialogPresenter;
import solutions.lunalabs.blagajna.base.transportation.editdeliverydocument.EditDeliveryDocumentPresenter;
import solutions.lunalabs.blagajna.base.transportation.plannedrouteoverview.PlannedRouteOverviewPresenter;
import solutions.lunalabs.blagajna.base.transportation.routestopoverview.deliveryconfirmationtable.DeliveryConfirmationTable;
import solutions.lunalabs.blagajna.infrastructure.adapters.BigDecimalStringConverter;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadDeliveryDocumentPdf;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AutoAssignRouteToDeliveryDocument;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteDeliveryDocumentImage;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetDeliveryDocument;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.MarkDeliveryDocumentNotReceivedFromVendor;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveAssignedDeliveryDocument;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RevertNotReceivedFromVendor;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RevertStatusToDelivered;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.AddressUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.RemoveListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.util.NetUtil;
import solutions.lunalabs.hermes.enums.DeliveryDocumentStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.transportation.DeliveryConfirmationDto;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentDto;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentLineDto;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteSimpleDto;
import solutions.lunalabs.hermes.utils.DateTimeUtil;
import solutions.lunalabs.hermes.utils.PoiUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * The three DTO fields are replaced together on each refresh. Click handlers read them when they
 * fire, so they always see the most recently loaded document rather than the one from the time
 * they were wired.
 */
@Slf4j
public class DeliveryDocumentOverviewPresenter extends LPresenter {

    // region UI elements
    @FXML
    private OverviewContainer<DeliveryDocumentDto> parentContainer;
    @FXML
    private VBox deliveryConfirmationHolder;
    @FXML
    private HBox delConfHeader;
    @FXML
    private JFXButton deliveryImages;
    @FXML
    private VBox deliveryConfirmationRowHolder;

    @FXML
    private LabelDisplay documentNumber;
    @FXML
    private LabelDisplay requestedBy;
    @FXML
    private LabelDisplay requesterDocId;
    @FXML
    private LabelDisplay integrationId;
    @FXML
    private LabelDisplay proposedRoute;
    @FXML
    private LabelDisplay proposedSigner;
    @FXML
    private LabelDisplay attachedRoute;
    @FXML
    private LabelDisplay reqDeliveryDate;
    @FXML
    private LabelDisplay reqDeliveryTime;
    @FXML
    private LabelDisplay status;
    @FXML
    private LabelDisplay deliveryPoint;
    @FXML
    private LabelDisplay internalNotes;
    @FXML
    private LabelDisplay externalNotes;
    @FXML
    private LabelDisplay orderFormNumber;
    @FXML
    private LabelDisplay orderFormDate;
    @FXML
    private LabelDisplay sentTime;
    @FXML
    private LabelDisplay linesCount;
    @FXML
    private LabelDisplay weightSum;

    @FXML
    private HBox deliveredLocationContainer;
    @FXML
    private JFXButton deliveredLocationBtn;
    @FXML
    private LabelDisplay deliveredDate;
    @FXML
    private LabelDisplay deliveredByUser;
    @FXML
    private LabelDisplay deliveredByEmployee;
    @FXML
    private LabelDisplay signed;

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<DeliveryDocumentLineDto>> linesTable;
    @FXML
    private TableColumn<ActionableDtoRowHolder<DeliveryDocumentLineDto>, Integer> position;
    @FXML
    private TableColumn<ActionableDtoRowHolder<DeliveryDocumentLineDto>, String> description;
    @FXML
    private TableColumn<ActionableDtoRowHolder<DeliveryDocumentLineDto>, BigDecimal> qty;
    @FXML
    private TableColumn<ActionableDtoRowHolder<DeliveryDocumentLineDto>, String> unitOfMeasure;
    @FXML
    private TableColumn<ActionableDtoRowHolder<DeliveryDocumentLineDto>, JFXCheckBox> temp;
    @FXML
    private TableColumn<ActionableDtoRowHolder<DeliveryDocumentLineDto>, String> batchNo;
    @FXML
    private TableColumn<ActionableDtoRowHolder<DeliveryDocumentLineDto>, String> barcode;
    @FXML
    private TableColumn<ActionableDtoRowHolder<DeliveryDocumentLineDto>, BigDecimal> weight;
    @FXML
    private TableColumn<ActionableDtoRowHolder<DeliveryDocumentLineDto>, JFXCheckBox> userChangesAllowed;
    //endregion

    @FXML
    private JFXButton pdfBtn;
    @FXML
    private JFXButton autoAssignToRoute;
    @FXML
    private JFXButton assignRouteStop;
    @FXML
    private JFXButton removeAssignedRouteStop;
    @FXML
    private JFXButton resolveConflict;
    @FXML
    private JFXButton markNotReceivedFromVendor;
    @FXML
    private JFXButton revertNotReceivedFromVendor;
    @FXML
    private JFXButton statusToDelivered;
    @FXML
    private JFXButton moveToAnotherDate;

    @FXML
    private JFXButton history;

    /**
     * The document last loaded by refresh. Its status drives which top buttons updateButtons
     * shows, and its lines list is sorted in place by updateFields.
     */
    private DeliveryDocumentDto dto;
    /**
     * The confirmation returned with the document. When it is null, the confirmation section is
     * left empty and the photo viewer does nothing.
     */
    private DeliveryConfirmationDto confirmationDto;
    /**
     * The planned route attached to the document, or null. Clicking the attached-route label only
     * opens something when this is set.
     */
    private PlannedRouteSimpleDto attachedRouteDto;

    /**
     * Set only by setGuid. It is reused for every reload and handed to the edit, history, conflict
     * and move-date presenters. The status actions check it for null before prompting.
     */
    private UUID guid;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        parentContainer.getEditBtn().setOnAction(event -> edit());
        parentContainer.getCloseBtn().setOnAction(event -> closeView());

        // These three buttons are taken out of the top bar at startup, so they stay hidden until
        // updateButtons re-adds them according to permission and status after the first load.
        parentContainer.getTopButtons().remove(assignRouteStop);
        parentContainer.getTopButtons().remove(autoAssignToRoute);
        parentContainer.getTopButtons().remove(history);

        assignRouteStop.setOnAction(event -> assignRouteStop());
        autoAssignToRoute.setOnAction(event -> autoAssignToRoute());
        pdfBtn.setOnAction(event -> pdfExport());
        removeAssignedRouteStop.setOnAction(event -> removeAssignedRouteStop());
        resolveConflict.setOnAction(event -> resolveConflicts());
        markNotReceivedFromVendor.setOnAction(event -> markAsNotReceivedFromVendor());
        revertNotReceivedFromVendor.setOnAction(event -> revertNotReceivedStatus());
        statusToDelivered.setOnAction(event -> setStatusToDelivered());
        moveToAnotherDate.setOnAction(event -> moveDocumentToAnotherDate());
        // The history button gets an icon only. Whether it is shown is decided later in
        // updateButtons.
        Components.buttonWithIcon(history, Components.historyIcon);
        history.setOnAction(event -> showHistory());

        Components.buttonWithIcon(deliveryImages, Components.imageIcon);

        Components.buttonWithIcon(deliveredLocationBtn, Components.poiIcon);
        deliveredLocationBtn.setOnAction(event -> openDeliveredLocation());

        // Each row is an ActionableDtoRowHolder wrapping one line DTO. Most columns unwrap the
        // entity and wrap a single value in a fresh read-only property.
        position.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getPosition()));
        description.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getDescription()));
        // qty and weight use a text-field cell with BigDecimalStringConverter, so BigDecimal
        // values are rendered through that converter instead of toString.
        qty.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(2)));
        qty.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getQty()));
        // A line with no unit of measure shows an empty cell rather than failing on the null uom.
        unitOfMeasure.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getUom() != null ? cellData.getValue().getEntity().getUom().getMerskaEnota() : ""));
        batchNo.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getBatchNo()));
        barcode.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getBarcode()));
        weight.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(2)));
        weight.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getWeight()));
        // These two columns read the holder's "checkBox" and "checkBox2" properties by reflection.
        // They show the two checkboxes created per line in updateFields, in that order.
        temp.setCellValueFactory(new PropertyValueFactory<>("checkBox"));
        userChangesAllowed.setCellValueFactory(new PropertyValueFactory<>("checkBox2"));

        // Opens the requesting company's overview over this view. No after-close listener is set,
        // so this document is not reloaded when that view closes.
        requestedBy.overrideOnMouseClicked(event -> {
            CompanyOverviewPresenter presenter = new CompanyOverviewPresenter();
            presenter.setCompany(dto.getRequestedBy().getGuid());
            presenter.attachToView(parentContainer);
        });

        // Documents without a delivery point ignore the click. When one exists, its overview
        // reloads this document on close, so edits to the point are reflected in the label.
        deliveryPoint.overrideOnMouseClicked(event -> {
            if (dto.getDeliveryPoint() == null) {
                return;
            }

            PoiOverviewPresenter presenter = new PoiOverviewPresenter();
            presenter.setGuid(dto.getDeliveryPoint().getGuid());
            presenter.setAfterCloseListener(closeEvent -> refresh());
            presenter.attachToView(parentContainer);
        });

        attachedRoute.overrideOnMouseClicked(event -> openAttachedRoutePresenter());

        setFocus(parentContainer.getCloseBtn());
    }

    /**
     * Does nothing when no route is attached. Otherwise it opens the route overview and reloads on
     * close, since changes there may detach or alter the route.
     */
    private void openAttachedRoutePresenter() {
        if (attachedRouteDto == null) {
            return;
        }

        PlannedRouteOverviewPresenter presenter = new PlannedRouteOverviewPresenter();
        presenter.setGuid(attachedRouteDto.getGuid());
        presenter.setAfterCloseListener(event -> refresh());
        presenter.attachToView(parentContainer);
    }


    /**
     * Resolves the display name through the label bundle key for this use case.
     */
    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("deliveryDocumentOverviewUC");
    }

    /**
     * Either the view-all or the view-own permission is enough to proceed. With neither, a red "no
     * permission" snackbar is shown, the view closes and guid stays unset, so nothing is loaded.
     */
    public void setGuid(UUID guid) {
        GroupSettingsHelper gsh = new GroupSettingsHelper();
        if (!gsh.getAvtViewDeliveryDocuments() && !gsh.getAvtViewOwnDeliveryDocuments()) {
            Components.showSnackbarRed(Lbl.forKey("infoNoPerm"));
            closeView();
            return;
        }

        this.guid = guid;

        refresh();
    }

    /**
     * Builds a new GetDeliveryDocument request on every call. When it completes, the handler
     * overwrites the document, the confirmation and the route together and redraws. This makes
     * refresh the common callback after every action and child view.
     */
    private void refresh() {
        GetDeliveryDocument get = new GetDeliveryDocument(guid);
        get.asyncWithHandler(event -> {
            dto = get.getValue().getDeliveryDocument();
            confirmationDto = get.getValue().getDeliveryConfirmation();
            attachedRouteDto = get.getValue().getAttachedPlannedRoute();
            updateFields();
        });
    }

    /**
     * Redraws the whole view from the three stored DTOs. Buttons are updated first because they
     * depend only on dto's status and the permissions.
     */
    private void updateFields() {
        updateButtons();

        documentNumber.setText(dto.getDocumentNumber());
        requestedBy.setText(StringUtils.getPersonName(dto.getRequestedBy()));
        requesterDocId.setText(dto.getRequesterDocId());
        integrationId.setText(dto.getIntegrationId());
        proposedRoute.setText(dto.getProposedRoute());
        proposedSigner.setText(dto.getProposedSigner());
        if (attachedRouteDto != null) {
            attachedRoute.setText(attachedRouteDto.getName());
        } else {
            attachedRoute.setText("");
        }
        reqDeliveryDate.setText(DateTimeUtil.formatDate(dto.getReqDeliveryDate()));
        reqDeliveryTime.setText(DateTimeUtil.formatTime(dto.getReqDeliveryTime()));
        status.setText(Lbl.forKey(dto.getStatus().getLabel()));
        deliveryPoint.setText(PoiUtil.getPoiText(dto.getDeliveryPoint()));
        sentTime.setText(DateTimeUtil.formatDateTime(dto.getSentTime()));
        // Both counters show an empty string when the lines list is null. The count is the list
        // size.
        linesCount.setText(dto.getLines() != null ? dto.getLines().size() + "" : "");
        // The weight sum skips lines with a null weight and adds the rest as doubles, then prints
        // with Java's default double format. For example, weights 1.5, null and 2.25 give "3.75",
        // and an empty list gives "0.0".
        weightSum.setText(dto.getLines() != null ?
                dto.getLines().stream().filter(l -> l.getWeight() != null).mapToDouble(l -> l.getWeight().doubleValue()).sum() + ""
                : "");

        // Both containers are emptied on every redraw, and the header and row holder are re-added
        // only when a confirmation exists. A document without one therefore shows no confirmation
        // section at all. The signed text and photo count are written only inside this branch.
        deliveryConfirmationRowHolder.getChildren().clear();
        deliveryConfirmationHolder.getChildren().clear();
        if (confirmationDto != null) {
            deliveryConfirmationHolder.getChildren().add(delConfHeader);
            deliveryConfirmationHolder.getChildren().add(deliveryConfirmationRowHolder);
            // The confirmation table receives a single-element list holding this document's
            // confirmation, and null for its other two arguments.
            deliveryConfirmationRowHolder.getChildren().add(new DeliveryConfirmationTable(Arrays.asList(confirmationDto), null, null));
            signed.setText(Lbl.forKey(confirmationDto.isSigned()));
            setPhotoCountText();
        }

        internalNotes.setText(dto.getInternalNotes());
        externalNotes.setText(dto.getExternalNotes());

        orderFormNumber.setText(dto.getOrderFormNumber());
        orderFormDate.setText(DateTimeUtil.formatDate(dto.getOrderFormDate()));

        deliveredByUser.setText(StringUtils.getPersonName(dto.getDeliveredByUser()));
        deliveredByEmployee.setText(StringUtils.getPersonName(dto.getDeliveredByEmployee()));
        deliveredDate.setText(DateTimeUtil.formatDateTime(dto.getDeliveredDate()));

        adjustDeliveryInfoLayout();

        // The table is cleared and refilled from dto on every redraw. A null lines list leaves it
        // empty.
        linesTable.getItems().clear();
        if (dto.getLines() != null) {
            // Sorts the DTO's own list by position, so later reads of dto.getLines() also see this
            // order.
            dto.getLines().sort(Comparator.comparingInt(DeliveryDocumentLineDto::getPosition));
            linesTable.getItems().addAll(
                    dto.getLines().stream().map(line -> {
                        // Two fresh checkboxes per line mirror the temperature-measurement and
                        // user-changes flags for the two checkbox columns. The holder's third
                        // checkbox slot is passed as null.
                        JFXCheckBox chk = new JFXCheckBox();
                        chk.setSelected(line.isTempMeasureReq());

                        JFXCheckBox chk2 = new JFXCheckBox();
                        chk2.setSelected(line.isUserChangesAllowed());

                        return ActionableDtoRowHolder.create(line, chk, chk2, (JFXCheckBox) null);
                    }).collect(Collectors.toList()));
        }
    }

    /**
     * Removes every managed button first, then adds back only those allowed for the current
     * permissions and status. This means a status change after refresh never leaves a stale button
     * behind. Buttons are added in the order of the checks below, which fixes their order in the
     * bar.
     */
    private void updateButtons() {
        parentContainer.removeEditBtn();
        parentContainer.getTopButtons().remove(pdfBtn);
        parentContainer.getTopButtons().remove(autoAssignToRoute);
        parentContainer.getTopButtons().remove(assignRouteStop);
        parentContainer.getTopButtons().remove(removeAssignedRouteStop);
        parentContainer.getTopButtons().remove(markNotReceivedFromVendor);
        parentContainer.getTopButtons().remove(revertNotReceivedFromVendor);
        parentContainer.getTopButtons().remove(statusToDelivered);
        parentContainer.getTopButtons().remove(resolveConflict);
        parentContainer.getTopButtons().remove(moveToAnotherDate);
        parentContainer.getTopButtons().remove(history);

        GroupSettingsHelper gsh = new GroupSettingsHelper();

        // The edit button needs edit permission on delivery documents. The PDF and history buttons
        // need the view-all permission, so a user with only view-own permission gets neither.
        if (gsh.getAvtEditDeliveryDocuments()) {
            parentContainer.addEditBtn();
        }

        if (gsh.getAvtViewDeliveryDocuments()) {
            parentContainer.getTopButtons().add(pdfBtn);
        }

        // Auto-assign and manual route-stop assignment apply only to DRAFT documents. Manual
        // assignment is gated by planned-route edit permission instead. For example, a user who
        // may edit documents but not routes sees auto-assign on a DRAFT document but not
        // assign-route-stop.
        if (gsh.getAvtEditDeliveryDocuments() && dto.getStatus() == DeliveryDocumentStatus.DRAFT && !parentContainer.getTopButtons().contains(autoAssignToRoute)) {
            parentContainer.getTopButtons().add(autoAssignToRoute);
        }

        if (gsh.getAvtEditPlannedRoutes() && dto.getStatus() == DeliveryDocumentStatus.DRAFT && !parentContainer.getTopButtons().contains(assignRouteStop)) {
            parentContainer.getTopButtons().add(assignRouteStop);
        }

        // Marking as not received is offered for DRAFT and READY_TO_DELIVER. Reverting it is
        // offered only once the status is NOT_RECEIVED_FROM_VENDOR.
        if (gsh.getAvtEditDeliveryDocuments() && (dto.getStatus() == DeliveryDocumentStatus.DRAFT
                || dto.getStatus() == DeliveryDocumentStatus.READY_TO_DELIVER)
                && !parentContainer.getTopButtons().contains(markNotReceivedFromVendor)) {
            parentContainer.getTopButtons().add(markNotReceivedFromVendor);
        }

        if (gsh.getAvtEditDeliveryDocuments() && (dto.getStatus() == DeliveryDocumentStatus.NOT_RECEIVED_FROM_VENDOR)
                && !parentContainer.getTopButtons().contains(revertNotReceivedFromVendor)) {
            parentContainer.getTopButtons().add(revertNotReceivedFromVendor);
        }

        // Setting the status to delivered is offered only for SENT documents, and removing the
        // route stop only for READY_TO_DELIVER or REDELIVERY.
        if (gsh.getAvtEditDeliveryDocuments() && (dto.getStatus() == DeliveryDocumentStatus.SENT)
                && !parentContainer.getTopButtons().contains(statusToDelivered)) {
            parentContainer.getTopButtons().add(statusToDelivered);
        }

        if (gsh.getAvtEditDeliveryDocuments() && (dto.getStatus() == DeliveryDocumentStatus.READY_TO_DELIVER
                || dto.getStatus() == DeliveryDocumentStatus.REDELIVERY)
                && !parentContainer.getTopButtons().contains(removeAssignedRouteStop)) {
            parentContainer.getTopButtons().add(removeAssignedRouteStop);
        }

        // Conflict resolution covers exactly the two statuses that resolveConflicts handles:
        // DELIVERED_WITH_EXCEPTIONS and FAILED_SENDING.
        if (gsh.getAvtEditDeliveryDocuments() && (dto.getStatus() == DeliveryDocumentStatus.DELIVERED_WITH_EXCEPTIONS
                || dto.getStatus() == DeliveryDocumentStatus.FAILED_SENDING)
                && !parentContainer.getTopButtons().contains(resolveConflict)) {
            parentContainer.getTopButtons().add(resolveConflict);
        }
        // Moving to another date depends on status alone (DRAFT, READY_TO_DELIVER or REDELIVERY),
        // with no permission check.
        if ((dto.getStatus() == DeliveryDocumentStatus.DRAFT
                || dto.getStatus() == DeliveryDocumentStatus.READY_TO_DELIVER
                || dto.getStatus() == DeliveryDocumentStatus.REDELIVERY)
                && !parentContainer.getTopButtons().contains(moveToAnotherDate)) {
            parentContainer.getTopButtons().add(moveToAnotherDate);
        }

        if (gsh.getAvtViewDeliveryDocuments() && !parentContainer.getTopButtons().contains(history)) {
            parentContainer.getTopButtons().add(history);
        }
    }

    /**
     * Shows the number of photos on the image button, or "0" when the photo list is null. Callers
     * must make sure confirmationDto is non-null; it is used from the confirmation branch of
     * updateFields and after an image is removed.
     */
    private void setPhotoCountText() {
        if (confirmationDto.getPhotos() != null) {
            deliveryImages.setText(confirmationDto.getPhotos().size() + "");
        } else {
            deliveryImages.setText("0");
        }
    }

    /**
     * The PDF needs the requested delivery date. Without it, a red "mandatory data not set"
     * snackbar is shown and nothing is downloaded.
     */
    private void pdfExport() {
        if (dto.getReqDeliveryDate() == null) {
            Components.showSnackbarRed(Lbl.forKey("infoMandatoryDataNotSet"));
            return;
        }
        DownloadDeliveryDocumentPdf.download(dto);
    }

    /**
     * The server result carries a label key that is empty on success. An empty key triggers a
     * reload to show the new route. A non-empty key is shown as a red message and the view is left
     * as it was.
     */
    private void autoAssignToRoute() {
        AutoAssignRouteToDeliveryDocument auto = new AutoAssignRouteToDeliveryDocument(dto.getGuid());
        auto.asyncWithHandler(event -> {
            if (StringUtils.empty(auto.getValue().getNotAssignedToRouteLbl())) {
                refresh();
            } else {
                Components.showSnackbarRed(Lbl.forKey(auto.getValue().getNotAssignedToRouteLbl()));
            }
        });
    }

    /**
     * Only the listener's edited callback reloads the view; added is deliberately a no-op.
     */
    private void assignRouteStop() {
        AssignRouteStopPresenter presenter = new AssignRouteStopPresenter();
        presenter.setDeliveryDocumentGuid(dto.getGuid());
        presenter.setActionListener(new ActionListener() {
            @Override
            public void added(Object o) {
            }

            @Override
            public void edited() {
                refresh();
            }
        });
        presenter.attachToView(parentContainer);
    }

    /**
     * Detaches the document from its route stop on the server and reloads, so the status and
     * buttons update.
     */
    private void removeAssignedRouteStop() {
        new RemoveAssignedDeliveryDocument(dto.getGuid()).asyncWithHandler(event -> refresh());
    }

    /**
     * Opens the editor by guid. Add and edit results reload this view. A delete closes it, because
     * the document it shows no longer exists.
     */
    private void edit() {
        EditDeliveryDocumentPresenter presenter = EditDeliveryDocumentPresenter.create(guid);
        presenter.setActionListener(new ActionListener<DeliveryDocumentDto>() {
            @Override
            public void added(DeliveryDocumentDto dtoAdded) {
                refresh();
            }

            @Override
            public void edited() {
                refresh();
            }

            @Override
            public void deleted() {
                closeView();
            }
        });
        presenter.attachToView(parentContainer);
    }

    @FXML
    private void showDeliveryImages(ActionEvent actionEvent) {
        if (confirmationDto == null || confirmationDto.getPhotos() == null || confirmationDto.getPhotos().isEmpty()) {
            return;
        }

        ImagesPresenter imagesPresenter;
        // Users with edit permission get a viewer that can delete photos. Each removal starts the
        // server delete, drops the photo from the local list by guid and updates the count right
        // away, without reloading the document. Other users get a read-only viewer.
        if (new GroupSettingsHelper().getAvtEditDeliveryDocuments()) {
            imagesPresenter = ImagesPresenter.create(confirmationDto.getPhotos().stream().map(BaseDtoModel::getGuid).collect(Collectors.toList()),
                    new RemoveListener() {
                        @Override
                        public void remove(UUID storedFileGuid) {
                            DeleteDeliveryDocumentImage delete = new DeleteDeliveryDocumentImage(storedFileGuid);
                            delete.start();
                            confirmationDto.getPhotos().removeIf(p -> p.getGuid().equals(storedFileGuid));
                            setPhotoCountText();
                        }
                    });
        } else {
            imagesPresenter = ImagesPresenter.create(confirmationDto.getPhotos().stream().map(BaseDtoModel::getGuid).collect(Collectors.toList()));
        }
        imagesPresenter.attachToView(parentContainer);
    }

    @FXML
    private void showHistory() {
        DeliveryDocumentHistoryPresenter presenter = new DeliveryDocumentHistoryPresenter();
        presenter.setDeliveryDocument(guid);
        presenter.attachToView(parentContainer);
    }

    /**
     * Builds a map URL from the delivered-at coordinates and opens it in the browser. Nothing
     * happens when no URL can be built.
     */
    private void openDeliveredLocation() {
        String url = AddressUtil.getGoogleMapsUrlForCoordinates(dto.getDeliveredAtLatitude(), dto.getDeliveredAtLongitude());
        if (url != null) {
            NetUtil.openWebpage(url);
        }
    }

    /**
     * The location button is placed only when both coordinates are present. The delivered-date
     * field then shrinks to 120 to make room, and otherwise takes 200.
     */
    private void adjustDeliveryInfoLayout() {
        boolean hasButton = dto.getDeliveredAtLatitude() != null && dto.getDeliveredAtLongitude() != null;
        deliveredLocationContainer.getChildren().clear();
        if (hasButton) {
            deliveredLocationContainer.getChildren().add(deliveredLocationBtn);
            deliveredDate.setInputWidth(120.0);
        } else {
            deliveredDate.setInputWidth(200.0);
        }
    }

    /**
     * Picks the dialog by status. DELIVERED_WITH_EXCEPTIONS opens conflict resolution and
     * FAILED_SENDING opens the sending-issues dialog. Any other status does nothing, and the
     * button is only shown for these two. Both dialogs call refresh when they finish.
     */
    private void resolveConflicts() {
        if (dto.getStatus() == DeliveryDocumentStatus.DELIVERED_WITH_EXCEPTIONS) {
            ResolveConflictDialogPresenter resolveConflictDialogPresenter = new ResolveConflictDialogPresenter();
            resolveConflictDialogPresenter.setRefreshListener(this::refresh);
            resolveConflictDialogPresenter.setDeliveryDocumentGuid(guid);
            resolveConflictDialogPresenter.attachToView(parentContainer);
        } else if (dto.getStatus() == DeliveryDocumentStatus.FAILED_SENDING) {
            ResolveSendingIssuesDialogPresenter presenter = new ResolveSendingIssuesDialogPresenter();
            presenter.setRefreshListener(this::refresh);
            presenter.setDeliveryDocumentGuid(guid);
            presenter.attachToView(parentContainer);
        }
    }

    /**
     * Requires a loaded guid. It asks for confirmation first and sends the request only after OK,
     * then shows a success snackbar and reloads so the status and buttons change. The two methods
     * below follow the same guard, prompt, request and reload order.
     */
    private void markAsNotReceivedFromVendor() {
        if (guid == null) {
            Components.showSnackbarRed(Lbl.forKey("errorUpdatingDocument"));
            return;
        }

        ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
        confirmPresenter.setTitle(Lbl.forKey("confirmMarkNotReceivedFromVendorTitle"));
        confirmPresenter.setContent(Lbl.forKey("confirmMarkNotReceivedFromVendorMessage"));
        confirmPresenter.setComponentReadableName(Lbl.forKey("confirmUC"));
        confirmPresenter.setOkClicked(event -> {
            MarkDeliveryDocumentNotReceivedFromVendor markNotReceived = new MarkDeliveryDocumentNotReceivedFromVendor(guid);
            markNotReceived.asyncWithHandler(successEvent -> {
                Components.showSnackbar(Lbl.forKey("success"));
                refresh();
            });
        });
        confirmPresenter.attachToView(parentContainer);
    }

    /**
     * Offered for SENT documents. Its prompt uses the revert-to-delivered label keys, and OK runs
     * RevertStatusToDelivered for the current guid.
     */
    private void setStatusToDelivered() {
        if (guid == null) {
            Components.showSnackbarRed(Lbl.forKey("errorUpdatingDocument"));
            return;
        }

        ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
        confirmPresenter.setTitle(Lbl.forKey("confirmRevertStatusToDeliveredTitle"));
        confirmPresenter.setContent(Lbl.forKey("confirmRevertStatusToDeliveredMessage"));
        confirmPresenter.setComponentReadableName(Lbl.forKey("confirmUC"));
        confirmPresenter.setOkClicked(event -> {
            RevertStatusToDelivered revert = new RevertStatusToDelivered(guid);
            revert.asyncWithHandler(successEvent -> {
                Components.showSnackbar(Lbl.forKey("success"));
                refresh();
            });
        });
        confirmPresenter.attachToView(parentContainer);
    }

    /**
     * Offered for NOT_RECEIVED_FROM_VENDOR documents. OK runs RevertNotReceivedFromVendor and then
     * reloads.
     */
    private void revertNotReceivedStatus() {
        if (guid == null) {
            Components.showSnackbarRed(Lbl.forKey("errorUpdatingDocument"));
            return;
        }

        ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
        confirmPresenter.setTitle(Lbl.forKey("confirmRevertNotReceivedFromVendorTitle"));
        confirmPresenter.setContent(Lbl.forKey("confirmRevertNotReceivedFromVendorMessage"));
        confirmPresenter.setComponentReadableName(Lbl.forKey("confirmUC"));
        confirmPresenter.setOkClicked(event -> {
            RevertNotReceivedFromVendor revert = new RevertNotReceivedFromVendor(guid);
            revert.asyncWithHandler(successEvent -> {
                Components.showSnackbar(Lbl.forKey("success"));
                refresh();
            });
        });
        confirmPresenter.attachToView(parentContainer);
    }

    /**
     * No confirmation prompt is used here. The date-picker presenter gets the guid and calls
     * refresh when the move completes.
     */
    private void moveDocumentToAnotherDate() {
        if (guid == null) {
            Components.showSnackbarRed(Lbl.forKey("errorUpdatingDocument"));
            return;
        }
        MoveDeliveryDocumentToDatePresenter presenter = new MoveDeliveryDocumentToDatePresenter();
        presenter.setDeliveryDocumentGuid(guid);
        presenter.setRefreshListener(this::refresh);
        presenter.attachToView(parentContainer);
    }
}
