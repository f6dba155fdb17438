/*
 * Dialog of thirteen checkboxes that choose which sections of a customer's data go into a report.
 * initializePresenter ticks every box and focuses the confirm button, so by default the report
 * covers everything. On confirm, editClicked copies each box into one flag of a
 * CustomerReportRequestedDataDtoRequest and hands it to the action listener's added method. This
 * class builds no report itself; the listener decides what to do with the request.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.customerreport;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.transport.customer.CustomerReportRequestedDataDtoRequest;

public class CustomerReportPresenter extends CloseablePresenter {

    public StackPane parentContainer;
    public HorizontalCheckboxDtoInput personsInformation;
    public HorizontalCheckboxDtoInput activeSubscriptions;
    public HorizontalCheckboxDtoInput subscriptionsOnHold;
    public HorizontalCheckboxDtoInput subscriptionsHistory;
    public HorizontalCheckboxDtoInput activeSubContracts;
    public HorizontalCheckboxDtoInput activeMemberships;
    public HorizontalCheckboxDtoInput membershipHistory;
    public HorizontalCheckboxDtoInput comments;
    public HorizontalCheckboxDtoInput allVisits;
    public HorizontalCheckboxDtoInput buyingHistory;
    public HorizontalCheckboxDtoInput groupAttendances;
    public HorizontalCheckboxDtoInput personalAttendances;
    public HorizontalCheckboxDtoInput incomingEvents;
    public JFXButton edit;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // All defaults are true, so a user who confirms without changes requests every section.
        personsInformation.setSelected(true);
        activeSubscriptions.setSelected(true);
        subscriptionsOnHold.setSelected(true);
        subscriptionsHistory.setSelected(true);
        activeSubContracts.setSelected(true);
        activeMemberships.setSelected(true);
        membershipHistory.setSelected(true);
        comments.setSelected(true);
        allVisits.setSelected(true);
        buyingHistory.setSelected(true);
        groupAttendances.setSelected(true);
        personalAttendances.setSelected(true);
        incomingEvents.setSelected(true);
        setFocus(edit);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("reportUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Each box maps to exactly one request flag. For example, unticking buyingHistory sends
        // checkProdBoughts false and leaves the other twelve flags true.
        CustomerReportRequestedDataDtoRequest mrd = new CustomerReportRequestedDataDtoRequest();
        mrd.setCheckPersonInfo(personsInformation.isSelected());
        mrd.setCheckActiveMs(activeSubscriptions.isSelected());
        mrd.setCheckMsOnHold(subscriptionsOnHold.isSelected());
        mrd.setCheckMsHistory(subscriptionsHistory.isSelected());
        mrd.setCheckActiveSubContracts(activeSubContracts.isSelected());
        mrd.setCheckActiveMemberships(activeMemberships.isSelected());
        mrd.setCheckMembershipHistory(membershipHistory.isSelected());
        mrd.setCheckComments(comments.isSelected());
        mrd.setCheckVisits(allVisits.isSelected());
        mrd.setCheckProdBoughts(buyingHistory.isSelected());
        mrd.setCheckGroupAtt(groupAttendances.isSelected());
        mrd.setCheckPersonalAtt(personalAttendances.isSelected());
        mrd.setCheckIncomingEvents(incomingEvents.isSelected());
        // No null check here, unlike the comment editor, so an action listener must be set before
        // the button is clicked.
        this.getActionListener().added(mrd);
    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "36350766-9ebc-4487-9588-b7d890f65b02";
    }
}
