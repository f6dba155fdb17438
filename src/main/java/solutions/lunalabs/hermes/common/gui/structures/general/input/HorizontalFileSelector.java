/*
 * A JavaFX row that lets the user pick one file through a chooser, or clear it, and keeps the
 * choice in a StoredFileDto whose filename is shown in a text field. The constructor loads the
 * FXML layout and then adds a search button and a remove button to searchBttnHolder. Picking,
 * clearing and setStoredFileDto all notify the optional change listener. validate combines a
 * mandatory check on the shown filename with any added SpecialValidators, then shows or hides the
 * error label and the redborder style. The image and PDF flags share one filters list, so the
 * setter called last decides which filter the chooser gets.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input;

import com.jfoenix.controls.JFXTextField;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.RemoveListener;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.SpecialValidator;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.util.FileChooserUtil;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

@Slf4j
public class HorizontalFileSelector extends HBox implements Validator {


    /**
     * Shows only the filename of storedFileDto; updateFilename is the only code here that writes
     * its text.
     */
    @Getter
    @FXML
    private JFXTextField filenameTextField;

    @FXML
    private HBox labelHolder;
    @FXML
    private Label mandatoryField;
    /**
     * Mirrors whether mandatoryField is currently in labelHolder, so setMandatory knows whether to
     * add it or remove it.
     */
    private boolean mandatory;
    @FXML
    private VBox labelsContainer;
    @FXML
    private Label label;
    @FXML
    private Label errorMessage;

    private Double inputWidth;
    private Double labelMinWidth;
    private Pos labelTextAlignment;
    /**
     * imagesOnly and pdfOnly both write the shared filters field, so the flag set last wins.
     */
    private Boolean imagesOnly;
    private Boolean pdfOnly;
    @FXML
    private Label searchLbl;
    @FXML
    private HBox searchBttnHolder;

    /**
     * When set, the remove button calls this listener instead of clearing storedFileDto.
     */
    @Setter
    private RemoveListener removeListener;

    private EventListener changeListener;
    /**
     * Null while no file is chosen; replaced with a new object on each successful pick.
     */
    @Getter
    private StoredFileDto storedFileDto;
    /**
     * Byte limit passed to the chooser; the default is 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    @Setter
    private int sizeLimit = 50 * 1024 * 1024;
    /**
     * Handed to FileChooserUtil.searchFile as is; null when no filter is installed.
     */
    @Setter
    private List<FileChooser.ExtensionFilter> filters;
    /**
     * Run in insertion order by validate; all of them run even after one fails.
     */
    private List<SpecialValidator> specialValidators;

    public HorizontalFileSelector() {
        // Must run first, because the @FXML fields stay null until the layout is loaded.
        LFXMLLoader.loadRoot("HorizontalFileSelector.fxml", this);

        addSearchButton();
        addSearchClearButton();

        // storedFileDto is still null here, so the field starts out empty.
        updateFilename();
        mandatory = false;
        // The mandatory marker and the error label start detached; setMandatory and validate
        // attach them when needed.
        labelHolder.getChildren().remove(mandatoryField);
        labelsContainer.getChildren().remove(errorMessage);
        filenameTextField.getStyleClass().add("clickable");
        specialValidators = new ArrayList<>();
    }

    /**
     * The remove button does nothing when no file is chosen. With a removeListener set,
     * storedFileDto and the shown name are left unchanged, and only the change listener fires
     * after the external listener.
     */
    private void addSearchClearButton() {
        var remove = Components.buttonRemove();
        ((ImageView) remove.getGraphic()).setFitHeight(20);
        ((ImageView) remove.getGraphic()).setFitWidth(20);
        remove.setOnAction(actionEvent -> {
            if (storedFileDto != null) {
                if (removeListener != null) {
                    removeListener.remove();
                    handleChange();
                } else {
                    removeSelectedFile();
                }
            }
        });
        searchBttnHolder.getChildren().add(remove);
    }

    /**
     * A cancelled chooser returns null and keeps the previous choice. handleChange still runs
     * after a cancel or an IOException, so listeners fire on every click.
     */
    private void addSearchButton() {
        var search = Components.search();
        ((ImageView) search.getGraphic()).setFitHeight(20);
        ((ImageView) search.getGraphic()).setFitWidth(20);
        search.setOnAction(actionEvent -> {
            try {
                File file = FileChooserUtil.searchFile(filters, sizeLimit, true);
                if (file != null) {
                    storedFileDto = new StoredFileDto();

                    storedFileDto.setFilename(file.getName());
                    storedFileDto.setAbsolutePath(file.getAbsolutePath());
                    updateFilename();
                }
            } catch (IOException e) {
                log.error(e.getLocalizedMessage(), e);
            }
            handleChange();
        });
        searchBttnHolder.getChildren().add(search);
    }

    public Label getLabelComponent() {
        return label;
    }

    public Double getLabelMinWidth() {
        return label.getMinWidth();
    }

    public void setLabelMinWidth(Double minWidth) {
        labelMinWidth = minWidth;
        label.setMinWidth(labelMinWidth);
    }

    public Pos getLabelTextAlignment() {
        return label.getAlignment();
    }

    public void setLabelTextAlignment(Pos alignment) {
        labelTextAlignment = alignment;
        label.setAlignment(labelTextAlignment);
    }

    public void setInputWidth(Double inputWidth) {
        this.inputWidth = inputWidth;
        if (inputWidth != null) {
            filenameTextField.setMinWidth(inputWidth);
            filenameTextField.setPrefWidth(inputWidth);
            filenameTextField.setMaxWidth(inputWidth);
        }
    }

    /**
     * Disabling drops both buttons. Enabling clears the holder before re-adding search and then
     * remove, so repeated enable calls never duplicate them.
     */
    public void disableComponent(boolean disable) {
        if (BooleanUtils.isTrue(disable)) {
            filenameTextField.setDisable(true);
            searchBttnHolder.getChildren().clear();
        } else {
            filenameTextField.setDisable(false);
            searchBttnHolder.getChildren().clear();
            addSearchButton();
            addSearchClearButton();
        }
    }

    public boolean getDisabled() {
        return filenameTextField.isDisabled();
    }

    /**
     * Adds or removes the marker only when the flag actually changes, because JavaFX rejects
     * adding the same child twice to one parent.
     */
    public void setMandatory(boolean mandatory) {
        if (mandatory && !this.mandatory) {
            labelHolder.getChildren().add(mandatoryField);
        } else if (!mandatory && this.mandatory) {
            labelHolder.getChildren().remove(mandatoryField);
        }
        this.mandatory = mandatory;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void addSpecialValidator(SpecialValidator validator) {
        specialValidators.add(validator);
    }

    /**
     * The mandatory check uses the trimmed text. Its failure only adds redborder and contributes
     * no message. Messages from failing validators are joined with newlines: failures "A" and "B"
     * give "A\nB".
     */
    @Override
    public boolean validate() {
        boolean allOk = true;

        if (mandatory && (filenameTextField.getText() == null || filenameTextField.getText().trim().isEmpty())) {
            allOk = false;
        }

        StringBuilder sb = new StringBuilder();
        for (SpecialValidator specialValidator : specialValidators) {
            if (!specialValidator.validate()) {
                allOk = false;
                if (sb.length() > 0) sb.append("\n");
                sb.append(specialValidator.errorDescription());
            }
        }

        // The error label is attached only while at least one validator message exists.
        if (sb.length() > 0) {
            if (!labelsContainer.getChildren().contains(errorMessage)) {
                labelsContainer.getChildren().add(errorMessage);
            }
            errorMessage.setText(sb.toString());
        } else {
            if (labelsContainer.getChildren().contains(errorMessage)) {
                labelsContainer.getChildren().remove(errorMessage);
            }
        }

        // redborder follows the overall result, and the contains checks keep the class from being
        // added twice.
        if (allOk) {
            if (labelsContainer.getStyleClass().contains("redborder")) {
                labelsContainer.getStyleClass().remove("redborder");
            }
        } else {
            if (!labelsContainer.getStyleClass().contains("redborder")) {
                labelsContainer.getStyleClass().add("redborder");
            }
        }

        return allOk;
    }

    /**
     * The listener fires before the text is refreshed, so a listener that reads filenameTextField
     * still sees the previous name.
     */
    public void setStoredFileDto(StoredFileDto storedFileDto) {
        this.storedFileDto = storedFileDto;
        handleChange();
        updateFilename();
    }

    private void updateFilename() {
        if (storedFileDto != null && storedFileDto.getFilename() != null) {
            filenameTextField.setText(storedFileDto.getFilename());
        } else {
            filenameTextField.setText("");
        }
        // Together with selectRange(0, 0), this leaves the caret at position 0 with an empty
        // selection.
        filenameTextField.end();
        filenameTextField.selectRange(0, 0);
    }

    /**
     * The label text lives in searchLbl, not in the label component that the width and alignment
     * setters size.
     */
    public String getLabel() {
        return searchLbl.getText();
    }

    public void setLabel(String text) {
        searchLbl.setText(text);
    }

    public Double getInputWidth() {
        return inputWidth;
    }

    public Boolean getImagesOnly() {
        return imagesOnly;
    }

    /**
     * True installs the image filter. Any other value clears the filters if it equals the
     * previous flag or the previous flag was true, so switching true to false drops the image filter.
     */
    public void setImagesOnly(Boolean b) {
        if (BooleanUtils.isTrue(b)) {
            filters = FileChooserUtil.imageFilter();
        } else if (BooleanUtils.eq(b, imagesOnly) || BooleanUtils.isTrue(imagesOnly)) {
            filters = null;
        }
        imagesOnly = b;
    }

    public Boolean getPdfOnly() {
        return pdfOnly;
    }

    /**
     * True installs the PDF filter. Any other value clears the filters only if it equals the
     * previous flag, so switching true to false keeps the PDF filter.
     */
    public void setPdfOnly(Boolean b) {
        if (BooleanUtils.isTrue(b)) {
            filters = FileChooserUtil.pdfFilter();
        } else if (BooleanUtils.eq(b, pdfOnly)) {
            filters = null;
        }
        pdfOnly = b;
    }

    /**
     * Clears path and filename on the object itself before dropping the reference, so other
     * holders of the same StoredFileDto see empty fields. The listener is then notified and the
     * field is emptied.
     */
    public void removeSelectedFile() {
        if (storedFileDto != null) {
            storedFileDto.setAbsolutePath(null);
            storedFileDto.setFilename(null);
            storedFileDto = null;
            handleChange();
            updateFilename();
        }
    }

    private void handleChange() {
        if (changeListener != null) {
            changeListener.handle();
        }
    }

    public void setChangeListener(EventListener changeListener) {
        this.changeListener = changeListener;
    }

}
