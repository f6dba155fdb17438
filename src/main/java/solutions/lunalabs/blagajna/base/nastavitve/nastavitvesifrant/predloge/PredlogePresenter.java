/*
 * Lists the system print templates in a clickable table and opens an editor for a template chosen
 * by clicking either its row or its edit button. refresh loads the list asynchronously: once at
 * initialization without a loader, and again with a loader after every edit or add the editor
 * reports. Each reload clears the table and rebuilds one row per template, so rows and their
 * button handlers are never patched one by one.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.predloge;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.predloge.editpredloge.EditPredlogePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTemplates;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.base.printing.TemplateDto;
import solutions.lunalabs.hermes.transport.general.TemplateDtoResponse;

@Slf4j
public class PredlogePresenter extends AbstractSettingsPresenter {

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<TemplateDto>> table;
    @FXML
    private TableColumn<ActionableDtoRowHolder<TemplateDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<TemplateDto>, JFXButton> colEdit;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // This only starts the load. Rows are added later in the async handler, by which time the
        // column factories below are set.
        refresh(false);

        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        // The edit column reads each row holder's button property, which holds the button that
        // addEditableRow creates in refresh.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        table.setRowClickListener(selectedItem -> showEditView(selectedItem.getEntity()));

        setFocus(table);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("systemTemplatesUC");

    }

    private void showEditView(TemplateDto template) {
        var editPredlogePresenter = new EditPredlogePresenter();
        // Only the template's type is handed to the editor, not the DTO shown in the row.
        editPredlogePresenter.setTemplate(template.getType());

        editPredlogePresenter.setActionListener(new ActionListener<TemplateDto>() {
            // Both callbacks ignore what changed and reload the full template list with the loader
            // shown.
            @Override
            public void edited() {
                refresh(true);
            }

            @Override
            public void added(TemplateDto element) {
                refresh(true);
            }
        });

        editPredlogePresenter.attachToView(getContainer());
    }

    @SuppressWarnings("Duplicates")
    private void refresh(boolean showLoader) {

        GetTemplates getTemplates = new GetTemplates();
        getTemplates.setShowLoader(showLoader);
        getTemplates.asyncWithHandler(event -> {
            // The table is cleared inside the handler, so old rows stay visible until new data has
            // arrived.
            table.getItems().clear();

            TemplateDtoResponse tr = getTemplates.getValue();

            for (TemplateDto template : tr.getTemplates()) {
                // Each row's button captures its own loop template, so clicking it opens the
                // editor for that row's entry.
                ActionableDtoRowHolder.addEditableRow(table.getItems(), template, actionEvent -> {
                    showEditView(template);
                });
            }

        });
    }

}
