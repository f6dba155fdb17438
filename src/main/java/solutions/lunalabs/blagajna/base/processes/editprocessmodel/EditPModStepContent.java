/*
 * A JavaFX panel for editing one step of a process model. It shows the step's sequence number,
 * title and description, a table of the step's actions, and two tables of assigned user groups and
 * users. updateStepContent fills the form from a step's tree item and rebinds the add and reorder
 * buttons to that item, so it must run before those buttons can act on a step. Adding, removing
 * and reordering actions change the step's action list and the tree item's children together.
 * attachStepValues later copies the edited title, description, groups and users back into a step.
 */
package solutions.lunalabs.blagajna.base.processes.editprocessmodel;

import com.jfoenix.controls.JFXButton;

import java.util.ArrayList;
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
import solutions.lunalabs.hermes.model.process.ProcessActionDto;
import solutions.lunalabs.hermes.model.process.ProcessStepDto;
import solutions.lunalabs.hermes.utils.StringUtils;

@Setter
@Getter
public class EditPModStepContent extends VBox {
	@FXML
	private VBox stepContent;
	@FXML
	private HorizontalTextDtoInput stepSeq;
	@FXML
	private HorizontalTextDtoInput stepName;
	@FXML
	private HorizontalTextAreaDtoInput stepDescription;
	@FXML
	private TableView<ActionableDtoRowHolder<ProcessActionDto>> tableActions;
	@FXML
	private TableColumn<ActionableDtoRowHolder<ProcessActionDto>, Integer> colActionSeq;
	@FXML
	private TableColumn<ActionableDtoRowHolder<ProcessActionDto>, String> colActionName;
	@FXML
	private TableColumn<ActionableDtoRowHolder<ProcessActionDto>, JFXButton> colActionRemove;
	@FXML
	private JFXButton addActionBtn;
	@FXML
	private JFXButton reorderActionsBtn;
	@FXML
	private SelectedDtoEntitiesTable<SimpleDto> tableUserGroups;
	@FXML
	private SelectedDtoEntitiesTable<SimpleDto> tableUsers;

	/**
	 * Rows backing tableActions; each row pairs one action with its own remove button, and
	 * refreshActionsTable clears and refills it from the step's action list.
	 */
	private ObservableList<ActionableDtoRowHolder<ProcessActionDto>> actions;
	/**
	 * Pane that the group, user and reorder pickers attach themselves to.
	 */
	private Pane parentContainer;

	public EditPModStepContent(Pane parentContainer, ScrollPane parentScroll,
			UpdateListener<String> nameChangeListener) {
		// Must run first, because every @FXML field used below is expected to be filled by this
		// load.
		LFXMLLoader.loadRoot("EditPModStepContent.fxml", this);
		this.parentContainer = parentContainer;
		// The panel's preferred size follows the scroll pane's width and height.
		stepContent.prefWidthProperty().bind(parentScroll.widthProperty());
		stepContent.prefHeightProperty().bind(parentScroll.heightProperty());
		colActionSeq
				.setCellValueFactory(param -> new ReadOnlyObjectWrapper<Integer>(param.getValue().getEntity().getSeqNo()));
		colActionName.setCellValueFactory(
				cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getTitle()));
		// The remove column reads each row holder's "button" property by name.
		colActionRemove.setCellValueFactory(new PropertyValueFactory<>("button"));
		actions = FXCollections.observableArrayList();
		tableActions.setItems(actions);

		// Forwards the whole current name text to the listener on every change, not only when
		// editing ends.
		stepName.setOnTextChange(event -> {
			nameChangeListener.updated(stepName.getText());
		});

		tableUserGroups.setAddLbl(Lbl.forKey("addGroupsUC"));
		tableUserGroups.setOnAddButtonClick(event -> addGroups(event));
		// The group and user tables both display each SimpleDto's name.
		TableColumn<SelectedDtoEntityHolder<SimpleDto>, String> colGroup = new TableColumn<>(Lbl.forKey("group"));
		colGroup.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
		tableUserGroups.addColumn(colGroup);

