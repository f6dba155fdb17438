/*
 * Shows a read-only popup with the details of one SMS. setSms requests the message by its id
 * asynchronously, keeps the result in smsInfo and then fills the labels and the text area. The
 * content area is made non-editable at start, and the edit action has no effect.
 */
package solutions.lunalabs.blagajna.base.customers.smsnotifications.singlesmsoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSmsInfo;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.mailing.DetailedSmsInfoDto;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

public class SingleSmsOverviewPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private LabelDisplay sendTimeLbl;
    @FXML
    private LabelDisplay creatorLbl;
    @FXML
    private LabelDisplay recipientLbl;
    @FXML
    private LabelDisplay phoneNoLbl;
    @FXML
    private LabelDisplay sourceLbl;
    @FXML
    private LabelDisplay failReasonLbl;
    @FXML
    private LabelDisplay failCommentLbl;
    @FXML
    private LabelDisplay smsCountLbl;
    @FXML
    private LabelDisplay smsIdLbl;
    @FXML
    private HorizontalTextAreaDtoInput content;
    @FXML
    private JFXButton close;

    /**
     * Holds the server's details for the shown SMS; it stays null until the GetSmsInfo response
     * arrives in setSms.
     */
    private DetailedSmsInfoDto smsInfo;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The message body is displayed for reading only.
        content.setEditable(false);
        setFocus(close);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("smsNotificationUC");
    }

    /**
     * The labels are filled only in the response handler, so they keep their current text until
     * the server replies.
     */
    public void setSms(UUID guid) {
        GetSmsInfo getSmsInfo = new GetSmsInfo(guid);
        getSmsInfo.asyncWithHandler(event -> {
            smsInfo = getSmsInfo.getValue().getSms();
            updateFields();
        });
    }

    private void updateFields() {
        // A null SMS in the response leaves every label unchanged.
        if (smsInfo != null) {
            sendTimeLbl.setText(DateTimeUtil.formatTimestamp(smsInfo.getSmsInfo().getAttemptTime()));
            creatorLbl.setText(StringUtils.getPersonName(smsInfo.getCreator()));
            recipientLbl.setText(StringUtils.getPersonName(smsInfo.getCustomer()));
            phoneNoLbl.setText(smsInfo.getSmsInfo().getRecipientPhoneNo());

            // Source, fail reason, fail comment and SMS id are optional, and each label is set
            // only when its value is present; the source and fail reason are shown as localized
            // labels.
            if (smsInfo.getSmsInfo().getSmsSource() != null) {
                sourceLbl.setText(Lbl.forKey(StringConvert.key(smsInfo.getSmsInfo().getSmsSource())));
            }

            if (smsInfo.getSmsInfo().getFailReason() != null) {
                failReasonLbl.setText(Lbl.forKey(smsInfo.getSmsInfo().getFailReason().getLabel()));
            }

            if (smsInfo.getSmsInfo().getFailComment() != null) {
                failCommentLbl.setText(smsInfo.getSmsInfo().getFailComment());
            }

            if (smsInfo.getSmsInfo().getSmsId() != null) {
                smsIdLbl.setText(smsInfo.getSmsInfo().getSmsId());
            }

            // The SMS count is a number, turned into text by string concatenation.
            smsCountLbl.setText(smsInfo.getSmsInfo().getSmsCount() + "");
            content.setText(smsInfo.getSmsInfo().getMessageContent());
        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
