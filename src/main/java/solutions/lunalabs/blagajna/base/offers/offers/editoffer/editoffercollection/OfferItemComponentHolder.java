package solutions.lunalabs.blagajna.base.offers.offers.editoffer.editoffercollection;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import lombok.Generated;
import lombok.Setter;

import solutions.lunalabs.hermes.model.offer.simpledto.OfferItemComponentSimpleDto;

public class OfferItemComponentHolder {
    private OfferItemComponentSimpleDto offerItemComponent;
    @Setter
    private JFXTextField discountPercent;
    @Setter
    private JFXTextField customerFinalPriceSum;
    @Setter
    private JFXButton button;

    public OfferItemComponentHolder () {
    }

    public static OfferItemComponentHolder createHolder(
       final OfferItemComponentSimpleDto offerItemComponent,
       final JFXTextField customerFinalPriceSum,
       final JFXButton button
    ) {
        final OfferItemComponentHolder holder = new OfferItemComponentHolder();
        holder.setOfferItemComponent( offerItemComponent );
        holder.setCustomerFinalPriceSum( customerFinalPriceSum );
        holder.setButton( button );
        return holder;
    }

    @Generated
    public void setOfferItemComponent( final OfferItemComponentSimpleDto offerItemComponent ) {
        this.offerItemComponent = offerItemComponent;
    }

    @Generated
    public OfferItemComponentSimpleDto getOfferItemComponent() {
        return offerItemComponent;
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
}
