/*
 * Shows one library element read-only, loaded by its GUID, and lets the user open the editor for
 * it. setElement stores the GUID and calls refresh. refresh fetches the element asynchronously
 * and, in its completion handler, keeps the first element returned and passes it to updateFields,
 * which fills the label displays and the custom field box. The loaded element is shared state:
 * editElement hands it to an EditElementPresenter opened over the same container, and either
 * callback from that editor reloads the element so the view shows saved changes. setPopUp only
 * restyles the view as a faded-in popup.
 */
package solutions.lunalabs.blagajna.base.knjiznica.elementoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.knjiznica.edit.EditElementPresenter;
import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetElement;
import solutions.lunalabs.blagajna.model.library.Element;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Animations;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.library.ElementDto;
import solutions.lunalabs.hermes.transport.element.ElementDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

public class ElementOverviewPresenter extends LPresenter {

    @FXML private JFXButton closeViewBtn;
    @FXML private StackPane container;
    @FXML private StackPane parentContainer;
    @FXML private LabelDisplay code;
    @FXML private LabelDisplay name;
    @FXML private LabelDisplay description;
    @FXML private LabelDisplay active;
    @FXML private LabelDisplay categories;
    @FXML private LabelDisplay url1;
    @FXML private LabelDisplay url2;
    @FXML private VBox customFieldsContainer;
    @FXML private VBox customFieldsVbox;

    /**
     * The last element loaded by refresh; it stays null until the first successful load, so
     * editElement passes null to the editor if it is called earlier.
     */
    private ElementDto element;
    /**
     * GUID of the element to show; it must be set through setElement before refresh runs, since
     * refresh calls toString on it.
     */
    private UUID guid;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setFocus(closeViewBtn);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("elementUC");
    }
    
    
    
    public void setPopUp() {
        parentContainer.getStyleClass().add("popup");
        // Opacity starts at zero so the fade-in animation on the same property makes the popup
        // appear gradually.
        parentContainer.setOpacity(0.0);
        Animations.fadeIn(parentContainer.opacityProperty());
        container.setMaxWidth(1500.0);
        container.getStyleClass().add("whiteBackground");
        container.getStyleClass().add("blackborder");
        container.setMaxHeight(800.0);
    }
    
    public void setElement(UUID guid) {
        this.guid = guid;
        refresh();
    }

    private void refresh() {
        GetElement get = new GetElement(guid.toString());
        // The handler runs after the request completes. The fields are updated only when at least
        // one element came back; otherwise a red snackbar reports it and the previous values stay
        // on screen.
        get.asyncWithHandler(event -> {
            ElementDtoResponse response = get.getValue();
            if (response.getElements()!=null && !response.getElements().isEmpty()) {
                element = response.getElements().get(0);
                updateFields();
            } else {
                Components.showSnackbarRed(Lbl.forKey("infoItemNotFoundInDb"));
            }
        });
    }

    private void updateFields() {
        code.setText(element.getCode());
        name.setText(element.getName());
        description.setText(element.getDescription());
        // The active value is passed as a label key, so it is shown translated rather than raw.
        active.setText(Lbl.forKey(element.getActive()));
        categories.setText(StringUtils.getCategories(element.getCategories()));
        url1.setText(element.getUrl1());
        url2.setText(element.getUrl2());
        
        // With no custom fields the whole container is hidden, and it is shown again when a later
        // load of the element has fields.
        if (element.getObjectCustomFields().isEmpty()) {
            customFieldsContainer.setVisible(false);
            customFieldsContainer.setManaged(false);
        } else {
            customFieldsContainer.setVisible(true);
            customFieldsContainer.setManaged(true);
            // Clearing first keeps a repeated refresh from stacking a second copy of the custom
            // fields.
            customFieldsVbox.getChildren().clear();
            CustomFieldUtil.createViewableCustomFields(element.getObjectCustomFields(), customFieldsVbox);
        }
        
    }

    /**
     * Opens the editor over parentContainer for the currently loaded element; whether the editor
     * reports an edit or an add, the element is reloaded by GUID.
     */
    public void editElement(ActionEvent actionEvent) {
        EditElementPresenter editElementPresenter = new EditElementPresenter();
        editElementPresenter.setActionListener(new ActionListener<Element>() {

            @Override
            public void edited() {
                refresh();
            }
           
            @Override
            public void added(Element modelObject) {
                refresh();
            }
            
        });
        editElementPresenter.setElement(element);
        editElementPresenter.attachToView(parentContainer);
    }
    
}
