/*
 * Form for adding or editing one library element: onAfterAttach fills the inputs from the element
 * given through setElement, or builds an empty one when none was given, and then loads the custom
 * field inputs asynchronously. The category text field opens a category selector, and the
 * selector's result replaces the element's category list in place. On the edit button the form is
 * validated, the input values are copied back into the same element, and the element is sent to
 * the server. When that finishes, the action listener is told whether an element was added or
 * edited, and the view closes. The newEntry flag, set from whether an element was supplied,
 * decides both the button label and which listener callback runs.
 */
package solutions.lunalabs.blagajna.base.knjiznica.edit;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.category.SelectCategoryPresenter;
import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetObjectCustomFields;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateElement;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitter;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.model.CategoryDto;
import solutions.lunalabs.hermes.model.library.ElementCategoryDto;
import solutions.lunalabs.hermes.model.library.ElementDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditElementPresenter extends CloseablePresenter {
    @FXML
    private HorizontalTextInput code;
    @FXML
    private HorizontalTextInput name;
    @FXML
    private HorizontalTextInput description;
    @FXML
    private HorizontalTextInput url1;
    @FXML
    private HorizontalTextInput url2;
    @FXML
    private HorizontalTextInput categories;
    @FXML
    private HorizontalCheckboxDtoInput active;
    @FXML
    private JFXButton edit;
    @FXML
    private Pane container;
    @FXML
    private VBox customFieldsContainer;
    @FXML
    private ListSplitter customFieldsTitle;

    /**
     * Element being worked on; null until setElement or updateFields supplies one, after which
     * every method reads and writes this same instance and the save sends it as a whole.
     */
    private ElementDto element;
    /**
     * True in add mode; updateFields clears it when an existing element was supplied, and both
     * updateElement and the custom field builder use it to tell an addition from an edit.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // No element and add mode are the defaults until onAfterAttach runs; setElement(null)
        // makes updateFields rebuild an empty element with empty category and custom field lists.
        element = null;
        newEntry = true;
        // Categories cannot be typed; clicking the text field opens the selector instead, and the
        // shown text is rebuilt from the element's list by updateCategories.
        this.categories.setEditable(false);
        this.categories.getTextField().setOnMouseClicked(event -> showCategoryView());
        edit.setText(Lbl.forKey("addUC"));
        setFocus(code.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editLibraryElementUC");
    }

    @Override
    public void onAfterAttach() {
        updateFields();
    }

    /**
     * Must be called before the view is attached, because onAfterAttach reads element to choose
     * add or edit mode; passing null gives add mode.
     */
    public void setElement(ElementDto element) {
        this.element = element;
    }

    private void updateFields() {
        if (element != null) {
            newEntry = false;
            code.setText(element.getCode());
            name.setText(element.getName());
            description.setText(element.getDescription());
            url1.setText(element.getUrl1());
            url2.setText(element.getUrl2());
            updateCategories();
            active.setSelected(BooleanUtils.isTrue(element.getActive()));
            edit.setText(Lbl.forKey("saveUC"));
        }
        else {
            // The empty lists let showCategoryView and the custom field code add to them without
            // null checks.
            element = new ElementDto();
            element.setCategories(new ArrayList<>());
            element.setObjectCustomFields(new ArrayList<>());
            edit.setText(Lbl.forKey("addUC"));
        }

        getCustomFields();
    }

    private void updateCategories() {
        categories.setText(StringUtils.getCategories(element.getCategories()));
    }

    private void attachValues() {
        if (element == null) {
            element = new ElementDto();
        }

        element.setCode(code.getText());
        element.setName(name.getText());
        element.setDescription(description.getText());
        element.setUrl1(url1.getText());
        element.setUrl2(url2.getText());
        element.setActive(active.isSelected());

        // Copies the values typed into the custom field inputs that getCustomFields built onto the
        // element.
        CustomFieldUtil.attachCustomFieldsToEntity(customFieldsContainer, element);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // When validation fails nothing is copied or sent, so the element keeps its earlier
        // values.
        if (validateFields(this)) {
            attachValues();
            updateElement();
        }
    }

    private void showCategoryView() {
        SelectCategoryPresenter selectCategoryPresenter = new SelectCategoryPresenter();
        selectCategoryPresenter.setOverridenDocumentationId("27ee5448-f845-4d33-96e1-6b59fe215175");
        // The element's current categories are passed to the selector as the preselection.
        selectCategoryPresenter.setSelectedCategories(element.getCategories());
        selectCategoryPresenter.setCategoriesListener(categories -> {
            if (element.getCategories() == null) {
                element.setCategories(new ArrayList<>());
            }
            else {
                // The list is emptied in place rather than replaced, so the element keeps the same
                // list object and the selector's result fully replaces its contents.
                element.getCategories().clear();
            }

            for (CategoryDto cat : categories) {
                // Each selected category is cast, so the selector must hand back
                // ElementCategoryDto objects.
                element.getCategories().add((ElementCategoryDto) cat);
            }

            updateCategories();
            selectCategoryPresenter.closeView();
        });
        selectCategoryPresenter.attachToView(getParentContainer());
    }

    private void getCustomFields() {
        GetObjectCustomFields getObjectCustomFields = new GetObjectCustomFields(CustomFieldGroup.LIBRARY_ELEMENTS);
        // Only an element that has a guid sends an object guid; a new element's request goes
        // without one.
        if (element != null && element.getGuid() != null) {
            getObjectCustomFields.setLibraryElementObjectGuid(element.getGuid().toString());
        }
        getObjectCustomFields.asyncWithHandler(workerEvent -> {
            // Clearing first keeps a repeated load from duplicating the inputs; the title row is
            // added only when at least one field comes back.
            customFieldsContainer.getChildren().clear();
            if (getObjectCustomFields.getValue().getObjectCustomFields().size() > 0) {
                customFieldsContainer.getChildren().add(customFieldsTitle);
                CustomFieldUtil.createCustomFields(getObjectCustomFields.getValue().getObjectCustomFields(), customFieldsContainer, newEntry);
            }
        });
    }

    private void updateElement() {
        UpdateElement updateElement = new UpdateElement(element);
        updateElement.asyncWithHandler(workerEvent -> {
            // The listener gets the element returned by the server rather than the local instance.
            ElementDto updatedElement = updateElement.getValue().getElement();

            // The listener is optional; the view closes after the save in either case, after the
            // listener has been called.
            if (getActionListener() != null) {
                if (newEntry) {
                    getActionListener().added(updatedElement);
                }
                else {
                    getActionListener().edited();
                }
            }
            closeView();
        });
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "de524ac6-d1d4-4618-ae9a-ea2fc349b362";
    }
}
