/*
 * Edits one norm category, letting the user set its parent, name and active flag. setCategory
 * fills the fields and picks add or save mode based on whether the category is null. The parent's
 * search button opens a single-selection SelectNormCategoryPresenter, and the chosen category is
 * stored as the parent. On a valid editClicked, attachValues copies the fields into a DTO. The
 * listener then gets added with a new DTO or edited with the changed one, and the view closes.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.normcategory.editnormcategory;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Arrays;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.category.selectnormcategory.SelectNormCategoryPresenter;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.offer.NormCategoryDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class EditNormCategoryPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;

    @FXML
    private HorizontalTextFieldSearchDtoButton<NormCategoryDto> parentCategory;

    @FXML
    private HorizontalTextInput name;

    @FXML
    private HorizontalCheckboxDtoInput active;

    @FXML
    private JFXButton edit;

    private NormCategoryDto category;
    /**
     * True when no existing category was given; editClicked uses it to choose between the added
     * and edited callbacks.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        newEntry = true;
        parentCategory.getSearchButton().setOnAction(event -> {
            SelectNormCategoryPresenter selectCategoryPresenter = new SelectNormCategoryPresenter();
            selectCategoryPresenter.setForSingleSelection();
            // Inactive categories can also be chosen as the parent.
            selectCategoryPresenter.setOnlyActive(false);
            // The current parent is passed as the preselection, so the picker opens with it
            // selected.
            selectCategoryPresenter.setSelectedCategories(Arrays.asList(parentCategory.getSelectedObject()));
            selectCategoryPresenter.setResultListener(categoriesDto -> {
                // An empty result leaves the current parent unchanged.
                if (categoriesDto.size() > 0) {
                    parentCategory.setSelectedObject(categoriesDto.get(0));
                    parentCategory.setText(categoriesDto.get(0).getName());
                }
            });
            selectCategoryPresenter.attachToView(getParentContainer());
        });

        setFocus(name.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editCategoryUC");
    }

    public void setCategory(NormCategoryDto category) {
        this.category = category;
        updateFields();
    }

    private void updateFields() {
        // A null category means add mode, so the fields keep their initial values and the button
        // reads the add label.
        if(category != null) {
            newEntry = false;
            // Without a parent, the parent field keeps whatever it already holds.
            if(category.getParentNormCategory() != null) {
                parentCategory.setSelectedObject(category.getParentNormCategory());
                parentCategory.setText(category.getParentNormCategory().getName());
            }

            name.setText(category.getName());
            active.setSelected(BooleanUtils.isTrue(category.getActive()));
            edit.setText(Lbl.forKey("saveUC"));
        } else {
            newEntry = true;
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    private void attachValues() {
        // In edit mode the existing DTO is changed in place, and this is the same object the
        // caller's listener later sends.
        if(category == null)
            category = new NormCategoryDto();

        category.setParentNormCategory(parentCategory.getSelectedObject());
        category.setName(name.getText());
        category.setActive(active.getSelected());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if(validateFields(this)) {
            if(newEntry) {
                // A new DTO is made even if one was set, so an add never overwrites an existing
                // object.
                category = new NormCategoryDto();
                attachValues();
                getActionListener().added(category);
                this.closeView(actionEvent);
            } else {
                attachValues();
                // No object is passed; the caller reads its own reference, which attachValues has
                // just updated.
                getActionListener().edited();
                this.closeView(actionEvent);
            }
        }
    }
}
