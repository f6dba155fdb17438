/*
 * Lets the user pick which columns appear in a list report for customers supplied through the
 * setter, then asks DownloadCustomerListReport to produce it. Only checked boxes set a flag in
 * ShowCustCols, and the report is requested only if at least one box is checked. Selecting full
 * name disables the first and last name boxes, as in the advanced report.
 */
package solutions.lunalabs.blagajna.base.customers.customersreport;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import lombok.Setter;

import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadCustomerListReport;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.transport.reports.ShowCustCols;

public class CustomersReportPresenter extends CloseablePresenter {

    public StackPane container;

    public HorizontalCheckboxDtoInput fullName;
    public HorizontalCheckboxDtoInput firstName;
    public HorizontalCheckboxDtoInput lastName;
    public HorizontalCheckboxDtoInput address;
    public HorizontalCheckboxDtoInput seqNo;
    public HorizontalCheckboxDtoInput identifier;

    /**
     * The customers whose GUIDs go into the report; this must be set before editClicked runs,
     * because it is streamed without a null check.
     */
    @Setter
    private List<CustomerSimpleDto> customers;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Full name starts selected, so the first and last name boxes start disabled once
        // fullNameAction runs.
        fullName.setSelected(true);
        fullNameAction(null);
        fullName.getCheckbox().setOnAction(event -> fullNameAction(event));
        setFocus(fullName);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("reportUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        ShowCustCols showCustCols = new ShowCustCols();
        // Becomes true when any box is selected; for example, with only address checked,
        // ShowCustCols has just address set and the report is requested.
        boolean valid = false;
        if(fullName.isSelected()) {
            showCustCols.setFullName(true);
            valid = true;
        }
        if(firstName.isSelected()) {
            showCustCols.setFirstName(true);
            valid = true;
        }
        if(lastName.isSelected()) {
            showCustCols.setLastName(true);
            valid = true;
        }
        if(address.isSelected()) {
            showCustCols.setAddress(true);
            valid = true;
        }
        if(seqNo.isSelected()) {
            showCustCols.setSeqNo(true);
            valid = true;
        }
        if(identifier.isSelected()) {
            showCustCols.setIdentification(true);
            valid = true;
        }
        if(valid) {
            // Each customer's GUID is converted to its string form, and the list keeps the
            // customers' order.
            List<String> ids = customers.stream().map(simple -> simple.getGuid().toString()).collect(Collectors.toList());
            DownloadCustomerListReport.downloadForCustomContent(ids, showCustCols);
        } else {
            // With no column chosen, nothing is requested and a red snackbar asks for at least one
            // item.
            Components.showSnackbarRed(Lbl.forKey("selectAtLeastOneItem"));
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    public void fullNameAction(ActionEvent actionEvent) {
        firstName.setDisable(fullName.isSelected());
        lastName.setDisable(fullName.isSelected());
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "1a164f40-c3e2-4a26-83da-91b3453edd6d";
    }
}
