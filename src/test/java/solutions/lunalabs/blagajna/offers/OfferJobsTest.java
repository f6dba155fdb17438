/*
 * Runs offers end to end. The first test seeds a customer, stocked items, a product collection, a
 * project type and a draft offer through syncers. It builds an offer with three kinds of item and
 * a discount, finishes it, converts it to a project with a work sub-order and copies the
 * conversion for a second customer. It then checks the item release planned from that sub-order.
 * The second test checks the discount on a stored item that has no final sum. Helpers drag items
 * with the JavaFX Robot, aim at a node's visible middle, fill item forms and read amount labels.
 */
package solutions.lunalabs.blagajna.offers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static solutions.lunalabs.ProgramDriver.button;
import static solutions.lunalabs.ProgramDriver.buttonFor;
import static solutions.lunalabs.ProgramDriver.choose;
import static solutions.lunalabs.ProgramDriver.find;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.first;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.openRow;
import static solutions.lunalabs.ProgramDriver.pick;
import static solutions.lunalabs.ProgramDriver.row;
import static solutions.lunalabs.ProgramDriver.shown;
import static solutions.lunalabs.ProgramDriver.sync;
import static solutions.lunalabs.ProgramDriver.table;
import static solutions.lunalabs.ProgramDriver.tap;
import static solutions.lunalabs.ProgramDriver.waitFor;
import static solutions.lunalabs.blagajna.stock.StockJobsTest.item;
import static solutions.lunalabs.blagajna.stock.StockJobsTest.warehouse;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;
import java.util.stream.IntStream;

import javafx.geometry.BoundingBox;
import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Labeled;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableView;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.MouseButton;
import javafx.scene.robot.Robot;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.base.offers.offerstoprojects.editoffertoproject.offeritemnode.OfferItemNode;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.WarehouseItemSimpleDtoHolder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProjects;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCustomer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateItemDelivery;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateOffer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProduct;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProductCollection;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProjectType;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.enums.OfferStatus;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.offer.OfferDto;
import solutions.lunalabs.hermes.model.offer.OfferItemDto;
import solutions.lunalabs.hermes.model.offer.simpledto.OfferSimpleDto;
import solutions.lunalabs.hermes.model.offertoproject.OfferToProjectSimpleDto;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSimpleDto;
import solutions.lunalabs.hermes.model.project.ProjectTypeDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.stock.ItemDeliveryNoteDto;
import solutions.lunalabs.hermes.model.stock.ProductCollectionDto;
import solutions.lunalabs.hermes.model.stock.ProductComponentDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.model.stock.WhMovementDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;

/** Offers through the screens: an offer with its items and discount, turned into a project with a work sub-order, its conversion copied. */
class OfferJobsTest {

