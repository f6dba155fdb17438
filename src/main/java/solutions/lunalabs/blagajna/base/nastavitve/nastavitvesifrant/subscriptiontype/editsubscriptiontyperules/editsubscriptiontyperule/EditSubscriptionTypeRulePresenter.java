/*
 * Edits a single subscription type rule, made up of a title and a table of validity times, each
 * with a start and end day of the week and a time. initializePresenter and setSubscriptionType
 * leave it in add mode, while setRule switches to edit mode and fills the form from the rule.
 * Validity times are added, edited and removed only in the local table through a nested dialog.
 * They are sent to the server only when editClicked copies the title and table rows into the rule
 * and runs UpdateSubscriptionTypeRule. When that call completes, the action listener's added or
 * edited callback fires and the popup closes.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.subscriptiontype.editsubscriptiontyperules.editsubscriptiontyperule;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.subscriptiontype.editsubscriptiontyperules.editsubscriptiontyperule.editvaliditytime.EditValidityTimePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSubscriptionTypeRule;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeListDto;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeRuleDto;
import solutions.lunalabs.hermes.model.pos.ValidityTimeDto;

public class EditSubscriptionTypeRulePresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private HorizontalTextInput title;

    @FXML
    private JFXButton addValidityTimeBtn;

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<ValidityTimeDto>> tableValidityTimes;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ValidityTimeDto>, String> colStartDay;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ValidityTimeDto>, String> colStartTime;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ValidityTimeDto>, String> colEndDay;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ValidityTimeDto>, String> colEndTime;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ValidityTimeDto>, JFXButton> colEdit;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ValidityTimeDto>, JFXButton> colDelete;

    @FXML
    private JFXButton edit;

    /**
     * Stays null in add mode until attachValues creates it. In edit mode it is the caller's DTO,
     * and attachValues writes into it directly.
     */
    private SubscriptionTypeRuleDto rule;
    private SubscriptionTypeListDto subscriptionType;
    /**
     * Decides which listener callback fires after saving and which title the dialog shows.
     * initializePresenter sets it to true, so setRule has to run after initialization for edit
     * mode to stick.
     */
    private boolean newEntry;
    private ObservableList<ActionableDtoRowHolder<ValidityTimeDto>> validityTimes;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        validityTimes = FXCollections.observableArrayList();
        tableValidityTimes.setItems(validityTimes);

        // The day columns translate the day enum's label key through Lbl.
        colStartDay.setCellValueFactory(cellData ->
                new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getStartDayOfTheWeek().getLabel()))
        );
        colStartTime.setCellValueFactory(cellData ->
                new SimpleStringProperty(formatTime(
                        cellData.getValue().getEntity().getStartHour(),
                        cellData.getValue().getEntity().getStartMinute()
                ))
        );
        colEndDay.setCellValueFactory(cellData ->
                new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getEndDayOfTheWeek().getLabel()))
        );
        colEndTime.setCellValueFactory(cellData ->
                new SimpleStringProperty(formatTime(
                        cellData.getValue().getEntity().getEndHour(),
                        cellData.getValue().getEntity().getEndMinute()
                ))
        );

        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));
        colDelete.setCellValueFactory(new PropertyValueFactory<>("button2"));

        addValidityTimeBtn.setOnAction(event -> {
            showEditValidityTimeDialog(null);
        });

        tableValidityTimes.setRowClickListener(selectedItem -> {
            showEditValidityTimeDialog(selectedItem.getEntity());
        });

        newEntry = true;
        setFocus(title.getTextField());
    }

    /**
     * Zero-pads each part to two digits and treats null as 0: hour 9, minute 5 gives "09:05", and
     * null, null gives "00:00".
     */
    private String formatTime(Integer hour, Integer minute) {
        return String.format("%02d:%02d", hour != null ? hour : 0, minute != null ? minute : 0);
    }

    /**
     * Switches to edit mode and copies the rule's title and validity times into the form. This
     * uses the injected fields, so it needs the view to be initialized.
     */
    public void setRule(SubscriptionTypeRuleDto rule) {
        this.rule = rule;
        newEntry = false;
        updateFields();
    }

    /**
     * In add mode the subscription type is kept only so attachValues can stamp its guid and name
     * on the new rule.
     */
    public void setSubscriptionType(SubscriptionTypeListDto subscriptionType) {
        this.subscriptionType = subscriptionType;
        newEntry = true;
    }

    private void updateFields() {
        if (rule != null) {
            title.setText(rule.getTitle());

            if (rule.getValidityTimes() != null) {
                for (ValidityTimeDto vt : rule.getValidityTimes()) {
                    addValidityTimeToTable(vt);
                }
            }

            // In edit mode the action button is relabelled with the save label.
            edit.setText(Lbl.forKey("saveUC"));
        }
    }

    /**
     * Wraps one entry in a table row with its own edit and delete buttons. Deleting removes only
     * the local row; nothing reaches the server until the rule is saved.
     */
    private void addValidityTimeToTable(ValidityTimeDto validityTime) {
        JFXButton editBtn = Components.buttonEditUser();
        editBtn.setOnAction(e -> showEditValidityTimeDialog(validityTime));

        JFXButton deleteBtn = Components.buttonRemove();
        deleteBtn.setOnAction(e -> {
            var holder = validityTimes.stream()
                    .filter(h -> h.getEntity() == validityTime)
                    .findFirst()
                    .orElse(null);
            if (holder != null) {
                validityTimes.remove(holder);
            }
        });

        var holder = ActionableDtoRowHolder.create(validityTime, editBtn, deleteBtn);
        validityTimes.add(holder);
    }

    /**
     * With null, the nested dialog creates a new entry, which arrives through added and is
     * appended. Otherwise the dialog is given the existing entry, and edited rebuilds the rows.
     */
    private void showEditValidityTimeDialog(ValidityTimeDto validityTime) {
        EditValidityTimePresenter presenter = new EditValidityTimePresenter();
        presenter.setActionListener(new ActionListener<ValidityTimeDto>() {
            @Override
            public void added(ValidityTimeDto vt) {
                addValidityTimeToTable(vt);
            }

            @Override
            public void edited() {
                // Rebuild the rows from the entries currently shown, so unsaved changes are kept
                List<ValidityTimeDto> current = new ArrayList<>(ActionableDtoRowHolder.unwrapFromHolder(validityTimes));
                // The entries are copied into a new list before clearing, so clearing
                // validityTimes cannot affect the loop. The new holders give every row freshly
                // built cells that read each entry's current values.
                validityTimes.clear();
                for (ValidityTimeDto vt : current) {
                    addValidityTimeToTable(vt);
                }
            }
        });

        if (validityTime != null) {
            presenter.setValidityTime(validityTime);
        }

        presenter.attachToView(getParentContainer());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // The rule is built and saved only when validation of this presenter's fields passes.
        if (validateFields(this)) {
            if (attachValues()) {
                saveRule();
            } else {
                Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
            }
        }
    }

    /**
     * Fills the rule from the form, creating a new DTO in add mode. The rule's validity times are
     * replaced with the table's entries in their current row order.
     */
    private Boolean attachValues() {
        if (rule == null) {
            rule = new SubscriptionTypeRuleDto();
        }

        // In edit mode subscriptionType is never set here, so an existing rule keeps its own
        // subscription type id and name.
        if (subscriptionType != null) {
            rule.setSubscriptionTypeId(subscriptionType.getGuid());
            rule.setSubscriptionTypeName(subscriptionType.getName());
        }

        rule.setTitle(title.getText());

        // Unwrap validity times from holders
        List<ValidityTimeDto> vtList = ActionableDtoRowHolder.unwrapFromHolder(validityTimes);
        rule.setValidityTimes(vtList);

        return true;
    }

    /**
     * New and existing rules go through the same update call, and newEntry only picks the
     * callback. The popup closes only inside the completion handler, so it stays open while the
     * request runs.
     */
    private void saveRule() {
        UpdateSubscriptionTypeRule updateSync = new UpdateSubscriptionTypeRule(rule);
        updateSync.asyncWithHandler(event -> {
            if (newEntry) {
                getActionListener().added(rule);
            } else {
                getActionListener().edited();
            }
            closeView();
        });
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        // The title follows the current mode: add before setRule, edit after it.
        return newEntry ? Lbl.forKey("addRuleUC") : Lbl.forKey("editRuleUC");
    }
}
