/*
 * Shows a popup for reviewing and editing the conversion of an offer into a project. The
 * conversion record is fetched by guid, then read-only offer fields and editable project fields
 * are filled. The user groups offer items into work suborders by dragging item nodes between an
 * "available" list and the planned list of the selected suborder. `offerToProject` and
 * `currentWSOView` are shared by the drag handlers, the suborder add and remove actions and the
 * save, convert, copy and cancel actions, and each of those actions calls a remote operation
 * asynchronously before closing. `initializePresenter` runs before the record arrives, so the
 * status-dependent buttons are added only once `setOfferToProject` completes.
 */
package solutions.lunalabs.blagajna.base.offers.offerstoprojects.editoffertoproject;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.offers.offerstoprojects.editoffertoproject.editwsotemplate.EditWSOTemplatePresenter;
import solutions.lunalabs.blagajna.base.offers.offerstoprojects.editoffertoproject.offeritemnode.OfferItemNode;
import solutions.lunalabs.blagajna.base.offers.offerstoprojects.editoffertoproject.selectoffercustomer.SelectOfferCustomerPresenter;
import solutions.lunalabs.blagajna.base.offers.offerstoprojects.editoffertoproject.wsoassignedoi.WSOAssignedOI;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CancelOfferToProject;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConvertOfferToProject;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CopyOfferToProjectConversion;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetOfferToProject;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProjectType;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateOfferToProject;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.SelectListener;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.nodes.HermesScrollPane;
import solutions.lunalabs.hermes.enums.OfferToProjectStatus;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.offer.OfferItemDto;
import solutions.lunalabs.hermes.model.offertoproject.OfferToProjectDto;
import solutions.lunalabs.hermes.model.offertoproject.WorkSubOrderAssignedOfferItemsDto;
import solutions.lunalabs.hermes.model.project.ProjectTypeDto;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class ConvertOfferToProjectPresenter extends CloseablePresenter {

    /**
     * Width handed to every offer item node and work suborder node this presenter creates.
     */
    private static final double INPUT_WIDTH = 560D;

    @FXML
    private PopupContainer container;

    @FXML
    private HorizontalTextInput offerTitle;

    @FXML
    private HorizontalTextInput offerNumber;

    @FXML
    private HorizontalTextInput offerDate;

    @FXML
    private HorizontalTextInput offerCustomer;

    @FXML
    private HorizontalTextInput projectName;

    @FXML
    private HorizontalTextInput projectDescription;

    @FXML
    private HorizontalDateDtoInput projectStart;

    @FXML
    private HorizontalDateDtoInput projectFinish;

    @FXML
    private HorizontalDateDtoInput projectDeadline;

    @FXML
    private HorizontalComboboxDtoInput<ProjectTypeDto> projectType;

    @FXML
    private VBox availableResources;

    @FXML
    private HermesScrollPane availableResourcesScroll;


    @FXML
    private VBox workSubOrders;

    @FXML
    private VBox plannedWhItems;

    @FXML
    private HermesScrollPane plannedWhItemsScroll;

    @FXML
    private HBox buttonsContainer;

    @FXML
    private JFXButton closeBtn;

    @FXML
    private JFXButton editBtn;

    @FXML
    private JFXButton makeACopyBtn;

    @FXML
    private JFXButton executeConversionBtn;

    @FXML
    private JFXButton cancelConversionBtn;


    /**
     * Suborder node whose items are shown in the planned pane and whose dto receives dropped
     * items; null until a suborder is selected, and reset to null when the selected one is
     * removed.
     */
    private WSOAssignedOI currentWSOView;

    /**
     * Set only inside the `setOfferToProject` callback; the action and drag handlers dereference
     * it and so rely on the record having been loaded first.
     */
    private OfferToProjectDto offerToProject;

    /**
     * Receives the guid of the new conversion created by a successful copy.
     */
    private SelectListener<String> conversionCopyListener;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        // The button bar is cut down to the close button here; `setupButtons` adds the
        // status-dependent buttons only after the record has loaded.
        setupDragAndDrop();
        setupProjectTypes();

        buttonsContainer.getChildren().clear();
        buttonsContainer.getChildren().add(closeBtn);
        setFocus(closeBtn);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Saves only when validation passes: form values are copied into the dto, the update is
        // sent, and the view closes once the update's handler runs.
        if (validateFields(this)) {
            attachValues();
            new UpdateOfferToProject(offerToProject).asyncWithHandler(event -> {
                closeView();
            });
        }
    }

    /**
     * Copies the project inputs into the dto before any remote update, so the server receives what
     * the form shows rather than the values that were loaded.
     */
    private void attachValues() {
        offerToProject.setProjectName(projectName.getText());
        offerToProject.setProjectDescription(projectDescription.getText());
        offerToProject.setProjectStart(projectStart.getValueInMillis());
        offerToProject.setProjectFinish(projectFinish.getValueInMillis());
        offerToProject.setProjectDeadline(projectDeadline.getValueInMillis());
        // With no type chosen, the first entry is selected so that a type guid can still be read
        // on the next line.
        if (projectType.getSelectedObject() == null) {
            projectType.setSelectedItem(0);
        }
        // Stored as the UUID's string form, which `selectProperType` parses back with
        // `UUID.fromString` when matching list entries.
        offerToProject.setProjectTypeGuid(projectType.getSelectedObject().getGuid().toString());
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * The type list and the conversion record load independently, so either can finish first;
     * calling `selectProperType` from both callbacks lets whichever finishes last apply the stored
     * type.
     */
    private void setupProjectTypes() {
        projectType.setObjectToRepresentedName(ProjectTypeDto::getName);

        var search = new SearchProjectType();
        search.asyncWithHandler(event -> {
            List<ProjectTypeDto> dtos = search.getValue().getItems();
            projectType.replaceContent(dtos, false);
            selectProperType();
        });
    }

    /**
     * Falls back to the first entry when no record or no stored guid exists yet; when the guid
     * matches no loaded entry, for instance because the types have not arrived, the selection is
     * left as it is.
     */
    private void selectProperType() {
        if (offerToProject == null || offerToProject.getProjectTypeGuid() == null) {
            projectType.setSelectedItem(0);
            return;
        }
        var first = projectType.getItems().filtered(t -> t instanceof ProjectTypeDto
                && UUID.fromString(offerToProject.getProjectTypeGuid()).equals(((ProjectTypeDto) t).getGuid()))
                .stream().findFirst();
        first.ifPresent(projectTypeDto -> projectType.setSelectedItem(projectTypeDto));
    }

    /**
     * Fetches the conversion asynchronously, and all view filling happens in the handler once the
     * record exists.
     */
    public void setOfferToProject(String guid) {
        var getOfferToProject = new GetOfferToProject(guid);
        getOfferToProject.asyncWithHandler(event -> {
            this.offerToProject = getOfferToProject.getValue().getOfferToProject();
            // A missing assignment list is replaced by an empty one, so the loops, `add` and
            // `remove` calls elsewhere never see null.
            if (offerToProject.getWsoAssignedOfferItems() == null) {
                offerToProject.setWsoAssignedOfferItems(new ArrayList<>());
            }

            offerTitle.setText(offerToProject.getOfferTitle());
            offerNumber.setText(offerToProject.getOfferNumber());
            offerDate.setText(DateTimeUtil.formatDate(offerToProject.getOfferDate()));
            // A physical customer takes precedence over a company customer; when both are missing,
            // the customer field keeps its previous text.
            if (offerToProject.getPhysicalCustomer() != null) {
                offerCustomer.setText(StringUtils.getPersonName(offerToProject.getPhysicalCustomer()));
            } else if (offerToProject.getCompanyCustomer() != null) {
                offerCustomer.setText(StringUtils.getPersonName(offerToProject.getCompanyCustomer()));
            }

            projectName.setText(offerToProject.getProjectName());
            projectDescription.setText(offerToProject.getProjectDescription());
            // A missing start defaults to the current time and is written back into the dto as
            // well, so the finish computation below always has a start.
            if (offerToProject.getProjectStart() == null) {
                offerToProject.setProjectStart(System.currentTimeMillis());
            }
            projectStart.setValue(offerToProject.getProjectStart());

            // Finish is taken from the record, else set to one millisecond before the start plus
            // the configured default suborder duration in days, else equal to the start.
            if (offerToProject.getProjectFinish() != null) {
                projectFinish.setValue(offerToProject.getProjectFinish());
            } else if (ModuleSettingsSession.getInstance().getSettingsWorkOrder().getDefaultWorkSubOrderDuration() != null) {
                Integer days = ModuleSettingsSession.getInstance().getSettingsWorkOrder().getDefaultWorkSubOrderDuration();
                projectFinish.setValue(projectStart.getValueInMillis() + DateTimeUtil.daysToMillis(days) - 1);
            } else {
                projectFinish.setValue(projectStart.getValueInMillis());
            }
            // With no stored deadline, the deadline input is not touched.
            if (offerToProject.getProjectDeadline() != null) {
                projectDeadline.setValue(offerToProject.getProjectDeadline());
            }

            // The available list must be built from the assignments before the suborder nodes are
            // added. Each added node selects itself, so the last suborder ends up shown.
            fillAvailableOfferItems();
            fillWorkSuborders();
            selectProperType();
            setupButtons();
        });
    }


    /**
     * Buttons depend on status. STARTED shows edit, copy, convert and cancel. FINISHED keeps only
     * copy. CANCELED removes all four, leaving close. Any other status changes nothing.
     */
    private void setupButtons() {
        if (offerToProject == null) {
            return;
        }
        if (offerToProject.getStatus().equals(OfferToProjectStatus.STARTED)) {
            // JavaFX rejects adding a node that is already among a parent's children, so each add
            // is guarded by a `contains` check; this lets the method run repeatedly.
            if (!buttonsContainer.getChildren().contains(editBtn)) {
                buttonsContainer.getChildren().add(editBtn);
            }
            if (!buttonsContainer.getChildren().contains(makeACopyBtn)) {
                buttonsContainer.getChildren().add(makeACopyBtn);
            }
            if (!buttonsContainer.getChildren().contains(executeConversionBtn)) {
                buttonsContainer.getChildren().add(executeConversionBtn);
            }
            if (!buttonsContainer.getChildren().contains(cancelConversionBtn)) {
                buttonsContainer.getChildren().add(cancelConversionBtn);
            }
        } else if (offerToProject.getStatus().equals(OfferToProjectStatus.FINISHED)) {
            buttonsContainer.getChildren().remove(editBtn);
            buttonsContainer.getChildren().remove(executeConversionBtn);
            buttonsContainer.getChildren().remove(cancelConversionBtn);
            if (!buttonsContainer.getChildren().contains(makeACopyBtn)) {
                buttonsContainer.getChildren().add(makeACopyBtn);
            }
        } else if (offerToProject.getStatus().equals(OfferToProjectStatus.CANCELED)) {
            buttonsContainer.getChildren().remove(editBtn);
            buttonsContainer.getChildren().remove(executeConversionBtn);
            buttonsContainer.getChildren().remove(cancelConversionBtn);
            buttonsContainer.getChildren().remove(makeACopyBtn);
        }

    }


    /**
     * Lists the offer items that can still be dragged into a suborder. Items with non-empty free
     * text are skipped, as is any item whose guid already appears in some suborder's assignment.
     */
    private void fillAvailableOfferItems() {
        for (OfferItemDto offerItem : offerToProject.getOffer().getOfferItems()) {
            if (StringUtils.notEmpty(offerItem.getFreeText())) {
                continue;
            }
            boolean found = false;
            for (WorkSubOrderAssignedOfferItemsDto items : offerToProject.getWsoAssignedOfferItems()) {
                for (var oid : items.getOfferItems()) {
                    if (oid.getGuid().equals(offerItem.getGuid())) {
                        found = true;
                        break;
                    }
                }
            }

            if (found) {
                continue;
            }

            OfferItemNode node = createOfferItemNode(offerItem);
            availableResources.getChildren().add(node);
        }
    }

    /**
     * The node id is the item's guid, and dragging puts that id on the dragboard. Drop handlers
     * find the node again with `container.lookup("#" + id)`, which returns the first match, so
     * each guid should appear in only one node in the scene.
     */
    private OfferItemNode createOfferItemNode(OfferItemDto offerItem) {
        OfferItemNode node = new OfferItemNode();
        node.setId(offerItem.getGuid().toString());
        node.setOfferItemDto(offerItem);
        node.setInputWidth(INPUT_WIDTH);

        node.setOnDragDetected(event -> {
            Dragboard dragboard = node.startDragAndDrop(TransferMode.COPY_OR_MOVE);

            ClipboardContent content = new ClipboardContent();
            content.putString(node.getId());

            dragboard.setContent(content);
            event.consume();
        });
        return node;
    }

    private void fillWorkSuborders() {
        for (WorkSubOrderAssignedOfferItemsDto assignation : offerToProject.getWsoAssignedOfferItems()) {
            addNewWorkSubOrderToView(assignation);
        }
    }

    /**
     * Builds the node for one suborder. Clicking it selects it by sequence number, and adding it
     * immediately selects it.
     */
    private void addNewWorkSubOrderToView(WorkSubOrderAssignedOfferItemsDto assignation) {
        WSOAssignedOI node = new WSOAssignedOI();
        node.setWorkSubOrderAssignedOfferItemsDto(assignation);
        node.setInputWidth(INPUT_WIDTH);

        node.setOnMouseClicked(event -> {
            selectWSOTemplate(assignation.getWorkSubOrderSeq());
            event.consume();
        });

        // Removal takes the assignment out of both the view and the dto list. Its items go back to
        // the available pane as new nodes, the remaining suborders are renumbered, and sequence 0
        // is shown.
        node.setRemoveAction(event -> {
            workSubOrders.getChildren().remove(node);
            offerToProject.getWsoAssignedOfferItems().remove(assignation);
            // Clearing the reference stops later drops from writing into the removed suborder's
            // dto.
            if (currentWSOView == node) {
                currentWSOView = null;
            }
            for (var offerItem : assignation.getOfferItems()) {
                OfferItemNode offerItemNode = createOfferItemNode(offerItem);
                availableResources.getChildren().add(offerItemNode);
            }
            resequenceWorkSubOrders();
            selectWSOTemplate(0);
        });
        workSubOrders.getChildren().add(node);

        selectWSOTemplate(assignation.getWorkSubOrderSeq());
    }


    /**
     * Clears the planned pane, marks the node with sequence `seq` as selected and current,
     * unselects the rest, and then rebuilds the planned pane from the current suborder's items.
     */
    private void selectWSOTemplate(int seq) {
        plannedWhItems.getChildren().clear();

        workSubOrders.getChildren().forEach(node -> {
            WSOAssignedOI wso = (WSOAssignedOI) node;
            if (wso.getDto().getWorkSubOrderSeq() == seq) {
                currentWSOView = wso;
                wso.select();
            } else {
                wso.unselect();
            }
        });

        // no work suborder left to show
        if (currentWSOView == null) {
            return;
        }

        // The dto is matched by identity rather than equality; this works because each node holds
        // the same instance that sits in `offerToProject`'s list.
        offerToProject.getWsoAssignedOfferItems().stream()
                .filter(wso -> wso == currentWSOView.getDto())
                .findFirst()
                .ifPresent(present ->
                        present.getOfferItems().forEach(offerItem -> {
                            OfferItemNode node = createOfferItemNode(offerItem);
                            plannedWhItems.getChildren().add(node);
                        }));

        currentWSOView.refresh();
    }

    /**
     * Asks for confirmation before converting. The message is chosen by whether the planned pane
     * of the currently shown suborder is empty.
     */
    public void executeConversionClicked(ActionEvent actionEvent) {
        ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
        presenter.setTitle(Lbl.forKey("confirmationUC"));
        presenter.setOkClicked(event -> executeConversion());

        if (plannedWhItems.getChildren().isEmpty()) {
            presenter.setContent(Lbl.forKey("confirmConversionToProjectWithLeftoverResources"));
        } else {
            presenter.setContent(Lbl.forKey("confirmConversionToProject"));
        }
        presenter.attachToView(container);
    }

    /**
     * The update is sent first so the server converts the latest form values; the conversion is
     * requested only inside the update's handler. The snackbar then takes the project name from
     * the update response.
     */
    private void executeConversion() {
        if (validateFields(this)) {
            attachValues();
            UpdateOfferToProject update = new UpdateOfferToProject(offerToProject);
            update.asyncWithHandler(event -> {
                new ConvertOfferToProject(offerToProject.getGuid().toString()).asyncWithHandler(convertEvent -> {
                    Components.showSnackbar(Lbl.forKey("projectCreatedUC", update.getValue().getOfferToProject().getProjectName()));
                    closeView();
                });
            });
        }
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("convertOfferToProjectUC");
    }

    private void setupDragAndDrop() {
        assignDragEventsToPlannedWSO();
        assignDragEventsFromPlannedWSO();
    }

    /**
     * Handles drops onto the available list. Drag-over accepts any transfer.
     */
    private void assignDragEventsFromPlannedWSO() {
        availableResourcesScroll.setOnDragOver(event -> {
            event.acceptTransferModes(TransferMode.COPY_OR_MOVE);
            event.consume();
        });

        availableResourcesScroll.setOnDragDropped(event -> {
            Dragboard dragboard = event.getDragboard();

            if (dragboard.hasString()) {
                var dragged = (OfferItemNode) container.lookup("#" + dragboard.getString());
                // A node dropped from outside the available list is taken to come from the planned
                // pane, so its dto is removed from the current suborder's items. A drop of an
                // available node onto its own list only completes.
                if (dragged.getParent() != availableResources) {
                    ((Pane) dragged.getParent()).getChildren().remove(dragged);

                    currentWSOView.getDto().getOfferItems().remove(dragged.getDto());
                    currentWSOView.refresh();

                    availableResources.getChildren().add(dragged);
                }

                event.setDropCompleted(true);
            } else {
                event.setDropCompleted(false);
            }

            event.consume();
        });
    }

    /**
     * Handles drops onto the planned pane. Drag-over accepts any transfer.
     */
    private void assignDragEventsToPlannedWSO() {
        plannedWhItemsScroll.setOnDragOver(event -> {
            event.acceptTransferModes(TransferMode.COPY_OR_MOVE);
            event.consume();
        });

        plannedWhItemsScroll.setOnDragDropped(event -> {
            // Without a selected suborder there is no dto to receive the item, so the drop is
            // refused and a red snackbar is shown.
            if (currentWSOView == null) {
                Components.showSnackbarRed(Lbl.forKey("createWSOFirst"));
                event.setDropCompleted(false);
                event.consume();
                return;
            }

            Dragboard dragboard = event.getDragboard();
            if (dragboard.hasString()) {
                var dragged = (OfferItemNode) container.lookup("#" + dragboard.getString());
                // A node already in the planned pane is left alone. Otherwise it is detached from
                // its current parent, its dto is appended to the current suborder's items, and the
                // node moves into the planned pane.
                if (dragged.getParent() != plannedWhItems) {
                    ((Pane) dragged.getParent()).getChildren().remove(dragged);

                    currentWSOView.getDto().getOfferItems().add(dragged.getDto());
                    currentWSOView.refresh();

                    plannedWhItems.getChildren().add(dragged);
                }

                event.setDropCompleted(true);
            } else {
                event.setDropCompleted(false);
            }

            event.consume();
        });
    }


    /**
     * Opens the suborder editor; only the `added` callback does anything.
     */
    public void addWorkSuborder(ActionEvent actionEvent) {
        EditWSOTemplatePresenter presenter = new EditWSOTemplatePresenter();
        presenter.setActionListener(new ActionListener<WorkSubOrderAssignedOfferItemsDto>() {
            @Override
            public void edited() {

            }

            @Override
            public void added(WorkSubOrderAssignedOfferItemsDto element) {
                // The next sequence number is the current list size, so with suborders 0 and 1
                // present, the new one gets 2. This holds only because removal renumbers the list.
                element.setWorkSubOrderSeq(offerToProject.getWsoAssignedOfferItems().size());
                element.setOfferItems(new ArrayList<>());
                offerToProject.getWsoAssignedOfferItems().add(element);
                addNewWorkSubOrderToView(element);
            }
        });

        presenter.attachToView(container);
    }


    /**
     * Renumbers suborders to match their list positions. For example, removing sequence 1 from 0,
     * 1, 2 leaves the old 2 renumbered as 1, which keeps sequences contiguous for `added` and for
     * selection by sequence.
     */
    private void resequenceWorkSubOrders() {
        for (int i = 0; i < offerToProject.getWsoAssignedOfferItems().size(); i++) {
            offerToProject.getWsoAssignedOfferItems().get(i).setWorkSubOrderSeq(i);
        }
    }

    /**
     * After confirmation the user picks a customer. A null pick does nothing. A person or a
     * company is sent as the matching customer field of the copy request, and any other type shows
     * an error.
     */
    public void makeACopyClicked(ActionEvent actionEvent) {
        ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
        confirmPresenter.setTitle(Lbl.forKey("confirmCopyUC"));
        confirmPresenter.setContent(Lbl.forKey("copyOfferConversionContent"));
        confirmPresenter.setOkClicked(event -> {
            var selectCustomerPresenter = new SelectOfferCustomerPresenter();
            selectCustomerPresenter.setSelectListener(customer -> {
                if (customer != null) {
                    var copyOffer = new CopyOfferToProjectConversion(offerToProject.getGuid().toString());
                    if (customer instanceof CustomerSimpleDto) {
                        copyOffer.setPhysicalCustomer(((CustomerSimpleDto) customer).getGuid().toString());
                    } else if (customer instanceof CompanySimpleDto) {
                        copyOffer.setCompanyCustomer(((CompanySimpleDto) customer).getGuid().toString());
                    } else {
                        Components.showSnackbarRed(Lbl.forKey("conversionNeedsACustomer"));
                        return;
                    }

                    // On success the view closes first, and then the listener, if one is set,
                    // receives the new conversion's guid.
                    copyOffer.asyncWithHandler(copyEvent -> {
                        Components.showSnackbar(Lbl.forKey("copyingSuccessful"));
                        closeView();
                        if (conversionCopyListener != null) {
                            conversionCopyListener.selected(copyOffer.getValue().getOfferToProject().getGuid().toString());
                        }
                    });
                }
            });
            selectCustomerPresenter.attachToView(container);
        });
        confirmPresenter.attachToView(container);
    }

    /**
     * Cancels the conversion remotely after confirmation and closes the view once the call's
     * handler runs.
     */
    public void cancelConversionClicked(ActionEvent actionEvent) {
        ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
        confirmPresenter.setTitle(Lbl.forKey("confirmUC"));
        confirmPresenter.setContent(Lbl.forKey("conversionCancelContent"));
        confirmPresenter.setOkClicked(event -> {
            new CancelOfferToProject(offerToProject.getGuid().toString()).asyncWithHandler(cancelEvent -> {
                closeView();
            });
        });
        confirmPresenter.attachToView(container);
    }

    public void setConversionCopyListener(SelectListener<String> conversionCopyListener) {
        this.conversionCopyListener = conversionCopyListener;
    }
}