    @Test
    void offerWithTwoItemsAndADiscountBecomesAProject() throws Exception {
        ProgramDriver.login();
        // The random six-character tag keeps this run's names apart from earlier runs, so lookups
        // by name find only this run's rows.
        String tag = UUID.randomUUID().toString().substring(0, 6);
        CustomerDto customer = new CustomerDto();
        customer.setFirstName("Olga");
        customer.setLastName("Offer" + tag);
        customer.setActive(true);
        sync(new UpdateCustomer(customer));
        WarehouseSimpleDto store = warehouse("Offer store " + tag);
        WarehouseItemDto grout = item("Grout " + tag);
        WarehouseItemDto sealant = item("Sealant " + tag);
        ItemDeliveryNoteDto note = new ItemDeliveryNoteDto();
        note.setWarehouseId(store.getGuid());
        // Ten of each item are delivered at unit prices 4 and 3, which become the component prices
        // checked below.
        sync(new UpdateItemDelivery(note, List.of(delivered(grout, 4), delivered(sealant, 3))));
        ProductDto kit = new ProductDto();
        kit.setName("Kit " + tag);
        kit.setActive(true);
        ProductSimpleDto kitRef = new ProductSimpleDto();
        // The product's guid comes from the saved response, so the collection refers to the stored
        // product.
        kitRef.setGuid(sync(new UpdateProduct(kit)).getProduct().getGuid());
        kitRef.setName(kit.getName());
        ProductCollectionDto collection = new ProductCollectionDto();
        collection.setProduct(kitRef);
        // The kit holds two grout and one sealant, so its summed price is 2 × 4 + 3 = 11.
        collection.setProductComponents(List.of(new ProductComponentDto(new BigDecimal(2), grout), new ProductComponentDto(BigDecimal.ONE, sealant)));
        sync(new UpdateProductCollection(collection));
        // Tiles are created but not delivered and are added later as a material.
        item("Tiles " + tag);
        ProjectTypeDto type = new ProjectTypeDto();
        type.setName("Renovation");
        type.setActive(true);
        sync(new UpdateProjectType(type));
        OfferDto draft = new OfferDto();
        draft.setTitle("Draft " + tag);
        // The draft stays STARTED and is never finished.
        sync(new UpdateOffer(draft));

        ProgramDriver.open(Module.OFFERS);
        ProgramDriver.toModuleRoot();
        // Offers is tapped only while no back button shows. The next tap waits for the back button
        // before it presses new, so each tap happens on the right screen.
        tap(() -> buttonFor("backUC") == null ? button("Offers") : null);
        tap(() -> buttonFor("backUC") != null ? buttonFor("newUC") : null);
        waitFor(() -> find("#title"));
        fx(() -> {
            ((HorizontalTextInput) find("#title")).setText("Bathroom " + tag);
            ((HorizontalComboboxDtoInput<?>) find("#customerType")).setSelectedItem(0);
            return fire(((HorizontalTextFieldSearchDtoButton<?>) ((Parent) find("#customerContainer")).getChildrenUnmodifiable().get(0)).getSearchButton());
        });
        // Picks the seeded customer by its tagged last name.
        openRow("Offer" + tag);

        // a special entry without its name is refused, then added with one
        tap(() -> buttonFor("addSpecialEntryUC"));
        // Waits for the entry form and then presses add with no name entered.
        tap(() -> find("#displayedNameTb") != null ? buttonFor("addUC") : null);
        waitFor(() -> shown(Lbl.forKey("infoEnterAllRequiredData")));
        // Labour: quantity 2 at 30, with the last unit in the list.
        fillItem("Labour", "2", "30");
        // The materials button is pressed only once the entry form has closed.
        tap(() -> find("#displayedNameTb") == null ? buttonFor("addMaterialsUC") : null);
        pick("Tiles " + tag);
        // Tiles: quantity 10 at 5. With no name given, the warehouse item supplies the name and
        // unit.
        fillItem(null, "10", "5");
        // a product collection comes with its components' prices summed, each component with its final price (VAT 22 %)
        tap(() -> find("#displayedNameTb") == null ? buttonFor("addProductsUC") : null);
        pick("Kit " + tag);
        // The kit's price before the offer discount is the summed component price, 2 × 4 + 3 =
        // 11.00, before VAT.
        waitFor(() -> find("#customerPriceBeforeOfferDiscountTb") instanceof HorizontalTextInput price && "11.00".equals(price.getText()) ? true : null);
        TableView<?> components = waitFor(() -> table(Lbl.forKey("customerFinalPriceUC")));
        // Columns 7 and 8 hold the unit final price and its sum. Grout is 4 × 1.22 = 4.88, times 2
        // = 9.76, and sealant is 3 × 1.22 = 3.66, once. Column 8 cells are text inputs, so their
        // text is read.
        assertEquals(List.of("4.88 9.76", "3.66 3.66"), fx(() -> IntStream.range(0, 2).mapToObj(i -> components.getColumns().get(7).getCellData(i)
                + " " + ((TextInputControl) components.getColumns().get(8).getCellData(i)).getText()).toList()));
        fx(() -> {
            ((HorizontalTextInput) find("#quantityTb")).setText("2");
            return null;
        });
        tap(() -> buttonFor("saveUC"));
        fx(() -> {
            ((HorizontalTextInput) find("#offerDiscountTf")).setText("10");
            return null;
        });
        // Waits for a positive total; with the discount entered, the amount before it must exceed
        // the amount after it.
        BigDecimal amount = waitFor(() -> number("#amountLd").signum() > 0 ? number("#amountLd") : null);
        assertTrue(number("#amountBeforeDiscountLd").compareTo(number("#amountAfterDiscountLd")) > 0);
        // Pressing add with no item form open saves the offer.
        tap(() -> find("#displayedNameTb") == null ? buttonFor("addUC") : null);

        OfferSimpleDto offer = (OfferSimpleDto) waitFor(() -> row("Bathroom " + tag)).getEntity();
        // compareTo ignores scale, so an amount such as 109.8 equals 109.80.
        assertEquals(0, amount.compareTo(offer.getAmount()));
        assertEquals(OfferStatus.STARTED, offer.getStatus());
        // For a person customer the company string adds nothing, so the two together give the
        // person's full name.
        assertEquals("Olga Offer" + tag, offer.getPhysicalCustomerString() + offer.getCompanyCustomerString());
        // The row's button opens the offer for editing.
        fx(() -> fire(row("Bathroom " + tag).getButton()));
        tap(() -> buttonFor("finishUC"));
        tap(() -> buttonFor("yesUC"));
        // Waits until the listed offer reports FINISHED before leaving the module.
        waitFor(() -> ((OfferSimpleDto) row("Bathroom " + tag).getEntity()).getStatus() == OfferStatus.FINISHED ? true : null);
        ProgramDriver.toModuleRoot();

        tap(() -> buttonFor("backUC") == null ? button("Offers to projects") : null);
        tap(() -> shown(Lbl.forKey("conversionsUC")) != null ? buttonFor("newUC") : null);
        // SELECT OFFER lists the finished offers (not the started draft), its footer counting those it lists
        TableView<?> offers = waitFor(() -> row("Bathroom " + tag) != null ? (TableView<?>) find("#resultsTable") : null);
        // The footer reads "1-n", the label and n again, where n is the number of listed offers.
        assertEquals(fx(() -> "1-" + offers.getItems().size() + " " + Lbl.forKey("ofAllSmall") + " " + offers.getItems().size()),
                fx(() -> ((Labeled) find("#showingResultsLbl")).getText()));
        pick("Bathroom " + tag);
        tap(() -> buttonFor("confirmUC"));
        // a work sub-order set in the conversion, with the collection and the tiles dragged onto it
        tap(() -> buttonFor("addWorkSubOrderUC"));
        fx(() -> {
            ((HorizontalTextInput) waitFor(() -> find("#wsoTitle"))).setText("Tiling " + tag);
            return fire((ButtonBase) find("#edit"));
        });
        // The sub-order form closing shows the sub-order was created and selected, so the drags
        // below have a target.
        waitFor(() -> find("#wsoTitle") == null ? true : null);
        drag("Kit " + tag);
        drag("Tiles " + tag);
        tap(() -> buttonFor("executeConversionUC"));
        tap(() -> buttonFor("yesUC"));
        waitFor(() -> shown(Lbl.forKey("projectCreatedUC", "Bathroom " + tag)));
        ProjectSimpleDto project = sync(new SearchProjects("Bathroom " + tag, null)).getProjects().stream()
                .filter(p -> ("Bathroom " + tag).equals(p.getName())).findFirst().orElseThrow();
        assertEquals("Olga Offer" + tag, project.getCustomerName());
        // in the state its dates give it: the conversion form sends today's start as its finish too
        assertEquals("FINISHED", project.getStatus());
        // copied for another customer, the conversion is listed beside the first, STARTED for that customer
        CustomerDto other = new CustomerDto();
        other.setFirstName("Petra");
        other.setLastName("Copy" + tag);
        other.setActive(true);
        sync(new UpdateCustomer(other));
        openRow("Bathroom " + tag);
        tap(() -> buttonFor("makeACopyUC"));
        tap(() -> buttonFor("yesUC"));
        HorizontalComboboxDtoInput<?> customerType = waitFor(() -> (HorizontalComboboxDtoInput<?>) find("#customerType"));
        HorizontalTextFieldSearchDtoButton<?> person = fx(() -> {
            customerType.setSelectedItem(0);
            return (HorizontalTextFieldSearchDtoButton<?>) ((Parent) find("#customerContainer")).getChildrenUnmodifiable().get(0);
        });
        fx(() -> fire(person.getSearchButton()));
        TableView<?> customers = waitFor(() -> ProgramDriver.tableWith(c -> ProgramDriver.holds(c, "Copy" + tag)));
        openRow("Copy" + tag);
        // Picking the row removes the customer table from the scene and fills the person field.
        // Confirm is pressed only after both have happened.
        waitFor(() -> customers.getScene() == null && person.getSelectedObject() != null ? true : null);
        tap(() -> buttonFor("confirmUC"));
        waitFor(() -> shown(Lbl.forKey("copyingSuccessful")));
        assertEquals(List.of("Olga Offer" + tag + " FINISHED", "Petra Copy" + tag + " STARTED"), waitFor(() -> {
            // Finds the list whose items already include the copy, so a stale list without it is
            // not read.
            TableView<?> list = ProgramDriver.tableWith(c -> c instanceof OfferToProjectSimpleDto o && ("Petra Copy" + tag).equals(o.getCustomerString()));
            // Sorting makes the check independent of row order; Olga sorts before Petra.
            return list == null ? null : list.getItems().stream().map(r -> (OfferToProjectSimpleDto) ((ActionableDtoRowHolder<?>) r).getEntity())
                    .filter(o -> ("Bathroom " + tag).equals(o.getOfferTitle())).map(o -> o.getCustomerString() + " " + o.getStatus()).sorted().toList();
        }));
        ProgramDriver.toModuleRoot();

        // its sub-order plans the collection's components times its quantity and the tiles, as a release for it offers them
        ProgramDriver.open(Module.STOCK);
        ProgramDriver.toModuleRoot();
        tap(() -> buttonFor("backUC") == null ? button("Item releases") : null);
        tap(() -> buttonFor("backUC") != null ? buttonFor("addUC") : null);
        // The release uses the seeded store, where the grout and sealant were delivered.
        choose("#warehouseBox", "Offer store " + tag);
        tap(() -> buttonFor("stockFromWorkSubOrderUC"));
        pick("Tiling " + tag);
        // The planned table is found as the one with exactly three warehouse item rows.
        TableView<?> planned = waitFor(() -> first(n -> n instanceof TableView<?> t && t.getItems().size() == 3
                && t.getItems().get(0) instanceof WarehouseItemSimpleDtoHolder) instanceof TableView<?> t ? t : null);
        // Grout 2 × 2 = 4, sealant 1 × 2 = 2, and tiles keep their quantity of 10.
        assertEquals(List.of("Grout " + tag + " 4", "Sealant " + tag + " 2", "Tiles " + tag + " 10"), fx(() -> planned.getItems().stream()
                .map(h -> ((WarehouseItemSimpleDtoHolder) h).getWarehouseItem()).map(i -> i.getName() + " " + i.getNeededQuantity().intValue()).toList()));
        ProgramDriver.toModuleRoot();
    }

