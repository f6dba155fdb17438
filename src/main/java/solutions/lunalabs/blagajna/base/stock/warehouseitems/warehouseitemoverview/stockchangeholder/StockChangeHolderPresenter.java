/*
 * Shows one stock change as a row with the formatted quantity change, the document identification
 * and an arrow icon chosen by document type. setStockChangeData fills the labels and icon and
 * keeps the data for later. holderClicked uses that data and the pane given to setParentContainer
 * to open the source document. An item delivery opens in an edit view, and an item release opens
 * in an overview.
 */
package solutions.lunalabs.blagajna.base.stock.warehouseitems.warehouseitemoverview.stockchangeholder;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.stock.itemdeliveries.edititemdelivery.EditItemDeliveryPresenter;
import solutions.lunalabs.blagajna.base.stock.itemreleases.itemreleaseoverview.ItemReleaseOverviewPresenter;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.model.stock.StockChangeData;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class StockChangeHolderPresenter extends BasicPresenter {
    @FXML
    private HBox fieldsContainer;
    @FXML
    private HBox imgContainer;
    @FXML
    private Label quantityChange;
    @FXML
    private Label documentId;

    private StockChangeData stockChangeData;
    private Pane parentContainer;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
    }

    /**
     * Expects a non-null argument, since its fields are read at once.
     */
    public void setStockChangeData(StockChangeData stockChangeData){
        this.stockChangeData = stockChangeData;

        quantityChange.setText(DecimalUtil.formatBigDecimal(stockChangeData.getQuantityChange()));
        documentId.setText(stockChangeData.getDocumentIdentification());

        if(stockChangeData.getDocumentType() != null){
            ImageView arrowImg = new ImageView();
            arrowImg.setFitWidth(30);
            arrowImg.setFitHeight(30);
            arrowImg.setOpacity(0.7);

            // A document type that is neither delivery nor release still gets a 30x30 image view,
            // just with no image set.
            if(stockChangeData.getDocumentType().equals("ITEM_DELIVERY")){
                arrowImg.setImage(Components.greenArrowUp);
            } else if (stockChangeData.getDocumentType().equals("ITEM_RELEASE")) {
                arrowImg.setImage(Components.redArrowDown);
            }

            // The container is not cleared first, so calling this twice on the same holder shows
            // two arrows.
            imgContainer.getChildren().add(arrowImg);
        }

    }



    /**
     * Needs setStockChangeData and setParentContainer to have run first: a null stockChangeData
     * throws, and the opened view attaches to parentContainer. The literal is the receiver of
     * equals, so a null document type opens nothing.
     */
    public void holderClicked(MouseEvent event){

        if("ITEM_DELIVERY".equals(stockChangeData.getDocumentType())){
            EditItemDeliveryPresenter deliveryPresenter = new EditItemDeliveryPresenter();
            deliveryPresenter.setItemDelivery(stockChangeData.getEntityGuid());
            deliveryPresenter.attachToView(parentContainer);

        } else if ("ITEM_RELEASE".equals(stockChangeData.getDocumentType())) {
            ItemReleaseOverviewPresenter releasePresenter = new ItemReleaseOverviewPresenter();
            // Release notes are looked up by UUID, so the guid string is parsed here;
            // UUID.fromString throws IllegalArgumentException on a malformed string, whereas the
            // delivery branch passes the string unchanged.
            releasePresenter.setItemReleaseNote(UUID.fromString(stockChangeData.getEntityGuid()));
            releasePresenter.attachToView(parentContainer);
        }
    }


    public void setParentContainer(Pane parentContainer) {
        this.parentContainer = parentContainer;
    }
}
