/*
 * Dialog for creating or editing a provided service category with a title, an active flag and a
 * base64 image. The fields are loaded by setProvidedServiceCategory. editClicked validates the
 * form, writes the fields into the DTO and sends it with an asynchronous update. It notifies the
 * listener and closes only after the update's handler runs. New and existing categories both take
 * this path and both report through edited().
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.providedservicecategory.editprovidedservicecategory;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProvidedServiceCategory;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalBase64ImageSelector;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.scheduler.ProvidedServiceCategoryDto;

import static solutions.lunalabs.hermes.common.Lbl.forKey;
import static solutions.lunalabs.hermes.utils.BooleanUtils.isTrue;

@Slf4j
public class EditProvidedServiceCategoryPresenter extends CloseablePresenter {

    public HorizontalTextInput title;
    public JFXButton edit;
    public JFXButton close;
    public HorizontalCheckboxDtoInput active;
    public HorizontalBase64ImageSelector image;

    @FXML
    private StackPane container;

    private ProvidedServiceCategoryDto providedServiceCategory;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setFocus(title.getTextField());

        image.setLabel(forKey("imageUC"));
        // Image selection is limited to 4 MB.
        image.setMaxFileSizeMB(4);
    }

    @Override
    public String getComponentReadableName() {
        return forKey("editProvidedServiceCategoryUC");
    }

    /**
     * Creates a DTO when none was supplied, so an add starts from an empty object. It always
     * returns true, so it only serves as the second step of the check in editClicked.
     */
    private boolean  attachValues() {
        if(providedServiceCategory == null) {
            providedServiceCategory = new ProvidedServiceCategoryDto();
        }
        providedServiceCategory.setActive(active.isSelected());
        providedServiceCategory.setTitle(title.getText());
        providedServiceCategory.setImageBase64(image.getImageBase64());
        return true;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Short-circuit evaluation means the fields are copied into the DTO only if validation
        // passes.
        if(validateFields(this) && attachValues()) {
            UpdateProvidedServiceCategory updateProvidedServiceCategory = new UpdateProvidedServiceCategory(providedServiceCategory);
            updateProvidedServiceCategory.asyncWithHandler(event -> {
                // A listener is optional here, so this check avoids a failure when the dialog is
                // opened without one.
                if(getActionListener()!= null){
                    getActionListener().edited();
                }
                // The dialog closes inside the handler, so it stays open until the update
                // finishes.
                closeView();
            });
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    public void setProvidedServiceCategory(ProvidedServiceCategoryDto providedServiceCategory) {
        this.providedServiceCategory = providedServiceCategory;
        updateFields();
    }

    private void updateFields() {
        // With a null DTO only the button label changes to add, and the inputs keep their initial
        // state.
        if(providedServiceCategory != null) {
            title.setText(providedServiceCategory.getTitle());
            active.setSelected(isTrue( providedServiceCategory.getActive()));
            image.setImageBase64(providedServiceCategory.getImageBase64());
            edit.setText(forKey("saveUC"));
        } else {
            edit.setText(forKey("addUC"));
        }
    }

}
