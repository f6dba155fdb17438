/*
 * Shows a selectable table of PDF forms with title and description columns, reading each row's
 * values from the wrapped DTO. The items come from one of two places: a list handed in through
 * choiceOptions, which is shown at once, or an asynchronous server search built from the search
 * presenter's current text. That search runs on refresh only while no non-empty list has been
 * handed in.
 */
package solutions.lunalabs.blagajna.base.generic.list.exportinstructionslist.selectpdfform;

import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPdfForm;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.SelectListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.model.pdfform.PdfFormDto;

public class SelectPdfFormPresenter extends SelectDtoItemTemplate<PdfFormDto> {

    @FXML
    private StackPane parentContainer;

    @FXML
    private ViewTitle titleLbl;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PdfFormDto>, String> colTitle;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PdfFormDto>, String> colDesc;

    /**
     * Once this holds a non-empty list, refresh skips the server search, so the table keeps
     * showing exactly these forms.
     */
    private List<PdfFormDto> choices;

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectPdfFormUC");
    }

    @Override
    protected void initColumns() {
        // Each call builds a fresh property from the entity's current value, so later changes to
        // the DTO appear only when the cell is rebuilt.
        colTitle.setCellValueFactory(
                cell -> new SimpleStringProperty(cell.getValue().getEntity().getTitle()));
        colDesc.setCellValueFactory(
                cell -> new SimpleStringProperty(cell.getValue().getEntity().getDescription()));
    }

    @Override
    protected void refresh() {
        // A null list or an empty one both fall through to the search, so passing an empty list to
        // choiceOptions clears the table until the search result arrives.
        if (choices == null || choices.isEmpty()) {
            SearchPdfForm search = new SearchPdfForm(getSearchPresenter().getSearchString(), true);
            search.asyncWithHandler(rspEvent -> {
                // The handler replaces the whole item list with the search result rather than
                // appending to it.
                replaceAllItems(search.getValue().getItems());
            });
        }
    }

    /**
     * Storing the list before showing it is what makes later refresh calls leave the table alone.
     */
    public void choiceOptions(List<PdfFormDto> pdfForms) {
        this.choices = pdfForms;
        replaceAllItems(this.choices);
    }

    public void setOnChosenAction(SelectListener<PdfFormDto> selectedOptionListener) {}
}
