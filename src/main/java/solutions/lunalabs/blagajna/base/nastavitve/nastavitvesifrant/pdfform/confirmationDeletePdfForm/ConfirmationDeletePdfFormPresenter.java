/*
 * Shows a confirmation dialog before a PDF form is deleted. Given a form id, it asynchronously
 * loads the export instructions that still refer to that form, lists them in a sortable table, and
 * picks the warning text by whether any were found. Confirming sends an asynchronous delete for
 * that id and closes the dialog from the delete's completion handler. The backing list is created
 * in initializePresenter and filled by refresh, so setPdfForm must be called after initialization.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.pdfform.confirmationDeletePdfForm;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeletePdfForm;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetInstructionsForPdfForm;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.model.generic.export.ExportInstructionSimpleDto;

public class ConfirmationDeletePdfFormPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;

    @FXML
    private JFXButton yesBttn;

    @FXML
    private TableView<ExportInstructionSimpleDto> tableConflictingInstructions;

    @FXML
    private TableColumn<ExportInstructionSimpleDto, String> colInstructionGenericName;

    public VBox conflictingEntriesContainer;

    @FXML
    private Label confirmationText;

    private String pdfFormId;
    private ObservableList<ExportInstructionSimpleDto> instructionConflicts;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        //////////////////////////////table

        colInstructionGenericName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getTitle()));

        // The table's backing list is owned here. refresh clears and refills it in place, so the
        // filtered and sorted wrappers below follow it without being rebuilt.
        instructionConflicts = FXCollections.observableArrayList();

        // The predicate accepts every element, so the filtered view shows the whole list.
        FilteredList<ExportInstructionSimpleDto> filteredInstructionConflicts = new FilteredList<>(instructionConflicts, p -> true);

        SortedList<ExportInstructionSimpleDto> sortedData = new SortedList<>(filteredInstructionConflicts);

        // Binding to the table's comparator makes header clicks reorder the sorted view, while the
        // underlying list keeps its loaded order.
        sortedData.comparatorProperty().bind(tableConflictingInstructions.comparatorProperty());
        tableConflictingInstructions.setItems(sortedData);

        ///////////////////////////////elements and focusing
        setFocus(yesBttn);

    }

    public void setPdfForm(String pdfFormId) {
        this.pdfFormId = pdfFormId;
        refresh();
    }

    private void refresh() {

        GetInstructionsForPdfForm instructionsToPdf = new GetInstructionsForPdfForm(pdfFormId);
        instructionsToPdf.setOnFailed(event -> {
            Components.showSnackbarRed(Lbl.forKey("infoError") + " " + event.getSource().getException());
        });
        // This handler handles the success result; failures go to the snackbar handler set above.
        instructionsToPdf.asyncWithHandler(event -> {

            instructionConflicts.clear();
            instructionConflicts.addAll(instructionsToPdf.getValue().getSimpleExportInstructions());

            // When there are no conflicts, the conflict area's children are cleared, leaving only
            // the plain confirmation text.
            if (instructionConflicts.isEmpty()) {
                confirmationText.setText(Lbl.forKey("deletePdfFormConfirmation"));
                conflictingEntriesContainer.getChildren().clear();
            } else {
                confirmationText.setText(Lbl.forKey("deletePdfFormConfirmationWithConflicts"));
            }
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("confirmUC");
    }

    public void deleteClicked(ActionEvent actionEvent) {

        // The stored id must be a UUID string, because UUID.fromString throws on any other format.
        // Since closeView runs in the completion handler, the dialog stays open while the delete
        // is in flight.
        new DeletePdfForm(UUID.fromString(pdfFormId)).asyncWithHandler(event -> {
            closeView();
        });

    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "c7a2f84a-6305-43b3-929e-8581c8190045";
    }
}
