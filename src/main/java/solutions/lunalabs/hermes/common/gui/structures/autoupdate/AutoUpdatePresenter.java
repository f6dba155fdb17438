/*
 * Runs an update check on a separate thread by building an AutoUpdateTool with callbacks that
 * drive this view. The tool gets a finished handler, an update-available handler, two progress
 * handlers, an item-name handler, then the file and application type set through the setters.
 * Progress arrives as a percentage and is converted to a 0–1 fraction for the progress bar and
 * text.
 */
package solutions.lunalabs.hermes.common.gui.structures.autoupdate;

import com.jfoenix.controls.JFXProgressBar;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.AutoUpdateTool;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewSubtitle;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.utils.StringFormatting;

@Slf4j
public class AutoUpdatePresenter extends BasicPresenter {

    public JFXProgressBar progressBar;
    public Label progressText;
    public Label downloadingLabel;
    @FXML
    private ViewSubtitle updateCheckLbl;
    public VBox progressView;

    @Setter
    private String fileToDownload;

    @Setter
    private String applicationType;

    /**
     * The finished callback calls this without a null check, so it must be set before executeCheck
     * runs.
     */
    private CheckFinishedListener checkFinishedListener;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The bar stays empty until the first progress callback arrives.
        progressBar.setProgress(0);
    }

    public void executeCheck(){
        // The fields are read when the new thread builds the tool, so setters called before
        // executeCheck take effect.
        new Thread(() -> {
            log.info("Running check for new version");

            new AutoUpdateTool(event -> {
                checkFinishedListener.finished();
            }, noticeFile -> {
                updateCheckLbl.setLabel(Lbl.forKey("updateAvailableDescription"));
                progressView.setVisible(true);
            },
            (rbc, progress) -> {
                // Percent becomes a fraction for the bar; for example, 45 becomes 0.45.
                double actualProgress = (double)progress / 100;


                // Control updates are posted with runLater so they run on the JavaFX application
                // thread.
                Platform.runLater(() -> progressBar.setProgress(actualProgress));

                Platform.runLater(() -> {
                    // The read and expected sizes are divided by 1024 before the kB label; 2048 of
                    // 10240 shows as "2 / 10 kB" after the percentage and countdown.
                    progressText.setText(StringFormatting.getPercents(actualProgress) + " - " +
                            DateTimeUtil.getCountdown(rbc.getEstimateUntilFinishMs()) +
                            "   (" + FormattingUtil.fromDoubleToStringNoDecimals(rbc.getReadSoFar() / 1024.0) +
                            " / " + FormattingUtil.fromDoubleToStringNoDecimals(rbc.getExpectedSize() / 1024.0) + " kB)");
                });
            },
            (rbc, progress) -> {
                // This uses the same fraction and text formatting as the first progress handler.
                double actualProgress = (double)progress / 100;

                Platform.runLater(() -> progressBar.setProgress(actualProgress));

                Platform.runLater(() -> {
                    progressText.setText(StringFormatting.getPercents(actualProgress) + " - " +
                            DateTimeUtil.getCountdown(rbc.getEstimateUntilFinishMs()) +
                            "   (" + FormattingUtil.fromDoubleToStringNoDecimals(rbc.getReadSoFar() / 1024.0) +
                            " / " + FormattingUtil.fromDoubleToStringNoDecimals(rbc.getExpectedSize() / 1024.0) + " kB)");
                });
            },
            itemName -> {
                Platform.runLater(() -> {
                    // The label is checked because it may not be present in the view.
                    if (downloadingLabel != null) {
                        downloadingLabel.setText(itemName + " - " + Lbl.forKey("downloading") + " ");
                    }
                });
            },  fileToDownload, applicationType);
        }).start();
    }

    public void setCheckFinishedListener(CheckFinishedListener checkFinishedListener) {
        this.checkFinishedListener = checkFinishedListener;
    }

    public interface CheckFinishedListener {
        void finished();
    }
}
