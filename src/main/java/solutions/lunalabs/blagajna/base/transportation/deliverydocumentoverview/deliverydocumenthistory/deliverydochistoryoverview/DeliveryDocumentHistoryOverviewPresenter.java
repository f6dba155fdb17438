/*
 * Read-only view of one delivery document history entry. The caller passes a DTO to
 * setDeliveryDocumentHistory, which fills five label displays with its status, user, route, time
 * and message. The close button gets focus when the view is initialized, and the edit action does
 * nothing.
 */
package solutions.lunalabs.blagajna.base.transportation.deliverydocumentoverview.deliverydocumenthistory.deliverydochistoryoverview;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentHistoryDto;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

public class DeliveryDocumentHistoryOverviewPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;

    @FXML
    private LabelDisplay ldStatus;
    @FXML
    private LabelDisplay ldUser;
    @FXML
    private LabelDisplay ldRoute;
    @FXML
    private LabelDisplay ldTime;
    @FXML
    private LabelDisplay ldMessage;

    @FXML
    private Button closeBtn;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Gives keyboard focus to the close button as soon as the view is initialized.
        setFocus(closeBtn);
    }

    /**
     * Expects a non-null dto; a missing status is shown as blank. Each field is copied into its label
     * once, so later changes to the dto are not reflected.
     */
    public void setDeliveryDocumentHistory(DeliveryDocumentHistoryDto dto) {
        // The status's getLabel value is used as a resource key and resolved through Lbl.forKey.
        // Status is the only field checked for null; the user, route and message values go
        // straight into their labels.
        ldStatus.setText(dto.getStatus() == null ? "" : Lbl.forKey(dto.getStatus().getLabel()));
        ldUser.setText(dto.getUserName());
        ldRoute.setText(dto.getRouteName());
        // The time goes through DateTimeUtil.formatDateTime, so it is shown in the shared
        // date-time format rather than as the raw value.
        ldTime.setText(DateTimeUtil.formatDateTime(dto.getTime()));
        ldMessage.setText(dto.getMessage());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        //implement if you need an edit button in the overview
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("deliveryDocumentHistoryOverviewUC");
    }

}
