/*
 * Edits the list of values for a custom dropdown field inside a popup. Each value is a
 * DropdownElementHolder in one observable list, which is also the table's item list, so adding or
 * removing a holder updates the table directly. Values come from three places: typed text (Enter
 * key or the plus button), a combobox of predefined choices once setupForDropdownList has swapped
 * the rows, or an initial list given to setElements. On confirmation, the rows are turned into new
 * DTOs that carry only their value and are passed to the listener, so setElementsListener must be
 * called before the edit button can be used.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.customfield.editcustomfield.editcustomdropdownelements;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.model.common.customfield.CustomDropdownElementDto;

public class EditCustomDropdownElementsPresenter extends CloseablePresenter {
    @FXML
    private PopupContainer container;
    @FXML
    private HBox row;
    @FXML
    private JFXTextField elementField;
    @FXML
    private HBox row2;
    @FXML
    private HorizontalComboboxDtoInput<CustomDropdownElementDto> cbElement;
    @FXML
    private TableView<DropdownElementHolder> tableElements;
    @FXML
    private TableColumn<DropdownElementHolder, String> colElementName;
    @FXML
    private TableColumn<DropdownElementHolder, JFXButton> colRemove;

    private JFXButton addElementBttn;

    private ObservableList<DropdownElementHolder> selectedElements;

    private DropdownElementsSelectedListener elementsListener;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // By default the popup shows the free-text row; the combobox row is taken out here and
        // only put back by setupForDropdownList.
        container.getEditingFields().remove(row2);
        colElementName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getElement()));
        colRemove.setMinWidth(50);
        colRemove.setMaxWidth(50);
        // The "remove" property is read through the Lombok getter, so the cell holds the holder's
        // own remove button rather than text.
        colRemove.setCellValueFactory(new PropertyValueFactory<>("remove"));

        // Shared with the table, so every remove handler only needs to drop its holder from this
        // list for the row to disappear.
        selectedElements = FXCollections.observableArrayList();
        tableElements.setItems(selectedElements);
        addElementBttn = new JFXButton();
        addElementBttn = Components.buttonPlus();
        addElementBttn.setMinHeight(40);
        addElementBttn.setMaxHeight(40);
        addElementBttn.setMaxWidth(40);
        addElementBttn.setMinWidth(40);
        // After each add the field is cleared and focused again, so several values can be typed in
        // a row; empty text is ignored by addElement.
        addElementBttn.setOnMouseReleased(event -> {
            addElement();
            elementField.setText("");
            setFocus(elementField);
        });

        row.getChildren().add(addElementBttn);
        setFocus(elementField);
    }

    /**
     * Replaces the free-text row with the combobox row, placed first among the editing fields, and
     * lists the given values by their value text. Each pick is added at once, and then the
     * combobox is set back to its first item.
     */
    public void setupForDropdownList(List<CustomDropdownElementDto> selectableValues) {
        container.getEditingFields().remove(row);
        container.getEditingFields().add(0, row2);

        cbElement.setObjectToRepresentedName(CustomDropdownElementDto::getValue);
        cbElement.replaceContent(selectableValues);
        cbElement.setSelectionListener(selected -> {
            addDropdownElement(selected);
            cbElement.setSelectedItem(0);
        });
    }

    private void addDropdownElement(CustomDropdownElementDto element) {
        // Null picks and values already in the table are skipped, e.g. picking "Red" twice leaves
        // one "Red" row.
        if (element != null && selectedElements.stream().noneMatch(n -> n.getElement().equals(element.getValue()))) {
            DropdownElementHolder elementHolder = new DropdownElementHolder();
            elementHolder.setElement(element.getValue());

            JFXButton removeBttn = Components.buttonRemove();
            // Holder does not override equals, so remove matches this exact instance, and only its
            // own row goes even if another row has the same text.
            removeBttn.setOnMouseClicked(event ->
                    selectedElements.remove(elementHolder));
            elementHolder.setRemove(removeBttn);
            selectedElements.add(elementHolder);
        }
    }

    private void addElement() {
        // Only the empty string is rejected; whitespace-only text is accepted, and unlike
        // addDropdownElement, duplicate values are not checked here.
        if (!elementField.getText().equals("")) {
            DropdownElementHolder elementHolder = new DropdownElementHolder();
            elementHolder.setElement(elementField.getText());

            JFXButton removeBttn = Components.buttonRemove();
            removeBttn.setOnMouseClicked(event ->
                    selectedElements.remove(elementHolder));
            elementHolder.setRemove(removeBttn);
            selectedElements.add(elementHolder);
        }
    }

    /**
     * Replaces the current rows with one row per given element, keeping their order and any
     * duplicates; a null list leaves the table empty.
     */
    public void setElements(List<CustomDropdownElementDto> elements) {
        selectedElements.clear();

        if (elements != null) {
            for (CustomDropdownElementDto element : elements) {
                DropdownElementHolder holder = new DropdownElementHolder();
                holder.setElement(element.getValue());

                JFXButton removeBttn = Components.buttonRemove();
                removeBttn.setOnMouseClicked(event ->
                        selectedElements.remove(holder));
                holder.setRemove(removeBttn);

                selectedElements.add(holder);
            }
        }
    }

    public void addElementKeyPressed(KeyEvent keyEvent) {
        // Matches the key by its name; the field is cleared even when the text was empty and
        // nothing was added.
        if ("Enter".equals(keyEvent.getCode().getName())) {
            addElement();
            elementField.setText("");
        }
    }

    public void setElementsListener(DropdownElementsSelectedListener elementsListener) {
        this.elementsListener = elementsListener;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        List<CustomDropdownElementDto> elements = new ArrayList<>();
        for (DropdownElementHolder holder : selectedElements) {
            CustomDropdownElementDto elem = new CustomDropdownElementDto();
            elem.setValue(holder.getElement());
            elements.add(elem);
        }

        elementsListener.selected(elements);
        closeView();
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("dropdownElementsUC");
    }

    @Override
    public Pane getContainer() {
        return null;
    }
}
