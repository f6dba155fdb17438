/*
 * Shows one change made to a subscription as a vertical stack of labels: who made it, when, an
 * optional comment, and old-to-new pairs for start date, finish date and visit count. The
 * constructor loads the FXML layout with this box as its root, which injects the label fields, so
 * setMove can only run after construction. setMove fills the labels and removes from the box each
 * row whose value did not change, along with the comment row when the comment is empty.
 */
package solutions.lunalabs.blagajna.base.customers.subscriptions.subscriptionoverview.subscriptionmoves.subscriptionmoveinfo;

import java.util.Objects;

import javafx.fxml.FXML;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.customer.SubscriptionMoveSimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class SubscriptionMoveInfo extends VBox {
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
    @FXML
    private LabelDisplay visitBox;

    public SubscriptionMoveInfo() {
        LFXMLLoader.loadRoot("SubscriptionMoveInfo.fxml", this);
    }

    /**
     * A null dto leaves every row as loaded. Rows are only ever removed, so calling this again on
     * the same instance cannot bring back a row hidden by an earlier call.
     */
    public void setMove(SubscriptionMoveSimpleDto dto) {
        if (dto == null) {
            return;
        }

        createdBy.setText(dto.getEditorName());
        created.setText(DateTimeUtil.formatDateTime(dto.getCreatedAt()));
        if (StringUtils.notEmpty(dto.getComment())) {
            comment.setText(dto.getComment());
        } else {
            getChildren().remove(comment);
        }

        // Objects.equals treats two nulls as equal, so a value that is null on both sides hides
        // its row. For example, orgCount 10 and newCount 12 show "10   ->   12".
        if (Objects.equals(dto.getOrgStart(), dto.getNewStart())) {
            getChildren().remove(startBox);
        } else {
            startBox.setText(DateTimeUtil.formatDate(dto.getOrgStart()) + "   ->   " + DateTimeUtil.formatDate(dto.getNewStart()));
        }
        if (Objects.equals(dto.getOrgFinish(), dto.getNewFinish())) {
            getChildren().remove(finishBox);
        } else {
            finishBox.setText(DateTimeUtil.formatDate(dto.getOrgFinish()) + "   ->   " + DateTimeUtil.formatDate(dto.getNewFinish()));
        }
        if (Objects.equals(dto.getOrgCount(), dto.getNewCount())) {
            getChildren().remove(visitBox);
        } else {
            visitBox.setText(getIntOrNotInt(dto.getOrgCount()) + "   ->   " + getIntOrNotInt(dto.getNewCount()));
        }
    }

    /**
     * A null count renders as "/", so orgCount null and newCount 5 give "/   ->   5".
     */
    private String getIntOrNotInt(Integer count) {
        if (count == null) {
            return "/";
        }
        return "" + count;
    }
}
