/*
 * Displays the details of a single card-reader log entry in a read-only overview. setGuid stores
 * the entry's id and starts an asynchronous GetRfidLog fetch; its handler keeps the returned log,
 * and updateFields copies each property into its label, turning locations, events, flags and
 * messages into readable text. initializePresenter only hides the edit button and wires closing,
 * so the fields stay empty until setGuid is called.
 */
package solutions.lunalabs.blagajna.base.customers.cardreaderhistory.rfidlogoverview;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.fxml.FXML;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetRfidLog;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.base.RfidLogDto;
import solutions.lunalabs.hermes.transport.base.RfidLogDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringConvert;

public class RfidLogOverviewPresenter extends LPresenter {

    @FXML
    private OverviewContainer<RfidLogDto> container;

    @FXML
    private LabelDisplay time, personName, chipCode, location, scanReason,
            userName, scanResult, chipExisted, userLoggedOn, transaction, uniqueTransaction,
            accessBasedOnRule, messages;

    private RfidLogDto rfidLogDto;

    private UUID guid;

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        container.removeEditBtn();
        container.getCloseBtn().setOnAction(event -> {
            closeView();
        });
        setFocus(container.getCloseBtn());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("eventOverviewUC");
    }

    /**
     * guid must be non-null because refresh calls toString on it; each call fetches the entry
     * again.
     */
    public void setGuid(UUID guid) {
        this.guid = guid;
        refresh();
    }

    private void refresh() {
        GetRfidLog get = new GetRfidLog(guid.toString());
        get.asyncWithHandler(event -> {
            // The stored log is replaced before updating, so updateFields always renders the
            // latest fetch.
            rfidLogDto = get.getValue().getRfidLog();
            updateFields();
        });
    }

    private void updateFields() {
        time.setText(
                DateTimeUtil.formatTimestamp(rfidLogDto.getTime())
        );
        personName.setText(rfidLogDto.getPersonName());
        chipCode.setText(rfidLogDto.getChipCode());
        if (rfidLogDto.getLocation() != null) {
            // Falls back to the raw location when conversion yields null or blank; a null location
            // shows empty text.
            var loc = StringConvert.fromRfidLocation(rfidLogDto.getLocation());
            if (loc == null || loc.trim().isEmpty()) {
                loc = rfidLogDto.getLocation();
            }
            location.setText(loc);
        }
        else {
            location.setText("");
        }
        scanReason.setText(StringConvert.fromRfidEvent(rfidLogDto.getScanReason()));
        userName.setText(rfidLogDto.getUserName());
        scanResult.setText(StringConvert.fromRfidEvent(rfidLogDto.getScanResult()));
        // Flags pass through BooleanUtils.isTrue first, so the label is looked up from a boolean
        // rather than the raw value.
        chipExisted.setText(Lbl.forKey(BooleanUtils.isTrue(rfidLogDto.getChipExisted())));
        userLoggedOn.setText(Lbl.forKey(BooleanUtils.isTrue(rfidLogDto.getUserLoggedOn())));
        transaction.setText(rfidLogDto.getTransaction());
        uniqueTransaction.setText(rfidLogDto.getUniqueTransaction());
        accessBasedOnRule.setText(Lbl.forKey(BooleanUtils.isTrue(rfidLogDto.getAccessBasedOnRule())));

        // Each message key is translated, upper-cased and written as "- TEXT" plus a newline, so
        // two messages give two lines; with null messages the label keeps its previous text.
        if (rfidLogDto.getMessages() != null)
            messages.setText(rfidLogDto.getMessages().stream()
                .map(msg -> {
                    return "- " + Lbl.forKey(msg, true).toUpperCase() + "\n";
                }).collect(Collectors.joining()));
    }


}
