/*
 * Dialog for finishing a personal planned visit. It lists the visit's elements in a table, offers
 * the customer's active subscriptions in a combobox, and takes a comment. setPlannedVisit must be
 * called after initializePresenter, because it fills the element and subscription lists created
 * there. changeElements opens an element picker whose selection replaces the table contents.
 * confirm checks the subscription and writes the subscription, elements and comment into the
 * planned visit DTO. It then asks for confirmation, and only on OK does it call the listener and
 * close.
 */
package solutions.lunalabs.blagajna.base.urnik.week.finishpersonalvisit;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.knjiznica.selectelement.SelectElementPresenter;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;
import solutions.lunalabs.hermes.model.library.ElementDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedVisitDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.SubscriptionDtoUtil;

public class FinishPersonalVisitPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;

    @FXML
    private VBox attendedFieldsContainer;

    @FXML
    private TableView<ElementDto> tableElements;

    @FXML
    private TableColumn<ElementDto, String> colElement;

    @FXML
    private HorizontalComboboxDtoInput<SubscriptionSimpleDto> subscriptionCb;

    @FXML
    private TextArea comment;

    @FXML
    private JFXButton close;

    private PlannedVisitDto plannedVisit;

    private FinishPersonalVisitListener finishListener;

    /**
     * Backs tableElements directly, so clearing or adding here updates the table at once.
     */
    private ObservableList<ElementDto> elements;

    /**
     * Filled by setSubscriptions and shown as the subscriptionCb choices.
     */
    private List<SubscriptionSimpleDto> subscriptions;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        colElement.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData.getValue().getName()));
        elements = FXCollections.observableArrayList();
        tableElements.setItems(elements);
        // Each subscription is labelled by its type, the same value setSubscriptions compares
        // against the visit's subscription types.
        subscriptionCb.setObjectToRepresentedName(SubscriptionDtoUtil::getSubscriptionType);
        subscriptions = new ArrayList<>();
        setFocus(close);
    }

    public void setPlannedVisit(PlannedVisitDto plannedVisit) {
        this.plannedVisit = plannedVisit;
        setElements();
        setSubscriptions();
    }

    private void setElements() {
        elements.clear();
        // A null element list leaves the table empty instead of failing.
        if (plannedVisit.getElements() != null) {
            elements.addAll(plannedVisit.getElements());
        }
    }

    private void setSubscriptions() {
        // Only subscriptions that SubscriptionDtoUtil reports as active are offered.
        for (SubscriptionSimpleDto m : plannedVisit.getCustomer().getSubscriptions()) {
            if (SubscriptionDtoUtil.isSubscriptionActive(m)) {
                subscriptions.add(m);
            }
        }
        subscriptionCb.replaceContent(subscriptions);
        Boolean typeFound = false;
        // Preselects the first active subscription, in customer order, whose type equals any
        // non-null entry of the visit's subscription types. For example, with subscriptions of
        // types A and B and visit types [null, B], B is chosen.
        for (SubscriptionSimpleDto m : subscriptions) {
            if (plannedVisit.getSubscriptionTypes() != null
                    && plannedVisit.getSubscriptionTypes().stream()
                            .anyMatch(
                                    p ->
                                            p != null
                                                    && SubscriptionDtoUtil.getSubscriptionType(m)
                                                            .equals(p))) {
                subscriptionCb.setSelectedItem(m);
                typeFound = true;
                break;
            }
        }
        // Fallback: with no type match but exactly one active subscription, that one is
        // preselected. With zero or several, nothing is selected.
        if (!typeFound && subscriptions.size() == 1) {
            subscriptionCb.setSelectedItem(subscriptions.get(0));
        }
    }

    public void setFinishPersonalVisitListener(
            FinishPersonalVisitListener finishPersonalVisitListener) {
        this.finishListener = finishPersonalVisitListener;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {}

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("finishUC");
    }

    public void changeElements(ActionEvent actionEvent) {
        SelectElementPresenter presenter = new SelectElementPresenter();
        presenter.enableMultiselect();
        // Preloads the picker with the current elements, so the user edits the existing choice
        // instead of starting empty.
        if (elements != null && !elements.isEmpty()) {
            presenter.setSelectedItems(elements);
        }
        presenter.setItemSelectedListener(
                new DtoItemSelectedListener<ElementDto>() {
                    @Override
                    public void selectedItems(List<ElementDto> multipleItems) {
                        // The picker's result replaces the whole list, so elements the user
                        // deselected disappear too.
                        elements.clear();
                        elements.addAll(multipleItems);
                    }
                });
        presenter.attachToView(getParentContainer());
    }

    public void confirm(ActionEvent actionEvent) {

        // Leaving the subscription empty is refused only when the mandatory-subscription flag
        // counts as true. In that case a red snackbar is shown and nothing is written or
        // confirmed.
        if (subscriptionCb.getSelectedObject() == null) {
            if (BooleanUtils.isTrue(plannedVisit.getMandatorySubscription())) {
                Components.showSnackbarRed(Lbl.forKey("infoSubscriptionIsMandatory"));
                return;
            }
        } else {
            plannedVisit.setSubscriptionGuid(subscriptionCb.getSelectedObject().getGuid());
        }

        // These DTO updates happen before the prompt is shown, so cancelling the prompt does not
        // undo them.
        plannedVisit.setExecutedElements(elements);
        plannedVisit.setComment(comment.getText());

        ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
        presenter.setTitle(Lbl.forKey("confirmUC"));
        presenter.setContent(Lbl.forKey("finishAttendanceConfirmation"));
        presenter.setOkClicked(
                event -> {
                    // finishListener must have been set through setFinishPersonalVisitListener
                    // before OK is clicked.
                    finishListener.finished();
                    closeView();
                });
        presenter.attachToView(getParentContainer());
    }

    public void disableAttendedFields() {
        // Removes the attended-only fields from the layout; nothing in this presenter adds them
        // back.
        attendedFieldsContainer.getChildren().clear();
    }
}
