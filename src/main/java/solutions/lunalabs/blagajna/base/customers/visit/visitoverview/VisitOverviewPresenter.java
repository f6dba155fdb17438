/*
 * Shows a read-only summary of one visit. setVisit checks the group's customer-view permissions,
 * stores the guid and calls refresh, which loads the visit asynchronously and copies its times,
 * location, customer, confirming user and subscription details into labels. The edit button is
 * removed and the close button closes the view. The loaded visit is kept in a field so that
 * openSubscriptionOverview can open the related subscription on top of this container.
 */
package solutions.lunalabs.blagajna.base.customers.visit.visitoverview;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.customers.subscriptions.subscriptionoverview.SubscriptionOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetVisit;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.customer.VisitDto;
import solutions.lunalabs.hermes.transport.customer.VisitDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class VisitOverviewPresenter extends LPresenter {

    @FXML
    private OverviewContainer<VisitDto> container;
    @FXML
    private LabelDisplay start;
    @FXML
    private LabelDisplay finish;
    @FXML
    private LabelDisplay location;
    @FXML
    private LabelDisplay customer;
    @FXML
    private LabelDisplay creatorUser;
    @FXML
    private LabelDisplay subscriptionType;
    @FXML
    private LabelDisplay subscriptionValidFrom;
    @FXML
    private LabelDisplay subscriptionValidUntil;

    /**
     * Null until the asynchronous load in refresh completes.
     */
    private VisitDto visit;
    private UUID guid;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        container.removeEditBtn();
        container.getCloseBtn().setOnAction(
                event -> closeView()
        );
        setFocus(container.getCloseBtn());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("visitUC");
    }

    public void setVisit(UUID guid) {
        GroupSettingsHelper gsh = new GroupSettingsHelper();
        // Access needs at least one of the two customer-view permissions; without both, a red
        // snackbar is shown and the view is closed.
        if(!gsh.getAvtViewCustomer() && !gsh.getAvtViewCustomer360()){
            Components.showSnackbarRed(Lbl.forKey("infoNoPerm"));
            closeView();
        }
        this.guid = guid;
        refresh();
    }

    private void refresh(){
        // Each call fetches the visit again by guid and replaces the stored visit before updating
        // the labels.
        GetVisit get = new GetVisit(guid.toString());
        get.asyncWithHandler(
                event -> {
                    visit = get.getValue().getVisit();
                    updateFields();
                }
        );
    }

    private void updateFields(){
        // The start time is formatted unconditionally, so visitTime must be present; the other
        // values are optional, and their labels stay unchanged when a value is absent.
        start.setText(DateTimeUtil.formatDateTime(visit.getVisitTime().longValue()));
        if(visit.getVisitEnded()!=null){
            finish.setText(DateTimeUtil.formatDateTime(visit.getVisitEnded().longValue()));
        }
        location.setText(visit.getLocation());

        if(visit.getCustomer() != null){
            customer.setText(StringUtils.getPersonName(visit.getCustomer()));
        }

        if(visit.getUserConfirmation() != null){
            creatorUser.setText(StringUtils.getPersonName(visit.getUserConfirmation()));
        }

        if(visit.getSubscription() != null){
            subscriptionType.setText(visit.getSubscription().getType());

            // The validity dates are shown only when the subscription has them.
            if(visit.getSubscription().getStart() != null){
                subscriptionValidFrom.setText(DateTimeUtil.formatDateTime(visit.getSubscription().getStart().longValue()));
            }
            if(visit.getSubscription().getFinish() != null){
                subscriptionValidUntil.setText(DateTimeUtil.formatDateTime(visit.getSubscription().getFinish().longValue()));
            }
        }

    }

    public void openSubscriptionOverview(ActionEvent actionEvent) {
        // Uses the visit loaded by refresh; when the visit has no subscription, the action does
        // nothing.
        if(visit.getSubscription() != null){
            SubscriptionOverviewPresenter subscriptionOverviewPresenter = new SubscriptionOverviewPresenter();
            subscriptionOverviewPresenter.setSubscriptionGuid(visit.getSubscription().getGuid().toString());
            subscriptionOverviewPresenter.attachToView(container);
        }
    }
}
