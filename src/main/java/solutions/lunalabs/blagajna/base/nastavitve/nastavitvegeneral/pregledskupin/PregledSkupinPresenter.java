/*
 * Shows group settings in a table that is filtered by a search field, and opens an editor to add,
 * edit or delete a group. refresh reads the current search string and runs SearchGroupSettings
 * asynchronously. Its handler rebuilds every row, and each row's edit and delete actions are wired
 * to showEditView or deleteGroup for that row's group. The editor and the delete prompt are
 * attached to this presenter's container, and both call refresh again once their server work
 * completes. searchPresenter must exist before refresh runs, because refresh reads the search
 * string from it.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.pregledskupin;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.pregledskupin.showgroupsettings.ViewGroupSettingsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteGroupSetting;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RefreshCurrentUser;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchGroupSettings;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.model.base.GroupSettingsSuperSimpleDto;
import solutions.lunalabs.hermes.transport.base.GroupSettingsDtoResponse;

public class PregledSkupinPresenter extends AbstractSettingsPresenter {
	
    @FXML private TableColumn<ActionableDtoRowHolder<GroupSettingsSuperSimpleDto>, Integer> colUserCount;
	@FXML private TableColumn<ActionableDtoRowHolder<GroupSettingsSuperSimpleDto>, String> colIme;
    @FXML private TableColumn<ActionableDtoRowHolder<GroupSettingsSuperSimpleDto>, JFXButton> colDelete;
    @FXML private StackPane searchContainer;

    /**
     * Each row wraps one group DTO in an ActionableDtoRowHolder, which also carries the row's
     * action buttons.
     */
    @FXML private TableView<ActionableDtoRowHolder<GroupSettingsSuperSimpleDto>> tableSkupine;

    private SearchPresenter searchPresenter;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {
	    tableSkupine.setEditable(true);

        // The callback ignores both arguments and just re-runs refresh, which reads the current
        // text from searchPresenter itself.
        searchPresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> {
            refresh();
        }, 350.0, 400.0, 400.0, true);
        searchPresenter.attachToView(searchContainer, false);

		colIme.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colUserCount.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getNumberOfUsers()));
        // PropertyValueFactory looks up the "button2" property by name through reflection, so the
        // row holder must keep a matching getter or the column shows nothing.
        colDelete.setCellValueFactory(new PropertyValueFactory<>("button2"));

		tableSkupine.setOnMousePressed(new EventHandler<MouseEvent>() {
  
		    @Override 
		    public void handle(MouseEvent event) {
		        // Only a double press with the primary button opens the editor, and only for the
		        // selected row; with no selection nothing happens.
		        if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                    ActionableDtoRowHolder<GroupSettingsSuperSimpleDto> selectedItem = tableSkupine.getSelectionModel().getSelectedItem();
                    if (selectedItem != null) {

                        showEditView(selectedItem.getEntity());
                    }
		        }
		    }
		});

		// The first load runs here, after searchPresenter has been assigned, since refresh
		// dereferences it.
		refresh();

		setFocus(searchPresenter.getIskanjeField());
	}

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("groupSettingsUC");
    }

    /**
     * A null group, or one without a guid, opens the editor with a null guid. The listener reloads
     * this table after the editor saves or deletes.
     */
    private void showEditView(GroupSettingsSuperSimpleDto groupSettings) {
	    ViewGroupSettingsPresenter viewGroupSettingsPresenter = new ViewGroupSettingsPresenter();
        if (groupSettings != null && groupSettings.getGuid() != null) {
            viewGroupSettingsPresenter.setGroupSettings(groupSettings.getGuid());
        } else {
            viewGroupSettingsPresenter.setGroupSettings(null);
        }
        viewGroupSettingsPresenter.setEventListener(() -> {
            refresh();
        });
        viewGroupSettingsPresenter.attachToView(this.getContainer());
    }

	private void refresh() {
		String searchString = searchPresenter.getSearchString();
		// A null search string becomes an empty string, so the request always gets a non-null
		// search term.
		if (searchString == null) {
		    searchString = "";
        }

		SearchGroupSettings searchGroupSettings = new SearchGroupSettings(searchString, null);
		searchGroupSettings.asyncWithHandler(event -> {

			// Rows are cleared inside the handler, so the old rows stay visible until the response
			// arrives, and a full rebuild avoids duplicate rows.
			tableSkupine.getItems().clear();

			GroupSettingsDtoResponse gsr = searchGroupSettings.getValue();

			for (GroupSettingsSuperSimpleDto groupSettings : gsr.getGroupSettingsListResult()) {
                // Each row's edit and delete lambdas capture that row's own groupSettings, so they
                // act on the right group whichever row is clicked.
                ActionableDtoRowHolder.addEditableRow(tableSkupine.getItems(), groupSettings,
                        editEvent -> {
                            showEditView(groupSettings);
                        },
                        deleteEvent -> {
                            deleteGroup(groupSettings);
                        });

            }

		});

	}
	
	/**
	 * This method takes an ActionEvent so it can act as a button action handler, but it ignores
	 * the event and opens an empty editor.
	 */
	public void addGroup(ActionEvent actionEvent) {
        showEditView(null);
	}

	private void deleteGroup(GroupSettingsSuperSimpleDto groupSettings) {
	    // Without a guid there is nothing to delete on the server, so no prompt is shown.
	    if (groupSettings == null || groupSettings.getGuid() == null) {
	        return;
        }
        ConfirmationPromptPresenter confirmationPromptPresenter = new ConfirmationPromptPresenter();
        confirmationPromptPresenter.setTitle(Lbl.forKey("deleteGroupSettings"));
        confirmationPromptPresenter.setContent(Lbl.forKey("deleteGroupSettingsConfirm"));
        confirmationPromptPresenter.setYesButtonText(Lbl.forKey("yes"));
        confirmationPromptPresenter.setOkClicked(event -> {
            // The calls are chained: first the delete, then RefreshCurrentUser once the delete
            // completes, then refresh once that completes. This way the table reloads only after
            // both calls have finished.
            new DeleteGroupSetting(groupSettings.getGuid())
                    .asyncWithHandler(event1 -> {
                        new RefreshCurrentUser().asyncWithHandler(event2 -> {
                            refresh();
                        });
                    });
        });
        confirmationPromptPresenter.attachToView(this.getContainer());
    }
	
}
