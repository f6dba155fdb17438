/*
 * Edits one depreciation group in a closeable form and hands the result to the caller's action
 * listener. setDepreciationGroupDto must be called before the user can save: it picks the object
 * to edit, or creates a new active one, and fills the inputs from it. On save, editClicked checks
 * the title, writes every input back into that same object and then reports either an addition or
 * an edit before closing the view.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.depreciationngroup.editdepreciationgroup;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.text.ParseException;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.util.PresenterUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.base.administration.settings.assets.DepreciationGroupDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class EditDepreciationGroupPresenter extends CloseablePresenter {
    @FXML
    public HorizontalTextInput title;
    @FXML
    public HorizontalCheckboxDtoInput active;
    @FXML
    public JFXButton edit;
    @FXML
    public JFXButton close;
    @FXML
    public HorizontalTextInput depreciationRateInput;
    @FXML
    public HorizontalTextInput nvInput;
    @FXML
    public HorizontalTextInput pvInput;
    @FXML
    public HorizontalTextInput svInput;
    @FXML
    public HorizontalTextInput codeInput;

    @FXML
    private StackPane container;
    /**
     * Object being edited; attachValues writes straight into it, so an existing group passed in by
     * the caller is changed in place rather than copied.
     */
    private DepreciationGroupDto depreciationGroupDto;

    @Override

    public void initializePresenter(URL location, ResourceBundle resources) {
        FormattingUtil.decimalFormatter(depreciationRateInput, 2, 3);
        // Focus starts on the close button.
        setFocus(close);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Only the title is required; every other input may be left blank.
        boolean isValid = validateValues();
        if (!isValid)
            return;
        try {
            // attachValues sets the title before it parses the rate, so if parsing fails the title
            // is already written into the object while the view stays open.
            attachValues();
        } catch (ParseException e) {
            log.error("Error parsing depreciation rate", e);
            Components.showSnackbarRed(Lbl.forKey("errorParsingDepreciationRate"));
            return;
        }

        // A missing guid marks a group that was never saved, so the new object goes to added. An
        // existing group was already changed in place, so edited needs no argument.
        if (depreciationGroupDto.getGuid() == null)
            getActionListener().added(depreciationGroupDto);
        else
            getActionListener().edited();
        closeView();
    }

    private boolean validateValues() {
        String title = this.title.getText();
        if (StringUtils.empty(title)) {
            Components.showSnackbarRed(Lbl.forKey("missingRequiredData"));
            return false;
        }
        return true;
    }

    private void attachValues() throws ParseException {
        depreciationGroupDto.setTitle(title.getText());
        depreciationGroupDto.setDepreciationRate(depreciationRateInput.getBigDecimal(2));
        depreciationGroupDto.setNv(nvInput.getText());
        depreciationGroupDto.setPv(pvInput.getText());
        depreciationGroupDto.setSv(svInput.getText());
        depreciationGroupDto.setCode(codeInput.getText());
        depreciationGroupDto.setActive(active.isSelected());
    }

    public void setDepreciationGroupDto(DepreciationGroupDto entity) {
        // A null entity means "create new": a fresh object is made with active set to true, so the
        // checkbox starts ticked.
        if (entity == null) {
            this.depreciationGroupDto = new DepreciationGroupDto();
            depreciationGroupDto.setActive(true);
        } else
            this.depreciationGroupDto = entity;
        setValues();
    }

    private void setValues() {
        PresenterUtil.setField(title, depreciationGroupDto.getTitle());
        PresenterUtil.setField(depreciationRateInput, depreciationGroupDto.getDepreciationRate());
        PresenterUtil.setField(nvInput, depreciationGroupDto.getNv());
        PresenterUtil.setField(pvInput, depreciationGroupDto.getPv());
        PresenterUtil.setField(svInput, depreciationGroupDto.getSv());
        PresenterUtil.setField(codeInput, depreciationGroupDto.getCode());
        // A null active flag counts as false, leaving the checkbox unticked.
        active.setSelected(BooleanUtils.isTrue(depreciationGroupDto.getActive()));
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("assetsDepreciationGroupUC");
    }

}
