/*
 * Lists queued visits that were left unhandled and lets the user resolve them. refresh loads the
 * queue asynchronously into both the table and the unhandledVisitsQueue list. An entry marked as
 * denied is resolved by confirming a prompt, which sends a removal request. Any other entry is
 * resolved by picking one of its subscriptions, which logs the visit against that subscription.
 * Both paths reload the queue when their request completes. A double-click on a row handles that
 * single entry, while handleAllVisits goes through the loaded list in order and opens each entry's
 * dialog only after the previous one has been resolved. All dialogs attach to container.
 */
package solutions.lunalabs.blagajna.base.customers.unhandledvisits;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.customers.overview360.selectactivesubscription.SelectActiveSubscriptionPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.selectactivesubscription.SubscriptionSelectedListener;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUnhandledVisitsQueue;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.LogCustomerVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveUnhandledVisitQueue;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.customer.UnhandledVisitQueueDto;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;
import solutions.lunalabs.hermes.transport.customer.CardInQueueDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class UnhandledVisitsPresenter extends CloseablePresenter {

    @FXML
    private TableColumn<UnhandledVisitQueueDto, String> colVisitTime;
    @FXML
    private TableColumn<UnhandledVisitQueueDto, String> colCustomer;
    @FXML
    private TableColumn<UnhandledVisitQueueDto, String> colMessage;
    @FXML
    public TableView<UnhandledVisitQueueDto> tableVisits;
    @FXML
    private JFXButton close;
    @FXML
    public Pane container;

    /**
     * Holds the list from the most recent refresh and stays null until the first load completes.
     * Each completed refresh replaces it with a new list.
     */
    private List<UnhandledVisitQueueDto> unhandledVisitsQueue;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        FormattingUtil.wrapLabeled(close, true, 0);
        colVisitTime.setCellValueFactory(cellData -> new SimpleStringProperty(DateTimeUtil.formatTimestamp(cellData.getValue().getCheckedIn())));
        colCustomer.setCellValueFactory(cellData -> new SimpleStringProperty(getLoggedCustomer(cellData.getValue())));
        // The message is a label key translated through Lbl. A null or empty message leaves the
        // cell blank instead of being looked up.
        colMessage.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.notEmpty(cellData.getValue().getMessage()) ? Lbl.forKey(cellData.getValue().getMessage()) : ""));

        // Each row reacts only to a double-click on a non-empty row. It reads the table's selected
        // item, which the first click of the double-click has already selected.
        tableVisits.setRowFactory(tv -> {
            TableRow<UnhandledVisitQueueDto> row = new TableRow<>();
            row.setOnMouseClicked(event -> {
                if (event.getClickCount() == 2 && (!row.isEmpty())) {

                    UnhandledVisitQueueDto selectedItem = tableVisits.getSelectionModel().getSelectedItem();
                    // isTrue treats a null flag as not denied, so such entries go to subscription
                    // selection.
                    if (BooleanUtils.isTrue(selectedItem.getVisitDenied())) {
                        ConfirmationPromptPresenter promptPresenter = new ConfirmationPromptPresenter();
                        promptPresenter.setTitle(Lbl.forKey("deniedVisitUC"));
                        // The code line is included only when a card code was recorded. The reason
                        // is the message key translated by Lbl.
                        promptPresenter.setContent(
                                Lbl.forKey("deniedVisitContent") + "\n\n" +
                                Lbl.forKey("customer") + ": " + (selectedItem.getCustomerName() != null ? selectedItem.getCustomerName() : "") + "\n" +
                                Lbl.forKey("firstAttemptAt") + ": " + DateTimeUtil.formatTimestamp(selectedItem.getCheckedIn()) + "\n" +
                                Lbl.forKey("numberOfAttempts") + ": " + selectedItem.getAttempts() + "\n" +
                                (selectedItem.getCardCodeUsed() != null ? Lbl.forKey("code") + ": " + selectedItem.getCardCodeUsed() + "\n" : "") +
                                Lbl.forKey("reason") + ": " + Lbl.forKey(selectedItem.getMessage())
                        );
                        promptPresenter.setNoButtonText(Lbl.forKey("cancelUC"));
                        promptPresenter.setYesButtonText(Lbl.forKey("okUC"));
                        // Only OK removes the entry. Cancelling closes the prompt and leaves the
                        // entry in the queue.
                        promptPresenter.setOkClicked(event1 -> removeDeniedVisit(selectedItem.getGuid().toString()));
                        promptPresenter.attachToView(container);
                    } else {
                        SelectActiveSubscriptionPresenter presenter = new SelectActiveSubscriptionPresenter();
                        presenter.setPredefinedVisitsMode();
                        // The entry's subscriptions are passed with its check-in time. Postponing
                        // does nothing here, so the entry stays queued until a subscription is
                        // chosen.
                        presenter.setSubscriptions(selectedItem.getSubscriptions(), selectedItem.getCheckedIn());
                        presenter.setSubscriptionSelectedListener(new SubscriptionSelectedListener() {
                            @Override
                            public void subscriptionSelected(SubscriptionSimpleDto subscription) {
                                logVisit(subscription, selectedItem);
                            }

                            @Override
                            public void postponeClicked() { }
                        });
                        presenter.attachToView(container);
                    }
                }
            });
            return row;
        });
        refresh();
        setFocus(close);
    }

    private String getLoggedCustomer(UnhandledVisitQueueDto unhandledVisitQueue) {
        return unhandledVisitQueue.getCustomerName() != null ? unhandledVisitQueue.getCustomerName() : "";
    }

    /**
     * Works on the list from the last refresh, so it expects refresh to have completed at least
     * once.
     */
    public void handleAllVisits() {
        handleAllVisits(unhandledVisitsQueue);
    }

    /**
     * Handles the head of the list, and only after that entry is resolved does it drop the head
     * and recurse. An empty list ends the chain. With three entries, three dialogs appear one
     * after another. Cancel or postpone stops the chain and leaves the remaining entries in the
     * list. The recursion keeps the list it was given, even though each completed request makes
     * refresh assign a new list to the field.
     */
    private void handleAllVisits(List<UnhandledVisitQueueDto> unhandledVisits) {
        if (!unhandledVisits.isEmpty()) {
            UnhandledVisitQueueDto unhandledVisitQueue = unhandledVisits.get(0);
            if (BooleanUtils.isTrue(unhandledVisitQueue.getVisitDenied())) {
                ConfirmationPromptPresenter promptPresenter = new ConfirmationPromptPresenter();
                promptPresenter.setTitle(Lbl.forKey("deniedVisitUC"));
                promptPresenter.setContent(
                        Lbl.forKey("deniedVisitContent") + "\n\n" +
                                Lbl.forKey("customer") + ": " + (unhandledVisitQueue.getCustomerName() != null ? unhandledVisitQueue.getCustomerName() : "") + "\n" +
                                Lbl.forKey("firstAttemptAt") + ": " + DateTimeUtil.formatTimestamp(unhandledVisitQueue.getCheckedIn()) + "\n" +
                                Lbl.forKey("numberOfAttempts") + ": " + unhandledVisitQueue.getAttempts() + "\n" +
                                (unhandledVisitQueue.getCardCodeUsed() != null ? Lbl.forKey("code") + ": " + unhandledVisitQueue.getCardCodeUsed() + "\n" : "") +
                                Lbl.forKey("reason") + ": " + Lbl.forKey(unhandledVisitQueue.getMessage())
                );
                promptPresenter.setNoButtonText(Lbl.forKey("cancelUC"));
                promptPresenter.setYesButtonText(Lbl.forKey("okUC"));
                promptPresenter.setOkClicked(event -> {
                    removeDeniedVisit(unhandledVisitQueue.getGuid().toString());
                    // The entry is dropped locally as soon as the removal request is started,
                    // without waiting for it to finish.
                    unhandledVisits.remove(0);
                    handleAllVisits(unhandledVisits);
                });
                promptPresenter.attachToView(container);
            } else {
                SelectActiveSubscriptionPresenter presenter = new SelectActiveSubscriptionPresenter();
                presenter.setPredefinedVisitsMode();
                presenter.setSubscriptions(unhandledVisitQueue.getSubscriptions(), unhandledVisitQueue.getCheckedIn());
                presenter.setSubscriptionSelectedListener(new SubscriptionSelectedListener() {
                    @Override
                    public void subscriptionSelected(SubscriptionSimpleDto subscription) {
                        logVisit(subscription, unhandledVisitQueue);
                        // Same step as for denied visits: the head is dropped once logging has
                        // started, and the next entry's dialog opens.
                        unhandledVisits.remove(0);
                        handleAllVisits(unhandledVisits);
                    }

                    @Override
                    public void postponeClicked() { }
                });
                presenter.attachToView(container);
            }
        }
    }

    /**
     * Logs the visit with the queue entry's own arrival and departure times rather than the
     * current time. It flags the visit as coming from a previous visit and attaches the queue
     * entry to the request. On completion it shows a confirmation and reloads the table.
     */
    private void logVisit(SubscriptionSimpleDto subscription, UnhandledVisitQueueDto queue) {
        LogCustomerVisit logVisit = new LogCustomerVisit();
        logVisit.setSubscriptionId(subscription.getGuid().toString());
        logVisit.setLocation(queue.getLocation());
        logVisit.setArrival(queue.getCheckedIn());
        logVisit.setDeparture(queue.getCheckedOut());
        logVisit.setUnhandledVisitQueue(queue);
        logVisit.setFromPreviousVisit(true);
        logVisit.asyncWithHandler(event1 -> {
            Components.showSnackbar(Lbl.forKey("infoVisitLogged"));
            refresh();
        });
    }

    /**
     * Sends the removal for the entry's guid. When that completes, it shows a confirmation and
     * reloads the queue.
     */
    private void removeDeniedVisit(String unhandledVisitQueueId) {
        new RemoveUnhandledVisitQueue(unhandledVisitQueueId).asyncWithHandler(event1 -> {
            Components.showSnackbar(Lbl.forKey("entryHandled"));
            refresh();
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("unhandledVisitsUC");
    }

    /**
     * Clears the table items and adds the freshly loaded list, so the rows mirror the server queue
     * at the time of loading. The explicit table refresh redraws rows whose cells are already
     * shown.
     */
    private void refresh() {
        GetUnhandledVisitsQueue get = new GetUnhandledVisitsQueue();
        get.asyncWithHandler(event1 -> {
            unhandledVisitsQueue = get.getValue().getUnhandledVisitsQueue();
            tableVisits.getItems().clear();
            tableVisits.getItems().addAll(unhandledVisitsQueue);
            tableVisits.refresh();
        });
    }

    @Override
    public void editClicked(ActionEvent event) { }

    @Override
    public Pane getContainer() {
        return container;
    }

}
