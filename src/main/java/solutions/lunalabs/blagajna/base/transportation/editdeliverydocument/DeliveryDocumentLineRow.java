/*
 * Builds one editable row of a delivery document from its FXML layout and binds every input to a
 * DeliveryDocumentLineDto. The inputs start with the DTO's values, and each later edit writes
 * straight back into that same DTO, so the caller reads results from the DTO it passed in. A
 * remove button reports the line to an optional listener. validate marks invalid inputs with a red
 * border class and reports whether the whole row is valid.
 */
package solutions.lunalabs.blagajna.base.transportation.editdeliverydocument;

import com.jfoenix.controls.JFXButton;

import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.LineRemoveListener;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.pos.MerskaEnotaDto;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentLineDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class DeliveryDocumentLineRow extends HBox implements Validator {

    @FXML
    private HBox firstRow;

    @FXML
    private Label position;
    @FXML
    private HorizontalTextDtoInput description;
    @FXML
    private HorizontalTextDtoInput qty;
    @FXML
    private HorizontalComboboxDtoInput<MerskaEnotaDto> unitOfMeasure;
    @FXML
    private HorizontalCheckboxDtoInput temp;
    @FXML
    private HorizontalCheckboxDtoInput allowedChange;
    @FXML
    private HorizontalTextDtoInput batchNo;
    @FXML
    private HorizontalTextDtoInput barcode;
    @FXML
    private HorizontalTextDtoInput weight;
    @FXML
    private StackPane removeContainer;

    private JFXButton removeBtn;

    private Double inputWidth;
    private DeliveryDocumentLineDto lineDto;
    private List<MerskaEnotaDto> unitOfMeasures;

    /**
     * Runs in a fixed order: loadRoot must inject the FXML fields before anything touches them.
     * The unit combo gets its list before setFields looks for the DTO's unit in it, and the change
     * listeners are attached only after the inputs are filled.
     */
    public DeliveryDocumentLineRow(DeliveryDocumentLineDto lineDto, LineRemoveListener<DeliveryDocumentLineDto> lineRemoveListener, List<MerskaEnotaDto> unitOfMeasures) {
        this.lineDto = lineDto;
        this.unitOfMeasures = unitOfMeasures;

        LFXMLLoader.loadRoot(
                "DeliveryDocumentLineRow.fxml",
                this
        );

        removeBtn = Components.buttonRemove();
        // With a null listener the remove button is still shown but does nothing when pressed.
        if (lineRemoveListener != null) {
            removeBtn.setOnAction(event -> lineRemoveListener.lineRemove(lineDto));
        }
        removeContainer.getChildren().add(removeBtn);

        setupUnitOfMeasureCombo();
        setFields();
        setListeners();

        FormattingUtil.numericDecimalFormatter(qty);
        FormattingUtil.numericDecimalFormatter(weight);

        qty.setMandatory(true, false);
        unitOfMeasure.setMandatory(true, false);
    }

    private void setupUnitOfMeasureCombo() {
        // The combo shows each unit by its getMerskaEnota text.
        unitOfMeasure.setObjectToRepresentedName(MerskaEnotaDto::getMerskaEnota);
        unitOfMeasure.replaceContent(unitOfMeasures);
    }

    private void setListeners() {
        description.setOnTextChange(event -> lineDto.setDescription(description.getText()));
        // Quantity and weight are stored as BigDecimal parsed by the no-throw getter, so typing a
        // partial number does not raise an exception in the listener.
        qty.setOnTextChange(event -> lineDto.setQty(qty.getBigDecimalNoThrow()));
        batchNo.setOnTextChange(event -> lineDto.setBatchNo(batchNo.getText()));
        barcode.setOnTextChange(event -> lineDto.setBarcode(barcode.getText()));
        weight.setOnTextChange(event -> lineDto.setWeight(weight.getBigDecimalNoThrow()));

        temp.setOnAction(event -> lineDto.setTempMeasureReq(temp.isSelected()));
        unitOfMeasure.setSelectionListener(selected -> lineDto.setUom(selected));

        allowedChange.setOnAction(event -> lineDto.setUserChangesAllowed(allowedChange.isSelected()));
    }

    private void setFields() {
        // Shows the position followed by a dot, e.g. position 3 becomes "3.".
        position.setText(lineDto.getPosition() + ".");
        description.setText(lineDto.getDescription());
        qty.setText(DecimalUtil.formatBigDecimal(lineDto.getQty()));
        temp.setSelected(lineDto.isTempMeasureReq());
        allowedChange.setSelected(lineDto.isUserChangesAllowed());
        batchNo.setText(lineDto.getBatchNo());
        barcode.setText(lineDto.getBarcode());
        weight.setText(DecimalUtil.formatBigDecimal(lineDto.getWeight()));

        // Find UOM from list
        if (lineDto.getUom() != null) {
            // Units are matched by GUID rather than by object identity, because the DTO's unit may
            // be a different instance from the one in the combo list. If no item matches, the
            // combo is left with no selection.
            unitOfMeasure.getItems().stream()
                    .filter(i -> i instanceof MerskaEnotaDto)
                    .filter(i -> ObjectUtils.sameGuids((MerskaEnotaDto) i, lineDto.getUom()))
                    .findFirst()
                    .ifPresent(item -> unitOfMeasure.setSelectedItem((MerskaEnotaDto) item));
        }
    }

    /**
     * A null width is stored but leaves the row's current min, pref and max widths untouched. A
     * non-null value sets all three, fixing the row to exactly that width.
     */
    public void setInputWidth(Double inputWidth) {
        this.inputWidth = inputWidth;
        if(inputWidth != null) {
            setMinWidth(inputWidth);
            setPrefWidth(inputWidth);
            setMaxWidth(inputWidth);
        }
    }

    public Double getInputWidth() {
        return inputWidth;
    }

    /**
     * The unit combo is also disabled when the row is not editable, besides being made
     * non-editable.
     */
    public void setEditable(boolean b) {
        description.setEditable(b);
        qty.setEditable(b);
        unitOfMeasure.setEditable(b);
        unitOfMeasure.setDisable(!b);
        temp.setEditable(b);
        allowedChange.setEditable(b);
        batchNo.setEditable(b);
        barcode.setEditable(b);
        weight.setEditable(b);
    }

    /**
     * Every field is checked, even after an error is found, so all invalid inputs get marked at
     * once. For example, an invalid qty and an invalid weight give errors = 2, and the method
     * returns false. A field that is valid again has its red border removed.
     */
    @Override
    public boolean validate() {
        int errors = 0;

        final String errorStyle = "redborder";

        if (errorOnField(description)) errors++;
        if (errorOnField(qty)) errors++;
        if (errorOnField(batchNo)) errors++;
        if (errorOnField(barcode)) errors++;
        if (errorOnField(weight)) errors++;

        if(!unitOfMeasure.validate()) {
            errors++;
            // Checking contains first keeps the style class from being added twice when validate
            // runs repeatedly.
            if(!unitOfMeasure.getStyleClass().contains(errorStyle)) {
                unitOfMeasure.getStyleClass().add(errorStyle);
            }
        } else {
            unitOfMeasure.getStyleClass().remove(errorStyle);
        }

        return errors == 0;
    }

    /**
     * Returns true when the field is invalid. The red border class goes on the inner text field,
     * not on the wrapper.
     */
    private boolean errorOnField(HorizontalTextDtoInput field) {
        final String errorStyle = "redborder";

        if(!field.validate()) {
            if(!field.getTextField().getStyleClass().contains(errorStyle)) {
                field.getTextField().getStyleClass().add(errorStyle);
            }
            return true;
        }
        field.getTextField().getStyleClass().remove(errorStyle);
        return false;
    }


}
