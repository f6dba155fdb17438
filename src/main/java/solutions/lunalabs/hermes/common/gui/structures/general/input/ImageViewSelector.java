package solutions.lunalabs.hermes.common.gui.structures.general.input;

import com.jfoenix.controls.JFXButton;

import java.io.File;
import java.util.UUID;

import javafx.application.Platform;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.ImageRetriever;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.DownloadStoredFileAndOpen;
import solutions.lunalabs.hermes.common.gui.util.FileChooserUtil;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;

/**
 * Shows the image of a stored file (a local file that was just chosen, or one on the server by its
 * GUID) with buttons to choose another image, remove it and download it. Without an image the
 * preview image is shown.
 */
@Slf4j
public class ImageViewSelector extends VBox {

    /**
     * Told when the user has chosen a new image or removed the current one.
     */
    public interface PersistImageListener {
        /**
         * The default is a no-op, so only removeImage must be implemented.
         */
        default void saveImage() {
        }

        void removeImage();
    }

    /**
     * The image fits a 150 by 150 box with its ratio kept.
     */
    private static final double IMAGE_SIZE = 150;

    private final ImageView imageView = new ImageView();
    private final HBox buttons = new HBox(5);
    private final JFXButton editButton = Components.buttonEditBlack();
    private final JFXButton removeButton = Components.buttonRemove();
    private final JFXButton downloadButton = Components.buttonDownloadGrey();

    private StoredFileDto storedFileDto;
    private Image previewImage;
    private PersistImageListener persistImageListener;
    private Pane container;

    public ImageViewSelector() {
        setSpacing(5);
        setAlignment(Pos.CENTER);
        imageView.setFitWidth(IMAGE_SIZE);
        imageView.setFitHeight(IMAGE_SIZE);
        imageView.setPreserveRatio(true);
        imageView.setSmooth(true);

        buttons.setAlignment(Pos.CENTER);
        buttons.getChildren().addAll(editButton, removeButton);
        editButton.setOnAction(event -> chooseImage());
        removeButton.setOnAction(event -> removeImage());
        // Only a file already on the server, which has a GUID, can be downloaded. A freshly chosen
        // local file cannot.
        downloadButton.setOnAction(event -> {
            if (storedFileDto != null && storedFileDto.getGuid() != null) {
                DownloadStoredFileAndOpen.download(storedFileDto.getGuid());
            }
        });

        getChildren().addAll(imageView, buttons);
    }

    private void chooseImage() {
        final File file = FileChooserUtil.searchFile(FileChooserUtil.imageFilter());
        if (file == null) {
            return;
        }
        final StoredFileDto chosen = new StoredFileDto();
        chosen.setFilename(file.getName());
        chosen.setAbsolutePath(file.getAbsolutePath());
        // The chosen file has an absolute path and no GUID, so it is shown at once from disk.
        setStoredFileDto(chosen);
        if (persistImageListener != null) {
            persistImageListener.saveImage();
        }
    }

    /**
     * With a listener the listener removes the image (and clears this selector when it is done);
     * without one the image is cleared here.
     */
    private void removeImage() {
        if (persistImageListener != null) {
            persistImageListener.removeImage();
        } else {
            clearImageView();
        }
    }

    public void setPersistImageListener(PersistImageListener persistImageListener, Pane container) {
        this.persistImageListener = persistImageListener;
        // A null container keeps the one set before.
        if (container != null) {
            this.container = container;
        }
    }

    public void setContainer(Pane container) {
        this.container = container;
    }

    public StoredFileDto getStoredFileDto() {
        return storedFileDto;
    }

    /**
     * Shows the given file: a chosen local file at once, a stored one after it is fetched in the
     * background. Null shows the preview image.
     */
    public void setStoredFileDto(StoredFileDto storedFileDto) {
        this.storedFileDto = storedFileDto;
        if (storedFileDto == null) {
            imageView.setImage(previewImage);
        } else if (storedFileDto.getAbsolutePath() != null) {
            // True loads the image in the background, so large files do not block the UI thread.
            imageView.setImage(new Image(new File(storedFileDto.getAbsolutePath()).toURI().toString(), true));
        } else if (storedFileDto.getGuid() != null) {
            // The GUID is captured now, so a later change of file can be detected when the fetch
            // ends.
            final UUID guid = storedFileDto.getGuid();
            // The preview stays visible until the fetched image arrives. If the fetch gives null,
            // the preview remains.
            imageView.setImage(previewImage);
            final Thread loader = new Thread(() -> {
                final Image image = new ImageRetriever(guid.toString()).get();
                Platform.runLater(() -> {
                    // Only the file still shown gets its image.
                    if (image != null && this.storedFileDto != null && guid.equals(this.storedFileDto.getGuid())) {
                        imageView.setImage(image);
                    }
                });
            });
            // A daemon thread does not keep the application alive while a fetch is still running.
            loader.setDaemon(true);
            loader.start();
        } else {
            imageView.setImage(previewImage);
        }
    }

    public void clearImageView() {
        storedFileDto = null;
        imageView.setImage(previewImage);
    }

    public void setPreviewImage(Image previewImage) {
        this.previewImage = previewImage;
        // The preview replaces only an empty view or one with no file behind it, never a real
        // image.
        if (imageView.getImage() == null || storedFileDto == null) {
            imageView.setImage(previewImage);
        }
    }

    /**
     * Leaves only the image (and the download button, if any).
     */
    public void disableEditing() {
        buttons.getChildren().removeAll(editButton, removeButton);
    }

    public void removeEditButton() {
        buttons.getChildren().remove(editButton);
    }

    public void setDownloadable(boolean downloadable) {
        // The check keeps the button from being added twice.
        if (downloadable && !buttons.getChildren().contains(downloadButton)) {
            buttons.getChildren().add(downloadButton);
        } else if (!downloadable) {
            buttons.getChildren().remove(downloadButton);
        }
    }

    /**
     * A click on the image shows it over the whole container; a click on that view closes it.
     */
    public void enableFullView(Pane fullViewContainer) {
        if (fullViewContainer != null) {
            this.container = fullViewContainer;
        }
        imageView.setCursor(Cursor.HAND);
        imageView.setOnMouseClicked(event -> showFullView());
    }

    private void showFullView() {
        // Without a container, with no image, or while the preview is shown, there is nothing to
        // enlarge.
        if (container == null || imageView.getImage() == null || imageView.getImage() == previewImage) {
            return;
        }
        final ImageView fullImage = new ImageView(imageView.getImage());
        fullImage.setPreserveRatio(true);
        // The image takes at most 90% of the container in each direction and follows its resizing.
        fullImage.fitWidthProperty().bind(container.widthProperty().multiply(0.9));
        fullImage.fitHeightProperty().bind(container.heightProperty().multiply(0.9));

        final StackPane overlay = new StackPane(fullImage);
        overlay.setStyle("-fx-background-color: rgba(0, 0, 0, 0.7);");
        overlay.prefWidthProperty().bind(container.widthProperty());
        overlay.prefHeightProperty().bind(container.heightProperty());
        overlay.setCursor(Cursor.HAND);
        // Every click on the image adds a new overlay, and each click on an overlay removes only
        // that overlay.
        overlay.setOnMouseClicked(event -> container.getChildren().remove(overlay));
        container.getChildren().add(overlay);
    }
}