    @Test
    void aStoredRowWithNoFinalSumTakesTheOfferDiscount() throws Exception {
        ProgramDriver.login();
        String tag = UUID.randomUUID().toString().substring(0, 6);
        // The stored item has prices before the offer discount, both unit and sum, but no final
        // sum.
        OfferItemDto fee = new OfferItemDto();
        fee.setDisplayedName("Fee " + tag);
        fee.setQuantity(BigDecimal.ONE);
        fee.setCustomerPriceBeforeOfferDisc(new BigDecimal(100));
        fee.setCustomerPriceBeforeOfferDiscSum(new BigDecimal(100));
        fee.setVat(new BigDecimal(22));
        OfferDto stored = new OfferDto();
        stored.setTitle("Fees " + tag);
        stored.setOfferItems(List.of(fee));
        sync(new UpdateOffer(stored));

        ProgramDriver.open(Module.OFFERS);
        ProgramDriver.toModuleRoot();
        tap(() -> buttonFor("backUC") == null ? button("Offers") : null);
        ActionableDtoRowHolder<?> offer = waitFor(() -> row("Fees " + tag));
        fx(() -> fire(offer.getButton()));
        TableView<?> items = waitFor(() -> table("#tableProducts", 1));
        fx(() -> {
            ((HorizontalTextInput) find("#offerDiscountTf")).setText("10");
            return null;
        });
        // 100 less 10 %, with 22 % VAT, in the row and in the offer's amount
        assertEquals(0, new BigDecimal("109.80").compareTo(waitFor(() -> number("#amountLd").signum() > 0 ? number("#amountLd") : null)));
        // The sum column is found by its header text rather than its position; 100 × 0.9 = 90, and
        // 90 × 1.22 = 109.80.
        assertEquals("109.80", fx(() -> ((TextInputControl) items.getColumns().stream().filter(c -> Lbl.forKey("customerFinalPriceSumUC").equalsIgnoreCase(c.getText()))
                .findFirst().orElseThrow().getCellData(0)).getText()));
        ProgramDriver.toModuleRoot();
    }

