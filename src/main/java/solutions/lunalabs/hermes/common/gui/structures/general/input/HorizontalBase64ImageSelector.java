/*
 * Lets the user pick an image file, holds it as a Base64 string and shows a scaled preview of it.
 * The constructor loads the FXML layout and then builds two icon buttons: select opens a file
 * chooser and clear drops the image. A picked file is checked against the size limit, read whole,
 * encoded into `imageBase64` and then decoded back for the preview, so the preview always comes
 * from the stored string. `setImageBase64` takes the same display path for values set from code.
 * `validate` and the error methods share one red-border style class on the image container.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input;

import com.jfoenix.controls.JFXButton;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.util.FileChooserUtil;

@Slf4j
public class HorizontalBase64ImageSelector extends HBox implements Validator {

    @FXML
    private Label mandatoryField;
    @FXML
    private VBox imageContainer;
    @FXML
    private Label label;
    @FXML
    private Label errorMessage;
    @FXML
    private ImageView imagePreview;
    @FXML
    private VBox buttonContainer;
    private JFXButton selectButton;
    private JFXButton clearButton;
    @Getter
    private String imageBase64;

    private boolean mandatory;

    @Setter
    private double imageWidth = 200.0;
    @Setter
    private double imageHeight = 200.0;
    /**
     * Default is 5 * 1024 * 1024 = 5,242,880 bytes, compared with `File.length()` in
     * `selectImage`.
     */
    private long maxFileSizeBytes = 5 * 1024 * 1024; // 5MB por defecto

    public HorizontalBase64ImageSelector() {
        // The `@FXML` fields are used right after this call, so `setupControls` must run after the
        // layout has been loaded.
        LFXMLLoader.loadRoot("HorizontalBase64ImageSelector.fxml", this);
        setupControls();
    }

    /**
     * The fit size is read from the fields only here, so the Lombok setters for width and height
     * do not resize an already built preview; `setImageSize` updates both the fields and the
     * preview.
     */
    private void setupControls() {
        // Configurar ImageView
        imagePreview.setFitWidth(imageWidth);
        imagePreview.setFitHeight(imageHeight);
        imagePreview.setPreserveRatio(true);

        // Crear y configurar botones
        setSelectButton();
        setClearButton();

        // Clearing first makes the container hold exactly the two buttons, whatever the FXML put
        // there.
        buttonContainer.getChildren().clear();
        buttonContainer.getChildren().addAll(selectButton, clearButton);

        imageContainer.setAlignment(Pos.CENTER);
        buttonContainer.setAlignment(Pos.CENTER);
    }

    private void setSelectButton() {
        selectButton = Components.search();
        ((ImageView) selectButton.getGraphic()).setFitHeight(20);
        ((ImageView) selectButton.getGraphic()).setFitWidth(20);
        selectButton.setOnAction(event -> selectImage());
    }

    private void setClearButton() {
        clearButton = Components.buttonRemove();
        ((ImageView) clearButton.getGraphic()).setFitHeight(20);
        ((ImageView) clearButton.getGraphic()).setFitWidth(20);
        clearButton.setOnAction(event -> clearImage());
    }

    private void selectImage() {
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle(Lbl.forKey("addImageUC"));
        fileChooser.getExtensionFilters().addAll(FileChooserUtil.imageFilter());

        // The dialog needs the control to be in a scene with a window; a cancelled dialog returns
        // null and nothing changes.
        File file = fileChooser.showOpenDialog(getScene().getWindow());
        if (file != null) {
            try {
                // Validar tamaño del archivo
                if (file.length() > maxFileSizeBytes) {
                    // The limit is shown in KiB, so the 5,242,880-byte default appears as 5120.
                    setErrorMessage(Lbl.forKey("infoFileTooBigUC", "" + (maxFileSizeBytes / 1024L)));
                    return;
                }

                // Leer el archivo y convertir a Base64
                byte[] imageBytes = Files.readAllBytes(file.toPath());
                imageBase64 = Base64.getEncoder().encodeToString(imageBytes);

                // Mostrar la imagen
                updateImageDisplay();
                clearErrorMessage();

            } catch (IOException e) {
                log.error("Error loading image file", e);
                setErrorMessage(Lbl.forKey("readingFileError"));
                // A read failure also discards any earlier image; the error message stays visible
                // because `clearImage` does not touch it.
                clearImage();
            }
        }
    }

    private void clearImage() {
        imageBase64 = null;
        imagePreview.setImage(null);
    }

    public void setImageBase64(String base64) {
        this.imageBase64 = base64;
        updateImageDisplay();
    }

    private void updateImageDisplay() {
        if (imageBase64 != null && !imageBase64.isEmpty()) {
            try {
                // Convertir Base64 a Image para mostrarla
                byte[] imageBytes = Base64.getDecoder().decode(imageBase64);
                Image image = new Image(new ByteArrayInputStream(imageBytes));
                imagePreview.setImage(image);
            } catch (Exception e) {
                log.error("Error converting base64 to image for display", e);
                imagePreview.setImage(null);
            }
        } else {
            imagePreview.setImage(null);
        }
    }

    @Override
    public boolean validate() {
        // Only a mandatory, null or empty value fails; it sets the red border but shows no message
        // text.
        if (mandatory && (imageBase64 == null || imageBase64.isEmpty())) {
            setErrorBorder(true);
            return false;
        }
        setErrorBorder(false);
        return true;
    }

    public void clearErrorMessage() {
        errorMessage.setText("");
        errorMessage.setVisible(false);
        setErrorBorder(false);
    }

    public void setErrorMessage(String message) {
        errorMessage.setText(message);
        errorMessage.setVisible(true);
        setErrorBorder(true);
    }

    private void setErrorBorder(boolean hasError) {
        if (hasError) {
            // The guard keeps at most one "redborder" entry, so the single `remove` below clears
            // it fully.
            if (!imageContainer.getStyleClass().contains("redborder")) {
                imageContainer.getStyleClass().add("redborder");
            }
        } else {
            imageContainer.getStyleClass().remove("redborder");
        }
    }

    public void setLabel(String labelText) {
        label.setText(labelText);
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
        mandatoryField.setVisible(mandatory);
    }

    public void setEditable(boolean editable) {
        selectButton.setDisable(!editable);
        clearButton.setDisable(!editable);
    }

    public void setImageSize(double width, double height) {
        this.imageWidth = width;
        this.imageHeight = height;
        imagePreview.setFitWidth(width);
        imagePreview.setFitHeight(height);
    }

    public void setMaxFileSizeBytes(long maxFileSizeBytes) {
        this.maxFileSizeBytes = maxFileSizeBytes;
    }

    /**
     * The `1024L` factors make the multiplication run in long, so large MB values do not overflow
     * int; 10 gives 10,485,760 bytes.
     */
    public void setMaxFileSizeMB(int maxFileSizeMB) {
        this.maxFileSizeBytes = maxFileSizeMB * 1024L * 1024L;
    }
}
