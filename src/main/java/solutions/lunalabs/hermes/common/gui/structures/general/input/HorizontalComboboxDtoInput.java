/*
 * Provides a labelled JavaFX combo box of DTO items, built from an FXML layout, with an optional
 * empty entry, a mandatory marker, validation and a row of clickable suggestions. Items are shown
 * through the name mapping when one is set and through toString otherwise. The empty entry is the
 * String "", so the item list mixes Strings with T, and code that reads it checks for String or
 * BaseDtoModel before casting. The cached selectedObject is updated by list actions, by
 * setSelectedItem and by suggestion clicks, and list actions and suggestion clicks notify the
 * SelectionListener. setObjectToRepresentedName must be called before a non-empty setSuggestions,
 * because suggestion labels are built with the mapping.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input;

import javafx.scene.control.skin.ComboBoxListViewSkin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Popup;
import javafx.util.StringConverter;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.common.gui.structures.ButtonCellCallback;
import solutions.lunalabs.hermes.common.gui.structures.ObjectToRepresentedName;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.util.TooltipHelper;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class HorizontalComboboxDtoInput<T extends BaseDtoModel> extends HBox implements Validator, InputDefaults {
    @FXML
    private HBox labelHolder;

    @FXML
    private HBox helpIconHolder;

    @FXML
    private Label mandatoryField;

    @FXML
    private Label label;

    private boolean mandatory;

    private boolean visualMandatoryAndErrorRepresentation;

    /**
     * One-slot holder handed to TooltipHelper.addIconToolTip, so the helper can keep a popup
     * reference between calls.
     */
    private Popup[] currentTooltipPopup = new Popup[1];

    /**
     * Raw type because the items hold the "" String next to T elements.
     */
    @FXML
    private ComboBox comboBox;

    @FXML
    private FlowPane suggestionsPane;

    @FXML
    private HBox suggestionsHolder;

    @FXML
    private VBox mainVbox;

    private List<T> suggestions;

    /**
     * Typed selection kept beside the combo box value; it is null when nothing or the "" entry is
     * chosen, and setValue does not update it.
     */
    private T selectedObject;

    private ObjectToRepresentedName objectToRepresentedName;

    private SelectionListener<T> selectionListener;

    // If input width is set, it can be retrieved from here and used for suggestions.
    private Double inputWidth;

    private CustomFieldDto customFieldDto;

    private ObjectCustomFieldDto objectCustomFieldDto;

    public HorizontalComboboxDtoInput() {
        super();
        LFXMLLoader.loadRoot("HorizontalComboboxInput.fxml", this);
        visualMandatoryAndErrorRepresentation = true;
        // The suggestions row starts detached; updateSuggestedDisplay attaches it only when there
        // are suggestions.
        mainVbox.getChildren().remove(suggestionsHolder);
        ButtonCellCallback<T> buttonCellCallback = new ButtonCellCallback<T>() {
            @Override
            public String toText(T object) {
                log.trace("ButtonCellCallback: {}", object);
                if (object != null) {
                    // Objects are shown by their toString() unless a custom name mapping
                    // was set with setObjectToRepresentedName.
                    if (objectToRepresentedName != null) {
                        return objectToRepresentedName.getText(object);
                    } else {
                        return object.toString();
                    }
                }
                return "";
            }
        };
        // The button cell comes from the same callback as the list cells, so the closed box shows
        // the same text as the open list.
        comboBox.setButtonCell(buttonCellCallback.call(null));
        comboBox.setCellFactory(buttonCellCallback);
        // The "" entry is mapped to null before the comparison. If the new value equals the cached
        // selection, the handler returns without notifying. For example, picking "" while
        // selectedObject is already null fires no listener call.
        comboBox.setOnAction(event -> {
            Object selectedItem = comboBox.getSelectionModel().getSelectedItem();
            log.info("Combobox.setOnAction<{}> called! Selected item: {}", event.getEventType(), selectedItem);
            if (selectedItem instanceof String) {
                selectedItem = null;
            }
            if (selectedItem == selectedObject) {
                return;
            }

            // Any item that is not a BaseDtoModel is treated as no selection.
            if (selectedItem instanceof BaseDtoModel) {
                selectedObject = (T) selectedItem;
            } else {
                selectedObject = null;
            }

            if (selectionListener != null) {
                selectionListener.itemSelected(selectedObject);
            }
        });

        mandatory = false;

        // The mandatory marker stays detached until setMandatory(true) adds it back.
        labelHolder.getChildren().remove(mandatoryField);
    }

    public void replaceContent(Set<String> stringElements) {
        replaceContent(stringElements, true);
    }

    /**
     * An empty set returns early and leaves the current items untouched, while the List overload
     * always clears them. Each String is wrapped in a SimpleDtoString, and the list is cast
     * through a raw List to fit T.
     */
    public void replaceContent(Set<String> stringElements, boolean addEmptyAtFront) {
        if (!stringElements.isEmpty()) {
            List<SimpleDtoString> simpleStrings = new ArrayList<>();
            for (String stringElement : stringElements) {
                simpleStrings.add(new SimpleDtoString(stringElement));
            }

            replaceContent((List<T>) (List) simpleStrings, addEmptyAtFront);
        }
    }

    @SafeVarargs
    public final void replaceContent(boolean addEmptyAtFront, T... elements) {
        replaceContent(Arrays.asList(elements), addEmptyAtFront);
    }

    public void replaceContent(List<T> elements) {
        replaceContent(elements, true);
    }

    /**
     * A null list leaves only the optional "" entry, or no items at all.
     */
    public void replaceContent(List<T> elements, boolean addEmptyAtFront) {
        // Add parameter if you want empty in front of list or not.
        comboBox.getItems().clear();

        if (addEmptyAtFront)
            comboBox.getItems().add("");

        if (elements != null) {
            comboBox.getItems().addAll(elements);
        }
    }

    /**
     * Nothing is cleared here, and a missing "" is appended at the current end rather than the
     * front. For example, items [A] with addElement(B, true) become [A, "", B].
     */
    public void addElement(T element, boolean addEmptyAtFront) {
        if (addEmptyAtFront && !comboBox.getItems().contains("")) {
            comboBox.getItems().add("");
        }

        if (element != null)
            comboBox.getItems().add(element);
    }

    public String getLabel() {
        return label.getText();
    }

    public Label getLabelComponent() {
        return label;
    }

    @Override
    public void setLabel(String text) {
        label.setText(text);
    }

    @Override
    public void setEditable(boolean b) {
        comboBox.setDisable(!b);
    }

    public boolean getEditable() {
        return !comboBox.isDisabled();
    }

    /**
     * Null leaves the current sizes unchanged; otherwise the box and the suggestions pane are
     * pinned to the same width.
     */
    public void setInputWidth(Double inputWidth) {
        this.inputWidth = inputWidth;
        if (inputWidth != null) {
            comboBox.setMinWidth(inputWidth);
            comboBox.setPrefWidth(inputWidth);
            comboBox.setMaxWidth(inputWidth);

            suggestionsPane.setMinWidth(inputWidth);
            suggestionsPane.setPrefWidth(inputWidth);
            suggestionsPane.setMaxWidth(inputWidth);
        }
    }

    public void setPromptText(String propmptText) {
        comboBox.setPromptText(propmptText);
    }

    public String getPromptText() {
        return comboBox.getPromptText();
    }

    public Double getInputWidth() {
        return inputWidth;
    }

    public ObservableList getItems() {
        return comboBox.getItems();
    }

    /**
     * The cast is unchecked: the list can still hold the "" String.
     */
    public ObservableList<T> getTypedItems() {
        return comboBox.getItems();
    }

    public void setValue(String value) {
        comboBox.setValue(value);
    }

    /**
     * Returns the raw selected item, which can be "", whereas getSelectedObject returns null in
     * that case.
     */
    public Object getValue() {
        return comboBox.getSelectionModel().getSelectedItem();
    }

    public ComboBox<T> getComboBox() {
        return comboBox;
    }

    public void removeLabel() {
        this.getChildren().remove(labelHolder);
    }

    public void setCustomFieldDto(CustomFieldDto customFieldDto) {
        this.customFieldDto = customFieldDto;
    }

    public CustomFieldDto getCustomFieldDto() {
        return customFieldDto;
    }

    public void setObjectCustomFieldDto(ObjectCustomFieldDto objectCustomFieldDto) {
        this.objectCustomFieldDto = objectCustomFieldDto;
    }

    public ObjectCustomFieldDto getObjectCustomFieldDto() {
        return objectCustomFieldDto;
    }

    /**
     * Selects the first BaseDtoModel item whose guid matches, as judged by ObjectUtils.sameGuids.
     * The "" entry is skipped by the instanceof check, and when no item matches the selection is
     * left unchanged.
     */
    public void setSelectedItemByGuid(T baseDtoModel) {
        for (Object object : comboBox.getItems()) {
            if (object instanceof BaseDtoModel && ObjectUtils.sameGuids(baseDtoModel, (BaseDtoModel) object)) {
                setSelectedItem((T) object);
                break;
            }
        }
    }

    public void setSelectedItemByGuid(UUID guid) {
        // A throwaway model that carries only the guid, so the same guid comparison as the
        // overload above can be reused.
        BaseDtoModel bdm = new BaseDtoModel();
        bdm.setGuid(guid);
        for (Object object : comboBox.getItems()) {
            if (object instanceof BaseDtoModel && ObjectUtils.sameGuids(bdm, (BaseDtoModel) object)) {
                setSelectedItem((T) object);

                break;
            }
        }
    }

    /**
     * selectedObject is read back from the selection model rather than taken from the argument.
     */
    public void setSelectedItem(Object objectToSelect) {
        try {
            comboBox.getSelectionModel().select(objectToSelect);

            if (objectToSelect != null) {
                selectedObject = (T) comboBox.getSelectionModel().getSelectedItem();
            } else {
                selectedObject = null;
            }

            // The skin may not exist yet, so the list view can only be scrolled when it does.
            if (comboBox.getSkin() != null) {
                // The skin's popup content is its ListView. It is scrolled and focused at the
                // item's index so the open popup shows that item; indexOf gives -1 for an item
                // that is not in the list.
                ListView listView = ((ListView) ((ComboBoxListViewSkin) comboBox.getSkin()).getPopupContent());
                listView.scrollTo(comboBox.getItems().indexOf(objectToSelect));
                listView.getFocusModel().focus(comboBox.getItems().indexOf(objectToSelect));
            } else {
                log.info("Skin is null and item cannot be selected.");
            }
        } catch (Exception e) {
            // Selection failures are ignored.
        }
    }

    /**
     * With the "" entry at the front, index 0 selects it and leaves selectedObject null. Unlike
     * the Object overload, exceptions are not caught here.
     */
    public void setSelectedItem(int index) {
        comboBox.getSelectionModel().select(index);
        if (comboBox.getSelectionModel().getSelectedItem() instanceof String) {
            selectedObject = null;
        } else {
            selectedObject = (T) comboBox.getSelectionModel().getSelectedItem();
        }
        // The skin may not exist yet, so the list view can only be scrolled when it does.
        if (comboBox.getSkin() != null) {
            ListView listView = ((ListView) ((ComboBoxListViewSkin) comboBox.getSkin()).getPopupContent());
            listView.scrollTo(index);
            listView.getFocusModel().focus(index);
        } else {
            log.info("Skin is null and index cannot be selected.");
        }
    }

    public void setObjectToRepresentedName(ObjectToRepresentedName<T> objectToRepresentedNameParam) {
        setObjectToRepresentedName(objectToRepresentedNameParam, true);
    }

    /**
     * The converter and autocomplete are installed only when a mapping is given and keyboard
     * search is allowed; otherwise the box is made non-editable.
     */
    public void setObjectToRepresentedName(ObjectToRepresentedName<T> objectToRepresentedNameParam, boolean allowKeyboardSearch) {
        this.objectToRepresentedName = objectToRepresentedNameParam;
        if (objectToRepresentedName != null && allowKeyboardSearch) {
            comboBox.setConverter(new StringConverter() {
                @Override
                public String toString(Object object) {
                    if (object == null) {
                        return "";
                    } else {
                        if (object instanceof BaseDtoModel) {
                            return objectToRepresentedName.getText((T) object);
                        } else {
                            return object.toString();
                        }
                    }
                }

                @Override
                public T fromString(String string) {
                    for (Object ch : comboBox.getItems()) {
                        // T is ch
                        if (ch == null || ch instanceof String) {
                            // ignore
                        } else {
                            if (objectToRepresentedName.getText((T) ch).equals(string)) {
                                return (T) ch;
                            }
                        }
                    }
                    return null;
                }
            });

            // The autocomplete filter is a case-insensitive substring match on the mapped text, so
            // typing "an" keeps an item shown as "Ana".
            FxUtil.autoCompleteComboBoxPlus(comboBox, (typedText, itemToCompare) -> {
                if (objectToRepresentedName != null) {
                    if (itemToCompare != null) {
                        String representedText = ((objectToRepresentedName).getText((T) itemToCompare).toLowerCase());
                        return representedText.contains(typedText.toLowerCase());
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }, objectToRepresentedName);

        } else {
            comboBox.setEditable(false);
        }
    }

    public T getSelectedObject() {
        return selectedObject;
    }

    public int getSelectedIndex() {
        return comboBox.getSelectionModel().getSelectedIndex();
    }

    @Override
    public void setMandatory(boolean mandatory) {
        setMandatory(mandatory, true);
    }

    /**
     * The marker changes only on a transition of the mandatory flag. For example,
     * setMandatory(true, false) followed by setMandatory(true, true) adds no marker, because the
     * flag is already true.
     */
    public void setMandatory(boolean mandatory, boolean visualRepresentation) {
        if (mandatory && !this.mandatory) {
            if (visualRepresentation && !labelHolder.getChildren().contains(mandatoryField)) {
                labelHolder.getChildren().add(mandatoryField);
            }
        } else {
            if (!mandatory && this.mandatory) {
                labelHolder.getChildren().remove(mandatoryField);
            }
        }
        this.mandatory = mandatory;
        visualMandatoryAndErrorRepresentation = visualRepresentation;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    /**
     * Fails when the field is mandatory and the value is null or has empty text, which includes
     * the "" entry. The red border is added only when visual representation is on, but it is
     * removed on success in every case.
     */
    @Override
    public boolean validate() {
        if (mandatory && (comboBox.getValue() == null || StringUtils.empty(comboBox.getValue().toString()))) {
            if (visualMandatoryAndErrorRepresentation && !labelHolder.getStyleClass().contains("redborder")) {
                labelHolder.getStyleClass().add("redborder");
            }

            return false;
        } else {
            labelHolder.getStyleClass().remove("redborder");
            return true;
        }
    }

    public void setSelectionListener(SelectionListener<T> selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setTooltip(String tooltip) {
        comboBox.setTooltip(new Tooltip(tooltip));
    }

    public String getTooltip() {
        if (comboBox.getTooltip() != null) {
            return comboBox.getTooltip().getText();
        }
        return null;
    }

    public void setAllowUserInput(boolean allowUserInput) {
        comboBox.getEditor().setEditable(allowUserInput);
    }

    /**
     * A null or empty list detaches the suggestions row.
     */
    public void setSuggestions(List<T> suggestions) {
        this.suggestions = suggestions;
        updateSuggestedDisplay();
    }

    /**
     * Rebuilds every label on each call. Clicking a label selects its item and calls the listener
     * directly.
     */
    private void updateSuggestedDisplay() {
        suggestionsPane.getChildren().clear();

        if (suggestions != null && !suggestions.isEmpty()) {
            if (!mainVbox.getChildren().contains(suggestionsHolder)) {
                mainVbox.getChildren().add(suggestionsHolder);
            }
            if (objectToRepresentedName == null) {
                throw new IllegalStateException("Najprej nastavi objectToRepresentedName!");
            }

            for (T sug : suggestions) {
                Label suggestionLabel = new Label(objectToRepresentedName.getText(sug));
                suggestionLabel.setOnMouseClicked(event -> {
                    setSelectedItem(sug);

                    if (selectionListener != null) {
                        selectionListener.itemSelected(sug);
                    }
                });
                suggestionLabel.getStyleClass().add("clickable");
                suggestionLabel.getStyleClass().add("greyborder");
                suggestionsPane.getChildren().add(suggestionLabel);
            }
        } else {
            mainVbox.getChildren().remove(suggestionsHolder);
        }
    }

    public void setIconToolTip(String text) {
        TooltipHelper.addIconToolTip(helpIconHolder, text, currentTooltipPopup);
    }

    /**
     * Receives null when the list action lands on the "" entry or on a non-DTO item.
     */
    public interface SelectionListener<T> {
        void itemSelected(T item);
    }
}
