package solutions.lunalabs.blagajna.base.offers.offers.editoffer;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import lombok.Generated;
import lombok.Setter;

import solutions.lunalabs.hermes.model.offer.simpledto.OfferItemSimpleDto;

public class OfferItemHolder {
    private OfferItemSimpleDto offerItem;
    @Setter
    private JFXTextField discountPercent;
    @Setter
    private JFXTextField customerFinalPriceSum;
    @Setter
    private JFXButton button;
    @Setter
    private JFXButton button2;

    public OfferItemHolder () {
    }

    public static OfferItemHolder createHolder(
       final OfferItemSimpleDto offerItem,
       final JFXTextField customerFinalPriceSum,
       final JFXButton button,
       final JFXButton button2
    ) {
        final OfferItemHolder holder = new OfferItemHolder();
        holder.setOfferItem(offerItem);
        holder.setCustomerFinalPriceSum(customerFinalPriceSum);
        holder.setButton(button);
        holder.setButton2(button2);
        return holder;
    }

    @Generated
    public void setOfferItem(final OfferItemSimpleDto offerItem) {
        this.offerItem = offerItem;
    }

    @Generated
    public OfferItemSimpleDto getOfferItem() {
        return offerItem;
    }

    @Generated
    public JFXTextField getDiscountPercent() {
        return discountPercent;
    }

    @Generated
    public JFXTextField getCustomerFinalPriceSum() {
        return customerFinalPriceSum;
    }

    @Generated
    public JFXButton getButton() {
        return button;
    }

    @Generated
    public JFXButton getButton2() {
        return button2;
    }
}
