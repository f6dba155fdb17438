/*
 * Form for creating or editing one norm: a name, a duration entered as hours and minutes, and an
 * optional category. setNorm picks the mode: a guid loads the norm and its category asynchronously
 * and marks the entry as an edit, while null leaves it a new entry. When the edit button is
 * pressed, the fields are validated, copied into a NormDto (mapped from the loaded norm when there
 * is one) and sent by UpdateNorm, whose handler notifies the listener and closes the view. The
 * category is chosen in a separate picker set to single selection.
 */
package solutions.lunalabs.blagajna.base.offers.norms.editnorm;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.category.selectnormcategory.SelectNormCategoryPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNorm;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateNorm;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.offer.NormCategoryDto;
import solutions.lunalabs.hermes.model.offer.NormDto;
import solutions.lunalabs.hermes.model.offer.simpledto.NormSimpleDto;

public class EditNormPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private HorizontalTextInput nameTb;
    @FXML
    private HorizontalTextInput hoursTb;
    @FXML
    private HorizontalTextInput minutesTb;
    @FXML
    private HorizontalTextFieldSearchDtoButton<NormCategoryDto> categoryTb;
    @FXML
    private JFXButton close;
    @FXML
    private JFXButton edit;

    /**
     * Norm loaded by setNorm; it stays null for a new entry.
     */
    private NormSimpleDto norm;
    /**
     * Built by attachValues and sent by updateNorm.
     */
    private NormDto normUpdate;
    /**
     * is set to true when a norm is created and not edited
     */
    private Boolean newEntry;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setWrappedElements();
        newEntry = true;
        categoryTb.getSearchButton().setOnAction(event -> showSelectCategoryView(event));
        setFocus(nameTb.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editNormUC");
    }

    private void setWrappedElements() {
        FormattingUtil.wrapLabeled(close, true, 0);
        FormattingUtil.wrapLabeled(edit, true, 0);
    }

    /**
     * For a guid the fields are filled inside the async handler, only once the norm has arrived;
     * for null only the button label is set.
     */
    public void setNorm(String normGuid) {
        if(normGuid != null) {
            newEntry = false;
            GetNorm search = new GetNorm(normGuid);
            search.asyncWithHandler(e -> {

                // The category's selected object and its displayed name are set separately, so the
                // field shows the name.
                norm = search.getValue().getNorm();
                if (search.getValue().getNormCategory() != null) {
                    categoryTb.setSelectedObject(search.getValue().getNormCategory());
                    categoryTb.setText(search.getValue().getNormCategory().getName());
                }

                updateFields();
            });
        }
        else{
            updateFields();
        }
    }

    private void updateFields() {
        if (norm != null) {
            nameTb.setText(norm.getName());
            // Integer division splits the total, for example 135 minutes gives 2 hours and 135 -
            // 120 = 15 minutes.
            int hours = (norm.getMinutes() / 60);
            int minutes = norm.getMinutes() - (hours * 60);
            hoursTb.setText(Integer.toString(hours));
            minutesTb.setText(Integer.toString(minutes));
        }
        if(newEntry)
            edit.setText(Lbl.forKey("addUC"));
        else
            edit.setText(Lbl.forKey("saveUC"));
    }

    private void showSelectCategoryView(ActionEvent actionEvent){
        SelectNormCategoryPresenter presenter = new SelectNormCategoryPresenter();
        // Passes the current category to the picker so it starts preselected.
        if(categoryTb.getSelectedObject() != null)
            presenter.setSelectedCategories(Arrays.asList(categoryTb.getSelectedObject()));

        presenter.setForSingleSelection();
        // An empty result clears the category; otherwise the first entry is taken, since the
        // picker allows a single selection.
        presenter.setResultListener((List<NormCategoryDto> categories) -> {
            if(categories.size() > 0) {
                categoryTb.setSelectedObject(categories.get(0));
                categoryTb.setText(categories.get(0).getName());
            }
            else{
                categoryTb.setSelectedObject(null);
                categoryTb.setText("");
            }
        });
        presenter.attachToView(getParentContainer());
    }

    /**
     * Returns false when hours or minutes are not integers; otherwise it starts from a fresh
     * NormDto or a Dozer copy of the loaded norm, so fields the form does not edit are carried
     * over.
     */
    private Boolean attachValues() {
        if(norm == null) {
            normUpdate = new NormDto();
        }
        else {
            normUpdate = Dozer.mapIt(norm, NormDto.class);
        }
        // The date is set to the current time on every save, for new and edited norms alike.
        normUpdate.setDate(System.currentTimeMillis());
        normUpdate.setName(nameTb.getText());
        try {
            // For hours "1" and minutes "30" the stored total is 1 * 60 + 30 = 90; an unparsable
            // value such as empty text marks the minutes field red and reports the error.
            int hours = Integer.parseInt(hoursTb.getText());
            int minutes = Integer.parseInt(minutesTb.getText());
            normUpdate.setMinutes((hours * 60) + minutes);
        } catch (Exception e) {
            if (!minutesTb.getStyleClass().contains("redborder"))
                minutesTb.getStyleClass().add("redborder");
            ErrorHandler.handle(e);
            return false;
        }
        // Clears a red border left by an earlier failed attempt once both values parse.
        if (minutesTb.getStyleClass().contains("redborder"))
            minutesTb.getStyleClass().remove("redborder");

        // With no category selected, normUpdate keeps whatever category it had after construction
        // or mapping.
        if(categoryTb.getSelectedObject() != null) {
            normUpdate.setCategory(categoryTb.getSelectedObject());
        }
        return true;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // attachValues runs only after validation passes; if it fails, a red snackbar asks for the
        // required data.
        if (validateFields(this)) {
            if (attachValues()) {
                updateNorm(normUpdate);
            } else
                Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
        }
    }

    public void updateNorm(NormDto normDto) {
        UpdateNorm search = new UpdateNorm(normDto);
        // The listener may be absent; a new entry reports the norm returned by the server, an edit
        // just signals edited, and the view closes in both cases.
        search.asyncWithHandler(e -> {
            if (getActionListener() != null) {
                if (newEntry) {
                    getActionListener().added(search.getValue().getNorm());
                } else
                    getActionListener().edited();
            }
            closeView();
        });
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