    private static WhMovementDto delivered(WarehouseItemDto item, int price) {
        WhMovementDto delivered = new WhMovementDto();
        delivered.setWarehouseItem(item);
        // Each delivery brings ten units, with the given value as the catalogue price per unit.
        delivered.setQuantity(BigDecimal.TEN);
        delivered.setCataloguePrice(new BigDecimal(price));
        return delivered;
    }

    /** Drags an offer item of the conversion onto the selected work sub-order's planned resources, with the mouse. */
    private static void drag(String name) throws Exception {
        // The item node is found by the displayed name of the DTO it shows.
        Node item = waitFor(() -> first(n -> n instanceof OfferItemNode o && name.equals(o.getDto().getDisplayedName())));
        // scrolled down to the lists, as a user does
        fx(() -> {
            ((ScrollPane) find("#editFieldsScroll")).setVvalue(1);
            return null;
        });
        // The JavaFX Robot must be built and used on the FX application thread, so each Robot call
        // goes through fx.
        Robot robot = fx(Robot::new);
        Point2D from = fx(() -> center(item));
        Point2D to = fx(() -> center(find("#plannedWhItemsScroll")));
        fx(() -> {
            robot.mouseMove(from);
            robot.mousePress(MouseButton.PRIMARY);
            return null;
        });
        // Ten steps of a tenth each move the pointer along the straight line; step 5, for example,
        // is halfway, because i / 10.0 is 0.5.
        for (int i = 1; i <= 10; i++) {
            Point2D at = from.add(to.subtract(from).multiply(i / 10.0));
            fx(() -> {
                robot.mouseMove(at);
                return null;
            });
            // The sleep runs outside fx, so the UI can handle each move before the next.
            Thread.sleep(50);
        }
        fx(() -> {
            robot.mouseRelease(MouseButton.PRIMARY);
            return null;
        });
        // The drag counts as done once the node has been moved under the planned items container.
        waitFor(() -> item.getParent() == find("#plannedWhItems") ? true : null);
    }

