/*
 * Lists subscription types in a table, filtered by the text in a search field, and opens the
 * editors for them. Every refresh asks the server for the list asynchronously and, when the answer
 * arrives, rebuilds all rows. Each row gets an edit button and a rules button. Clicking a row or
 * its edit button opens the type editor with that type's guid, and the add action opens it empty.
 * The editor's listener refreshes the table after either an add or an edit, so saved changes show
 * up without a manual reload.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.subscriptiontype;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.subscriptiontype.editsubscriptiontype.EditSubscriptionTypePresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.subscriptiontype.editsubscriptiontyperules.EditSubscriptionTypeRulesPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchSubscriptionListTypes;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeDto;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeListDto;

public class SubscriptionTypePresenter extends AbstractSettingsPresenter {

    @FXML
    private StackPane searchContainer;

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<SubscriptionTypeListDto>> table;

    @FXML
    private TableColumn<ActionableDtoRowHolder<SubscriptionTypeListDto>, String> colName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<SubscriptionTypeListDto>, String> colRules;

    @FXML
    private TableColumn<ActionableDtoRowHolder<SubscriptionTypeListDto>, String> colActive;

    @FXML
    private TableColumn<ActionableDtoRowHolder<SubscriptionTypeListDto>, JFXButton> colEdit;

    @FXML
    private TableColumn<ActionableDtoRowHolder<SubscriptionTypeListDto>, JFXButton> colEditRules;

    @FXML
    private JFXButton dodaj;

    private SearchPresenter searchPresenter;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The search callback ignores both arguments and just reloads with the loader shown; the
        // field's current text is read again inside refresh.
        searchPresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refresh(true), 350., 400., 400., true);
        // Must run after searchPresenter is assigned, because refresh reads its search string; the
        // first load is done without the loader.
        refresh(false);
        searchPresenter.attachToView(searchContainer, false);
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        // The rule count is an int, so it is turned into text for the string column.
        colRules.setCellValueFactory((cellData -> new SimpleStringProperty(Integer.valueOf(cellData.getValue().getEntity().getRulesCount()).toString())));
        colActive.setCellValueFactory((cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getActive()))));
        // PropertyValueFactory finds the "button" and "button2" properties on the row holder by
        // name, so these strings must match that holder's accessors.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));
        colEditRules.setCellValueFactory(new PropertyValueFactory<>("button2"));
        // Selection is only tried when rows exist; selecting index 0 of an empty table would not
        // hit a row.
        if (!table.getItems().isEmpty()) table.getSelectionModel().select(0, colActive);
        table.setRowClickListener(selectedItem -> showEditView(selectedItem.getEntity()));
        setFocus(searchPresenter.getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("subscriptionTypesUC");
    }

    /**
     * No action listener is set here, so closing the rules editor does not reload the table.
     */
    private void showEditRulesView(SubscriptionTypeListDto subscriptionType) {
        EditSubscriptionTypeRulesPresenter presenter = new EditSubscriptionTypeRulesPresenter();
        presenter.setSubscriptionType(subscriptionType);
        presenter.attachToView(getContainer());
    }

    /**
     * A null argument opens the editor in add mode; otherwise only the guid is passed on and the
     * editor fetches the full DTO itself.
     */
    private void showEditView(SubscriptionTypeListDto subscriptionType) {
        EditSubscriptionTypePresenter editSubscriptionTypePresenter = new EditSubscriptionTypePresenter();

        editSubscriptionTypePresenter.setActionListener(new ActionListener<SubscriptionTypeDto>() {
            @Override
            public void edited() {
                refresh(true);
            }

            @Override
            public void added(SubscriptionTypeDto item) {
                refresh(true);
            }
        });

        if (subscriptionType != null) editSubscriptionTypePresenter.setSubscriptionType(subscriptionType.getGuid());

        editSubscriptionTypePresenter.attachToView(getContainer());
    }

    private void refresh(boolean showLoader) {
        // A new search object is made on each call, built from whatever text is in the search
        // field at that moment.
        SearchSubscriptionListTypes search = new SearchSubscriptionListTypes(searchPresenter.getSearchString(), false);
        search.setShowLoader(showLoader);
        search.asyncWithHandler(event -> {
            // Clearing first makes each response replace the table's contents rather than append
            // to them.
            table.getItems().clear();
            search.getValue().getItems().forEach(st -> {
                // The list items are cast to SubscriptionTypeListDto, since each row holder and
                // button handler needs that type.
                SubscriptionTypeListDto stDto = (SubscriptionTypeListDto) st;

                JFXButton editBtn = Components.buttonEditUser();
                // Each lambda captures its own stDto, so a button always acts on the row it was
                // made for.
                editBtn.setOnAction(actionEvent -> showEditView(stDto));

                JFXButton rulesBtn = Components.buttonWithIcon(Components.providedService, 30.);
                rulesBtn.setOnAction(actionEvent -> showEditRulesView(stDto));

                // The edit button is passed first and the rules button second, matching the
                // colEdit and colEditRules columns.
                ActionableDtoRowHolder<SubscriptionTypeListDto> holder = ActionableDtoRowHolder.create(stDto, editBtn, rulesBtn);
                table.getItems().add(holder);
            });
        });
    }

    /**
     * Handler for the add button: it opens the editor with no subscription type, so it starts in
     * add mode.
     */
    public void addSubscriptionType(ActionEvent actionEvent) {
        showEditView(null);
    }

}
