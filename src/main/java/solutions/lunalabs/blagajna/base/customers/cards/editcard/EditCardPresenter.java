/*
 * Shows a popup form for adding a new card or editing an existing one. Both paths end in
 * updateFields, which builds an EditObject form over the card and puts its title and inputs into
 * the popup container. create takes one of two paths: with a code it fetches the card
 * asynchronously and builds the form when the response arrives, and without one it builds a blank
 * form at once. A scan on the shared card reader writes its code into the form's "code" input.
 * Saving sends the card through UpdateCard, reports to the listener whether a card was added or
 * edited, and closes the popup.
 */
package solutions.lunalabs.blagajna.base.customers.cards.editcard;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.concurrent.TimeUnit;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.cardreader.CardReaderHandler;
import solutions.lunalabs.blagajna.cardreader.RfidUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCard;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCard;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.generator.EditObject;
import solutions.lunalabs.hermes.common.gui.structures.general.generator.EditObjectInputs;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.enums.RfidEvent;
import solutions.lunalabs.hermes.model.customer.CardDto;
import solutions.lunalabs.hermes.transport.customer.CardDtoResponse;

public class EditCardPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    
    @FXML
    private JFXButton close;
    
    @FXML
    private JFXButton edit;
    
    private EditObject<CardDto> editObject;
    
    private CardDto card;
    
    private boolean newEntry;
    
    /**
     * Equals 23h59m59s in milliseconds: 82,800,000 + 3,540,000 + 59,000 = 86,399,000. If the
     * picked date's millis mark the start of a day, adding this gives the last second of that same
     * day.
     */
    private final long oneDay = (TimeUnit.HOURS.toMillis(23) + TimeUnit.MINUTES.toMillis(59) + 
            TimeUnit.SECONDS.toMillis(59));
    
    /**
     * With a code, card and form stay unset until GetCard completes, and setCard then builds the
     * form. With null, the form is built synchronously as a new entry.
     */
    public static EditCardPresenter create(String code, ActionListener<CardDto> actionListener) {
        final EditCardPresenter presenter = new EditCardPresenter();
        
        if (code != null) {
            GetCard get = new GetCard(code);
            get.asyncWithHandler(event -> {
                presenter.setCard(get.getValue().getCard());
            });
        } else presenter.updateFields();
        
        presenter.setActionListener(actionListener);
        return presenter;
    }
    
    /**
     * Replaces the global card reader listener, so only this form receives scans until
     * closeThisView clears it. Each scan is logged with CODE_INPUT as both reason and result.
     * editObject is read when the scan arrives, so the form must already be built by then.
     */
    public void setCardReaderListener() {
        CardReaderHandler.getInstance().setReadCardListener((code, rfidLog) -> {
            rfidLog.setScanReason(RfidEvent.CODE_INPUT);
            rfidLog.setScanResult(RfidEvent.CODE_INPUT);
            
            RfidUtil.saveRfidLog(rfidLog);
            
            Node codeNode = editObject.getGenericFields().getInfoForFieldName("code").getView();
            if (codeNode instanceof HorizontalTextDtoInput) ((HorizontalTextDtoInput) codeNode).setText(code);
        });
    }
    
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setFocus(edit);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editUC") + " " + Lbl.forKey("cardUC");
    }

    /**
     * A null card means a new entry: a blank CardDto is created, the button reads "add" and
     * newEntry becomes true. An existing card leaves newEntry false.
     */
    private void updateFields() {
        if (card == null) {
            card = new CardDto();
            edit.setText(Lbl.forKey("addUC"));
            newEntry = true;
        }
        
        editObject = new EditObject<>(
                CardDto.class,
                card,
                newEntry,
                genericFieldHolder -> {
                    if ("validTo".equals(genericFieldHolder.getCurrentFieldInfo().getField().getName())) {
                        HorizontalDateDtoInput input = EditObjectInputs.getLongInputAsDate(genericFieldHolder.getCurrentFieldInfo());
                        // Picking a date stores the picked millis plus oneDay into the field, not
                        // the raw date value.
                        input.getDatePicker().setOnAction(event -> genericFieldHolder.getCurrentFieldInfo().setValue(input.getValueInMillis() + oneDay));
                        genericFieldHolder.getCurrentFieldInfo().setView(input);
                        return input;
                    }
                    return null;
                }
        );
        
        // These add to the container and do not replace its content, so each call to updateFields
        // adds another title and another set of fields.
        container.getTitle().add(editObject.getTitle());
        container.getEditingFields().add(editObject.getEditingFields());
    }
    
    public void setCard(CardDto card) {
        this.card = card;
        updateFields();
    }
    
    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // UpdateCard is used for both new and existing cards. A new entry reports the card from
        // the response, which may differ from the local object. The popup closes on completion
        // whether or not a listener is set.
        if (validateFields(this, editObject.getInputs())) {
            UpdateCard updateCard = new UpdateCard(card);
            updateCard.asyncWithHandler(event -> {
                if (getActionListener() != null) {
                    if (newEntry) getActionListener().added(updateCard.getValue().getCard());
                    else getActionListener().edited();
                }
                closeView();
            });
        }
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "71c7da07-776f-49f3-8615-aac0e6f2adb9";
    }

    @Override
    public void closeThisView(ActionEvent actionEvent) {
        super.closeThisView(actionEvent);
        // Clearing the global reader listener stops later scans from writing into this closed
        // form.
        CardReaderHandler.getInstance().setReadCardListener(null);
    }
}
