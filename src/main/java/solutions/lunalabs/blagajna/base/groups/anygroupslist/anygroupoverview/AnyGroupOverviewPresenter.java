/*
 * Shows one group's name, description and member customers. GetPartOfGroup loads them for the guid
 * given to setAnyGroup, narrowed by the search field text. GetPartOfGroup, AddCustomersToAnyGroup
 * and RemoveCustomersFromAnyGroup each return an AnyGroupDtoResponse that goes to updateContent,
 * which rebuilds the table with a remove button per customer. Editing goes through
 * EditAnyGroupPresenter and UpdateGroup and then reloads. Deletion asks for confirmation, then
 * closes both the prompt and this overview.
 */
package solutions.lunalabs.blagajna.base.groups.anygroupslist.anygroupoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.base.groups.anygroupslist.anygroupoverview.anygroupreport.AnyGroupReportPresenter;
import solutions.lunalabs.blagajna.base.groups.anygroupslist.editanygroup.EditAnyGroupPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AddCustomersToAnyGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteAnyGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPartOfGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveCustomersFromAnyGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateGroup;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.groups.AnyGroupDto;
import solutions.lunalabs.hermes.model.groups.PartOfGroupDto;
import solutions.lunalabs.hermes.transport.groups.AnyGroupDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Presenter for the overview of a single any group
 */
public class AnyGroupOverviewPresenter extends LPresenter {

    public OverviewContainer container;
    public StackPane searchContainer;

    // customers
    public TableView<PartOfGroupHolder> customersTable;
    public TableColumn<PartOfGroupHolder, Integer> colCustomersSeq;
    public TableColumn<PartOfGroupHolder, String> colCustomersName;
    public TableColumn<PartOfGroupHolder, String> colCustomersAddress;
    public TableColumn<PartOfGroupHolder, JFXButton> colCustomersRemove;

    public LabelDisplay name;
    public LabelDisplay desc;
    public JFXButton deleteGroup;
    public JFXButton closeBtn;

    /**
     * Reused list: it is cleared on every updateContent and then copied into the table's items.
     */
    private List<PartOfGroupHolder> partOfGroupHolders;
    private EditAnyGroupPresenter editAnyGroupPresenter;
    private SearchPresenter searchPresenter;

