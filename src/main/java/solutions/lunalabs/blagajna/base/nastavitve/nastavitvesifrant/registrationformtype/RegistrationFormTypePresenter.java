/*
 * Runs the settings screen for registration form types: a search field above a table with name,
 * active label, copy-URL button and edit button per row. Clicking a row, an edit button or the add
 * action opens an edit view. When that view reports an edit or an add, the type is sent to the
 * server and the table is reloaded. Every refresh clears the table and rebuilds all rows from the
 * server response, creating fresh buttons each time.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.registrationformtype;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.registrationformtype.editregistrationformtype.EditRegistrationFormTypePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetRegistrationFormTypeUrl;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchRegistrationFormType;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateRegistrationFormType;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormTypeDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class RegistrationFormTypePresenter extends AbstractSettingsPresenter {

    @FXML
    private StackPane parent;

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<RegistrationFormTypeDto>> table;

    @FXML
    private TableColumn<ActionableDtoRowHolder<RegistrationFormTypeDto>, String> colName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<RegistrationFormTypeDto>, String> colActive;

    @FXML
    private TableColumn<ActionableDtoRowHolder<RegistrationFormTypeDto>, JFXButton> colCreateUrl;

    @FXML
    private TableColumn<ActionableDtoRowHolder<RegistrationFormTypeDto>, JFXButton> colEdit;

    @FXML
    private StackPane searchContainer;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The search callback ignores the searchOnServer flag and always reloads with the loader
        // shown.
        SearchPresenter presenter =
                SearchHelper.createSearchField((searchString, searchOnServer) -> refresh(searchString, true),
                        350.0, 400.0, 400.0, true);

        // The first load uses a null search, which refresh turns into an empty string, and shows
        // no loader.
        refresh(null, false);

        presenter.attachToView(searchContainer, false);

        colName.setCellValueFactory(cellData ->
                new SimpleStringProperty(cellData.getValue().getEntity().getName()));

        colActive.setCellValueFactory(cellData ->
                new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getActive())));

        // PropertyValueFactory looks up the named property on the row holder by its getter name,
        // so "button2" and "button" must match getters on ActionableDtoRowHolder.
        colCreateUrl.setCellValueFactory(new PropertyValueFactory<>("button2"));
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        table.setRowClickListener(selectedItem -> {
            showEditView(selectedItem.getEntity());
        });


        setFocus(presenter.getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("registrationFormTypeUC");
    }

    /**
     * Passing null tells the edit view that a new type is being created rather than an existing
     * one edited.
     */
    public void add(ActionEvent actionEvent) {
        showEditView(null);
    }

    private void showEditView(RegistrationFormTypeDto registrationFormType) {
        EditRegistrationFormTypePresenter presenter = new EditRegistrationFormTypePresenter();
        // edited() sends the object that was handed to the edit view, which is null when the view
        // was opened through add; added() sends the element the view supplies.
        presenter.setActionListener(new ActionListener<RegistrationFormTypeDto>() {
            @Override
            public void edited() {
                RegistrationFormTypePresenter.this.updateRegistrationFormType(registrationFormType);
            }

            @Override
            public void added(RegistrationFormTypeDto element) {
                RegistrationFormTypePresenter.this.updateRegistrationFormType(element);
            }
        });
        presenter.setRegistrationFormType(registrationFormType);
        presenter.attachToView(getContainer());
    }

    /**
     * After the update completes, the list is reloaded with an empty search, so any filter typed
     * into the search field is not reapplied.
     */
    private void updateRegistrationFormType(RegistrationFormTypeDto projectType) {
        UpdateRegistrationFormType updateRegistrationFormType = new UpdateRegistrationFormType(projectType);
        updateRegistrationFormType.asyncWithHandler(e -> {
            refresh(null, true);
        });
    }

    /**
     * A null search string is turned into "" before the query is built, so the search request
     * never receives null.
     */
    private void refresh(String searchString, boolean showLoader) {
        if(searchString == null) {
            searchString = "";
        }

        SearchRegistrationFormType searchRegistrationFormType = new SearchRegistrationFormType(searchString, false);
        searchRegistrationFormType.setShowLoader(showLoader);
        searchRegistrationFormType.asyncWithHandler(e -> {
            // The table is cleared only once the response arrives, so the old rows stay visible
            // while the query runs; if the response has no items, the table stays empty.
            table.getItems().clear();

            CodeListDtoResponse response = searchRegistrationFormType.getValue();

            if(response.getItems() == null) return;

            // The items are cast unchecked to a list of registration form types, as the response
            // exposes them without that element type.
            for(RegistrationFormTypeDto registrationFormType : (List<RegistrationFormTypeDto>) response.getItems()) {
                JFXButton createUrlBtn = Components.buttonUrl();
                // Copies the shortened public URL; if there is none yet, it is requested from the server first
                createUrlBtn.setOnAction(actionEvent -> {
                    // Only a non-empty stored short URL is copied directly; an empty or missing
                    // one takes the server path below.
                    if(StringUtils.notEmpty(registrationFormType.getShortenPublicUrl())) {
                        Components.copyToClipboard(registrationFormType.getShortenPublicUrl());
                    } else {
                        GetRegistrationFormTypeUrl getRegistrationFormTypeUrl = new GetRegistrationFormTypeUrl(registrationFormType.getGuid());
                        getRegistrationFormTypeUrl.asyncWithHandler(event -> {
                            Components.copyToClipboard(getRegistrationFormTypeUrl.getValue().getRegistrationFormTypeUrl());
                            // Reloading after the copy gives the rows whatever URL the server now
                            // returns for these types.
                            refresh(null, true);
                        });
                    }

                });

                // Each row holds its DTO, an edit action that opens the edit view for that same
                // DTO, and the copy-URL button created above.
                ActionableDtoRowHolder.addEditableRowWithActionButton(table.getItems(), registrationFormType,
                        actionEvent -> showEditView(registrationFormType), createUrlBtn);
            }
        });
    }
}