		tableUsers.setAddLbl(Lbl.forKey("addUsersUC"));
		tableUsers.setOnAddButtonClick(event -> addUsers(event));
		TableColumn<SelectedDtoEntityHolder<SimpleDto>, String> colFullName = new TableColumn<>(Lbl.forKey("fullName"));
		colFullName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
		tableUsers.addColumn(colFullName);
	}

	/**
	 * Opens a multi-select group picker, with the groups already in the table preselected by guid.
	 * Picked groups are mapped to SimpleDto and appended to the table. A null selection leaves the
	 * table unchanged.
	 */
	private void addGroups(ActionEvent actionEvent) {
		SelectUserGroupPresenter selectUserGroupPresenter = new SelectUserGroupPresenter();
		selectUserGroupPresenter.enableMultiselect();
		selectUserGroupPresenter
				.setSelectedGuids(tableUserGroups.getEntities().stream().map(BaseDtoModel::getGuid).collect(Collectors.toList()));
		selectUserGroupPresenter.setItemSelectedListener(new DtoItemSelectedListener<GroupSettingsSuperSimpleDto>() {
			@Override
			public void selectedItems(List<GroupSettingsSuperSimpleDto> groups) {
				if (groups != null) {
					tableUserGroups.addEntities(
							groups.stream().map(Dozer::mapSuperSimple).collect(Collectors.toList()));
				}
			}
		});
		selectUserGroupPresenter.attachToView(parentContainer);
	}

	/**
	 * Same flow as addGroups, but it uses the active-user picker and fills the users table.
	 */
	private void addUsers(ActionEvent actionEvent) {
		SelectActiveUserPresenter selectUserPresenter = new SelectActiveUserPresenter();
		selectUserPresenter.enableMultiselect();
		selectUserPresenter
				.setSelectedGuids(tableUsers.getEntities().stream().map(BaseDtoModel::getGuid).collect(Collectors.toList()));
		selectUserPresenter.setItemSelectedListener(new DtoItemSelectedListener<UserSimpleDto>() {
			@Override
			public void selectedItems(List<UserSimpleDto> users) {
				if (users != null) {
					tableUsers.addEntities(
							users.stream().map(n -> {
								SimpleDto simpleDto = Dozer.mapSuperSimple(n);
								// Replaces the mapped name with the person's name, so the
								// full-name column shows it.
								simpleDto.setName(StringUtils.getPersonName(n));
								return simpleDto;
							}).collect(Collectors.toList()));
				}
			}
		});
		selectUserPresenter.attachToView(parentContainer);
	}

	/**
	 * Loads one step into the form. The step is read from the tree item's holder, so that holder
	 * must carry a process step.
	 */
	public void updateStepContent(TreeItem<ProcessElementHolder> stepTreeItem) {
		final ProcessStepDto step = stepTreeItem.getValue().getProcessStep();

		stepSeq.setText(Integer.toString(step.getSeqNo()));
		stepName.setText(step.getTitle());
		stepDescription.setText(step.getDescription());

		refreshActionsTable(stepTreeItem);
		// Handlers are replaced on every call, so the buttons always act on the tree item shown
		// most recently.
		addActionBtn.setOnAction(event -> addActionClicked(stepTreeItem));
		reorderActionsBtn.setOnAction(event -> reorderActionsClicked(stepTreeItem));

		// Both tables are cleared first, so entries from the previously shown step do not remain.
		tableUserGroups.clear();
		tableUserGroups.addEntities(step.getGroups());

		tableUsers.clear();
		tableUsers.addEntities(step.getUsers());
	}

	/**
	 * Rebuilds every row from the step's action list, giving each row a fresh remove button.
	 */
	private void refreshActionsTable(TreeItem<ProcessElementHolder> stepTreeItem) {
		actions.clear();
		for (ProcessActionDto action : stepTreeItem.getValue().getProcessStep().getActions()) {
			addActionToTable(action, stepTreeItem);
		}
	}

	/**
	 * Renumbers actions 1..n in list order. For example, after removing the second of three
	 * actions numbered 1, 2, 3, the remaining two become 1 and 2.
	 */
	private void refreshActionsSequence(TreeItem<ProcessElementHolder> stepTreeItem) {
		int i = 0;
		for (ProcessActionDto action : stepTreeItem.getValue().getProcessStep().getActions()) {
			++i;
			action.setSeqNo(i);
		}
	}

	/**
	 * The remove button captures both this action and the step's tree item, so one click updates
	 * the model, the tree and the table.
	 */
	private void addActionToTable(ProcessActionDto action, TreeItem<ProcessElementHolder> stepTreeItem) {
		JFXButton removeBtn = Components.buttonRemove();
		removeBtn.setOnAction(event -> {
			// Removes the action from the step's list, then removes the first tree child whose
			// action equals it. The list is renumbered before the table is rebuilt, so the table
			// shows the new numbers.
			stepTreeItem.getValue().getProcessStep().getActions().remove(action);
			stepTreeItem.getChildren().stream()
					.filter(n -> n.getValue().getProcessAction().equals(action))
					.findFirst()
					.ifPresent(foundItem -> stepTreeItem.getChildren().remove(foundItem));
			refreshActionsSequence(stepTreeItem);
			refreshActionsTable(stepTreeItem);
		});
		actions.add(ActionableDtoRowHolder.create(action, removeBtn));
	}

	public void addActionClicked(TreeItem<ProcessElementHolder> stepTreeItem) {
		final ProcessStepDto parentStep = stepTreeItem.getValue().getProcessStep();
		// The sequence number is taken from the list size before the add, so it lands after the
		// existing actions; a step with 3 actions gets 4. Each new action also gets a random guid,
		// an empty list and the parent step's guid.
		ProcessActionDto newAction = new ProcessActionDto(false, parentStep.getActions().size() + 1,
				UUID.randomUUID(), new ArrayList<>(), parentStep.getGuid(), null);
		newAction.setTitle(Lbl.forKey("placeholderActionName"));
		// The new action goes into the model, the tree and the table. The table only gets one
		// appended row instead of a rebuild.
		parentStep.getActions().add(newAction);

		ProcessElementHolder holder = new ProcessElementHolder();
		holder.setProcessAction(newAction);
		TreeItem<ProcessElementHolder> item = createItem(holder);
		stepTreeItem.getChildren().add(item);
		// The step is expanded so the new child action is visible in the tree.
		stepTreeItem.setExpanded(true);

		addActionToTable(newAction, stepTreeItem);
	}

	private TreeItem<ProcessElementHolder> createItem(ProcessElementHolder holder) {
		TreeItem<ProcessElementHolder> item = new TreeItem<>();
		item.setValue(holder);
		ImageView imageView = new ImageView();
		imageView.setOpacity(0.6);
		imageView.setImage(Components.checkFile);
		imageView.setFitWidth(20);
		imageView.setFitHeight(20);
		item.setGraphic(imageView);
		return item;
	}

	public void reorderActionsClicked(TreeItem<ProcessElementHolder> stepTreeItem) {
		final ProcessStepDto step = stepTreeItem.getValue().getProcessStep();
		// The picker opens only when the step has at least one action; otherwise the click does
		// nothing.
		if (step.getActions() != null && step.getActions().size() > 0) {
			ReorderItemsPresenter<ProcessActionDto> reorderPresenter = new ReorderItemsPresenter<>();
			reorderPresenter.setItems(step.getActions());
			reorderPresenter.setResulListener(reorderedItems -> {
				// The reordered list replaces the step's list and the table is rebuilt from it.
				// The tree children are then sorted ascending by each action's getPosition value.
				step.setActions(reorderedItems);
				refreshActionsTable(stepTreeItem);
				stepTreeItem.getChildren().sort(Comparator.comparing(n -> n.getValue().getProcessAction().getPosition()));
			});
			reorderPresenter.attachToView(parentContainer);
		}
	}

	/**
	 * Writes the form back into the given step. Actions are not set here, because the add, remove
	 * and reorder handlers already change the step's action list directly.
	 */
	public void attachStepValues(ProcessStepDto step) {
		step.setTitle(stepName.getText());
		step.setDescription(stepDescription.getText());
		step.setGroups(tableUserGroups.getEntities());
		step.setUsers(tableUsers.getEntities());
	}
}
