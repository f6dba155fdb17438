/*
 * Lets the user choose which columns (sequence number, full name, address, email, phone) go into a
 * PDF report for one group, then hands the group and those choices to
 * DownloadPdfAnyGroupReport.export. The group has to be set through the setter before editClicked
 * runs, because it is passed on unchecked. If no box is ticked, nothing is exported and a red
 * snackbar asks for at least one item.
 */
package solutions.lunalabs.blagajna.base.groups.anygroupslist.anygroupoverview.anygroupreport;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import lombok.Setter;

import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfAnyGroupReport;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.model.groups.AnyGroupDto;

public class AnyGroupReportPresenter extends CloseablePresenter {

    public StackPane container;
    public HorizontalCheckboxDtoInput seqNo;
    public HorizontalCheckboxDtoInput fullName;
    public HorizontalCheckboxDtoInput address;
    public HorizontalCheckboxDtoInput email;
    public HorizontalCheckboxDtoInput phone;

    /**
     * Passed to the export exactly as set, with no null check here.
     */
    @Setter
    private AnyGroupDto anyGroup;

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        // Every column starts ticked, so accepting the defaults gives a report with all five
        // columns.
        seqNo.setSelected(true);
        fullName.setSelected(true);
        address.setSelected(true);
        email.setSelected(true);
        phone.setSelected(true);
        setFocus(fullName);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("reportUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        boolean valid = false;
        if (seqNo.isSelected() || fullName.isSelected() || address.isSelected()
                || email.isSelected() || phone.isSelected()) {
            valid = true;
        }
        if (valid) {
            // The flags follow the export method's parameter order (address, email, fullName,
            // seqNo, phone), not the order of the fields here, so swapping two arguments would
            // silently swap columns in the report.
            DownloadPdfAnyGroupReport.export(anyGroup,
                    address.isSelected(), email.isSelected(), fullName.isSelected(),
                    seqNo.isSelected(), phone.isSelected());
        } else {
            Components.showSnackbarRed(Lbl.forKey("selectAtLeastOneItem"));
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
