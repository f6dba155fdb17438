/*
 * Row view loaded from FreeTextRow.fxml and bound to a holder that must carry a free text. Its
 * remove button forwards to the listener's removeClicked. When the title field loses focus, its
 * text is written into the free text, the listener's edited is called, and the field is reloaded.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.rows.freetextrow;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.BillItemHolder;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.rows.ItemEditedListener;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.rows.TransactionRowItem;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;

/**
 * Row that shows a free text item on the bill.<br/>
 * When the text field loses focus, its content is stored in the free text and the {@link ItemEditedListener} is
 * notified.
 */
@Slf4j
public class FreeTextRow extends VBox implements TransactionRowItem {

    @FXML private HBox firstRow;
    @FXML private Label seq;
    @FXML private JFXTextField title;
    @FXML private StackPane removeContainer;

    private JFXButton remove;
    private BillItemHolder billItemHolder;
    private final ItemEditedListener itemEditedListener;

    public FreeTextRow(ItemEditedListener itemEditedListener) {
        this.itemEditedListener = itemEditedListener;
        // loadRoot injects removeContainer and title, so it must run before the lines below use
        // them.
        LFXMLLoader.loadRoot("FreeTextRow.fxml", this);

        remove = Components.buttonRemove();
        remove.setOnAction(event -> itemEditedListener.removeClicked());
        removeContainer.getChildren().add(remove);

        // Selecting everything on click lets typing replace the existing text.
        title.setOnMouseReleased(event -> {
            title.selectAll();
        });

        title.focusedProperty().addListener((observable, oldValue, focusGained) -> {
            //Focus lost: store the edited content
            if (!focusGained) {
                // This writes straight into the holder's free text, so no separate save step is
                // needed.
                billItemHolder.getFreeText().setContent(title.getText());
                refresh();
            }
        });
    }

    /**
     * Refresh all calculations for totals of the bill etc..
     */
    private void refresh() {
        // The listener recalculates totals first, and the field is then reloaded from the stored
        // content.
        itemEditedListener.edited();
        repopulateFields();
    }

    @Override
    public void setBillItemHolder(BillItemHolder billItemHolder) {
        // Holders without a free text are rejected here, because repopulateFields and the focus
        // listener dereference it without checks.
        if (billItemHolder.getFreeText() == null) {
            throw new IllegalArgumentException("BillItemHolder should have FreeText set!");
        }
        this.billItemHolder = billItemHolder;
        repopulateFields();
    }

    @Override
    public void repopulateFields() {
        title.setText(billItemHolder.getFreeText().getContent());
    }

    @Override
    public BillItemHolder getBillItemHolder() {
        return billItemHolder;
    }
}
