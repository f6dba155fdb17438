/*
 * Presents a labelled JFoenix checkbox whose whole surrounding click area toggles it, with an
 * optional mandatory marker. The constructor loads the FXML, routes clicks on the click area
 * through `handleCheckbox`, and forwards mouse enter and exit events so hover styling follows the
 * pointer. A listener on the checkbox's disabled state keeps the click area's "clickable" class in
 * step, so `setEditable` restyles both the label and the click area. The custom-field and
 * privilege DTOs are only stored for callers and are not used here.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input;

import com.jfoenix.controls.JFXCheckBox;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.model.base.GroupGenericPrivilegeSimpleDto;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

@Slf4j
public class HorizontalCheckboxDtoInput extends HBox implements Validator, InputDefaults {
    private ObjectCustomFieldDto objectCustomFieldDto;
    private GroupGenericPrivilegeSimpleDto groupGenericPrivilege;
    @FXML
    private HBox labelHolder;
    @FXML
    private Label mandatoryField;
    @FXML
    private Pane clickArea;
    private boolean mandatory;

    @FXML
    private Label label;
    @FXML
    private JFXCheckBox checkbox;

    private Double inputWidth;

    public HorizontalCheckboxDtoInput() {
        LFXMLLoader.loadRoot("HorizontalCheckboxInput.fxml", this);
        this.mandatory = false;

        clickArea.setOnMouseClicked(event -> handleCheckbox(event));
        // Disabling the checkbox, for example through `setEditable(false)`, removes the click
        // area's "clickable" class; enabling adds it back once.
        checkbox.disabledProperty().addListener((observable, oldValue, newValue) -> {
            if (BooleanUtils.isTrue(newValue)) {
                clickArea.getStyleClass().remove("clickable");
            } else if (!clickArea.getStyleClass().contains("clickable")) {
                clickArea.getStyleClass().add("clickable");
            }
        });

        clickArea.setOnMouseEntered(event -> {
            if (!checkbox.isDisabled()) {
                checkbox.fireEvent(event);
            }
        });

        clickArea.setOnMouseExited(event -> {
            if (!checkbox.isDisabled()) {
                checkbox.fireEvent(event);
            }
        });

        // The marker starts detached, matching `mandatory = false`, and `setMandatory` re-attaches
        // it.
        labelHolder.getChildren().remove(mandatoryField);
    }


    /**
     * A click toggles the selection itself and then runs only the first handler found: `onAction`,
     * then `onMouseClicked`, then `onMouseReleased`.
     */
    private void handleCheckbox(MouseEvent mouseEvent) {
        if (!checkbox.isDisabled()) {
            checkbox.setSelected(!checkbox.isSelected());
            if (checkbox.getOnAction() != null) {
                // Action handlers get a null event here, so any handler set through `setOnAction`
                // must not rely on its argument.
                checkbox.getOnAction().handle(null);
            } else if (checkbox.getOnMouseClicked() != null) {
                checkbox.getOnMouseClicked().handle(mouseEvent);
            } else if (checkbox.getOnMouseReleased() != null) {
                checkbox.getOnMouseReleased().handle(mouseEvent);
            }
        }
    }

    public void setOnAction(EventHandler<ActionEvent> eventHandler) {
        checkbox.setOnAction(eventHandler);
    }

    public String getLabel() {
        return label.getText();
    }

    public void setLabelMaxHeight(Double maxHeight) {
        label.setMaxHeight(maxHeight);
    }

    @Override
    public void setLabel(String text) {
        this.label.setText(text);
    }

    public String getLabelStyleClass() {
        return label.getStyleClass().toString();
    }

    public void setLabelStyleClass(String styleClass) {
        // Adds to the existing classes rather than replacing them.
        this.label.getStyleClass().add(styleClass);
    }

    public void setTooltip(String text) {
        // Each call installs new tooltips on both the click area and the label.
        Tooltip.install(clickArea, new Tooltip(text));
        this.label.setTooltip(new Tooltip(text));
    }

    public void setInputWidth(Double inputWidth) {
        this.inputWidth = inputWidth;
        // A null width is stored but leaves the checkbox's current sizes unchanged.
        if (inputWidth != null) {
            checkbox.setMinWidth(inputWidth);
            checkbox.setPrefWidth(inputWidth);
            checkbox.setMaxWidth(inputWidth);
        }
    }

    public void removeLabel() {
        this.getChildren().remove(labelHolder);
    }

    public void centerAlign() {
        this.setAlignment(Pos.CENTER);
        checkbox.setAlignment(Pos.CENTER);
    }

    public Double getInputWidth() {
        return inputWidth;
    }


    @Override
    public void setEditable(boolean b) {
        if (!b) {
            label.getStyleClass().remove("clickable");
        } else if (!label.getStyleClass().contains("clickable")) {
            label.getStyleClass().add("clickable");
        }
        checkbox.setDisable(!b);
    }

    public boolean getEditable() {
        return !checkbox.isDisabled();
    }

    public void setSelected(Boolean checked) {
        checkbox.setSelected(BooleanUtils.isTrue(checked));
    }

    public Boolean getSelected() {
        return checkbox.isSelected();
    }

    public boolean isSelected() {
        return checkbox.isSelected();
    }

    public JFXCheckBox getCheckbox() {
        return checkbox;
    }

    @Override
    public boolean validate() {

        // A checkbox always passes validation, even when mandatory.
        return true;
    }

    @Override
    public void setMandatory(boolean mandatory) {
        // Acting only on a state change avoids adding the marker node twice, which JavaFX rejects
        // as a duplicate child, or removing it when it is absent.
        if (mandatory && !this.mandatory) {
            labelHolder.getChildren().add(mandatoryField);
        } else if (!mandatory && this.mandatory) {
            labelHolder.getChildren().remove(mandatoryField);
        }
        this.mandatory = mandatory;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setObjectCustomFieldDto(ObjectCustomFieldDto objectCustomFieldDto) {
        this.objectCustomFieldDto = objectCustomFieldDto;
    }

    public ObjectCustomFieldDto getObjectCustomFieldDto() {
        return objectCustomFieldDto;
    }

    public void setGroupGenericPrivilege(GroupGenericPrivilegeSimpleDto groupGenericPrivilege) {
        this.groupGenericPrivilege = groupGenericPrivilege;
    }

    public GroupGenericPrivilegeSimpleDto getGroupGenericPrivilege() {
        return groupGenericPrivilege;
    }
}