    /**
     * Set only by setAnyGroup and used, as a string, for every server call here.
     */
    private UUID anyGroupGuid;
    /**
     * Last group returned by the server; the editor and the PDF report use it, and it is null
     * until the first response.
     */
    private AnyGroupDto anyGroup;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Any search change reloads the members; the callback's arguments are ignored because
        // refresh reads the text back from searchPresenter.
        searchPresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refresh(), 350.0, 400.0, 400.0, true);
        searchPresenter.attachToView(searchContainer, false);

        colCustomersSeq.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getPartOfGroup().getCustomer().getSequenceNo()));
        colCustomersName.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getPartOfGroup().getCustomer())));
        colCustomersAddress.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getAddress(cellData.getValue().getPartOfGroup().getCustomer())));
        // "remove" must match PartOfGroupHolder's Lombok getter so that PropertyValueFactory finds
        // the button.
        colCustomersRemove.setCellValueFactory(new PropertyValueFactory<>("remove"));

        partOfGroupHolders = new ArrayList<>();

        GroupSettingsHelper groupSettingsHelper = new GroupSettingsHelper();
        // The delete button is shown only when the group settings allow deleting groups.
        deleteGroup.setVisible(groupSettingsHelper.getAvtDeleteAnyGroups());

        container.getTopButtons().clear();

        setFocus(closeBtn);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("groupUC");
    }

    /**
     * Sets the anyGroup to be displayed in this overview
     *
     * @param anyGroupGuid GUID of the anyGroup
     */
    public void setAnyGroup(UUID anyGroupGuid) {
        this.anyGroupGuid = anyGroupGuid;
        refresh();
    }

    /**
     * Refreshes the contents.
     */
    private void refresh() {
        // Both anyGroupGuid and searchPresenter must already be set, since this reads the guid and
        // the current search text.
        GetPartOfGroup get = new GetPartOfGroup(anyGroupGuid.toString(), searchPresenter.getSearchString());
        get.asyncWithHandler(event -> updateContent(get.getValue()));
    }

    /**
     * Updates the content - customers.
     */
    private void updateContent(AnyGroupDtoResponse gr) {
        // Expects the response to carry the group, whose name and description fill the labels; a
        // null member list leaves the table empty.
        anyGroup = gr.getAnyGroup();

        // customers
        partOfGroupHolders.clear();

        name.setText(anyGroup.getName());
        desc.setText(anyGroup.getDescription());

        if (gr.getPartOfGroups() != null) {
            for (PartOfGroupDto pog : gr.getPartOfGroups()) {
                PartOfGroupHolder pogh = new PartOfGroupHolder();
                pogh.setPartOfGroup(pog);
                pogh.setRemove(Components.buttonRemove());
                pogh.getRemove().setOnAction(event -> {
                    // Each button captures its own pog and removes only that customer; the table
                    // is redrawn from the server's response, not by local removal.
                    var remove = new RemoveCustomersFromAnyGroup(anyGroupGuid.toString(), Collections.singletonList(pog.getCustomer().getGuid().toString()));
                    remove.asyncWithHandler(workerEvent -> updateContent(remove.getValue()));
                });
                partOfGroupHolders.add(pogh);
            }
        }

        // setting table content
        customersTable.getItems().clear();
        customersTable.getItems().addAll(partOfGroupHolders);
    }

    public void edit(ActionEvent actionEvent) {
        showEditView();
    }

    public void addCustomers(ActionEvent actionEvent) {
        // The picker allows selecting groups and shows only active customers; an empty or null
        // selection sends nothing, otherwise the chosen customer GUIDs are sent as strings in one
        // request.
        SelectCustomerPresenter presenter = new SelectCustomerPresenter();
        presenter.allowGroupSelect();
        presenter.setOnlyActiveCustomers(true);
        presenter.setOverridenDocumentationId("0c7a8dd7-02aa-4b94-8f53-da47990d9d17");
        presenter.setCustomersSelectedListener(customers -> {
            if (customers != null && !customers.isEmpty()) {
                List<String> customerGuids = new ArrayList<>();
                for (CustomerSimpleDto customer : customers) {
                    customerGuids.add(customer.getGuid().toString());
                }
                var add = new AddCustomersToAnyGroup(anyGroupGuid.toString(), customerGuids);
                add.asyncWithHandler(event -> updateContent(add.getValue()));
            }
        });
        presenter.attachToView(container);
    }

    public void exportToPdf(ActionEvent actionEvent) {
        AnyGroupReportPresenter presenter = new AnyGroupReportPresenter();
        // The report uses the group from the last loaded response, not a fresh fetch.
        presenter.setAnyGroup(anyGroup);
        presenter.attachToView(container);
    }

    public void exportToCSV(ActionEvent actionEvent) {
        Components.showSnackbarRed("Not yet implemented!");
    }

    public void deleteGroup(ActionEvent actionEvent) {
        ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
        presenter.setTitle(Lbl.forKey("confirmUC"));
        presenter.setContent(Lbl.forKey("deleteGroupConfirmation"));
        // Only after the server finishes the delete are the prompt and this overview closed; the
        // list presenter's after-close listener then reloads its page.
        presenter.setOkClicked(event -> new DeleteAnyGroup(this.anyGroupGuid.toString())
                .asyncWithHandler(workerEvent -> {
                    presenter.closeView();
                    closeView();
                }));
        presenter.attachToView(container);
    }

    /**
     * Displays the edit view for the current any group
     */
    private void showEditView() {
        // Only edited() is handled here; the editor gets the last loaded group.
        editAnyGroupPresenter = new EditAnyGroupPresenter();

        editAnyGroupPresenter.setActionListener(new ActionListener<AnyGroupDto>() {
            @Override
            public void edited() {
                updateAnyGroup(anyGroup);
            }

            @Override
            public void added(AnyGroupDto newAnyGroup) {
                // not needed
            }
        });
        editAnyGroupPresenter.setAnyGroup(anyGroup);
        editAnyGroupPresenter.attachToView(container);
    }

    /**
     * Updates the any group
     */
    public void updateAnyGroup(AnyGroupDto anyGroup) {
        // The parameter shadows the field; after the save completes, the editor is closed and the
        // members are reloaded with the current search text.
        new UpdateGroup(anyGroup).asyncWithHandler(event -> {
            editAnyGroupPresenter.closeView();
            this.refresh();
        });
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "dfe73841-55cb-42d7-9ee6-5234a5a3ee27";
    }
}
