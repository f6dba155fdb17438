package solutions.lunalabs.blagajna.offers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static solutions.lunalabs.ProgramDriver.button;
import static solutions.lunalabs.ProgramDriver.buttonFor;
import static solutions.lunalabs.ProgramDriver.find;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.openRow;
import static solutions.lunalabs.ProgramDriver.pick;
import static solutions.lunalabs.ProgramDriver.row;
import static solutions.lunalabs.ProgramDriver.shown;
import static solutions.lunalabs.ProgramDriver.sync;
import static solutions.lunalabs.ProgramDriver.tap;
import static solutions.lunalabs.ProgramDriver.waitFor;
import static solutions.lunalabs.blagajna.stock.StockJobsTest.item;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import javafx.scene.Parent;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProjects;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCustomer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateItemDelivery;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProduct;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProductCollection;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProjectType;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.enums.OfferStatus;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.offer.simpledto.OfferSimpleDto;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSimpleDto;
import solutions.lunalabs.hermes.model.project.ProjectTypeDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.stock.ItemDeliveryNoteDto;
import solutions.lunalabs.hermes.model.stock.ProductCollectionDto;
import solutions.lunalabs.hermes.model.stock.ProductComponentDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.model.stock.WhMovementDto;

/** Offers through the screens: an offer with its items and discount, turned into a project. */
class OfferJobsTest {

