/*
 * Lists users in a paged table with first name, last name and username columns, so that one can be
 * picked. Each refresh builds a SearchActiveUser request from the template's current search string
 * and page info and runs it asynchronously. When it finishes, its result replaces the table rows
 * and the page info, and the page-changed listener registered in initColumns starts that cycle
 * again whenever the page changes.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.selectactiveuser;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchActiveUser;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.transport.user.UserDtoResponse;

public class SelectActiveUserPresenter extends SelectDtoItemTemplate<UserSimpleDto> {

    @FXML
    private StackPane parentContainer;
    @FXML
    private TableColumn<ActionableDtoRowHolder<UserSimpleDto>, String> colFirstName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<UserSimpleDto>, String> colLastName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<UserSimpleDto>, String> colUsername;

    @Override
    protected void initColumns() {
        // Each cell wraps a fresh SimpleStringProperty holding the entity's value at that moment,
        // so a cell does not update if the DTO changes later.
        colFirstName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getFirstName()));
        colLastName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getLastName()));
        colUsername.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getUsername()));
        // Changing the page reruns the search with the current search string and the new page
        // info.
        setPageChangedListener(this::refresh);
    }

    @Override
    protected void refresh() {
        // Search string and paging are read at call time, so the request reflects whatever the
        // search field and pager hold right now.
        SearchActiveUser searchUser = new SearchActiveUser(getSearchPresenter().getSearchString(), getPageInfo());
        searchUser.asyncWithHandler(event -> {
            // The handler reads the result from the captured request; the rows are replaced, not
            // appended, so only the returned page is shown.
            replaceAllItems(searchUser.getValue().getUserSimpleDtos());
            // Page info is taken from the response rather than kept from the request, so the pager
            // follows what was actually returned.
            setPageInfo(searchUser.getValue().getPageInfo());
        });
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("pickUserPromptUC");
    }
}
