/*
 * Shows one change to a subscription contract as a vertical box loaded from its FXML. The box
 * lists the editor, the creation time, an optional comment, and any changes to start or finish as
 * "old -> new". Rows with nothing to say are removed from the box instead of being left blank.
 */
package solutions.lunalabs.blagajna.base.customers.subscriptioncontracts.subscriptioncontractoverview.subscriptioncontractmoves.subscriptioncontractmoveinfo;

import java.util.Objects;

import javafx.fxml.FXML;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractMoveSimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class SubscriptionContractMoveInfo extends VBox {

    @FXML
    private LabelDisplay createdBy;

    @FXML
    private LabelDisplay created;

    @FXML
    private LabelDisplay comment;

    @FXML
    private LabelDisplay startBox;

    @FXML
    private LabelDisplay finishBox;

    /**
     * Loads the FXML with this instance as its root, which injects the label fields that setMove
     * writes to.
     */
    public SubscriptionContractMoveInfo() {
        LFXMLLoader.loadRoot("SubscriptionContractMoveInfo.fxml", this);
    }

    public void setMove(SubscriptionContractMoveSimpleDto dto) {
        // A null move leaves every loaded label in place and unfilled.
        if(dto == null) return;

        createdBy.setText(dto.getEditorName());
        created.setText(DateTimeUtil.formatDateTime(dto.getCreatedAt()));

        // An empty comment removes its label, so no blank row is shown.
        if(StringUtils.notEmpty(dto.getComment())) {
            comment.setText(dto.getComment());
        } else {
            getChildren().remove(comment);
        }

        // Objects.equals treats two nulls as equal, so a start that is unchanged or missing on
        // both sides drops the row; with orgStart 1000 and newStart 2000 the row shows both
        // formatted dates with an arrow between them.
        if(Objects.equals(dto.getOrgStart(), dto.getNewStart())) {
            getChildren().remove(startBox);
        } else {
            startBox.setText(DateTimeUtil.formatDate(dto.getOrgStart()) + "   ->   " + DateTimeUtil.formatDate(dto.getNewStart()));
        }

        // Finish follows the same rule as start.
        if(Objects.equals(dto.getOrgFinish(), dto.getNewFinish())) {
            getChildren().remove(finishBox);
        } else {
            finishBox.setText(DateTimeUtil.formatDate(dto.getOrgFinish()) + "   ->   " + DateTimeUtil.formatDate(dto.getNewFinish()));
        }

    }


    /**
     * Gives "/" for null and otherwise the number as text; for example, 3 gives "3".
     */
    private String getIntOrNotInt(Integer count) {
        if(count == null) return "/";
        return "" + count;
    }

}
