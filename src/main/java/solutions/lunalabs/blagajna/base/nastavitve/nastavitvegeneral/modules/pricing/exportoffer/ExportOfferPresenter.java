/*
 * A small dialog that asks for a tax number and uses it to export a pricing offer through a
 * PricingService supplied by the caller. setPricingService must be called before editClicked,
 * because editClicked sends the export request and then closes the view.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.pricing.exportoffer;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.pricing.PricingService;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;

public class ExportOfferPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;

    @FXML
    private HorizontalTextDtoInput taxCodeNumInput;

    private PricingService pricingService;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Focus is placed on the tax number field when the dialog opens.
        setFocus(taxCodeNumInput);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("exportOfferUC");
    }

    public void setPricingService(PricingService pricingService) {
        this.pricingService = pricingService;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // The calculate-all flag is always false here, and the input text is sent as the VAT
        // number exactly as typed.
        pricingService.exportOffer(
                false,
                taxCodeNumInput.getText()
        );
        closeView();
    }

    /**
     * Returns the root pane defined in the dialog's FXML.
     */
    @Override
    public Pane getContainer() {
        return container;
    }
}
