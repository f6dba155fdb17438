/*
 * Settings screen for background colours: a searchable table with each colour's name, a swatch,
 * its active state and an edit button. Typing in the search field, saving in the editor and the
 * initial load all go through refresh, which fetches the matching colours and rebuilds every row.
 * A row click, a row's edit button or the add action opens EditBarvaPresenter over this view. Its
 * listener sends the changed or new colour to the server with UpdateBackColor and reloads the list
 * once that finishes.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.barva;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValueBase;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.barva.editbarva.EditBarvaPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.ColorColumnCallBack;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchBackColors;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateBackColor;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.pos.BackColorDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

@Slf4j
public class BarvaPresenter extends AbstractSettingsPresenter {


    @FXML
    private StackPane searchContainer;

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<BackColorDto>> table;


    @FXML
    private TableColumn<ActionableDtoRowHolder<BackColorDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BackColorDto>, Color> colColor;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BackColorDto>, String> colActive;
    @FXML
    private TableColumn<ActionableDtoRowHolder<BackColorDto>, JFXButton> colEdit;
    @FXML
    private JFXButton dodaj;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Searches typed by the user always show the loader
        SearchPresenter presenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refresh(searchString, true),
                350.0, 400.0, 400.0, true);

        // The first load passes null, which refresh turns into an empty search, and it skips the
        // loader.
        refresh(null, false);

        presenter.attachToView(searchContainer, false);

        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));

        colColor.setCellFactory(new ColorColumnCallBack<>());
        // The colour is computed from the entity's hex code on every read. A row without an entity
        // shows no colour instead of failing.
        colColor.setCellValueFactory(cellData -> new ObservableValueBase<Color>() {
            @Override
            public Color getValue() {
                if (cellData.getValue().getEntity() != null) {
                    // Color.valueOf accepts the "0x…" form that EditBarvaPresenter stores. A
                    // string it cannot parse throws here.
                    return Color.valueOf(cellData.getValue().getEntity().getHexCode());
                }
                return null;

            }
        });

        colActive.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getActive())));

        // PropertyValueFactory finds the row holder's "button" property by its name through
        // reflection. Renaming that property on the holder empties this column without a compile
        // error.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        table.setRowClickListener(selectedItem -> showEditView(selectedItem.getEntity()));

        setFocus(presenter.getIskanjeField());
    }


    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("colorsSettingUC");

    }

    /**
     * One listener serves both modes. edited() sends the same object that was handed to the
     * editor, which the editor has already filled in place. added() sends the fresh object the
     * editor created.
     */
    private void showEditView(BackColorDto backColor) {
        EditBarvaPresenter editBarvaPresenter = new EditBarvaPresenter();
        editBarvaPresenter.setBackColor(backColor);
        editBarvaPresenter.setActionListener(new ActionListener<BackColorDto>() {
            @Override
            public void edited() {
                updateBackColor(backColor);
            }

            @Override
            public void added(BackColorDto element) {
                updateBackColor(element);
            }
        });
        editBarvaPresenter.attachToView(getContainer());

    }

    private void updateBackColor(BackColorDto backColor) {
        // After the server confirms the update, the list reloads with the loader and an empty
        // search, so any search text the user had typed no longer filters the table.
        new UpdateBackColor(backColor).asyncWithHandler(event -> refresh(null, true));

    }

    private void refresh(String searchString, boolean showLoader) {
        if (searchString == null) {
            searchString = "";
        }
        SearchBackColors searchBackColors = new SearchBackColors(searchString, false);
        searchBackColors.setShowLoader(showLoader);
        searchBackColors.asyncWithHandler(event -> {
            CodeListDtoResponse<BackColorDto> response = searchBackColors.getValue();

            // The rows are cleared before rebuilding, so repeated refreshes never duplicate
            // entries. Each edit button's lambda captures its own row's colour.
            table.getItems().clear();


            for (BackColorDto backColor : response.getItems()) {
                //@formatter:off
                ActionableDtoRowHolder.addEditableRow(table.getItems(),
                        backColor,
                        (actionEvent) -> showEditView(backColor));
                //@formatter:on
            }
        });
    }


    /**
     * A new BackColorDto has no guid, so the editor opens in add mode.
     */
    public void addBackColor(ActionEvent actionEvent) {
        showEditView(new BackColorDto());
    }

}
