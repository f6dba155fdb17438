/*
 * Lets the user choose a date range, or all diaries, and starts a diary download for the
 * construction site set through setConstructionSiteGuid. Both dates default to today, and ticking
 * the checkbox disables both pickers. On the edit action the range is passed as millis, or both
 * bounds are passed as null when the checkbox is ticked.
 */
package solutions.lunalabs.blagajna.base.projects.constructionsites.constructionsiteoverview.constructionsitereport;

import java.net.URL;
import java.time.LocalDate;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadConDiary;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;

public class ConstructionSiteReportPresenter extends CloseablePresenter {

    @FXML
    private HorizontalDateInput dateFrom;
    @FXML
    private HorizontalDateInput dateTo;
    @FXML
    private HorizontalCheckboxDtoInput allDiaries;

    /**
     * Must be set by the caller before editClicked runs; if it is not, null is passed as the site
     * guid.
     */
    private String conSiteGuid;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        dateFrom.setValue(LocalDate.now());
        dateTo.setValue(LocalDate.now());
        allDiaries.setSelected(false);

        // Runs only on checkbox actions, so the unticked state set above leaves the pickers
        // enabled until the user clicks.
        allDiaries.getCheckbox().setOnAction(event -> {
            if (allDiaries.getSelected()) {
                dateFrom.getDatePicker().setDisable(true);
                dateTo.getDatePicker().setDisable(true);
            } else {
                dateFrom.getDatePicker().setDisable(false);
                dateTo.getDatePicker().setDisable(false);
            }
        });

        setFocus(dateFrom.getDatePicker());
    }

    public void setConstructionSiteGuid(String conSiteGuid) {
        this.conSiteGuid = conSiteGuid;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        Long df = null;
        Long dt = null;

        // With all diaries ticked both bounds stay null, so the dates still held by the disabled
        // pickers are not sent.
        if (!allDiaries.isSelected()) {
            df = DateTimeUtil.localDateToMillis(dateFrom.getValue());
            dt = DateTimeUtil.localDateToMillis(dateTo.getValue());
        }

        DownloadConDiary.downloadWithFilters(null, conSiteGuid, df, dt);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("generateReportUC");
    }

    @Override
    public Pane getContainer() {
        return null;
    }
}
