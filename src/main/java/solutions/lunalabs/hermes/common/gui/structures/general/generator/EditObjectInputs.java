/*
 * Builds JavaFX editor controls for single fields described by a GenericObjectInfo and keeps that
 * object's value in step with each control. Every builder first applies label, mandatory and
 * editable settings through setDefaults. It then seeds the control either from the configured
 * default, when isInsertDefaults is true, or from the current value, and may write the seeded
 * value back. Finally it registers a listener that pushes each later user change into
 * genericObjectInfo.setValue. GenericObjectInfo is the shared state: controls read it at build
 * time and write it on change.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.generator;

import java.math.BigDecimal;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.stream.Collectors;

import javafx.scene.Node;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalText;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.InputDefaults;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.DeliveryDocumentStatus;
import solutions.lunalabs.hermes.enums.POIType;
import solutions.lunalabs.hermes.enums.PlannedRouteStatus;
import solutions.lunalabs.hermes.enums.ProductFinancialType;
import solutions.lunalabs.hermes.generator.ActualFieldViewHandler;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class EditObjectInputs {

    /**
     * Chooses a multi-line text area when the field is flagged as long text, and a single-line
     * field otherwise; both share seeding through textDefaults.
     */
    public static Node getStringInput(GenericObjectInfo genericObjectInfo) {
        return (genericObjectInfo.isLongText()) ? getStringAreaInput(genericObjectInfo) : getStringFieldInput(genericObjectInfo);
    }

    /**
     * The change listener stores the new text exactly as the control reports it, with no trimming
     * or type conversion.
     */
    public static HorizontalTextDtoInput getStringFieldInput(GenericObjectInfo genericObjectInfo) {
        HorizontalTextDtoInput textDtoInput = new HorizontalTextDtoInput();
        textDefaults(textDtoInput, genericObjectInfo);
        textDtoInput.addTextChangeListener((observable, oldValue, newValue) -> genericObjectInfo.setValue(newValue));
        return textDtoInput;
    }

    /**
     * Unlike the single-line field, updates arrive through setOnTextChange and the text is re-read
     * from the control, not taken from the event.
     */
    public static HorizontalTextAreaDtoInput getStringAreaInput(GenericObjectInfo genericObjectInfo) {
        HorizontalTextAreaDtoInput textDtoInput = new HorizontalTextAreaDtoInput();
        textDefaults(textDtoInput, genericObjectInfo);
        textDtoInput.setOnTextChange(event -> genericObjectInfo.setValue(textDtoInput.getText()));
        textDtoInput.setInputWidth(200.0);
        return textDtoInput;
    }

    /**
     * Long fields rendered with the DATE_INPUT handler become a date picker storing epoch
     * milliseconds; every other Long field goes through the integer text builder.
     */
    public static Node getLongInput(GenericObjectInfo genericObjectInfo) {
        if (genericObjectInfo.getFieldViewHandler() == ActualFieldViewHandler.DATE_INPUT)
            return getLongInputAsDate(genericObjectInfo);
        else
            return getLongInputAsNumber(genericObjectInfo);
    }

    public static HorizontalTextDtoInput getLongInputAsNumber(GenericObjectInfo genericObjectInfo) {
        return EditObjectInputs.getIntegerInput(genericObjectInfo);

    }

    /**
     * Stores the date as milliseconds from getValueInMillis rather than as a LocalDate, unlike
     * getLocalDateInput.
     */
    public static HorizontalDateDtoInput getLongInputAsDate(GenericObjectInfo genericObjectInfo) {
        HorizontalDateDtoInput textDtoInput = new HorizontalDateDtoInput();
        setDefaults(textDtoInput, genericObjectInfo);

        // With insert defaults on but an empty default string, the picker stays blank and the
        // stored value is left untouched; only the literal "currentDate" is accepted, and any
        // other string throws.
        if(genericObjectInfo.isInsertDefaults()) {
            if(StringUtils.notEmpty(genericObjectInfo.getDefaultValue())) {
                if("currentDate".equals(genericObjectInfo.getDefaultValue())) {
                    textDtoInput.setValue(LocalDate.now());
                    genericObjectInfo.setValue(textDtoInput.getValueInMillis());
                } else {
                    EditObjectInputs.wrongDefaultValueDefinitionError(genericObjectInfo);
                }
            }
        } else {
            if(genericObjectInfo.getValue() != null) {
                // Existing values are read as Long and passed as a primitive long, so a stored
                // value of another type fails here rather than later.
                textDtoInput.setValue(genericObjectInfo.getValue(Long.class).longValue());
            }
        }

        // Only the DatePicker's action event updates the stored value, so edits that do not fire
        // that event are not written back.
        textDtoInput.getDatePicker().setOnAction(event -> genericObjectInfo.setValue(textDtoInput.getValueInMillis()));
        return textDtoInput;
    }

    public static HorizontalTextDtoInput getIntegerInput(GenericObjectInfo genericObjectInfo) {
        HorizontalTextDtoInput textDtoInput = new HorizontalTextDtoInput();
        setDefaults(textDtoInput, genericObjectInfo);
        // The numeric formatter is attached before any text is seeded, whereas getBigDecimalInput
        // attaches its formatter after seeding.
        FormattingUtil.numericFormatter(textDtoInput);

        if(genericObjectInfo.isInsertDefaults()) {
            if(StringUtils.notEmpty(genericObjectInfo.getDefaultValue())) {
                textDtoInput.setText(genericObjectInfo.getDefaultValue());
                // The number is read back from the field after the default text was set, so the
                // stored value reflects what the control accepted, not a direct parse of the
                // default string.
                genericObjectInfo.setValue(textDtoInput.getIntegerOrZero());
            }
        } else {
            if(genericObjectInfo.getValue() != null) {
                // String concatenation turns any stored value, Integer or Long, into its decimal
                // text.
                textDtoInput.setText(genericObjectInfo.getValue() + "");
            }
        }

        // Any text that is not a whole int, including an empty field or a number past the int
        // range, clears the stored value so no earlier number is kept.
        textDtoInput.addTextChangeListener((observable, oldValue, newValue) -> {
            // Exceptions other than a parse failure are logged and leave the stored value as it
            // was.
            try { genericObjectInfo.setValue(Integer.parseInt(newValue)); } catch (NumberFormatException e) { genericObjectInfo.setValue(null); } catch (Exception e) {log.error(e.getLocalizedMessage(), e);}
        });

        return textDtoInput;
    }

    /**
     * The ParseException in the signature is passed on to the caller rather than caught here.
     */
    public static HorizontalTextDtoInput getBigDecimalInput(GenericObjectInfo genericObjectInfo) throws ParseException {
        HorizontalTextDtoInput textDtoInput = new HorizontalTextDtoInput();
        setDefaults(textDtoInput, genericObjectInfo);

        if(genericObjectInfo.isInsertDefaults()) {
            if(StringUtils.notEmpty(genericObjectInfo.getDefaultValue())) {
                // The default string is parsed and then re-formatted, so the field shows the
                // formatted form of the default, not the raw configured text; the stored value is
                // then read back from that displayed text.
                textDtoInput.setText(DecimalUtil.formatBigDecimal(DecimalUtil.getBigDecimal(genericObjectInfo.getDefaultValue())));
                genericObjectInfo.setValue(textDtoInput.getBigDecimalNoThrow());
            }
        } else {
            // Unlike the other builders, this branch has no null check and always hands the stored
            // value to formatBigDecimal.
            textDtoInput.setText(DecimalUtil.formatBigDecimal((BigDecimal) genericObjectInfo.getValue()));
        }

        // Attached after seeding, so the seeded text is set before this formatter is in place.
        FormattingUtil.numericDecimalFormatter(textDtoInput);
        textDtoInput.addTextChangeListener((observable, oldValue, newValue) -> {
            // Any exception from converting or storing is logged, and the previous value is kept.
            try { genericObjectInfo.setValue(DecimalUtil.getBigDecimalNoThrow(newValue)); } catch (Exception e) {log.error(e.getLocalizedMessage(), e);}
        });
        return textDtoInput;
    }

    public static HorizontalCheckboxDtoInput getBooleanInput(GenericObjectInfo genericObjectInfo) {
        HorizontalCheckboxDtoInput textDtoInput = new HorizontalCheckboxDtoInput();
        setDefaults(textDtoInput, genericObjectInfo);

        if (genericObjectInfo.isInsertDefaults()) {
            if(StringUtils.notEmpty(genericObjectInfo.getDefaultValue())) {
                // Only the exact string "true" selects the box; a default of "TRUE" or "yes"
                // leaves it cleared and stores false.
                textDtoInput.setSelected("true".equals(genericObjectInfo.getDefaultValue()));
                genericObjectInfo.setValue(textDtoInput.isSelected());
            }
        } else {
            if(genericObjectInfo.getValue() != null) {
                // The stored value is unboxed through a boolean cast, so it must be a Boolean.
                textDtoInput.setSelected((boolean) genericObjectInfo.getValue());
            }
        }

        // The box's action event is what writes the value back; the stored value is always the
        // current selected state.
        textDtoInput.setOnAction(event -> genericObjectInfo.setValue(textDtoInput.isSelected()));
        return textDtoInput;
    }

    public static HorizontalDateTimeDtoInput getLocalDateTimeInput(GenericObjectInfo genericObjectInfo) {
        HorizontalDateTimeDtoInput textDtoInput = new HorizontalDateTimeDtoInput();
        setDefaults(textDtoInput, genericObjectInfo);

        // The "currentDate" default becomes LocalDateTime.now(), and the value is then read back
        // from the control, so the stored value holds whatever the control kept of that instant.
        if(genericObjectInfo.isInsertDefaults()) {
            if(StringUtils.notEmpty(genericObjectInfo.getDefaultValue())) {
                if("currentDate".equals(genericObjectInfo.getDefaultValue())) {
                    textDtoInput.setValue(LocalDateTime.now());
                    genericObjectInfo.setValue(textDtoInput.getValue());
                } else {
                    EditObjectInputs.wrongDefaultValueDefinitionError(genericObjectInfo);
                }
            }
        } else {
            if(genericObjectInfo.getValue() != null) {
                textDtoInput.setValue(genericObjectInfo.getValue(LocalDateTime.class));
            }
        }

        // Both pickers write the combined getValue, so changing either the date part or the time
        // part updates the whole LocalDateTime.
        textDtoInput.getDatePicker().setOnAction(event -> genericObjectInfo.setValue(textDtoInput.getValue()));
        textDtoInput.getTimePicker().setOnAction(event -> genericObjectInfo.setValue(textDtoInput.getValue()));
        return textDtoInput;
    }

    /**
     * The time builder also uses the key "currentDate", which seeds the current wall-clock time.
     */
    public static HorizontalTimeDtoInput getLocalTimeInput(GenericObjectInfo genericObjectInfo) {
        HorizontalTimeDtoInput textDtoInput = new HorizontalTimeDtoInput();
        setDefaults(textDtoInput, genericObjectInfo);

        if(genericObjectInfo.isInsertDefaults()) {
            if(StringUtils.notEmpty(genericObjectInfo.getDefaultValue())) {
                if("currentDate".equals(genericObjectInfo.getDefaultValue())) {
                    textDtoInput.setValue(LocalTime.now());
                    genericObjectInfo.setValue(textDtoInput.getValue());
                } else {
                    EditObjectInputs.wrongDefaultValueDefinitionError(genericObjectInfo);
                }
            }
        } else {
            if(genericObjectInfo.getValue() != null) {
                textDtoInput.setValue(genericObjectInfo.getValue(LocalTime.class));
            }
        }

        // Only the time picker's action event writes the value back.
        textDtoInput.getTimePicker().setOnAction(event -> genericObjectInfo.setValue(textDtoInput.getValue()));
        return textDtoInput;
    }

    /**
     * Stores a LocalDate object; the Long-backed date field in getLongInputAsDate stores
     * milliseconds instead.
     */
    public static HorizontalDateDtoInput getLocalDateInput(GenericObjectInfo genericObjectInfo) {
        HorizontalDateDtoInput textDtoInput = new HorizontalDateDtoInput();
        setDefaults(textDtoInput, genericObjectInfo);

        if(genericObjectInfo.isInsertDefaults()) {
            if(StringUtils.notEmpty(genericObjectInfo.getDefaultValue())) {
                if("currentDate".equals(genericObjectInfo.getDefaultValue())) {
                    textDtoInput.setValue(LocalDate.now());
                    genericObjectInfo.setValue(textDtoInput.getValue());
                } else {
                    EditObjectInputs.wrongDefaultValueDefinitionError(genericObjectInfo);
                }
            }
        } else {
            if(genericObjectInfo.getValue() != null) {
                textDtoInput.setValue(genericObjectInfo.getValue(LocalDate.class));
            }
        }

        textDtoInput.getDatePicker().setOnAction(event -> genericObjectInfo.setValue(textDtoInput.getValue()));
        return textDtoInput;
    }

    /**
     * The starting selection comes from defaultValueEnum when inserting defaults, otherwise from
     * the stored value, and is null when neither applies.
     */
    public static HorizontalComboboxDtoInput<SimpleEnumString<ProductFinancialType>> setupProductFinancialTypes(GenericObjectInfo genericObjectInfo, ProductFinancialType defaultValueEnum) {
        ProductFinancialType selected;
        if(genericObjectInfo.isInsertDefaults()) {
            selected = defaultValueEnum;
        } else if(genericObjectInfo.getValue() != null){
            selected = genericObjectInfo.getValue(ProductFinancialType.class);
        } else {
            selected = null;
        }

        HorizontalComboboxDtoInput<SimpleEnumString<ProductFinancialType>> combobox = new HorizontalComboboxDtoInput<>();
        setDefaults(combobox, genericObjectInfo);
        combobox.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);

        // Items are built from every enum constant in declaration order, each shown with the label
        // looked up by its label key.
        combobox.replaceContent(Arrays.stream(ProductFinancialType.values()).map(pft -> new SimpleEnumString<>(pft, Lbl.forKey(pft.getLabel()))).collect(Collectors.toList()), false);
        // The resolved choice, possibly null, is stored before the combobox selection is set; the
        // listener is attached only after the initial selection, so only later user changes reach
        // it.
        genericObjectInfo.setValue(selected);
        // Enum constants are compared by identity; when no item matches, for instance when
        // selected is null, the first item is shown.
        combobox.setSelectedItem(combobox.getTypedItems().stream().filter(ses -> ses.getKey() == selected).findFirst().orElseGet(() -> combobox.getTypedItems().get(0)));
        combobox.setSelectionListener(selection -> {
            try { genericObjectInfo.setValue(selection.getKey()); } catch (Exception e) {log.error(e.getLocalizedMessage(), e);}
        });
        return combobox;
    }

    /**
     * Same flow as setupProductFinancialTypes, but the default is an enum constant name resolved
     * with valueOf, which throws IllegalArgumentException for a name that matches no constant.
     */
    public static HorizontalComboboxDtoInput<SimpleEnumString<PlannedRouteStatus>> setupPlannedRouteStatus(GenericObjectInfo genericObjectInfo, String defaultValueName) {
        PlannedRouteStatus selected;
        if(genericObjectInfo.isInsertDefaults()) {
            selected = PlannedRouteStatus.valueOf(defaultValueName);
        } else if(genericObjectInfo.getValue() != null){
            selected = genericObjectInfo.getValue(PlannedRouteStatus.class);
        } else {
            selected = null;
        }

        HorizontalComboboxDtoInput<SimpleEnumString<PlannedRouteStatus>> combobox = new HorizontalComboboxDtoInput<>();
        setDefaults(combobox, genericObjectInfo);
        combobox.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);

        combobox.replaceContent(Arrays.stream(PlannedRouteStatus.values()).map(pft -> new SimpleEnumString<>(pft, Lbl.forKey(pft.getLabel()))).collect(Collectors.toList()), false);
        genericObjectInfo.setValue(selected);
        combobox.setSelectedItem(combobox.getTypedItems().stream().filter(ses -> ses.getKey() == selected).findFirst().orElseGet(() -> combobox.getTypedItems().get(0)));
        combobox.setSelectionListener(selection -> {
            try { genericObjectInfo.setValue(selection.getKey()); } catch (Exception e) {log.error(e.getLocalizedMessage(), e);}
        });
        return combobox;
    }

    /**
     * Same flow as setupPlannedRouteStatus for POIType, including the valueOf lookup of the
     * default name.
     */
    public static HorizontalComboboxDtoInput<SimpleEnumString<POIType>> setupPoiTypes(GenericObjectInfo genericObjectInfo, String defaultValueName) {
        POIType selected;
        if(genericObjectInfo.isInsertDefaults()) {
            selected = POIType.valueOf(defaultValueName);
        } else if(genericObjectInfo.getValue() != null){
            selected = genericObjectInfo.getValue(POIType.class);
        } else {
            selected = null;
        }

        HorizontalComboboxDtoInput<SimpleEnumString<POIType>> combobox = new HorizontalComboboxDtoInput<>();
        setDefaults(combobox, genericObjectInfo);
        combobox.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);

        combobox.replaceContent(Arrays.stream(POIType.values()).map(pft -> new SimpleEnumString<>(pft, Lbl.forKey(pft.getLabel()))).collect(Collectors.toList()), false);
        genericObjectInfo.setValue(selected);
        combobox.setSelectedItem(combobox.getTypedItems().stream().filter(ses -> ses.getKey() == selected).findFirst().orElseGet(() -> combobox.getTypedItems().get(0)));
        combobox.setSelectionListener(selection -> {
            try { genericObjectInfo.setValue(selection.getKey()); } catch (Exception e) {log.error(e.getLocalizedMessage(), e);}
        });
        return combobox;
    }

    /**
     * Same flow as the other enum builders, except that the replaceContent flag follows the
     * field's mandatory setting instead of being fixed at false.
     */
    public static HorizontalComboboxDtoInput<SimpleEnumString<DeliveryDocumentStatus>> setupDeliveryDocumentStatus(GenericObjectInfo genericObjectInfo, String defaultValueName) {
        DeliveryDocumentStatus selected;
        if(genericObjectInfo.isInsertDefaults()) {
            selected = DeliveryDocumentStatus.valueOf(defaultValueName);
        } else if(genericObjectInfo.getValue() != null){
            selected = genericObjectInfo.getValue(DeliveryDocumentStatus.class);
        } else {
            selected = null;
        }

        HorizontalComboboxDtoInput<SimpleEnumString<DeliveryDocumentStatus>> combobox = new HorizontalComboboxDtoInput<>();
        setDefaults(combobox, genericObjectInfo);
        combobox.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);

        // The second argument is true only for non-mandatory fields, while the other enum builders
        // always pass false.
        combobox.replaceContent(Arrays.stream(DeliveryDocumentStatus.values()).map(ennum -> new SimpleEnumString<>(ennum, Lbl.forKey(ennum.getLabel()))).collect(Collectors.toList()), !genericObjectInfo.isMandatory());
        genericObjectInfo.setValue(selected);
        combobox.setSelectedItem(combobox.getTypedItems().stream().filter(ses -> ses.getKey() == selected).findFirst().orElseGet(() -> combobox.getTypedItems().get(0)));
        combobox.setSelectionListener(selection -> {
            try { genericObjectInfo.setValue(selection.getKey()); } catch (Exception e) {log.error(e.getLocalizedMessage(), e);}
        });
        return combobox;
    }

    /**
     * Shared by every builder; the max length is applied only to text inputs and only when it is
     * above zero, so zero or a negative value leaves the control's own limit in place.
     */
    private static void setDefaults(InputDefaults inputDefaults, GenericObjectInfo genericObjectInfo) {
        inputDefaults.setLabel(genericObjectInfo.getFieldLabel());
        inputDefaults.setMandatory(genericObjectInfo.isMandatory());
        inputDefaults.setEditable(genericObjectInfo.isEditable());
        if(inputDefaults instanceof HorizontalTextInput) {
            if(genericObjectInfo.getMaxLength() > 0) ((HorizontalTextInput) inputDefaults).setMaxLength(genericObjectInfo.getMaxLength());
        }
    }

    /**
     * Seeds string controls: a non-empty default is written to the control and the control's text
     * is stored back, so the stored value matches what is shown.
     */
    private static void textDefaults(HorizontalText inputDefaults, GenericObjectInfo genericObjectInfo) {
        setDefaults(inputDefaults, genericObjectInfo);

        if(genericObjectInfo.isInsertDefaults()) {
            if(StringUtils.notEmpty(genericObjectInfo.getDefaultValue())) {
                inputDefaults.setText(genericObjectInfo.getDefaultValue());
                genericObjectInfo.setValue(inputDefaults.getText());
            }
        } else {
            if(genericObjectInfo.getValue() != null) {
                // The stored value is cast to String, so a non-String value fails here.
                inputDefaults.setText((String) genericObjectInfo.getValue());
            }
        }
    }

    /**
     * When inserting defaults, the passed defaultValue object is used and the field's default
     * string is ignored; it is cast to UserSimpleDto.
     */
    public static HorizontalTextFieldSearchDtoButton<UserSimpleDto> setupUserSelection(GenericObjectInfo genericObjectInfo, Object defaultValue) {
        UserSimpleDto selected;
        if(genericObjectInfo.isInsertDefaults()) {
            selected = (UserSimpleDto) defaultValue;
        } else if(genericObjectInfo.getValue() != null){
            selected = genericObjectInfo.getValue(UserSimpleDto.class);
        } else {
            selected = null;
        }

        HorizontalTextFieldSearchDtoButton<UserSimpleDto> textSearch = new HorizontalTextFieldSearchDtoButton<>();
        setDefaults(textSearch, genericObjectInfo);
        // The preset object and its display name are applied before the listener is attached.
        if(selected != null) {
            textSearch.setSelectedObject(selected);
            textSearch.setText(StringUtils.getPersonName(selected));
        }
        // Stored even when null, so a field without a default or value ends up holding null
        // explicitly.
        genericObjectInfo.setValue(selected);

        // Every selection change stores the new object and rewrites the text, clearing it to ""
        // when the selection is removed.
        textSearch.setSelectedObjectListener((oldValue, newValue) -> {
            genericObjectInfo.setValue(newValue);
            if(newValue != null) {
                textSearch.setText(StringUtils.getPersonName(newValue));
            } else {
                textSearch.setText("");
            }
        });

        return textSearch;
    }

    /**
     * Mirrors setupUserSelection for PlaceDto, using the place name as display text instead of a
     * person name.
     */
    public static HorizontalTextFieldSearchDtoButton<PlaceDto> setupPlaceSelection(GenericObjectInfo genericObjectInfo, Object defaultValue) {
        PlaceDto selected;
        if(genericObjectInfo.isInsertDefaults()) {
            selected = (PlaceDto) defaultValue;
        } else if(genericObjectInfo.getValue() != null){
            selected = genericObjectInfo.getValue(PlaceDto.class);
        } else {
            selected = null;
        }

        HorizontalTextFieldSearchDtoButton<PlaceDto> textSearch = new HorizontalTextFieldSearchDtoButton<>();
        setDefaults(textSearch, genericObjectInfo);
        if(selected != null) {
            textSearch.setSelectedObject(selected);
            textSearch.setText(selected.getName());
        }
        genericObjectInfo.setValue(selected);

        textSearch.setSelectedObjectListener((oldValue, newValue) -> {
            genericObjectInfo.setValue(newValue);
            if(newValue != null) {
                textSearch.setText(newValue.getName());
            } else {
                textSearch.setText("");
            }
        });

        return textSearch;
    }

    /**
     * Always throws; for a field named startDate with default "today", the message names the
     * owning object's class, then "startDate", then "today".
     */
    private static void wrongDefaultValueDefinitionError(GenericObjectInfo genericObjectInfo) {
        throw new IllegalArgumentException("field " + genericObjectInfo.getObject().getClass() + " > " + genericObjectInfo.getField().getName() + " has unimplemented default value of " + genericObjectInfo.getDefaultValue() + "!");
    }
}
