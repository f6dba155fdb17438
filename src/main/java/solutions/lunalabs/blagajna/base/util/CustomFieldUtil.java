/*
 * Turns custom field definitions and their per-object values into JavaFX nodes and turns entered
 * values back into text. Editable inputs are created by one shared factory, either with labels for
 * forms or without labels for table rows, which use columns added at the same start index. Each
 * input keeps its ObjectCustomFieldDto as user data. attachCustomFieldsToEntity relies on this to
 * find the inputs among other nodes and rebuild the entity's value list. Read-only displays and
 * list cells find a field's value by guid and format it by type. Filter inputs instead keep a
 * CustomFieldDto as user data, so getCustomFilterValues can read them back separately from value
 * inputs.
 */
package solutions.lunalabs.blagajna.base.util;

import java.text.ParseException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.abstraction.ICustomField;
import solutions.lunalabs.hermes.abstraction.ICustomFieldsHolder;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.CustomFieldType;
import solutions.lunalabs.hermes.model.common.customfield.CustomDropdownElementDto;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.SimpleCustomFieldUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Builds the inputs, read-only displays, table cells and list filters for custom fields, and reads
 * the entered values back.
 * <p>
 * Values are kept as text in {@link ObjectCustomFieldDto#getValue()}: dates and times as epoch
 * milliseconds, booleans as "true"/"false", decimals in plain Double notation and combobox values
 * as the chosen dropdown element's value. For DATE and TIME the default value "true" means the
 * current date or time. Every input node created here carries its field in its user data, which
 * is how the values are found again.
 */
@Slf4j
public class CustomFieldUtil {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private CustomFieldUtil() {
    }

    // ------------------------------------------------------------------------------------------
    // Editable inputs
    // ------------------------------------------------------------------------------------------

    /**
     * Appends one input per field to the container, after whatever it already holds. For a new
     * entry an empty value is replaced by the field's default value.
     */
    public static void createCustomFields(List<ObjectCustomFieldDto> objectCustomFields, VBox container, boolean newEntry) {
        // A null list adds nothing. Fields whose definition or type is missing, and types without
        // an input, also add nothing.
        if (objectCustomFields == null) {
            return;
        }
        for (ObjectCustomFieldDto ocf : objectCustomFields) {
            // Not compact, so each input keeps its label for form layout.
            Node input = createInput(ocf, newEntry, false);
            if (input != null) {
                container.getChildren().add(input);
            }
        }
    }

    /**
     * Adds one table column per field, starting at the given column index; each row shows the
     * input node at the same position in its holder's custom field nodes, which
     * createEditableCustomCells builds with the same index.
     */
    public static void createEditableCustomColumns(List<ObjectCustomFieldDto> objectCustomFields, TableView<ICustomFieldsHolder> table, int startColumnIndex) {
        if (objectCustomFields == null) {
            return;
        }
        for (int i = 0; i < objectCustomFields.size(); i++) {
            final int nodeIndex = i;
            ObjectCustomFieldDto ocf = objectCustomFields.get(i);
            // Column i reads node i of each row. This only lines up when each row's node list was
            // filled in the same field order starting at index 0.
            TableColumn<ICustomFieldsHolder, Node> column = new TableColumn<>();
            if (ocf.getCustomField() != null) {
                // Column defaults come from the definition. Without one the column stays blank but
                // still takes its place.
                SimpleCustomFieldUtil.setDefaultColumnValues(column, ocf.getCustomField());
            }
            column.setMinWidth(120);
            column.setCellValueFactory(cellData -> {
                List<Node> nodes = cellData.getValue().getCustomFieldNodes();
                // A row whose node list is too short gets null here, which leaves that cell empty
                // instead of throwing.
                if (nodes != null && nodes.size() > nodeIndex) {
                    return new ReadOnlyObjectWrapper<>(nodes.get(nodeIndex));
                }
                return null;
            });
            // The insert index is clamped to the column count. With 3 columns and start 5, the
            // column is appended at index 3, so add never throws IndexOutOfBoundsException.
            table.getColumns().add(Math.min(startColumnIndex + i, table.getColumns().size()), column);
        }
    }

    /**
     * Creates the label-less inputs of one table row into nodes, in field order, sized to the
     * columns createEditableCustomColumns added at the same start index.
     */
    public static void createEditableCustomCells(List<ObjectCustomFieldDto> objectCustomFields, List<Node> nodes, TableView<?> table,
                                                 int startColumnIndex, boolean newEntry) {
        if (objectCustomFields == null) {
            return;
        }
        for (int i = 0; i < objectCustomFields.size(); i++) {
            // Compact inputs drop their labels, because the column header already names the field.
            Node input = createInput(objectCustomFields.get(i), newEntry, true);
            if (input == null) {
                // A placeholder keeps the later nodes in line with their columns.
                input = new Region();
            }
            // The width is copied from the column as it is now. A node with no matching column
            // keeps its own size.
            int columnIndex = startColumnIndex + i;
            if (columnIndex < table.getColumns().size() && input instanceof Region) {
                ((Region) input).setPrefWidth(table.getColumns().get(columnIndex).getWidth());
            }
            nodes.add(input);
        }
    }

    private static Node createInput(ObjectCustomFieldDto ocf, boolean newEntry, boolean compact) {
        CustomFieldDto cf = ocf.getCustomField();
        // A warning is logged and null returned, so callers either skip the field or put in a
        // placeholder.
        if (cf == null || cf.getCustomFieldType() == null) {
            log.warn("Custom field definition missing for object custom field {}", ocf.getGuid());
            return null;
        }
        String value = ocf.getValue();
        // Only new entries take the default, and only when the stored value is null or empty.
        // Existing objects always show what was saved.
        if (newEntry && StringUtils.empty(value)) {
            value = cf.getDefaultValue();
        }

        Node node;
        switch (cf.getCustomFieldType()) {
            case TEXT: {
                HorizontalTextAreaDtoInput input = new HorizontalTextAreaDtoInput();
                input.setObjectCustomFieldDto(ocf);
                input.setText(value);
                setDefaults(input::setLabel, input::setTooltip, cf);
                input.setMandatory(ocf.isRequired());
                if (compact) {
                    input.removeLabel();
                }
                node = input;
                break;
            }
            case INTEGER:
            case DOUBLE:
            case STRING:
            case URL: {
                HorizontalTextDtoInput input = new HorizontalTextDtoInput();
                input.setObjectCustomFieldDto(ocf);
                // INTEGER allows only digits. DOUBLE gets the decimal formatter and its stored
                // Double text reformatted for display. STRING and URL show the raw text.
                if (cf.getCustomFieldType() == CustomFieldType.INTEGER) {
                    input.setIntegerOnly(true);
                    input.setText(value);
                } else if (cf.getCustomFieldType() == CustomFieldType.DOUBLE) {
                    FormattingUtil.numericDecimalFormatter(input);
                    input.setText(formatDouble(value));
                } else {
                    input.setText(value);
                }
                setDefaults(input::setLabel, input::setTooltip, cf);
                input.setMandatory(ocf.isRequired());
                if (compact) {
                    input.removeLabel();
                }
                node = input;
                break;
            }
            case DATE: {
                HorizontalDateDtoInput input = new HorizontalDateDtoInput();
                input.setObjectCustomFieldDto(ocf);
                input.setCustomFieldDto(cf);
                // This checks the stored value, not the one after the default was applied. A new
                // entry with no stored value is preset to the current date only when the default
                // is the text "true".
                if (ocf.getValue() == null && newEntry) {
                    input.setDefaultValue("true".equals(cf.getDefaultValue()));
                } else {
                    // The stored value is epoch milliseconds. Unparsable text leaves the date
                    // empty, and parseLong logs a warning.
                    Long millis = parseLong(value);
                    if (millis != null) {
                        input.setValue(millis);
                    }
                }
                setDefaults(input::setLabel, input::setTooltip, cf);
                input.setMandatory(ocf.isRequired());
                if (compact) {
                    input.removeLabel();
                }
                node = input;
                break;
            }
            case TIME: {
                HorizontalTimeDtoInput input = new HorizontalTimeDtoInput();
                input.setObjectCustomFieldDto(ocf);
                // Uses the same default rule as DATE, but for the current time.
                if (ocf.getValue() == null && newEntry) {
                    input.setDefaultValue("true".equals(cf.getDefaultValue()));
                } else {
                    Long millis = parseLong(value);
                    if (millis != null) {
                        input.setValue(millis);
                    }
                }
                setDefaults(input::setLabel, input::setTooltip, cf);
                input.setMandatory(ocf.isRequired());
                if (compact) {
                    input.removeLabel();
                }
                node = input;
                break;
            }
            case BOOLEAN: {
                HorizontalCheckboxDtoInput input = new HorizontalCheckboxDtoInput();
                input.setObjectCustomFieldDto(ocf);
                // Only the exact text "true" checks the box. Null, "TRUE" or any other text leaves
                // it unchecked.
                input.setSelected("true".equals(value));
                setDefaults(input::setLabel, input::setTooltip, cf);
                input.setMandatory(ocf.isRequired());
                if (compact) {
                    input.removeLabel();
                }
                node = input;
                break;
            }
            case COMBOBOX: {
                HorizontalComboboxDtoInput<CustomDropdownElementDto> input = new HorizontalComboboxDtoInput<>();
                input.setObjectCustomFieldDto(ocf);
                input.setCustomFieldDto(cf);
                input.setObjectToRepresentedName(CustomDropdownElementDto::getValue);
                // A field with no dropdown elements gets an empty combobox instead of a null list.
                List<CustomDropdownElementDto> elements = cf.getCustomDropdownElements() != null
                        ? cf.getCustomDropdownElements() : new ArrayList<>();
                input.replaceContent(elements, !ocf.isRequired());
                if (value != null) {
                    // The first element whose value equals the stored text is selected. If none
                    // matches, nothing is selected.
                    for (CustomDropdownElementDto element : elements) {
                        if (value.equals(element.getValue())) {
                            input.setSelectedItem(element);
                            break;
                        }
                    }
                }
                setDefaults(input::setLabel, input::setTooltip, cf);
                input.setMandatory(ocf.isRequired());
                if (compact) {
                    input.removeLabel();
                }
                node = input;
                break;
            }
            default:
                // Unhandled types return before user data is set, so no unusable input is ever
                // created.
                return null;
        }
        // This link is how attachCustomFieldsToEntity and readValue tell custom field inputs apart
        // from other nodes.
        node.setUserData(ocf);
        return node;
    }

    private static void setDefaults(Consumer<String> labelSetter, Consumer<String> tooltipSetter, CustomFieldDto cf) {
        labelSetter.accept(cf.getName());
        // A tooltip is set only when there is a description, so empty descriptions add no tooltip.
        if (StringUtils.notEmpty(cf.getDescription())) {
            tooltipSetter.accept(cf.getDescription());
        }
    }

    // ------------------------------------------------------------------------------------------
    // Reading values back
    // ------------------------------------------------------------------------------------------

    /**
     * Replaces the entity's custom field values with the ones entered in the container's inputs;
     * other children of the container are ignored.
     */
    public static void attachCustomFieldsToEntity(VBox container, ICustomField entity) {
        attachCustomFieldsToEntity(container.getChildren(), entity);
    }

    /**
     * Replaces the entity's custom field values with the ones entered in the given input nodes;
     * nodes that are not custom field inputs are ignored.
     */
    public static void attachCustomFieldsToEntity(List<Node> nodes, ICustomField entity) {
        // The entity always gets a new list, so values not backed by an input node are dropped. A
        // null node list clears them all.
        List<ObjectCustomFieldDto> values = new ArrayList<>();
        if (nodes != null) {
            for (Node node : nodes) {
                // Skips placeholders, labels and any other child that does not carry a field
                // value.
                if (node == null || !(node.getUserData() instanceof ObjectCustomFieldDto)) {
                    continue;
                }
                ObjectCustomFieldDto original = (ObjectCustomFieldDto) node.getUserData();
                ObjectCustomFieldDto result = new ObjectCustomFieldDto();
                // Builds a new DTO instead of changing the one held by the input, keeping the guid
                // and version for the save.
                SimpleCustomFieldUtil.copyValues(original, result);
                result.setGuid(original.getGuid());
                result.setVersion(original.getVersion());
                // A value that only carries its definition gets the definition's guid as its field
                // id, so later lookups by customFieldId still match.
                if (result.getCustomFieldId() == null && original.getCustomField() != null) {
                    result.setCustomFieldId(original.getCustomField().getGuid());
                }
                result.setValue(readValue(node));
                values.add(result);
            }
        }
        entity.setObjectCustomFields(values);
    }

    /**
     * Reads an input node in the text form the custom field values use; an empty input gives null.
     */
    private static String readValue(Node node) {
        if (node instanceof HorizontalTextAreaDtoInput) {
            return emptyToNull(((HorizontalTextAreaDtoInput) node).getText());
        }
        if (node instanceof HorizontalTextDtoInput) {
            HorizontalTextDtoInput input = (HorizontalTextDtoInput) node;
            ObjectCustomFieldDto ocf = (ObjectCustomFieldDto) node.getUserData();
            String text = emptyToNull(input.getText());
            // A decimal is parsed with FormattingUtil and stored as Double.toString text, for
            // example "2.5". Unparsable text is logged and stored as null.
            if (text != null && ocf.getCustomField() != null && ocf.getCustomField().getCustomFieldType() == CustomFieldType.DOUBLE) {
                try {
                    return FormattingUtil.fromStringToDouble2(text).toString();
                } catch (ParseException e) {
                    log.warn("Invalid decimal custom field value {}", text);
                    return null;
                }
            }
            return text;
        }
        if (node instanceof HorizontalDateDtoInput) {
            LocalDate date = ((HorizontalDateDtoInput) node).getValue();
            // The date is stored as its epoch milliseconds text, which parseLong and formatValue
            // read back.
            return date != null ? DateTimeUtil.localDateToMillis(date).toString() : null;
        }
        if (node instanceof HorizontalTimeDtoInput) {
            LocalTime time = ((HorizontalTimeDtoInput) node).getValue();
            // Stored as epoch milliseconds of that time on 1 January 1970, which reads back as the
            // same local time.
            return time != null ? DateTimeUtil.localDateTimeToMillis(LocalDate.of(1970, 1, 1).atTime(time)).toString() : null;
        }
        if (node instanceof HorizontalCheckboxDtoInput) {
            // A checkbox never gives null. An untouched one stores "false".
            return ((HorizontalCheckboxDtoInput) node).isSelected() ? "true" : "false";
        }
        if (node instanceof HorizontalComboboxDtoInput) {
            Object selected = ((HorizontalComboboxDtoInput<?>) node).getSelectedObject();
            // Stores the chosen element's value text, or null when nothing is selected.
            return selected instanceof CustomDropdownElementDto ? ((CustomDropdownElementDto) selected).getValue() : null;
        }
        // Any other node type gives null.
        return null;
    }

    // ------------------------------------------------------------------------------------------
    // Read-only display
    // ------------------------------------------------------------------------------------------

    public static void createViewableCustomFields(List<ObjectCustomFieldDto> objectCustomFields, VBox container) {
        // Uses each display's default alignment.
        createViewableCustomFields(objectCustomFields, container, null);
    }

    /**
     * Appends one label display per field, showing its formatted value; a given alignment is
     * applied to each display.
     */
    public static void createViewableCustomFields(List<ObjectCustomFieldDto> objectCustomFields, VBox container, Pos alignment) {
        if (objectCustomFields == null) {
            return;
        }
        for (ObjectCustomFieldDto ocf : objectCustomFields) {
            // Values without a definition are skipped, because name, type and format all come from
            // it.
            if (ocf.getCustomField() == null) {
                continue;
            }
            LabelDisplay display = createLabelDisplay(ocf.getCustomField(), ocf.getValue());
            if (alignment != null) {
                display.setElementsAlignment(alignment);
            }
            container.getChildren().add(display);
        }
    }

    /**
     * Display of one field's value on a work time, empty when the work time has no value for it.
     */
    public static LabelDisplay createViewableCustomField(CustomFieldDto customField, WorkTimeSimpleDto workTime) {
        // A missing work time, or no matching value, gives a display with an empty text.
        ObjectCustomFieldDto ocf = workTime != null ? findValue(workTime.getObjectCustomFields(), customField) : null;
        return createLabelDisplay(customField, ocf != null ? ocf.getValue() : null);
    }

    private static LabelDisplay createLabelDisplay(CustomFieldDto customField, String value) {
        LabelDisplay display = new LabelDisplay();
        display.setLabel(customField.getName());
        if (StringUtils.notEmpty(customField.getDescription())) {
            display.setTooltip(customField.getDescription());
        }
        display.setText(formatValue(customField, value));
        // Only URL fields with a non-empty value become links.
        if (customField.getCustomFieldType() == CustomFieldType.URL && StringUtils.notEmpty(value)) {
            display.setIsLink(true);
        }
        return display;
    }

    /**
     * Text for a list cell: the object's value for the given field, formatted for its type, or an
     * empty string when there is none.
     */
    public static String updateCell(List<ObjectCustomFieldDto> objectCustomFields, CustomFieldDto customField) {
        ObjectCustomFieldDto ocf = findValue(objectCustomFields, customField);
        return ocf != null ? formatValue(customField, ocf.getValue()) : "";
    }

    private static ObjectCustomFieldDto findValue(List<ObjectCustomFieldDto> objectCustomFields, CustomFieldDto customField) {
        // Without a list, a field or a field guid there is nothing to match, and callers then show
        // an empty value.
        if (objectCustomFields == null || customField == null || customField.getGuid() == null) {
            return null;
        }
        for (ObjectCustomFieldDto ocf : objectCustomFields) {
            // A value matches by its own field id or by the guid of its embedded definition. The
            // first match in list order wins.
            if (customField.getGuid().equals(ocf.getCustomFieldId())
                    || (ocf.getCustomField() != null && customField.getGuid().equals(ocf.getCustomField().getGuid()))) {
                return ocf;
            }
        }
        return null;
    }

    private static String formatValue(CustomFieldDto customField, String value) {
        // Null or empty shows as "", whatever the type.
        if (StringUtils.empty(value)) {
            return "";
        }
        if (customField.getCustomFieldType() == null) {
            return value;
        }
        switch (customField.getCustomFieldType()) {
            case DATE: {
                Long millis = parseLong(value);
                // Epoch milliseconds become a formatted date or time. Text that is not a number is
                // shown unchanged.
                return millis != null ? DateTimeUtil.formatDate(millis) : value;
            }
            case TIME: {
                Long millis = parseLong(value);
                return millis != null ? DateTimeUtil.formatTime(millis) : value;
            }
            case BOOLEAN:
                // "true" shows as the yes text. Any other value, including "TRUE", shows as the no
                // text.
                return StringConvert.fromBoolean("true".equals(value));
            case DOUBLE:
                return formatDouble(value);
            default:
                return value;
        }
    }

    /**
     * Reformats stored Double text for display, for example "2.5" through fromDoubleToString2.
     * Text that is not a number is returned unchanged.
     */
    private static String formatDouble(String value) {
        if (StringUtils.empty(value)) {
            return value;
        }
        try {
            return FormattingUtil.fromDoubleToString2(Double.valueOf(value));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    private static Long parseLong(String value) {
        if (StringUtils.empty(value)) {
            return null;
        }
        try {
            // Surrounding spaces are trimmed, so " 1000 " gives 1000.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            log.warn("Invalid custom field value {}", value);
            return null;
        }
    }

    private static String emptyToNull(String text) {
        return StringUtils.empty(text) ? null : text;
    }

    // ------------------------------------------------------------------------------------------
    // List filters
    // ------------------------------------------------------------------------------------------

    /**
     * Adds a filter input for every active field marked as a filter: a yes/no choice for BOOLEAN, a
     * choice of the dropdown values for COMBOBOX and a date for DATE. Every change calls the
     * listener, when one is given.
     */
    public static void createCustomFilters(VBox container, List<CustomFieldDto> customFields, EventListener engageFiltersListener) {
        if (customFields == null) {
            return;
        }
        for (CustomFieldDto cf : customFields) {
            // A field needs showFilter set to true. A null active flag still counts as active;
            // only an explicit false hides the filter.
            if (!BooleanUtils.isTrue(cf.getShowFilter()) || BooleanUtils.isExplicitlyFalse(cf.getActive()) || cf.getCustomFieldType() == null) {
                continue;
            }
            Node filter = null;
            switch (cf.getCustomFieldType()) {
                case BOOLEAN: {
                    HorizontalComboboxDtoInput<SimpleDtoString> input = new HorizontalComboboxDtoInput<>();
                    input.setLabel(cf.getName());
                    input.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
                    List<SimpleDtoString> items = new ArrayList<>();
                    // The option values "true" and "false" match how BOOLEAN values are stored, so
                    // a filter value compares directly with stored text.
                    items.add(new SimpleDtoString("true", Lbl.forKey("yesUC")));
                    items.add(new SimpleDtoString("false", Lbl.forKey("noUC")));
                    input.replaceContent(items, true);
                    input.setSelectionListener(selected -> fire(engageFiltersListener));
                    filter = input;
                    break;
                }
                case COMBOBOX: {
                    HorizontalComboboxDtoInput<SimpleDtoString> input = new HorizontalComboboxDtoInput<>();
                    input.setLabel(cf.getName());
                    input.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
                    List<SimpleDtoString> items = new ArrayList<>();
                    if (cf.getCustomDropdownElements() != null) {
                        for (CustomDropdownElementDto element : cf.getCustomDropdownElements()) {
                            items.add(new SimpleDtoString(element.getValue()));
                        }
                    }
                    input.replaceContent(items, true);
                    input.setSelectionListener(selected -> fire(engageFiltersListener));
                    filter = input;
                    break;
                }
                case DATE: {
                    HorizontalDateDtoInput input = new HorizontalDateDtoInput();
                    input.setLabel(cf.getName());
                    input.setChangeListener((observable, oldValue, newValue) -> fire(engageFiltersListener));
                    filter = input;
                    break;
                }
                // Other field types get no filter.
                default:
                    break;
            }
            if (filter != null) {
                // The definition goes in user data, not an ObjectCustomFieldDto, so
                // getCustomFilterValues and attachCustomFieldsToEntity each pick out only their
                // own nodes.
                filter.setUserData(cf);
                container.getChildren().add(filter);
            }
        }
    }

    private static void fire(EventListener listener) {
        if (listener != null) {
            listener.handle();
        }
    }

    /**
     * The filters that have a value, each as a copy of its field with the filter value in
     * defaultValue, in the same text form as the field values.
     */
    public static List<CustomFieldDto> getCustomFilterValues(VBox container) {
        List<CustomFieldDto> filters = new ArrayList<>();
        for (Node node : container.getChildren()) {
            // Skips every child that is not a filter built by createCustomFilters.
            if (!(node.getUserData() instanceof CustomFieldDto)) {
                continue;
            }
            CustomFieldDto cf = (CustomFieldDto) node.getUserData();
            String value = null;
            if (node instanceof HorizontalComboboxDtoInput) {
                Object selected = ((HorizontalComboboxDtoInput<?>) node).getSelectedObject();
                value = selected instanceof SimpleDtoString ? ((SimpleDtoString) selected).getValue() : null;
            } else if (node instanceof HorizontalDateDtoInput) {
                // A date filter gives epoch milliseconds text, the same form as stored DATE
                // values.
                Long millis = ((HorizontalDateDtoInput) node).getValueInMillis();
                value = millis != null ? millis.toString() : null;
            }
            // Filters with no selection or no date give no entry, so they do not limit the list.
            if (StringUtils.notEmpty(value)) {
                // The filter value is set on a copy, leaving the definition held in the node's
                // user data unchanged for later reads.
                CustomFieldDto filter = cf.toBuilder().build();
                filter.setDefaultValue(value);
                filters.add(filter);
            }
        }
        return filters;
    }
}
