/*
 * Exports accounting XML for a service-end date range, optionally limited to negative sums. The
 * minimax and vod buttons each build the same IntegrationsDtoRequest and start an asynchronous
 * export. On completion, the response's Base64 payload is decoded and saved to a file the user
 * picks. A successful save remembers that file and enables the button that opens its folder.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.invoiceintegrations;

import java.io.File;
import java.net.URL;
import java.time.LocalDate;
import java.util.Base64;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ExportMinimaxTemeljnice;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ExportVodDocuments;
import solutions.lunalabs.blagajna.util.FilesUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.util.FileChooserUtil;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.transport.integrations.IntegrationsDtoRequest;
import solutions.lunalabs.hermes.transport.integrations.IntegrationsDtoResponse;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

@Slf4j
public class InvoiceIntegrationsPresenter extends CloseablePresenter {

    @FXML
    private HorizontalDateRangeInput endService;
    @FXML
    private HorizontalCheckboxDtoInput negativeOnlyFilter;
    @FXML
    private Button openFolderBtn;
    @FXML
    private StackPane parentContainer;

    /**
     * Set only after a successful save; openFolderClicked relies on it, and until the first save
     * the folder button is expected to stay disabled.
     */
    private File lastExportedFile;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        LocalDate now = LocalDate.now();
        endService.setDateTo(now);
        // Subtracting dayOfMonth minus one gives the first of the month: on the 17th, 16 days back
        // lands on the 1st.
        endService.setDateFrom(now.minusDays(now.getDayOfMonth() - 1));
        setFocus(endService);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    /**
     * The request carries the date range and the negative-only flag; the same three values are
     * sent for the vod export.
     */
    public void minimaxClicked(ActionEvent actionEvent) {
        IntegrationsDtoRequest request = new IntegrationsDtoRequest();
        request.setServiceEndStart(endService.getValueFrom());
        request.setServiceEndEnd(endService.getValueTo());
        request.setNegativeSumsOnly(negativeOnlyFilter.isSelected());
        exportMinimax(request);
    }

    public void vodClicked(ActionEvent actionEvent) {
        IntegrationsDtoRequest request = new IntegrationsDtoRequest();
        request.setServiceEndStart(endService.getValueFrom());
        request.setServiceEndEnd(endService.getValueTo());
        request.setNegativeSumsOnly(negativeOnlyFilter.isSelected());
        exportVodDocuments(request);
    }

    /**
     * Checks that the file still exists on disk, so a file deleted after export opens nothing.
     */
    public void openFolderClicked(ActionEvent actionEvent) {
        if (lastExportedFile != null && lastExportedFile.exists()) {
            FoldersUtil.openFile(lastExportedFile.getParentFile());
        }
    }

    private void exportMinimax(IntegrationsDtoRequest request) {
        ExportMinimaxTemeljnice export = new ExportMinimaxTemeljnice(request);
        // The handler reads the result with export.getValue() only after the asynchronous call has
        // finished.
        export.asyncWithHandler(event -> {
            IntegrationsDtoResponse res = export.getValue();
            String value = res.getBytesInBase64();

            try {
                // The file name is built from both range ends, e.g.
                // minimaxTemeljnice-<start>-<end>.xml, with -STORNO inserted before .xml for
                // negative-only exports.
                String filename = "minimaxTemeljnice-"
                        + DateTimeUtil.formatForFilenameShort(request.getServiceEndStart())
                        + "-"
                        + DateTimeUtil.formatForFilenameShort(request.getServiceEndEnd());
                // Boolean.TRUE.equals tolerates a null flag, treating it as not negative-only.
                if (Boolean.TRUE.equals(request.getNegativeSumsOnly())) {
                    filename += "-STORNO";
                }
                filename += ".xml";
                // A null file means the user cancelled the dialog, so nothing is written and the
                // state is left unchanged.
                File file = FileChooserUtil.saveFile(filename);
                if (file != null && FilesUtil.writeToFile(file,
                            Base64.getDecoder().decode(value), false)) {
                    lastExportedFile = file;
                    openFolderBtn.setDisable(false);
                    Components.showSnackbar(Lbl.forKey("fileSavedSuccessfully"));
                }
            } catch (Exception e) {
                log.error(e.getLocalizedMessage());
            }
        });
    }

    private void exportVodDocuments(IntegrationsDtoRequest request) {
        ExportVodDocuments export = new ExportVodDocuments(request);
        export.asyncWithHandler(event -> {
            IntegrationsDtoResponse res = export.getValue();
            String value = res.getBytesInBase64();

            try {
                String filename = "vodExport-"
                        + DateTimeUtil.formatForFilenameShort(request.getServiceEndStart())
                        + "-"
                        + DateTimeUtil.formatForFilenameShort(request.getServiceEndEnd());
                if (Boolean.TRUE.equals(request.getNegativeSumsOnly())) {
                    filename += "-STORNO";
                }
                filename += ".xml";
                // Same flow as exportMinimax, differing only in the export call and the file name
                // prefix.
                File file = FileChooserUtil.saveFile(filename);
                if (file != null && FilesUtil.writeToFile(file,
                            Base64.getDecoder().decode(value), false)) {
                    lastExportedFile = file;
                    openFolderBtn.setDisable(false);
                    Components.showSnackbar(Lbl.forKey("fileSavedSuccessfully"));
                }
            } catch (Exception e) {
                log.error(e.getLocalizedMessage());
            }
        });
    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("integrationsUC");
    }

}
