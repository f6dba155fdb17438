/*
 * Lists the rules of one subscription type in a popup table and lets the user add, edit or delete
 * them. setSubscriptionType has to come after initializePresenter, because loadRules fills the
 * list that initialization creates and binds to the table. Each fetch runs asynchronously, and its
 * handler replaces every row. The add button, a row click and each row's edit button all open the
 * single-rule editor on the parent container. That editor's added and edited callbacks reload the
 * whole list from the server. Deleting asks for confirmation first and then reloads the same way.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.subscriptiontype.editsubscriptiontyperules;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.subscriptiontype.editsubscriptiontyperules.editsubscriptiontyperule.EditSubscriptionTypeRulePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteSubscriptionTypeRule;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetRulesForSubscriptionType;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeListDto;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeRuleDto;

public class EditSubscriptionTypeRulesPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<SubscriptionTypeRuleDto>> tableRules;

    @FXML
    private TableColumn<ActionableDtoRowHolder<SubscriptionTypeRuleDto>, String> colTitle;

    @FXML
    private TableColumn<ActionableDtoRowHolder<SubscriptionTypeRuleDto>, String> colValidityTimesCount;

    @FXML
    private TableColumn<ActionableDtoRowHolder<SubscriptionTypeRuleDto>, JFXButton> colEdit;

    @FXML
    private TableColumn<ActionableDtoRowHolder<SubscriptionTypeRuleDto>, JFXButton> colDelete;

    @FXML
    private JFXButton addRuleBtn;

    @FXML
    private JFXButton close;

    private SubscriptionTypeListDto subscriptionType;
    /**
     * Backing list of tableRules. Each holder wraps one rule together with its own edit and delete
     * buttons, which the edit and delete columns read through the holder's button and button2
     * properties.
     */
    private ObservableList<ActionableDtoRowHolder<SubscriptionTypeRuleDto>> rules;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        rules = FXCollections.observableArrayList();
        tableRules.setItems(rules);

        colTitle.setCellValueFactory(cellData ->
                new SimpleStringProperty(cellData.getValue().getEntity().getTitle())
        );

        // Shows how many validity times the rule has; a null list is shown as 0 rather than
        // failing.
        colValidityTimesCount.setCellValueFactory(cellData ->
                new SimpleStringProperty(
                        String.valueOf(cellData.getValue().getEntity().getValidityTimes() != null
                                ? cellData.getValue().getEntity().getValidityTimes().size() : 0)
                )
        );

        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));
        colDelete.setCellValueFactory(new PropertyValueFactory<>("button2"));

        // Passing null opens the editor in add mode for the current subscription type.
        addRuleBtn.setOnAction(event -> {
            showEditRuleDialog(null);
        });

        tableRules.setRowClickListener(selectedItem -> {
            showEditRuleDialog(selectedItem.getEntity());
        });

        removeEnterKeyEvent();
        setFocus(addRuleBtn);
    }

    public void setSubscriptionType(SubscriptionTypeListDto subscriptionType) {
        this.subscriptionType = subscriptionType;
        loadRules();
    }

    /**
     * Needs subscriptionType to be set, since its guid selects the rules. Each row's buttons
     * capture that row's own rule, so editing or deleting always acts on the rule the button was
     * built for.
     */
    private void loadRules() {
        GetRulesForSubscriptionType getRules = new GetRulesForSubscriptionType(subscriptionType.getGuid());
        getRules.asyncWithHandler(event -> {
            // Clearing inside the handler keeps the old rows visible until the response arrives.
            // It also stops repeated reloads from piling up duplicate rows. A null rule list
            // leaves the table empty.
            rules.clear();
            var rulesList = getRules.getValue().getRules();
            if (rulesList != null) {
                for (SubscriptionTypeRuleDto rule : rulesList) {
                    JFXButton editBtn = Components.buttonEditUser();
                    editBtn.setOnAction(e -> showEditRuleDialog(rule));

                    JFXButton deleteBtn = Components.buttonRemove();
                    deleteBtn.setOnAction(e -> deleteRule(rule));

                    var holder = ActionableDtoRowHolder.create(rule, editBtn, deleteBtn);
                    rules.add(holder);
                }
            }
        });
    }

    /**
     * A null rule means a new rule is being created; otherwise the given rule is edited. In both
     * cases a successful save reloads the entire list instead of patching a single row.
     */
    private void showEditRuleDialog(SubscriptionTypeRuleDto rule) {
        EditSubscriptionTypeRulePresenter presenter = new EditSubscriptionTypeRulePresenter();
        presenter.setActionListener(new ActionListener<SubscriptionTypeRuleDto>() {
            @Override
            public void added(SubscriptionTypeRuleDto rule) {
                loadRules();
            }

            @Override
            public void edited() {
                loadRules();
            }
        });

        // The editor treats setRule as edit mode and setSubscriptionType as add mode, so only a
        // new rule gets the subscription type attached.
        if (rule != null) {
            presenter.setRule(rule);
        } else {
            presenter.setSubscriptionType(subscriptionType);
        }

        presenter.attachToView(getParentContainer());
    }

    /**
     * Nothing is deleted unless OK is pressed in the prompt. When the delete call completes, the
     * list is reloaded and a success snackbar is shown.
     */
    private void deleteRule(SubscriptionTypeRuleDto rule) {
        ConfirmationPromptPresenter conf = new ConfirmationPromptPresenter();
        conf.setContent(Lbl.forKey("confirmDeleteRuleQuestion"));
        conf.setOkClicked(event -> {
            new DeleteSubscriptionTypeRule(rule.getGuid()).asyncWithHandler(workerEvent -> {
                loadRules();
                Components.showSnackbar(Lbl.forKey("deleteSuccessfulUC"));
            });
        });
        conf.attachToView(getParentContainer());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        closeView(actionEvent);
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editSubscriptionTypeRulesUC");
    }
}
