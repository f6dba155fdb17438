/*
 * A JavaFX panel for editing one process action picked from a tree. It shows the action's context
 * id, sequence, name, description and mandatory flag, a table of its details, and the user groups
 * and users that may handle it. updateActionContent fills the panel from the action held in a
 * TreeItem and ties the add and reorder buttons to that item. Adding, removing or reordering
 * details changes the action's detail list and the tree item's children together, then refreshes
 * the details table. attachActionValues copies the edited fields back into an action object in
 * memory only, and the group and user pickers open inside parentContainer.
 */
package solutions.lunalabs.blagajna.base.processes.editprocessmodel;

import com.jfoenix.controls.JFXButton;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TreeItem;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.selectactiveuser.SelectActiveUserPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.selectusergroup.SelectUserGroupPresenter;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.UpdateListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.reorderitems.ReorderItemsPresenter;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.GroupSettingsSuperSimpleDto;
import solutions.lunalabs.hermes.model.base.SimpleDto;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.process.ProcessActionDetailsDto;
import solutions.lunalabs.hermes.model.process.ProcessActionDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditPModActionContent extends VBox {

    @FXML
    @Setter
    @Getter
    private VBox actionContent;

    @FXML
    @Setter
    @Getter
    private HorizontalTextDtoInput actionContextId; // ID konteksta, z gumbom za kopiranje

    @FXML
    @Setter
    @Getter
    private HorizontalTextDtoInput actionSeq; // Zaporedna številka akcije

    @FXML
    @Setter
    @Getter
    private HorizontalTextDtoInput actionName;

    @FXML
    @Setter
    @Getter
    private HorizontalTextAreaDtoInput actionDescription;

    @FXML
    @Setter
    @Getter
    private HorizontalCheckboxDtoInput actionMandatory;

    @FXML
    @Setter
    @Getter
    private TableView<ActionableDtoRowHolder<ProcessActionDetailsDto>> tableDetails;

    @FXML
    @Setter
    @Getter
    private TableColumn<ActionableDtoRowHolder<ProcessActionDetailsDto>, Integer> colDetailSeq;

    @FXML
    @Setter
    @Getter
    private TableColumn<ActionableDtoRowHolder<ProcessActionDetailsDto>, String> colDetailName;

    @FXML
    @Setter
    @Getter
    private TableColumn<ActionableDtoRowHolder<ProcessActionDetailsDto>, JFXButton> colDetailRemove;

    @FXML
    @Setter
    @Getter
    private JFXButton addDetailBtn;

    @FXML
    @Setter
    @Getter
    private JFXButton reorderDetailsBtn;

    @FXML
    @Setter
    @Getter
    private SelectedDtoEntitiesTable<SimpleDto> tableUserGroups;

    @FXML
    @Setter
    @Getter
    private SelectedDtoEntitiesTable<SimpleDto> tableUsers;

    // Data

    @Setter
    @Getter
    private ObservableList<ActionableDtoRowHolder<ProcessActionDetailsDto>> details;

    /**
     * Pane into which the group picker, user picker and reorder presenter are attached; it is set
     * by the constructor.
     */
    @Setter
    @Getter
    private Pane parentContainer;

    /**
     * Kreiraj vsebino akcije
     */
    public EditPModActionContent(Pane parentContainer, ScrollPane parentScroll,
                                 final UpdateListener<String> nameChangeListener) {
        // loadRoot must run first because it injects the @FXML fields, and every later line of the
        // constructor uses them.
        LFXMLLoader.loadRoot("EditPModActionContent.fxml", this);

        this.parentContainer = parentContainer;
        // Binding the preferred size to the scroll pane makes the content follow the scroll pane's
        // width and height as it resizes.
        actionContent.prefWidthProperty().bind(parentScroll.widthProperty());
        actionContent.prefHeightProperty().bind(parentScroll.heightProperty());

        // Cells read the sequence number and label from the wrapped detail when the row is built;
        // the wrappers are not linked to the detail, so changes show only after the table is
        // rebuilt.
        colDetailSeq.setCellValueFactory(param -> new ReadOnlyObjectWrapper<>(param.getValue().getEntity().getSeqNo()));
        colDetailName
                .setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getLbl()));
        // PropertyValueFactory looks up a property named button on each row holder, which holds
        // the remove button passed to ActionableDtoRowHolder.create.
        colDetailRemove.setCellValueFactory(new PropertyValueFactory<>("button"));
        // This list instance is kept for the panel's lifetime; refreshDetailsTable clears and
        // refills it instead of replacing it, so the table bound below stays attached.
        details = FXCollections.observableArrayList();

        tableDetails.setItems(details);
        actionName.setMaxLength(50);
        // Each text change forwards the current name to nameChangeListener, so the caller learns
        // of edits as they are typed.
        actionName.setOnTextChange(event -> nameChangeListener.updated(actionName.getText()));
        actionContextId.addCopyButton();

        tableUserGroups.setAddLbl(Lbl.forKey("addGroupsUC"));
        tableUserGroups.setOnAddButtonClick(this::addGroups);

        TableColumn<SelectedDtoEntityHolder<SimpleDto>, String> colGroup = new TableColumn<>(Lbl.forKey("group"));
        colGroup.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        tableUserGroups.addColumn(colGroup);

        tableUsers.setAddLbl(Lbl.forKey("addUsersUC"));
        tableUsers.setOnAddButtonClick(this::addUsers);

        TableColumn<SelectedDtoEntityHolder<SimpleDto>, String> colFullName = new TableColumn<>(Lbl.forKey("fullName"));
        colFullName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        tableUsers.addColumn(colFullName);
    }

    /**
     * Opens a multiselect group picker preselected with the GUIDs already in the table; each
     * returned group is mapped to a SimpleDto and appended, and a null result leaves the table
     * unchanged.
     */
    private void addGroups(ActionEvent actionEvent) {
        SelectUserGroupPresenter selectUserGroupPresenter = new SelectUserGroupPresenter();
        selectUserGroupPresenter.enableMultiselect();
        selectUserGroupPresenter.setSelectedGuids(tableUserGroups.getEntities().stream().map(BaseDtoModel::getGuid).collect(Collectors.toList()));
        selectUserGroupPresenter.setItemSelectedListener(new DtoItemSelectedListener<GroupSettingsSuperSimpleDto>() {
            @Override
            public void selectedItems(List<GroupSettingsSuperSimpleDto> groupSettingsSuperSimpleDtos) {
                if (groupSettingsSuperSimpleDtos != null) {
                    tableUserGroups.addEntities(groupSettingsSuperSimpleDtos.stream().map(Dozer::mapSuperSimple).collect(Collectors.toList()));
                }
            }
        });
        selectUserGroupPresenter.attachToView(parentContainer);
    }

    /**
     * Works like addGroups, but after mapping each user its name is replaced with the person name
     * built by StringUtils.getPersonName, which is what the full name column shows.
     */
    private void addUsers(ActionEvent actionEvent) {
        SelectActiveUserPresenter selectUserPresenter = new SelectActiveUserPresenter();
        selectUserPresenter.enableMultiselect();
        selectUserPresenter.setSelectedGuids(tableUsers.getEntities().stream().map(BaseDtoModel::getGuid).collect(Collectors.toList()));
        selectUserPresenter.setItemSelectedListener(new DtoItemSelectedListener<UserSimpleDto>() {
            @Override
            public void selectedItems(List<UserSimpleDto> userSimpleDtos) {
                if (userSimpleDtos != null) {
                    tableUsers.addEntities(userSimpleDtos.stream().map(n -> {
                        SimpleDto simpleDto = Dozer.mapSuperSimple(n);
                        simpleDto.setName(StringUtils.getPersonName(n));
                        return simpleDto;
                    }).collect(Collectors.toList()));
                }
            }
        });
        selectUserPresenter.attachToView(parentContainer);
    }

    /**
     * Refresh in izpis vsebine detajlov iz operacije
     */
    public void updateActionContent(TreeItem<ProcessElementHolder> actionTreeItem) {
        // The tree item's holder must carry a process action; the context id, sequence, name, flag
        // and description fields are then overwritten from it.
        ProcessActionDto action = actionTreeItem.getValue().getProcessAction();

        // A null context id is shown as empty text; attachActionValues later turns empty text back
        // into null because the UUID parse fails.
        if (action.getContextId() != null) {
            actionContextId.setText(action.getContextId().toString());
        } else {
            actionContextId.setText("");
        }

        actionSeq.setText(Integer.toString(action.getSeqNo()));
        actionName.setText(action.getTitle());
        actionMandatory.setSelected(action.isMandatory());
        actionDescription.setText(action.getDescription());

        // Pripravi tabelo detajlov
        refreshDetailsTable(actionTreeItem);

        // Gumb dodaj detajl
        addDetailBtn.setOnAction(event -> addDetailClicked(actionTreeItem));

        // Gumb preuredi vrstni red detajlov
        reorderDetailsBtn.setOnAction(event -> reorderDetailsClicked(actionTreeItem));

        // Skupine, ki lahko upravljajo operacijo
        tableUserGroups.clear();
        // Clearing both tables first stops them from keeping entries of the previously shown
        // action.
        tableUserGroups.addEntities(action.getGroups());

        // Uporabniki, ki lahko upravljajo operacijo
        tableUsers.clear();
        tableUsers.addEntities(action.getUsers());
    }

    /**
     * Rebuilds every row in the order of the action's detail list, giving each detail a new remove
     * button bound to this tree item.
     */
    private void refreshDetailsTable(TreeItem<ProcessElementHolder> actionTreeItem) {
        details.clear();
        for (ProcessActionDetailsDto detail : actionTreeItem.getValue().getProcessAction().getDetails()) {
            addDetailToTable(detail, actionTreeItem);
        }
    }

    private void addDetailToTable(ProcessActionDetailsDto detail, TreeItem<ProcessElementHolder> actionTreeItem) {
        JFXButton removeBtn = Components.buttonRemove();
        // Removing takes the detail out of the action's list, then removes the first tree child
        // whose detail equals it, so the list and the tree stay in step.
        removeBtn.setOnAction(event -> {
            actionTreeItem.getValue().getProcessAction().getDetails().remove(detail);

            actionTreeItem.getChildren().stream().filter(n -> n.getValue().getProcessActionDetails().equals(detail))
                    .findFirst().ifPresent(foundItem -> actionTreeItem.getChildren().remove(foundItem));

            // Renumbering runs before the rebuild so the table shows the new numbers; for example,
            // removing the second of details 1, 2, 3 leaves 1, 2.
            refreshDetailsSequence(actionTreeItem);
            refreshDetailsTable(actionTreeItem);

        });
        details.add(ActionableDtoRowHolder.create(detail, removeBtn));
    }

    /**
     * Assigns seqNo 1, 2, 3 and so on in the list's current order, so numbers have no gaps after a
     * removal.
     */
    private void refreshDetailsSequence(TreeItem<ProcessElementHolder> actionTreeItem) {
        int i = 0;
        for (ProcessActionDetailsDto detail : actionTreeItem.getValue().getProcessAction().getDetails()) {
            i++;
            detail.setSeqNo(i);
        }
    }

    /**
     * Dodaj nov detajl
     */
    public void addDetailClicked(TreeItem<ProcessElementHolder> actionTreeItem) {
        // Adds a detail to the action's list, to the tree and to the table, without rebuilding the
        // table.
        ProcessActionDto parentAction = actionTreeItem.getValue().getProcessAction();

        ProcessActionDetailsDto newDetail = new ProcessActionDetailsDto();
        // Each new detail gets a fresh random context id, a placeholder label and the parent
        // action's GUID as its process action id.
        newDetail.setContextId(UUID.randomUUID());
        newDetail.setLbl(Lbl.forKey("placeholderDetailLbl"));
        // The size is read before the add, so with three existing details the new one gets seqNo
        // 4, which continues the 1..n numbering.
        newDetail.setSeqNo(parentAction.getDetails().size() + 1);
        newDetail.setMandatory(false);
        newDetail.setProcessActionId(parentAction.getGuid());
        parentAction.getDetails().add(newDetail);

        // Posodobi tree
        ProcessElementHolder holder = new ProcessElementHolder();
        holder.setProcessActionDetails(newDetail);
        TreeItem<ProcessElementHolder> item = createItem(holder);
        // The new child is appended and the parent expanded so it is visible; the table then gets
        // just this one row appended.
        actionTreeItem.getChildren().add(item);

        // Update expanded
        actionTreeItem.setExpanded(true);

        // Osveži tabelo
        addDetailToTable(newDetail, actionTreeItem);
    }

    /**
     * Wraps a holder in a tree item with a 15 by 15 arrow icon at 60 percent opacity.
     */
    private TreeItem<ProcessElementHolder> createItem(ProcessElementHolder holder) {
        TreeItem<ProcessElementHolder> item = new TreeItem<>();
        item.setValue(holder);

        ImageView imageView = new ImageView();
        imageView.setOpacity(0.6);

        imageView.setImage(Components.locationArrow);
        imageView.setFitWidth(15);
        imageView.setFitHeight(15);
        item.setGraphic(imageView);

        return item;
    }

    /**
     * Preurejanje vrstnega reda
     */
    public void reorderDetailsClicked(TreeItem<ProcessElementHolder> actionTreeItem) {
        ProcessActionDto action = actionTreeItem.getValue().getProcessAction();

        // With no details there is nothing to reorder, so the presenter is not opened.
        if (action.getDetails() == null || action.getDetails().size() <= 0) {
            return;
        }

        ReorderItemsPresenter<ProcessActionDetailsDto> reorderPresenter = new ReorderItemsPresenter<>();
        reorderPresenter.setItems(action.getDetails());
        // On result, the reordered list replaces the action's details, the table is rebuilt in
        // that order, and the tree children are sorted by each detail's position so the tree
        // follows the new order.
        reorderPresenter.setResulListener(reorderedItems -> {
            action.setDetails(reorderedItems);
            refreshDetailsTable(actionTreeItem);
            actionTreeItem.getChildren()
                    .sort(Comparator.comparing(n -> n.getValue().getProcessActionDetails().getPosition()));

        });
        reorderPresenter.attachToView(parentContainer);
    }

    /**
     * Dodaj vrednosti v processActionDto, mora že obstajati. Lastnosti se samo
     * spreminjajo, ne shranjuje se na backendu.
     */
    public void attachActionValues(ProcessActionDto action) {
        // Parse UUID
        try {
            // Any parse failure, including empty or malformed text, stores a null context id
            // instead of throwing.
            action.setContextId(UUID.fromString(actionContextId.getText()));
        } catch (Exception e) {
            action.setContextId(null);
        }
        action.setTitle(actionName.getText());
        action.setDescription(actionDescription.getText());
        action.setMandatory(actionMandatory.isSelected());

        // Groups and users are taken from the tables as they stand, including entries added
        // through the pickers.
        action.setGroups(tableUserGroups.getEntities());
        action.setUsers(tableUsers.getEntities());
    }
}
