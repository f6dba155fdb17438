/*
 * Exports every row of one data entity into a directory the user picks, giving each row its own
 * subfolder that holds a row_data.json file and the row's downloaded files. initializeData must
 * supply the entity id first; choosing a directory then enables the start button, and starting
 * switches the popup to progress mode and runs a background Task. The Task repeatedly asks the
 * server for the next row, sending the names of folders already on disk, and stops when the server
 * reports it is finished. Each row is built in a temporary directory and only moved into its named
 * folder once complete, while progress and messages are bound to the UI.
 */
package solutions.lunalabs.blagajna.base.generic.list.exportwithfiles;

import com.jfoenix.controls.JFXButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DownloadNextGenericRowForExport;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.RBCWrapper;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.RBCWrapperDelegate;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.util.FileChooserUtil;
import solutions.lunalabs.hermes.transport.generic.ExportInstructionsGenericAllDtoResponse;

@Slf4j
public class ExportGenericDataWithFilesPresenter extends CloseablePresenter {

    @FXML private PopupContainer container;
    @FXML private VBox directorySelectionPanel;
    @FXML private JFXButton selectDirectoryButton;
    @FXML private Label selectedDirectoryLabel;
    @FXML private VBox progressPanel;
    @FXML private Label percentageLabel;
    @FXML private ProgressBar progressBar;
    @FXML private Label progressLabel;
    @FXML private Label currentFileLabel;
    @FXML private JFXButton cancelButton;
    @FXML private JFXButton closeButton;
    @FXML private JFXButton startExportButton;

