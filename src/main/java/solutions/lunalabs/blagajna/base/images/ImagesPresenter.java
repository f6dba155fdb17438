/*
 * Shows a list of stored images one at a time in a popup, with previous and next buttons, arrow
 * keys, and a title giving position and count. create builds the presenter, stores the optional
 * remove and add listeners, then sets the guid list, which loads the current image at once.
 * loadImage clears the holder and shows an ImageViewSelector for that guid, building it on first
 * view and reusing it from cachedImages after that. With a remove listener, removing an image
 * drops its guid and shows a neighbour, or closes the view once none remain. With an add listener,
 * an add button appears, and the images it reports are appended with the first new one shown.
 */
package solutions.lunalabs.blagajna.base.images;

import com.jfoenix.controls.JFXButton;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;

import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Animations;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.RefreshCallBackListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.RemoveListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.ImageViewSelector;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.common.gui.util.FileChooserUtil;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;

@Slf4j
public class ImagesPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private ViewTitle viewTitle;
    @FXML
    private HBox topButtonHolder;
    @FXML
    private JFXButton addImageBtn;
    @FXML
    private StackPane imageHolder;
    @FXML
    private JFXButton nextBtn;
    @FXML
    private JFXButton previousBtn;

    /**
     * guids is the display order and currentGuid is the image on screen; navigation finds its
     * position with indexOf, so it depends on currentGuid being in the list.
     */
    private List<UUID> guids;
    private UUID currentGuid;
    /**
     * This map is created in initializePresenter, but setGuids already calls loadImage, which
     * reads it, so initialization must have run before create sets the guids.
     */
    private Map<UUID, ImageViewSelector> cachedImages;
    @Setter
    private RemoveListener removeListener;
    private RefreshCallBackListener<File, UUID> addListener;

    public static ImagesPresenter create(final List<UUID> guids) {
        return create(guids, null);
    }

    public static ImagesPresenter create(final List<UUID> guids, final RemoveListener removeListener) {
        return create(guids, removeListener, null);
    }

    /**
     * The listeners are set before the guids so that the selector built by the first loadImage
     * already sees removeListener.
     */
    public static ImagesPresenter create(final List<UUID> guids, final RemoveListener removeListener, final RefreshCallBackListener<File, UUID> addListener) {
        final ImagesPresenter presenter = new ImagesPresenter();
        presenter.setRemoveListener(removeListener);
        presenter.setAddListener(addListener);
        presenter.setGuids(guids);
        return presenter;
    }

    @Override
    public void initializePresenter(final URL location, final ResourceBundle resources) {
        cachedImages = new HashMap<>();
        container.setOnKeyPressed(event -> onKeyPressed(event));
        // The add button is hidden by default, and setAddListener puts it back only when it is
        // given a non-null listener.
        topButtonHolder.getChildren().remove(addImageBtn);
        setFocus(container);
    }

    @FXML
    private void showPreviousImage(final ActionEvent actionEvent) {
        showPreviousImage();
    }

    private void showPreviousImage() {
        final int index = guids.indexOf(currentGuid);
        // index is -1 when currentGuid is not in the list, so this guard covers that case as well
        // as the first image.
        if (index <= 0) {
            return;
        }
        loadImage(guids.get(guids.indexOf(currentGuid) - 1));
    }

    @FXML
    private void showNextImage(final ActionEvent actionEvent) {
        showNextImage();
    }

    private void showNextImage() {
        final int index = guids.indexOf(currentGuid);
        // This stops at the last image: with 3 guids and index 2, the test 3 <= 3 returns early.
        // If currentGuid is absent, index -1 makes it load the first guid whenever the list is
        // non-empty.
        if (guids.size() <= index + 1) {
            return;
        }
        loadImage(guids.get(guids.indexOf(currentGuid) + 1));
    }

    private void onKeyPressed(final KeyEvent e) {
        switch (e.getCode()) {
            case RIGHT:
                showNextImage();
                break;
            case LEFT:
                showPreviousImage();
                break;
            default:
                break;
        }
        // Every key is consumed, arrow or not, so no key event travels on past this container.
        e.consume();
    }

    private void setGuids(final List<UUID> guids) {
        // A null list becomes an empty one, which shows the no-images text. A given list is kept
        // by reference, so removals made in removeImage also change the caller's list.
        if (guids == null) {
            this.guids = new ArrayList<>();
        } else {
            this.guids = guids;
        }
        refreshOnChange();
    }

    public void setAddListener(final RefreshCallBackListener<File, UUID> refreshCallBackListener) {
        this.addListener = refreshCallBackListener;
        if (refreshCallBackListener != null) {
            topButtonHolder.getChildren().add(addImageBtn);
        }
    }

    private void refreshOnChange() {
        refreshOnChange(null);
    }

    private void refreshOnChange(final Integer preferredIndex) {
        if (!guids.isEmpty()) {
            // The image on screen stays if it is still listed, for example after addImage sets it
            // to the first new guid. Otherwise preferredIndex, clamped by getPreferredIndex, picks
            // the image to show.
            if (currentGuid != null && guids.contains(currentGuid)) {
                loadImage(currentGuid);
            } else {
                final Integer index = getPreferredIndex(preferredIndex);
                final UUID loadGuid = guids.get(index);
                loadImage(loadGuid);
            }
        } else {
            prepareEmpty();
        }
    }

    private void prepareEmpty() {
        final Text noImages = new Text(Lbl.forKey("noImages"));
        imageHolder.getChildren().add(noImages);
        previousBtn.setDisable(true);
        nextBtn.setDisable(true);
    }

    /**
     * Null or negative becomes 0, and anything past the end becomes the last index, so with 3
     * guids an index of 5 becomes 2. guids must be non-empty here, which refreshOnChange checks
     * first.
     */
    private Integer getPreferredIndex(Integer index) {
        if ((index == null) || (index < 0)) {
            index = 0;
        } else if (index >= guids.size()) {
            index = guids.size() - 1;
        }
        return index;
    }

    private void loadImage(final UUID guid) {
        // currentGuid is set first because the button states and the title are both computed from
        // it.
        currentGuid = guid;
        Animations.showSpinner();
        previousBtn.setDisable(isFirstImage(guid));
        nextBtn.setDisable(isLastImage(guid));
        // Clearing first detaches the previous selector, so a cached selector can be added again
        // without the holder ever holding two images.
        imageHolder.getChildren().clear();

        if (cachedImages.containsKey(guid)) {
            loadCachedImage(guid);
        } else {
            downloadAndCacheImage(guid);
        }
        setViewTitle();
        Animations.hideSpinner();
    }

    private void setViewTitle() {
        // The position is 1-based, so the second of five guids shows 2 / 5 after the label.
        viewTitle.setLabel(Lbl.forKey("imageUC") + " " + (guids.indexOf(currentGuid) + 1) + " / " + guids.size());
    }

    private void downloadAndCacheImage(final UUID guid) {
        final ImageViewSelector selector = createImageViewSelector(guid);
        cachedImages.put(guid, selector);
        imageHolder.getChildren().add(selector);
    }

    private void loadCachedImage(final UUID guid) {
        imageHolder.getChildren().add(cachedImages.get(guid));
    }

    private ImageViewSelector createImageViewSelector(final UUID guid) {
        final ImageViewSelector selector = new ImageViewSelector();
        // Without a remove listener the selector cannot be edited; with one, its remove action
        // runs the callback below.
        if (removeListener == null) {
            selector.disableEditing();
        } else {
            selector.setPersistImageListener(new ImageViewSelector.PersistImageListener() {
                @Override
                public void removeImage() {
                    removeListener.remove(guid);
                    // The index is taken before removal so that the image sliding into that slot
                    // is shown next. Removing index 1 of three shows the former third image, and
                    // removing the last of three gives index 2, which is clamped to 1. currentGuid
                    // still names the removed guid, so refreshOnChange falls through to this
                    // index.
                    final Integer preferredIndex = guids.indexOf(guid);
                    guids.remove(guid);
                    if (!guids.isEmpty()) {
                        refreshOnChange(preferredIndex);
                    } else {
                        closeView();
                    }
                }
            }, container);
        }
        // The selector gets a StoredFileDto that carries only the guid.
        final StoredFileDto sf = new StoredFileDto();
        sf.setGuid(guid);
        selector.setDownloadable(true);
        selector.removeEditButton();
        selector.setStoredFileDto(sf);
        selector.enableFullView(container);
        return selector;
    }

    private boolean isFirstImage(final UUID guid) {
        // A list of one image or none counts as both first and last, so both navigation buttons
        // end up disabled.
        if (guids.size() <= 1) {
            return true;
        }
        return guids.get(0).equals(guid);
    }

    private boolean isLastImage(final UUID guid) {
        if (guids.size() <= 1) {
            return true;
        }
        return guids.get(guids.size() - 1).equals(guid);
    }

    @Override
    public void editClicked(final ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("imagesUC");
    }

    @FXML
    private void addImage(final ActionEvent actionEvent) {
        // A cancelled chooser returns null and nothing further happens.
        final File file = FileChooserUtil.searchFile(FileChooserUtil.imageFilter());
        if (file == null) {
            return;
        }
        try {
            // The listener receives the file and reports the new guids through the callback. A
            // null or empty result counts as failure and shows a red snackbar with the error
            // label.
            addListener.add(file, images -> {
                if ((images == null) || images.isEmpty()) {
                    Components.showSnackbarRed(Lbl.forKey("error"));
                } else {
                    final List<UUID> combined = new ArrayList<>(guids);
                    combined.addAll(images);
                    // Setting currentGuid before setGuids makes refreshOnChange show the first new
                    // image, since that guid is now in the combined list.
                    currentGuid = images.get(0);
                    setGuids(combined);
                }
            });
        } catch (final Exception e) {
            // Exceptions thrown by the add call itself are passed to ErrorHandler.
            ErrorHandler.handle(e, true, false);
        }
    }
}