    /** The middle of the part of a node that its scroll panes show. */
    private static Point2D center(Node node) {
        // Starts from the node's screen bounds and intersects them with every enclosing scroll
        // pane's screen bounds. For example, a node at y 500 to 540 in a pane showing y 0 to 520
        // keeps 500 to 520, with its middle at 510.
        Bounds shown = node.localToScreen(node.getBoundsInLocal());
        for (Node pane = node.getParent(); pane != null; pane = pane.getParent()) {
            if (pane instanceof ScrollPane) {
                Bounds view = pane.localToScreen(pane.getBoundsInLocal());
                // Width and height are the smaller max minus the larger min on each axis, which is
                // the overlap of the two boxes.
                shown = new BoundingBox(Math.max(shown.getMinX(), view.getMinX()), Math.max(shown.getMinY(), view.getMinY()),
                        Math.min(shown.getMaxX(), view.getMaxX()) - Math.max(shown.getMinX(), view.getMinX()),
                        Math.min(shown.getMaxY(), view.getMaxY()) - Math.max(shown.getMinY(), view.getMinY()));
            }
        }
        return new Point2D(shown.getCenterX(), shown.getCenterY());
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
                // The last unit in the list is chosen.
                unit.setSelectedItem(unit.getItems().size() - 1);
            }
            ((HorizontalTextInput) find("#quantityTb")).setText(quantity);
            ((HorizontalTextInput) find("#cataloguePriceTb")).setText(price);
            // Adds the item once the fields are set, in the same block.
            return fire(buttonFor("addUC"));
        });
    }

    private static BigDecimal number(String id) throws Exception {
        // Commas are dropped as grouping separators before parsing, so "1,234.50" reads as
        // 1234.50.
        return fx(() -> new BigDecimal(((LabelDisplay) find(id)).getText().replace(",", "")));
    }
}