    private UUID dataEntityId;
    private File selectedDirectory;
    private Task<Void> exportTask;

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        // The directory button gets focus first because nothing can start until a directory is
        // chosen.
        setFocus(selectDirectoryButton);
    }

    /**
     * Returns this so it can be chained after loading the presenter; the id is needed by every
     * server request made during the export.
     */
    public ExportGenericDataWithFilesPresenter initializeData(UUID dataEntityId) {
        if (dataEntityId == null) {
            throw new IllegalArgumentException("errorMissingDataEntityId");
        }
        this.dataEntityId = dataEntityId;
        return this;
    }

    @FXML
    public void selectDirectoryAction(ActionEvent actionEvent) {
        // A null result means the chooser was dismissed, so any earlier selection and the enabled
        // start button are left as they were.
        File selected = FileChooserUtil.searchFolder();
        if (selected != null) {
            this.selectedDirectory = selected;
            selectedDirectoryLabel.setText(selected.getAbsolutePath());
            startExportButton.setDisable(false);
        }
    }

    @FXML
    public void startExportAction(ActionEvent actionEvent) {
        // Guards against starting with no target directory, since the export task and the
        // temp-directory cleanup both use it.
        if (selectedDirectory == null) {
            Components.showSnackbarRed(Lbl.forKey("pleaseSelectDirectoryFirst"));
            return;
        }
        // Switch UI to progress mode
        directorySelectionPanel.setVisible(false);
        directorySelectionPanel.setManaged(false);
        progressPanel.setVisible(true);
        progressPanel.setManaged(true);
        startExportButton.setVisible(false);
        startExportButton.setManaged(false);
        cancelButton.setVisible(true);
        cancelButton.setManaged(true);
        // Close stays disabled while the task runs; onExportComplete or failed() enables it again.
        closeButton.setDisable(true);

        startExport();
    }

    @FXML
    public void cancelExportAction(ActionEvent actionEvent) {
        // Task.cancel() also interrupts the worker thread, which wakes it from any latch wait in
        // requestNextRow or downloadFileSync.
        if (exportTask != null && exportTask.isRunning()) {
            exportTask.cancel();
        }
    }

    /**
     * Written by the worker thread on every server response and read by succeeded() and
     * cancelled() to build the final messages.
     */
    private int totalRows = 0;
    private int processedRows = 0;

    private void startExport() {
        exportTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                try {
                    // Runs before the folder scan so temporary directories left by an earlier
                    // interrupted run are neither counted as exported rows nor left on disk.
                    cleanupLeftoverTempDirs();

                    updateMessage(Lbl.forKey("startingExport"));

                    // The names of existing subfolders let the server skip rows already exported,
                    // so rerunning into the same directory resumes the export.
                    List<String> existingFolders = scanExistingExports(selectedDirectory);

                    // Cancellation is also checked here between rows, so a cancel that arrives
                    // while no latch is being awaited still ends the loop.
                    while (!isCancelled()) {
                        ExportInstructionsGenericAllDtoResponse response =
                            requestNextRow(existingFolders);

                        if (response == null) {
                            throw new RuntimeException(Lbl.forKey("emptyResponseFromServer"));
                        }

                        // A missing count is treated as 0, and with a total of 0 the progress is
                        // never updated, so the bar stays indeterminate.
                        totalRows = response.getTotalRows() != null ? response.getTotalRows().intValue() : 0;
                        processedRows = response.getCurrentRow() != null ? response.getCurrentRow().intValue() : 0;

                        // The finished flag is checked before the progress update, so the last
                        // response's counts go only to the completion message and succeeded()
                        // fills the bar.
                        boolean finished = Boolean.TRUE.equals(response.getFinished());
                        if (finished) {
                            return null;
                        }

                        if (totalRows > 0) {
                            updateProgress(processedRows, totalRows);
                        }

                        if (response.getRowDataStringPresentation() == null) {
                            // No row to write in this response; ask the server again
                            continue;
                        }

                        String rowName = response.getRowDataStringPresentation();
                        updateMessage(Lbl.forKey("processingRowNamed", rowName));

                        // The temporary directory sits inside the export directory and uses the
                        // same prefix that cleanupLeftoverTempDirs looks for.
                        Path tempDir = Files.createTempDirectory(
                            selectedDirectory.toPath(), "hermes-temp-export-");

                        try {
                            // A row without JSON still gets a folder if it has files; with
                            // neither, an empty folder is created on commit.
                            if (response.getRowDataJson() != null) {
                                writeRowDataJson(response.getRowDataJson(), tempDir.toFile());
                            }

                            List<String> fileGuids = response.getFileGuids();
                            if (fileGuids != null && !fileGuids.isEmpty()) {
                                int i = 0;
                                for (String fileGuid : fileGuids) {
                                    // A cancel between files leaves the loop early, and the
                                    // partial row is then not committed below.
                                    if (isCancelled()) break;
                                    i++;
                                    updateMessage(Lbl.forKey("downloadingFile", String.valueOf(i)));
                                    try {
                                        downloadFileSync(fileGuid, tempDir.toFile(), i, fileGuids.size());
                                    } catch (Exception e) {
                                        log.error("Failed to download file: {}", fileGuid, e);
                                        // Rethrowing aborts the whole export rather than skipping
                                        // the file; the finally block below still removes the
                                        // partly filled temp directory.
                                        throw e;
                                    }
                                }
                            }

                            // A cancel after the downloads leaves the row uncommitted, so an
                            // incomplete row never appears as a finished folder.
                            if (isCancelled()) break;
                            commitRowToDirectory(tempDir.toFile(), rowName);
                            // Adding the name means the next request already skips this row
                            // without rescanning the disk.
                            existingFolders.add(rowName);

                        } finally {
                            // Runs whether the row was committed or not; after a commit only
                            // subdirectories could be left, since commitRowToDirectory moves files
                            // only.
                            deleteTempDir(tempDir);
                        }
                    }

                    return null;
                } catch (Exception e) {
                    // A cancel usually shows up here as an InterruptedException or a wrapped
                    // RuntimeException from a latch wait; returning null instead of rethrowing
                    // leaves the task cancelled rather than failed.
                    if (!isCancelled()) {
                        updateMessage(e.getLocalizedMessage());
                        throw e;
                    }
                    // Any other error sets the message to the exception text and is rethrown,
                    // which sends the task to failed().
                    return null;
                } finally {
                    // Cleanup also runs after a failure or cancel, when the per-row finally may
                    // have been skipped or the row was left half-written.
                    cleanupLeftoverTempDirs();
                }
            }

            @Override
            protected void succeeded() {
                // Reports the row count from the last server response, not a count kept locally.
                updateMessage(Lbl.forKey("exportCompletedSuccess", String.valueOf(processedRows)));
                // Setting done equal to total shows a full bar even when the finishing response
                // was never applied to the progress.
                updateProgress(totalRows, totalRows);
                super.succeeded();
                onExportComplete();
            }

            @Override
            protected void cancelled() {
                // Shows how far the export got, using the counts from the last response received
                // before the cancel.
                updateMessage(Lbl.forKey("exportCancelledPartial", String.valueOf(processedRows), String.valueOf(totalRows)));
                super.cancelled();
                onExportComplete();
            }

            @Override
            protected void failed() {
                // The exception text was already put into the message in call(), so only the
                // buttons and the label style are changed here.
                super.failed();
                Throwable ex = getException();
                log.error("Export failed", ex);
                javafx.application.Platform.runLater(() -> {
                    cancelButton.setVisible(false);
                    cancelButton.setManaged(false);
                    closeButton.setDisable(false);
                    progressLabel.setStyle("-fx-text-fill: red");
                });
            }
        };

        // Task updates its progress and message properties on the FX thread, so these bindings
        // update the controls safely from the worker's updateProgress and updateMessage calls.
        progressBar.progressProperty().bind(exportTask.progressProperty());
        progressLabel.textProperty().bind(exportTask.messageProperty());
        percentageLabel.textProperty().bind(Bindings.createStringBinding(
            () -> {
                double p = progressBar.getProgress();
                // A Task reports -1 for indeterminate progress, which falls outside 0 to 1 and so
                // gives an empty label; a progress of 0.25 shows as "25%".
                return p >= 0.0 && p <= 1.0 ? String.format("%.0f%%", p * 100.0) : "";
            },
            progressBar.progressProperty()
        ));

        // The task must run off the FX thread, because requestNextRow blocks until work posted to
        // the FX thread finishes; waiting on the FX thread itself would only end at the timeout.
        Thread thread = new Thread(exportTask);
        thread.start();
    }

    /**
     * Asks the server for the next row to export, passing the folder names already present
     * in the export directory. The request is started on the FX thread; this method blocks
     * for up to 30 seconds waiting for the response.
     */
    private ExportInstructionsGenericAllDtoResponse requestNextRow(
            List<String> skipFolderNames)
            throws Exception {
        // The response and any error cross from the FX thread's handler to this waiting worker
        // thread through these references.
        AtomicReference<ExportInstructionsGenericAllDtoResponse> responseRef =
            new AtomicReference<>();
        AtomicReference<Throwable> errorRef = new AtomicReference<>();
        java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);

        javafx.application.Platform.runLater(() -> {
            DownloadNextGenericRowForExport syncer =
                new DownloadNextGenericRowForExport(dataEntityId, skipFolderNames);
            syncer.setShowLoader(false);
            // Counting down in finally releases the waiting worker even when reading the syncer's
            // value throws.
            syncer.asyncWithHandler(event -> {
                try {
                    responseRef.set(syncer.getValue());
                } catch (Throwable t) {
                    errorRef.set(t);
                } finally {
                    latch.countDown();
                }
            });
        });

        // The wait is capped at 30 seconds, after which the export fails with a timeout message
        // instead of hanging.
        if (!latch.await(30, TimeUnit.SECONDS)) {
            throw new RuntimeException(Lbl.forKey("apiCallTimedOut"));
        }
        // The original error becomes the cause of the rethrown exception, so it reaches the log in
        // failed().
        if (errorRef.get() != null) {
            throw new RuntimeException(Lbl.forKey("apiCallFailed"), errorRef.get());
        }
        // A null result is possible here; the caller treats it as an empty server response and
        // fails the export.
        return responseRef.get();
    }

    private void onExportComplete() {
        javafx.application.Platform.runLater(() -> {
            cancelButton.setVisible(false);
            cancelButton.setManaged(false);
            closeButton.setDisable(false);
        });
    }

    /**
     * Returns an empty list when the directory is missing or unreadable, so a fresh export starts
     * with nothing to skip.
     */
    private List<String> scanExistingExports(File directory) {
        if (directory == null || !directory.exists() || !directory.isDirectory()) {
            return new ArrayList<>();
        }
        // Only direct subdirectories are listed; plain files in the export directory do not count
        // as exported rows.
        File[] dirs = directory.listFiles(File::isDirectory);
        if (dirs == null) {
            return new ArrayList<>();
        }
        return Arrays.stream(dirs).map(File::getName).collect(Collectors.toList());
    }

    private void writeRowDataJson(String rowDataJson, File folder) throws IOException {
        if (rowDataJson == null || folder == null) {
            return;
        }
        // The JSON is written as UTF-8 bytes under a fixed name in the row's temporary folder.
        File jsonFile = new File(folder, "row_data.json");
        try (FileOutputStream fos = new FileOutputStream(jsonFile)) {
            fos.write(rowDataJson.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void downloadFileSync(String fileGuid, File tempDir, int fileNumber, int totalFiles) {
        if (fileGuid == null || tempDir == null) {
            throw new IllegalArgumentException("fileGuid and tempDir are required");
        }

        // With a file GUID of "abc" the URL is the server base URL followed by
        // "storage/download/abc".
        String fileUrl = AbstractSyncer.getBaseUrl() + "storage" + "/download/" + fileGuid;
        // The GUID is the saved file's name, resolved through resolveChild so it cannot name the
        // temp directory itself or a path outside it.
        File targetFile = resolveChild(tempDir, fileGuid);

        java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);
        AtomicBoolean downloadSuccess = new AtomicBoolean(false);
        AtomicReference<String> errorMessage = new AtomicReference<>();

        // Both delegate outcomes count the latch down; the worker thread waits below, and the
        // label updates go through Platform.runLater because they touch FX controls.
        new FileDownloader(
            targetFile.getAbsolutePath(),
            true,
            fileUrl,
            new RBCWrapperDelegate() {
                @Override
                public void rbcProgressCallback(RBCWrapper rbcWrapper, double progress) {
                    javafx.application.Platform.runLater(() -> {
                        currentFileLabel.setVisible(true);
                        currentFileLabel.setManaged(true);
                        currentFileLabel.setText(Lbl.forKey("downloadingFileProgress", String.valueOf(fileNumber), String.valueOf(totalFiles), String.valueOf((int) progress)));
                    });
                }

                @Override
                public void onComplete() {
                    downloadSuccess.set(true);
                    javafx.application.Platform.runLater(() -> {
                        currentFileLabel.setVisible(false);
                        currentFileLabel.setManaged(false);
                    });
                    latch.countDown();
                }

                @Override
                public void onError(String error) {
                    errorMessage.set(error);
                    javafx.application.Platform.runLater(() -> {
                        currentFileLabel.setVisible(false);
                        currentFileLabel.setManaged(false);
                    });
                    latch.countDown();
                }
            },
            false,
            false
        );

        try {
            // Each file gets up to five minutes, and a timeout fails the whole export.
            boolean completed = latch.await(5, TimeUnit.MINUTES);
            if (!completed) {
                throw new RuntimeException(Lbl.forKey("downloadFailed"));
            }
        } catch (InterruptedException e) {
            // The interrupt flag is set again before wrapping, so the task still sees the
            // interruption raised by cancel().
            Thread.currentThread().interrupt();
            throw new RuntimeException(Lbl.forKey("downloadFailed"), e);
        }

        // An error reported by the downloader takes priority and its text becomes the exception
        // message.
        if (errorMessage.get() != null) {
            throw new RuntimeException(errorMessage.get());
        }

        // Covers a latch released through onError with a null message, which leaves no error text
        // and no success flag.
        if (!downloadSuccess.get()) {
            throw new RuntimeException(Lbl.forKey("downloadFailed"));
        }
    }

    /**
     * Moves all files from {@code tempDir} into a child directory named {@code folderName}
     * under the user-selected export directory.
     */
    private void commitRowToDirectory(File tempDir, String folderName) throws IOException {
        if (tempDir == null || folderName == null || selectedDirectory == null) {
            throw new IllegalArgumentException("tempDir, folderName, and selectedDirectory are required");
        }

        // resolveChild rejects a row name such as ".." that would point at the export directory or
        // above it.
        File folder = resolveChild(selectedDirectory, folderName);
        // An existing folder with the same name is reused, and REPLACE_EXISTING below overwrites
        // files that share a name with the new ones.
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException(Lbl.forKey("failedToCreateDirectory", folder.getAbsolutePath()));
        }

        File[] files = tempDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only regular files are moved; any subdirectory stays behind and is deleted with
                // the temporary directory.
                if (file.isFile()) {
                    Path source = file.toPath();
                    Path target = new File(folder, file.getName()).toPath();
                    Files.move(source, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Resolves {@code name} as an entry below {@code base}, rejecting names that would
     * point at {@code base} itself or outside of it.
     */
    private static File resolveChild(File base, String name) {
        Path basePath = base.toPath().toAbsolutePath().normalize();
        Path resolved = basePath.resolve(name).normalize();
        // With base /exports, "a" resolves to /exports/a and is allowed, "../x" gives /x and is
        // rejected, and "." gives /exports itself and is also rejected.
        if (!resolved.startsWith(basePath) || resolved.equals(basePath)) {
            throw new IllegalArgumentException("Invalid name: " + name);
        }
        return resolved.toFile();
    }

    /**
     * Deletes depth-first, removing a directory's contents before the directory, since File.delete
     * fails on a non-empty directory.
     */
    private void deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        if (dir.isDirectory()) {
            File[] contents = dir.listFiles();
            if (contents != null) {
                for (File file : contents) {
                    deleteDirectory(file);
                }
            }
        }
        // A failed delete is only logged, so cleanup never aborts the export or hides the
        // exception already being handled.
        if (!dir.delete()) {
            log.warn("Failed to delete: {}", dir.getAbsolutePath());
        }
    }

    private void deleteTempDir(Path tempDir) {
        if (tempDir == null) {
            return;
        }
        try {
            if (Files.exists(tempDir)) {
                deleteDirectory(tempDir.toFile());
            }
        } catch (Exception e) {
            // Errors are swallowed here because this runs in a finally block, where throwing would
            // replace the row's original exception.
            log.warn("Failed to delete temp directory: {}", tempDir, e);
        }
    }

    /**
     * Removes any leftover {@code hermes-temp-export-*} directories in the selected export
     * directory. Only directories with the temp prefix used by this export are deleted, so
     * other directories are never touched.
     */
    private void cleanupLeftoverTempDirs() {
        // Relies on selectedDirectory being set, which startExportAction checks before the task
        // exists; if the directory cannot be listed, nothing is deleted.
        File[] tempDirs = selectedDirectory.listFiles(file ->
            file.isDirectory() && file.getName().startsWith("hermes-temp-export-"));
        if (tempDirs == null) {
            return;
        }
        for (File dir : tempDirs) {
            try {
                deleteDirectory(dir);
            } catch (Exception e) {
                log.warn("Failed to delete leftover temp dir: {}", dir.getAbsolutePath(), e);
            }
        }
    }

    @Override
    public void editClicked(ActionEvent event) {}

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("exportAllDataWithFilesUC");
    }
}
