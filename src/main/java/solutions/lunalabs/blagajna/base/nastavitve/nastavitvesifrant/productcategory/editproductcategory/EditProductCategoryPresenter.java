/*
 * Form for creating or editing one product category, with a name, an active flag and an optional
 * parent picked through a separate category selector. setCategory fills the form and decides
 * between add and save mode. editClicked validates the form, copies it into a ProductCategoryDto
 * and reports it to the caller's ActionListener before closing. In edit mode the DTO given to
 * setCategory is changed in place, while add mode hands over a newly built one.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.productcategory.editproductcategory;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Arrays;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.category.selectproductcategory.SelectProductCategoryPresenter;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.pos.ProductCategoryDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class EditProductCategoryPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;

    @FXML
    private HorizontalTextFieldSearchDtoButton<ProductCategoryDto> parentCategory;

    @FXML
    private HorizontalTextInput name;

    @FXML
    private HorizontalCheckboxDtoInput active;

    @FXML
    private JFXButton edit;

    private ProductCategoryDto category;
    /**
     * True while the form adds a new category; set by updateFields and read by editClicked to
     * choose between added and edited.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        newEntry = true;
        parentCategory.getSearchButton().setOnAction(event -> {
            SelectProductCategoryPresenter selectCategoryPresenter = new SelectProductCategoryPresenter();
            // The picker allows a single selection, also lists inactive categories and starts with
            // the current parent preselected. Only the first returned category is used, and an
            // empty result keeps the current parent.
            selectCategoryPresenter.setForSingleSelection();
            selectCategoryPresenter.setOnlyActive(false);
            selectCategoryPresenter.setSelectedCategories(Arrays.asList(parentCategory.getSelectedObject()));
            selectCategoryPresenter.setResultListener(categoriesDto -> {
                if(categoriesDto.size() > 0) {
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

    /**
     * A null category switches to add mode and only changes the button label; the fields are not
     * cleared. A category without a parent shows empty parent text.
     */
    private void updateFields() {
        if(category != null) {
            newEntry = false;
            name.setText(category.getName());
            parentCategory.setSelectedObject(category.getParentProductCategory());
            parentCategory.setText((category.getParentProductCategory() != null ? category.getParentProductCategory().getName() : ""));
            active.setSelected(BooleanUtils.isTrue(category.getActive()));
            edit.setText(Lbl.forKey("saveUC"));
        } else {
            newEntry = true;
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    public void setCategory(ProductCategoryDto category) {
        this.category = category;
        updateFields();
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Copies parent, name and active from the form into category, creating a DTO first if none is
     * set, so an existing object is modified in place when editing.
     */
    private void attachValues() {
        if(category == null) {
            category = new ProductCategoryDto();
        }

        category.setParentProductCategory(parentCategory.getSelectedObject());
        category.setName(name.getText());
        category.setActive(active.getSelected());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if(validateFields(this)) {
            // The new-entry branch replaces category with a fresh DTO before attachValues, so
            // added() gets a new object. The edit branch lets attachValues write into the DTO
            // given to setCategory, which the caller already holds.
            if(newEntry) {
                category = new ProductCategoryDto();
                attachValues();
                getActionListener().added(category);
                closeView(actionEvent);
            } else {
                attachValues();
                getActionListener().edited();
                closeView(actionEvent);
            }
        }
    }
}