    @Test
    void offerWithTwoItemsAndADiscountBecomesAProject() throws Exception {
        ProgramDriver.login();
        String tag = UUID.randomUUID().toString().substring(0, 6);
        CustomerDto customer = new CustomerDto();
        customer.setFirstName("Olga");
        customer.setLastName("Offer" + tag);
        customer.setActive(true);
        sync(new UpdateCustomer(customer));
        WarehouseItemDto grout = item("Grout " + tag);
        WhMovementDto delivered = new WhMovementDto();
        delivered.setWarehouseItem(grout);
        delivered.setQuantity(BigDecimal.TEN);
        delivered.setCataloguePrice(new BigDecimal(4));
        sync(new UpdateItemDelivery(new ItemDeliveryNoteDto(), List.of(delivered)));
        ProductDto kit = new ProductDto();
        kit.setName("Kit " + tag);
        kit.setActive(true);
        ProductSimpleDto kitRef = new ProductSimpleDto();
        kitRef.setGuid(sync(new UpdateProduct(kit)).getProduct().getGuid());
        kitRef.setName(kit.getName());
        ProductCollectionDto collection = new ProductCollectionDto();
        collection.setProduct(kitRef);
        collection.setProductComponents(List.of(new ProductComponentDto(new BigDecimal(2), grout)));
        sync(new UpdateProductCollection(collection));
        item("Tiles " + tag);
        ProjectTypeDto type = new ProjectTypeDto();
        type.setName("Renovation");
        type.setActive(true);
        sync(new UpdateProjectType(type));

        ProgramDriver.open(Module.OFFERS);
        ProgramDriver.toModuleRoot();
        tap(() -> buttonFor("backUC") == null ? button("Offers") : null);
        tap(() -> buttonFor("backUC") != null ? buttonFor("newUC") : null);
        fx(() -> {
            ((HorizontalTextInput) find("#title")).setText("Bathroom " + tag);
            ((HorizontalComboboxDtoInput<?>) find("#customerType")).setSelectedItem(0);
            return fire(((HorizontalTextFieldSearchDtoButton<?>) ((Parent) find("#customerContainer")).getChildrenUnmodifiable().get(0)).getSearchButton());
        });
        openRow("Offer" + tag);

        // a special entry without its name is refused, then added with one
        tap(() -> buttonFor("addSpecialEntryUC"));
        tap(() -> find("#displayedNameTb") != null ? buttonFor("addUC") : null);
        waitFor(() -> shown(Lbl.forKey("infoEnterAllRequiredData")));
        fillItem("Labour", "2", "30");
        tap(() -> find("#displayedNameTb") == null ? buttonFor("addMaterialsUC") : null);
        pick("Tiles " + tag);
        fillItem(null, "10", "5");
        // a product collection comes with its components' prices summed
        tap(() -> find("#displayedNameTb") == null ? buttonFor("addProductsUC") : null);
        pick("Kit " + tag);
        waitFor(() -> find("#customerPriceBeforeOfferDiscountTb") instanceof HorizontalTextInput price && "8.00".equals(price.getText()) ? true : null);
        tap(() -> buttonFor("saveUC"));
        fx(() -> {
            ((HorizontalTextInput) find("#offerDiscountTf")).setText("10");
            return null;
        });
        BigDecimal amount = waitFor(() -> number("#amountLd").signum() > 0 ? number("#amountLd") : null);
        assertTrue(number("#amountBeforeDiscountLd").compareTo(number("#amountAfterDiscountLd")) > 0);
        tap(() -> find("#displayedNameTb") == null ? buttonFor("addUC") : null);

        OfferSimpleDto offer = (OfferSimpleDto) waitFor(() -> row("Bathroom " + tag)).getEntity();
        assertEquals(0, amount.compareTo(offer.getAmount()));
        assertEquals(OfferStatus.STARTED, offer.getStatus());
        assertEquals("Olga Offer" + tag, offer.getPhysicalCustomerString() + offer.getCompanyCustomerString());
        fx(() -> fire(row("Bathroom " + tag).getButton()));
        tap(() -> buttonFor("finishUC"));
        tap(() -> buttonFor("yesUC"));
        waitFor(() -> ((OfferSimpleDto) row("Bathroom " + tag).getEntity()).getStatus() == OfferStatus.FINISHED ? true : null);
        ProgramDriver.toModuleRoot();

        tap(() -> buttonFor("backUC") == null ? button("Offers to projects") : null);
        tap(() -> shown(Lbl.forKey("conversionsUC")) != null ? buttonFor("newUC") : null);
        pick("Bathroom " + tag);
        tap(() -> buttonFor("confirmUC"));
        tap(() -> buttonFor("executeConversionUC"));
        tap(() -> buttonFor("yesUC"));
        waitFor(() -> shown(Lbl.forKey("projectCreatedUC", "Bathroom " + tag)));
        ProjectSimpleDto project = sync(new SearchProjects("Bathroom " + tag, null)).getProjects().stream()
                .filter(p -> ("Bathroom " + tag).equals(p.getName())).findFirst().orElseThrow();
        assertEquals("Olga Offer" + tag, project.getCustomerName());
        assertEquals("CREATED", project.getStatus());
        ProgramDriver.toModuleRoot();
    }

    /** Fills the topmost offer item form (its name where given) and adds the item. */
    private static void fillItem(String name, String quantity, String price) throws Exception {
        // a special entry takes its unit from the list of units, a material from its warehouse item
        HorizontalComboboxDtoInput<?> unit = name == null ? null : waitFor(() -> (HorizontalComboboxDtoInput<?>) ProgramDriver.first(n -> n instanceof HorizontalComboboxDtoInput<?> c
                && Lbl.forKey("unitOfMeasureUC").equalsIgnoreCase(c.getLabel()) && !c.getItems().isEmpty()));
        waitFor(() -> find("#quantityTb"));
        fx(() -> {
            if (name != null) {
                ((HorizontalTextInput) find("#displayedNameTb")).setText(name);
                unit.setSelectedItem(unit.getItems().size() - 1);
            }
            ((HorizontalTextInput) find("#quantityTb")).setText(quantity);
            ((HorizontalTextInput) find("#cataloguePriceTb")).setText(price);
            return fire(buttonFor("addUC"));
        });
    }

    private static BigDecimal number(String id) throws Exception {
        return fx(() -> new BigDecimal(((LabelDisplay) find(id)).getText().replace(",", "")));
    }
}
