/*
 * Shows one work sub-order as a clickable card with its customer, project, name, code and time
 * frame, plus an edit button for users whose group settings allow it. The owner passes the DTO
 * through setWorkSubOrder, which fills the labels, and must also supply the parent pane that the
 * overview and edit views attach to. Clicking the card opens an overview, and the edit button
 * opens an editor. Closing the overview or saving an edit calls the optional refresh listener so
 * the owner can reload its data.
 */
package solutions.lunalabs.blagajna.base.projects.wsoholder;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.projects.worksuborders.editworksuborder.EditWorkSubOrderPresenter;
import solutions.lunalabs.blagajna.base.projects.worksuborders.worksubordersoverview.WorkSubOrderOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class WsoHolderPresenter extends BasicPresenter {

    @FXML private HBox fieldsContainer;
    @FXML private VBox labelsContainer;
    @FXML private HBox customerNameContainer;
    @FXML private Label customerName;
    @FXML private HBox projectNameContainer;
    @FXML private Label projectName;
    @FXML private HBox wsoNameContainer;
    @FXML private Label wsoName;
    @FXML private Label wsoCode;
    @FXML private Label wsoTimeFrame;
    @FXML private VBox buttons;

    private JFXButton editBtn;

    private Pane parentContainer;
    private GroupSettingsHelper gsHelper;
    private WorkSubOrderSimpleDto workSubOrder;
    /**
     * Optional; when null, closing the overview or finishing an edit updates nothing outside this
     * card.
     */
    private EventListener refreshListener;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        gsHelper = new GroupSettingsHelper();
        // The group settings helper must exist before setEditButton runs, since the button is
        // added only if its permission check returns true.
        setEditButton();
    }

    private void setEditButton() {
        editBtn = Components.buttonEditUser();
        editBtn.setOnAction(event -> editWorkSubOrder());

        //ACL
        if (gsHelper.getAvtViewWorkSubOrders()) {
            buttons.getChildren().add(editBtn);
        }
    }

    public void setWorkSubOrder(WorkSubOrderSimpleDto workSubOrder) {
        this.workSubOrder = workSubOrder;
        refreshFields();
    }

    private void refreshFields() {
        // A null DTO leaves whatever text the labels already hold.
        if (workSubOrder != null) {

            //DATA FILL
            setupField(workSubOrder.getProjectCustomerName(), customerNameContainer, customerName);
            setupField(workSubOrder.getProjectName(), projectNameContainer, projectName);
            setupField(workSubOrder.getName(), wsoNameContainer, wsoName);
            wsoCode.setText(workSubOrder.getFullCode());
            // The time frame starts as the start timestamp alone; a finish, when set, is appended
            // so the label reads "start - finish".
            wsoTimeFrame.setText(DateTimeUtil.formatTimestamp(workSubOrder.getStart()));

            if (workSubOrder.getFinish() != null) {
                wsoTimeFrame.setText(wsoTimeFrame.getText() + " - " + DateTimeUtil.formatTimestamp(workSubOrder.getFinish()));
            }
        }
    }

    /**
     * Shows the label with the value when the value is non-empty, and takes the label out of its
     * container when it is empty, so an empty field leaves no blank label behind.
     */
    private void setupField(String value, HBox container, Label label) {
        if (StringUtils.notEmpty(value)) {
            label.setText(value);
            // JavaFX rejects adding the same node to one parent twice, so the label is added back
            // only if an earlier empty value removed it.
            if (!container.getChildren().contains(label)) {
                container.getChildren().add(label);
            }
        }
        else {
            container.getChildren().remove(label);
        }
    }

    /**
     * Needs setWorkSubOrder and setParentContainer first: the sub-order's guid picks what the
     * overview loads, and the parent pane hosts it.
     */
    public void holderClicked(MouseEvent mouseEvent) {
        WorkSubOrderOverviewPresenter overviewPresenter = new WorkSubOrderOverviewPresenter();
        overviewPresenter.setAfterCloseListener(event -> {
            if (refreshListener != null) {
                refreshListener.handle();
            }
        });
        overviewPresenter.setWorkSubOrder(this.workSubOrder.getGuid());
        overviewPresenter.attachToView(parentContainer);
    }

    private void editWorkSubOrder() {
        EditWorkSubOrderPresenter editPresenter = new EditWorkSubOrderPresenter();
        editPresenter.setWorkSubOrder(workSubOrder.getGuid());
        editPresenter.setParentContainer(this.parentContainer);
        // Only edited matters here since this editor opens an existing sub-order; added is left
        // empty.
        editPresenter.setActionListener(new ActionListener<WorkSubOrderSimpleDto>() {
            @Override
            public void edited() {
                if (refreshListener != null) {
                    refreshListener.handle();
                }
            }

            @Override
            public void added(WorkSubOrderSimpleDto dto) { }
        });
        editPresenter.attachToView(parentContainer);
    }

    public void setParentContainer(Pane parentContainer) {
        this.parentContainer = parentContainer;
    }

    public void setRefreshListener(EventListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
