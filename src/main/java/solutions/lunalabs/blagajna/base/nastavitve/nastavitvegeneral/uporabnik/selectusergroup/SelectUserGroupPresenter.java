/*
 * Lists user groups by name in a paged table so that one can be picked. Each refresh sends a
 * SearchGroupSettings request built from the current search string and page info. When it
 * completes asynchronously, the handler swaps in the returned groups and page info, and
 * initColumns registers refresh so that paging triggers a new search.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.selectusergroup;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchGroupSettings;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.base.GroupSettingsSuperSimpleDto;
import solutions.lunalabs.hermes.transport.base.GroupSettingsDtoResponse;

public class SelectUserGroupPresenter extends SelectDtoItemTemplate<GroupSettingsSuperSimpleDto> {

    @FXML
    private StackPane parentContainer;
    @FXML
    private TableColumn<ActionableDtoRowHolder<GroupSettingsSuperSimpleDto>, String> colGroup;

    @Override
    protected void initColumns() {
        // The only column shows the group name, read from the entity that each row holder wraps.
        colGroup.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        // Registered here so that every page change reruns the query with the current search text.
        setPageChangedListener(this::refresh);
    }

    @Override
    protected void refresh() {
        // The request captures the search string and page info as they are when refresh is called.
        SearchGroupSettings searchGroupSettings = new SearchGroupSettings(getSearchPresenter().getSearchString(), getPageInfo());
        searchGroupSettings.asyncWithHandler(event -> {
            // The whole list is replaced by the returned page, then the page info is updated from
            // the same response.
            replaceAllItems(searchGroupSettings.getValue().getGroupSettingsListResult());
            setPageInfo(searchGroupSettings.getValue().getPageInfo());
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
        return Lbl.forKey("selectUserGroupUC");
    }
}
