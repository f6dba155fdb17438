/*
 * Runs the customer module's jobs through the screens with ProgramDriver, asserting on what the
 * screens show. Test data is made either through forms, by newCustomer, addCustomer and
 * addSubscription, or by syncing DTOs, and one test writes to the StandInServer's store by
 * reflection. Steps pair an action, fired on the FX thread, with waitFor on a probe that yields
 * null until the expected node or value appears. The static helpers find nodes by id, label or
 * content and fire JavaFX events at them directly, and some are package-visible so other tests can
 * reuse them. After each test both the groups and the customers module are taken back to their
 * dashboards.
 */
package solutions.lunalabs.blagajna.customers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static solutions.lunalabs.ProgramDriver.buttonFor;
import static solutions.lunalabs.ProgramDriver.choose;
import static solutions.lunalabs.ProgramDriver.close;
import static solutions.lunalabs.ProgramDriver.find;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.press;
import static solutions.lunalabs.ProgramDriver.shown;
import static solutions.lunalabs.ProgramDriver.text;
import static solutions.lunalabs.ProgramDriver.waitFor;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Labeled;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableView;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Window;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.base.customers.subscriptions.SubscriptionHolder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePaymentType;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCustomer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProduct;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateRegistrationFormType;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSubscriptionType;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.enums.RegistrationFormEntityType;
import solutions.lunalabs.hermes.enums.SmsFailReason;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.customer.CurrentAttendanceVwDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionMoveDto;
import solutions.lunalabs.hermes.model.customer.VisitDto;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormTypeDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.VisitSimpleDto;
import solutions.lunalabs.hermes.model.mailing.SmsInfoDto;
import solutions.lunalabs.hermes.model.pos.PaymentTypeDto;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeDto;
import solutions.lunalabs.hermes.transport.customer.ProductBought;
import solutions.lunalabs.standin.StandInServer;

/**
 * The customer jobs as a user does them, through the screens, against the stand-in.
 */
class CustomersJobsTest {

    /** Each job closes what it opened: the modules it visits are left on their dashboards. */
    @AfterEach
    void backToTheDashboards() throws Exception {
        // Groups first, then customers, so a test that left a screen open in either module does
        // not leave it for the next.
        dashboard(Module.GROUPS);
        dashboard(Module.CUSTOMERS);
    }

    /**
     * Creates two customers, renames the second through its edit form, then searches by the
     * first's last name; the search must list only the first.
     */
    @Test
    void twoCustomersAreCreatedEditedAndOneIsFoundBySearch() throws Exception {
        openCustomerList();
        addCustomer("Ana", "Lipnik16");
        addCustomer("Bor", "Smrekar16");

        // the second one edited from its row
        ProgramDriver.click(() -> row("Smrekar16").getButton());
        // Typing waits until the form shows the stored last name, so the loaded value cannot
        // overwrite the new one.
        waitFor(() -> "Smrekar16".equals(input("#lastName").getText()) ? true : null);
        fx(() -> {
            input("#lastName").setText("Jelka16");
            return fire(buttonFor("saveUC"));
        });
        waitFor(() -> row("Jelka16"));

        fx(() -> {
            text("#iskanjetf").setText("Lipnik16");
            // The search runs on an Enter key release in the search field, so that event is fired
            // after the text is set.
            text("#iskanjetf").fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.ENTER, false, false, false, false));
            return null;
        });
        // An empty list, or one still holding the renamed customer, is a reload in progress and
        // yields null; only a settled result is compared.
        List<String> found = waitFor(() -> {
            List<String> names = rows().stream().map(r -> r.getEntity().getLastName()).collect(Collectors.toList());
            return names.isEmpty() || names.contains("Jelka16") ? null : names;
        });
        assertEquals(List.of("Lipnik16"), found);
    }

    /** Adds a customer through the list's add dialog; the empty phone with SMS notifications on is refused first. */
    private static void addCustomer(String firstName, String lastName) throws Exception {
        // The add dialog opens from the customer list; its first-name field shows it is ready.
        press("addUC");
        waitFor(() -> find("#firstName"));
        fx(() -> {
            input("#firstName").setText(firstName);
            input("#lastName").setText(lastName);
            // a city typed with no country chosen is taken as it is
            text("#city").setText("Kranj");
            // A key release after setting the text makes the city field react as to typing.
            text("#city").fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.J, false, false, false, false));
            ((HorizontalCheckboxDtoInput) find("#notSms")).getCheckbox().fire();
            return fire(buttonFor("addUC"));
        });
        waitFor(() -> shown(Lbl.forKey("infoEnterAllRequiredData")));
        // Firing the checkbox a second time toggles it back, after which the same form is saved
        // again.
        fx(() -> {
            ((HorizontalCheckboxDtoInput) find("#notSms")).getCheckbox().fire();
            return fire(buttonFor("addUC"));
        });
        // a new customer opens in its overview, active
        waitFor(() -> shown(firstName + " " + lastName));
        // The overview's yes label marks the new customer active.
        assertTrue(fx(() -> shown(Lbl.forKey("yesUC"))) != null);
        close("closeUC");
        // Closing the overview returns to the list, where the new row must show before the next
        // add.
        waitFor(() -> row(lastName));
    }

    /** Adds a customer with a phone that takes SMS, from the customer list; ends on its overview (360). */
    static void newCustomer(String firstName, String lastName) throws Exception {
        // A phone is filled, so the form accepts the SMS checkbox toggled as in addCustomer; the
        // customer is left open on its overview for the caller to use or close.
        openCustomerList();
        press("addUC");
        waitFor(() -> find("#firstName"));
        fx(() -> {
            input("#firstName").setText(firstName);
            input("#lastName").setText(lastName);
            input("#telefonskaStevilka").setText("+38640111222");
            ((HorizontalCheckboxDtoInput) find("#notSms")).getCheckbox().fire();
            return fire(buttonFor("addUC"));
        });
        waitFor(() -> shown(firstName + " " + lastName));
        // The add-subscription container shows the overview has built its tiles, which callers
        // click next.
        waitFor(() -> find("#addSubscriptionContainer"));
    }

    /** A primary click, as the tiles and plus buttons take it. */
    static Object click(Node node) {
        // A MOUSE_CLICKED with click count 1, primary button down and stillSincePress true, all
        // modifier keys up; coordinates are 0 and the pick result null, as the event is fired at
        // the node itself.
        node.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, false, false, true, null));
        return null;
    }

    /** Opens the context menu of the node that the probe finds (on screen, not one a reload replaced) and picks the item of that label. */
    static void menu(Callable<? extends Node> probe, String labelKey) throws Exception {
        // Looks through every open ContextMenu window for an item whose text is the translated
        // label, wherever the menu popped up.
        Callable<MenuItem> shownItem = () -> Window.getWindows().stream().filter(w -> w instanceof ContextMenu && w.isShowing())
                .flatMap(w -> ((ContextMenu) w).getItems().stream()).filter(i -> Lbl.forKey(labelKey).equals(i.getText())).findFirst().orElse(null);
        MenuItem item = waitFor(() -> {
            Node node = probe.call();
            // The menu is requested only while no matching item shows and the probed node is
            // attached to a scene; a node a reload has replaced has no scene and is skipped until
            // the probe finds the new one.
            if (shownItem.call() == null && node != null && node.getScene() != null) {
                // A CONTEXT_MENU_REQUESTED at 0,0, not from the keyboard, takes the place of a
                // right click.
                node.fireEvent(new ContextMenuEvent(ContextMenuEvent.CONTEXT_MENU_REQUESTED, 0, 0, 0, 0, false, null));
            }
            return shownItem.call();
        });
        fx(() -> {
            // The item's action fires, then its popup is hidden explicitly so the menu does not
            // stay open over the next step.
            item.fire();
            item.getParentPopup().hide();
            return null;
        });
    }

    /** The first child of the container of that id: a plus button or a tile. */
    static Node child(String id, int index) {
        // Returns the child at the given index, not only the first; null when the id finds
        // nothing, finds a node that is not a Parent, or the index is past the last child, so
        // waitFor keeps polling.
        Node container = find(id);
        return container instanceof Parent p && p.getChildrenUnmodifiable().size() > index ? p.getChildrenUnmodifiable().get(index) : null;
    }

    static String period(LocalDate start, LocalDate finish) {
        // Both dates go through millis and DateTimeUtil.formatDate, joined by " - ", as the tiles
        // show a period; callers pass an inclusive end, such as today.plusMonths(1).minusDays(1)
        // for a month.
        return DateTimeUtil.formatDate(DateTimeUtil.localDateToMillis(start)) + " - " + DateTimeUtil.formatDate(DateTimeUtil.localDateToMillis(finish));
    }

    /**
     * Gives one customer a subscription, a contract and a membership and checks each tile's
     * period, moves the subscription a month later, then follows the move into the movements list,
     * the customer list's ticks and the subscriptions list.
     */
    @Test
    void subscriptionContractAndMembershipGetTheirEndDatesAndTheSubscriptionIsMoved() throws Exception {
        subscriptionType("Swim16");
        newCustomer("Eva", "Period16");
        LocalDate today = LocalDate.now();

        fx(() -> click(child("#addSubscriptionContainer", 0)));
        waitFor(() -> find("#visitCount"));
        // Confirming before a type is chosen must be refused with the required-data message.
        press("confirmUC");
        waitFor(() -> shown(Lbl.forKey("infoEnterAllRequiredData")));
        choose("#type", SubscriptionTypeDto.class, t -> "Swim16".equals(t.getName()));
        fx(() -> {
            input("#durationMonths").setText("1");
            input("#visitCount").setText("10");
            return fire(buttonFor("confirmUC"));
        });
        // A month starting today ends the day before the same date next month; from 31 January in
        // a non-leap year, plusMonths clamps to 28 February, so the end is 27 February.
        String subscription = period(today, today.plusMonths(1).minusDays(1));
        waitFor(() -> shown(subscription));

        fx(() -> click(child("#addSubscriptionContractContainer", 0)));
        waitFor(() -> find("#contractNumber"));
        choose("#type", SubscriptionTypeDto.class, t -> "Swim16".equals(t.getName()));
        fx(() -> {
            input("#durationYears").setText("1");
            return fire(buttonFor("confirmUC"));
        });
        // A one-year contract ends the day before today's date next year.
        waitFor(() -> shown(period(today, today.plusYears(1).minusDays(1))));

        fx(() -> click(child("#addMembershipContainer", 0)));
        waitFor(() -> find("#identification"));
        fx(() -> {
            input("#identification").setText("M16");
            input("#durationDays").setText("10");
            return fire(buttonFor("confirmUC"));
        });
        // Ten days count today as the first, so the last day is today plus 9.
        waitFor(() -> shown(period(today, today.plusDays(9))));

        // the subscription moved by a month, with a comment
        menu(() -> shown(subscription), "moveUC");
        // the form shows the subscription's dates once it has loaded them
        waitFor(() -> find("#newFinish") instanceof HorizontalDateDtoInput f && today.plusMonths(1).minusDays(1).equals(f.getValue()) ? f : null);
        // The new finish is one month later than the loaded one and stays inclusive:
        // plusMonths(2).minusDays(1).
        fx(() -> {
            ((HorizontalDateDtoInput) find("#newFinish")).setValue(today.plusMonths(2).minusDays(1));
            input("#comment").setText("holiday");
            return fire(buttonFor("confirmUC"));
        });
        waitFor(() -> shown(period(today, today.plusMonths(2).minusDays(1))));
        close("closeUC");

        // the movement is listed
        dashboard(Module.CUSTOMERS);
        // The movements list must show the comment typed in the move form.
        press("subscriptionMovementsUC");
        waitFor(() -> shown("holiday"));
        // with the user who moved it
        waitFor(() -> ProgramDriver.all(n -> n instanceof TableView<?> t && t.getItems().stream().anyMatch(i -> i instanceof SubscriptionMoveDto m
                && "holiday".equals(m.getComment()) && m.getEditorName() != null)).isEmpty() ? null : true);
        // and the pager counts the movements
        MainListContainer<?> movements = fx(() -> (MainListContainer<?>) ProgramDriver.first(n -> n instanceof MainListContainer<?> && n.isVisible()));
        // The pager's total must equal the rows on the page, which holds only while every movement
        // fits on one page.
        assertEquals(fx(() -> movements.getTable().getItems().size()), (int) movements.getPageInfo().getTotalElements());

        // the customer list ticks her running subscription, membership and contract
        openCustomerList();
        // All three row checkboxes must be selected at once before the step passes.
        waitFor(() -> {
            ActionableDtoRowHolder<CustomerSimpleDto> eva = row("Period16");
            return eva != null && eva.getCheckBox().isSelected() && eva.getCheckBox2().isSelected() && eva.getCheckBox3().isSelected() ? true : null;
        });

        // the subscriptions list finds the subscription by its customer's name, among the active ones only; its row opens her overview
        dashboard(Module.CUSTOMERS);
        press("subscriptionsUC");
        // A row is hers when it is a SubscriptionHolder whose subscription carries her full name
        // as customer name.
        Predicate<Object> hers = i -> i instanceof SubscriptionHolder h && "Eva Period16".equals(h.getSubscription().getCustomerName());
        TableView<?> list = waitFor(() -> ProgramDriver.tableWith(hers));
        // Waiting for idle on both sides of the search keeps the check below from seeing the
        // list's own first load instead of the searched result.
        ProgramDriver.idle();
        fx(() -> {
            text("#iskanjetf").setText("Period16");
            text("#iskanjetf").fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.ENTER, false, false, false, false));
            return null;
        });
        ProgramDriver.idle();
        // Non-empty and all hers: an empty list would pass allMatch on its own, so it is excluded.
        waitFor(() -> !list.getItems().isEmpty() && list.getItems().stream().allMatch(hers) ? true : null);
        // Her subscription is active, so filtering to inactive ones must empty the list, and
        // switching back to active must bring it back.
        choose("#comboboxActive", SimpleDtoString.class, a -> Lbl.forKey("noUC").equals(a.getValue()));
        waitFor(() -> list.getItems().isEmpty() ? true : null);
        choose("#comboboxActive", SimpleDtoString.class, a -> Lbl.forKey("yesUC").equals(a.getValue()));
        waitFor(() -> list.getItems().stream().anyMatch(hers) ? true : null);
        // Her row opens the customer overview, whose #ime display must show her full name.
        fx(() -> ProgramDriver.openRow(list, hers));
        waitFor(() -> ProgramDriver.displays("#ime", "Eva Period16") ? true : null);
        close("closeUC");
    }

    /**
     * Adds a contract and then a subscription of the same type; the contract's details must list
     * exactly that one subscription.
     */
    @Test
    void aSubscriptionMadeForTheCustomersOneFittingContractIsListedOnIt() throws Exception {
        subscriptionType("Yoga16");
        newCustomer("Tina", "Contract16");
        LocalDate today = LocalDate.now();
        fx(() -> click(child("#addSubscriptionContractContainer", 0)));
        waitFor(() -> find("#contractNumber"));
        choose("#type", SubscriptionTypeDto.class, t -> "Yoga16".equals(t.getName()));
        fx(() -> {
            input("#durationYears").setText("1");
            return fire(buttonFor("confirmUC"));
        });
        String contract = period(today, today.plusYears(1).minusDays(1));
        waitFor(() -> shown(contract));
        addSubscription("Yoga16", "8");
        // The new subscription's tile is known by its times-bought label with the 8 visits given.
        waitFor(() -> shown(Lbl.forKey("timesBoughtUC") + ": 8"));

        // the contract's overview lists it
        menu(() -> shown(contract), "detailsUC");
        // shown once its list is filled
        waitFor(() -> find("#type") instanceof HorizontalTextInput type && "Yoga16".equals(type.getText()) ? true : null);
        assertEquals(1, fx(() -> ((TableView<?>) find("#tableSubscriptions")).getItems().size()));
        // Two closes: first the contract's details, then the customer overview.
        close("closeUC");
        close("closeUC");
    }

    /**
     * Starts a visit from a subscription tile and checks the count drop and the timeline, checks
     * each subscription's visit list including one untimed visit written straight to the store,
     * then ends the visit from the present-customers table.
     */
    @Test
    void aVisitIsStartedFromASubscriptionAndEnded() throws Exception {
        subscriptionType("Gym16");
        newCustomer("Ivo", "Visit16");
        addSubscription("Gym16", "5");
        Labeled tile = waitFor(() -> shown(Lbl.forKey("timesBoughtUC") + ": 5"));
        // Clicking the tile opens the visit form, which is confirmed as it opens; the count then
        // drops from 5 to 4.
        fx(() -> click(tile));
        waitFor(() -> find("#arrivalTime"));
        press("confirmUC");
        // counted on the subscription
        waitFor(() -> shown(Lbl.forKey("timesBoughtUC") + ": 4"));
        // the customer's timeline: the subscription's start and end, and the visit
        waitFor(() -> ProgramDriver.all(n -> n instanceof Labeled l && "Gym16".equals(l.getText())).size() >= 4 ? true : null);
        // her attendance log opens from the 360 with no error (its first ask is for 0 rows a page)
        press("attendanceLogUC");
        waitFor(() -> find("#tableLogs"));
        ProgramDriver.idle();
        // an error of the answer's handling shows a moment after it (a red message)
        Thread.sleep(500);
        // infoError must not be shown once the log has loaded.
        assertNull(fx(() -> shown(Lbl.forKey("infoError"))));
        close("closeUC");
        // each subscription's overview lists only its own visits: none for a second one, never used
        addSubscription("Gym16", "3");
        // The second subscription's 3 visits give a tile that its label tells apart from the
        // first's 4.
        menu(() -> shown(Lbl.forKey("timesBoughtUC") + ": 3"), "detailsUC");
        // count polls #currentCount, so the visits table is read only after this subscription has
        // loaded.
        waitFor(() -> count("3"));
        assertEquals(0, fx(() -> ((TableView<?>) find("#visitsTable")).getItems().size()));
        close("closeUC");
        menu(() -> shown(Lbl.forKey("timesBoughtUC") + ": 4"), "detailsUC");
        waitFor(() -> count("4"));
        assertEquals(1, fx(() -> ((TableView<?>) find("#visitsTable")).getItems().size()));
        close("closeUC");
        // an ended visit without a visit time on it is listed too, after the timed one
        VisitDto visited = standIn("all", Class.class, VisitDto.class).stream().map(VisitDto.class::cast)
                .filter(v -> v.getCustomer() != null && "Visit16".equals(v.getCustomer().getLastName())).findFirst().orElseThrow();
        // A new visit with the found visit's customer and subscription and only visitEnded set, so
        // its visit time stays null.
        VisitDto untimed = new VisitDto();
        untimed.setCustomer(visited.getCustomer());
        untimed.setSubscription(visited.getSubscription());
        untimed.setVisitEnded(System.currentTimeMillis());
        // put writes it to the StandInServer's store directly.
        standIn("put", BaseDtoModel.class, untimed);
        menu(() -> shown(Lbl.forKey("timesBoughtUC") + ": 4"), "detailsUC");
        waitFor(() -> count("4"));
        List<?> listed = fx(() -> new ArrayList<>(((TableView<?>) find("#visitsTable")).getItems()));
        assertEquals(2, listed.size());
        // The untimed visit is listed after the timed one: index 1 has a null visit time.
        assertNull(((VisitSimpleDto) listed.get(1)).getVisitTime());
        // Two closes: the subscription's details, then the customer overview.
        close("closeUC");
        close("closeUC");

        // present on the dashboard until it is ended
        dashboard(Module.CUSTOMERS);
        TableView<CurrentAttendanceVwDto> present = presentCustomers();
        CurrentAttendanceVwDto row = waitFor(() -> present.getItems().stream().filter(r -> "Visit16".equals(r.getLastName())).findFirst().orElse(null));
        fx(() -> {
            // The row is selected first because doubleClick fires at the table, not at a row.
            present.getSelectionModel().select(row);
            return doubleClick(present);
        });
        waitFor(() -> find("#departureTime"));
        // Clearing the departure date must be refused; setting today afterwards ends the visit and
        // closes the form.
        fx(() -> {
            ((HorizontalDateInput) find("#departureDate")).setValue((LocalDate) null);
            return fire(buttonFor("confirmUC"));
        });
        waitFor(() -> shown(Lbl.forKey("infoEnterAllRequiredData")));
        fx(() -> {
            ((HorizontalDateInput) find("#departureDate")).setValue(LocalDate.now());
            return fire(buttonFor("confirmUC"));
        });
        waitFor(() -> find("#departureTime") == null ? true : null);
        // Going to the customer list and back rebuilds the dashboard, so its present table is
        // fetched anew rather than the old one reused.
        openCustomerList();
        dashboard(Module.CUSTOMERS);
        TableView<CurrentAttendanceVwDto> refreshed = presentCustomers();
        waitFor(() -> refreshed.getItems().stream().noneMatch(r -> "Visit16".equals(r.getLastName())) ? true : null);
    }

    /**
     * Creates a card with a code, assigns it to a customer from the card's overview, then marks it
     * lost.
     */
    @Test
    void aNewCardIsAssignedToACustomerFromItsOverview() throws Exception {
        newCustomer("Kim", "Card16");
        close("closeUC");
        dashboard(Module.CUSTOMERS);
        press("viewCardsUC");
        press("addUC");
        // The card form is generated, so its code input is found by its translated label, not by
        // an id.
        HorizontalTextInput code = waitFor(() -> labelled("cardCodeUC"));
        // a card without a code is refused
        press("addUC");
        // The code typed next goes into the same form the refusal left open.
        waitFor(() -> shown(Lbl.forKey("infoEnterAllRequiredData")));
        fx(() -> {
            code.setText("K16-0042");
            return fire(buttonFor("addUC"));
        });
        // the new card opens in its overview, held by nobody, once it has loaded the card
        waitFor(() -> ProgramDriver.displays("#koda", "K16-0042") ? true : null);
        press("assignToCustomerUC");
        // confirmed with no customer picked, the form asks for one
        ProgramDriver.refusedAsEmpty(waitFor(() -> buttonFor("confirmUC")));
        press("browseCustomersUC");
        // Single select: the row is only selected, then confirmed.
        pickCustomers(false, "Card16");
        waitFor(() -> "Kim Card16".equals(input("#customerFullName").getText()) ? true : null);
        press("confirmUC");
        waitFor(() -> shown(Lbl.forKey("infoCardUpdated")));
        waitFor(() -> shown("Kim Card16"));
        // LOST CARD, confirmed: the card shows lost
        press("lostCardUC");
        ButtonBase yes = waitFor(() -> (ButtonBase) find("#yesBttn"));
        ProgramDriver.message(Lbl.forKey("infoCardUpdated"), () -> fire(yes));
        ProgramDriver.idle();
        // The #lost display must show the label that Lbl gives for true.
        assertTrue(fx(() -> ProgramDriver.displays("#lost", Lbl.forKey(true))));
        close("closeUC");
    }

    /**
     * Passes a card from a customer with a phone to one with none; the overview must show an empty
     * phone, not the former holder's.
     */
    @Test
    void aCardPassedOnToACustomerWithNoPhoneDoesNotShowTheFormerHoldersPhone() throws Exception {
        newCustomer("Nik", "Kartica16a");
        close("closeUC");
        CustomerDto next = new CustomerDto();
        next.setFirstName("Ola");
        next.setLastName("Kartica16b");
        next.setActive(true);
        // The second customer is synced directly, with no phone set at all.
        ProgramDriver.sync(new UpdateCustomer(next));
        dashboard(Module.CUSTOMERS);
        press("viewCardsUC");
        press("addUC");
        HorizontalTextInput code = waitFor(() -> labelled("cardCodeUC"));
        fx(() -> {
            code.setText("K16-0043");
            return fire(buttonFor("addUC"));
        });
        waitFor(() -> ProgramDriver.displays("#koda", "K16-0043") ? true : null);
        assignCard("Kartica16a");
        // newCustomer sets this phone, so it shows once the card belongs to the first holder.
        waitFor(() -> ProgramDriver.displays("#tel", "+38640111222") ? true : null);
        // The card is taken off the first holder before it is assigned again.
        press("removeUC");
        ButtonBase yes = waitFor(() -> (ButtonBase) find("#yesBttn"));
        ProgramDriver.message(Lbl.forKey("infoCardUpdated"), () -> fire(yes));
        assignCard("Kartica16b");
        waitFor(() -> ProgramDriver.displays("#ime", "Ola Kartica16b") ? true : null);
        // The phone display of the second holder must be the empty string.
        assertTrue(fx(() -> ProgramDriver.displays("#tel", "")));
        close("closeUC");
    }

    /** Assigns the card shown in its overview to the customer of that last name. */
    private static void assignCard(String lastName) throws Exception {
        // Picks with a single select, then waits until the form's name ends with that last name
        // before confirming.
        press("assignToCustomerUC");
        press("browseCustomersUC");
        pickCustomers(false, lastName);
        waitFor(() -> input("#customerFullName").getText().endsWith(lastName) ? true : null);
        ProgramDriver.message(Lbl.forKey("infoCardUpdated"), () -> fire(buttonFor("confirmUC")));
    }

    /**
     * Sends an SMS to the two customers whose last names the filter finds, then checks the sent
     * notification, her 360 and the settings' SMS log.
     */
    @Test
    void anSmsGoesToTheTwoCustomersThatTheFiltersFind() throws Exception {
        newCustomer("Tina", "Smsova16");
        close("closeUC");
        newCustomer("Uros", "Smsar16");
        close("closeUC");
        dashboard(Module.CUSTOMERS);
        press("smsNotificationsUC");
        press("addUC");
        // a text with č goes as UCS-2: its 129 characters take two parts of 67
        String text = "Bazen bo v ponedeljek zaprt zaradi čiščenja, savna pa bo odprta od 9. do 21. ure; v torek vas spet pričakujemo ob običajnem času.";
        // no text, no message
        press("nextUC");
        // The refusal is the contentNotValid label with an empty argument, trimmed of the space
        // that leaves.
        waitFor(() -> shown(Lbl.forKey("contentNotValid", "").trim()));
        fx(() -> {
            ((TextInputControl) find("#templateEditor").lookup("#content")).setText(text);
            return fire(buttonFor("nextUC"));
        });
        waitFor(() -> find("#filterLastName"));
        fx(() -> {
            input("#filterLastName").setText("Sms");
            return fire(buttonFor("nextUC"));
        });
        // 2 in the notification count shows the last-name filter found both customers.
        waitFor(() -> "2".equals(input("#numberOfSmsNotifications").getText()) ? true : null);
        press("sendUC");
        // the sent notification opens with its recipients
        waitFor(() -> shown("Tina Smsova16"));
        waitFor(() -> shown("Uros Smsar16"));
        close("closeUC");
        // her 360 lists the text sent to her phone
        openCustomerList();
        ProgramDriver.openRow("Smsova16");
        // Each row wraps an SmsInfoDto; name, phone and content are joined so one string compares
        // all three.
        List<String> texts = waitFor(() -> find("#sentTextTable") instanceof TableView<?> t && !t.getItems().isEmpty() ? t.getItems().stream()
                .map(i -> (SmsInfoDto) ((ActionableDtoRowHolder<?>) i).getEntity())
                .map(i -> i.getCustomerName() + " " + i.getRecipientPhoneNo() + ": " + i.getMessageContent()).toList() : null);
        assertEquals(List.of("Tina Smsova16 +38640111222: " + text), texts);
        close("closeUC");
        // Settings > MAIL SETTINGS > SMS LOG finds her text by her name; it was sent, so a fail reason finds none
        fx(() -> fire(ProgramDriver.drawerButton("SETTINGS").getButton()));
        // The mail toggle is unselected first, so firing it always selects it and opens its
        // settings.
        ToggleButton mail = waitFor(() -> (ToggleButton) find("#messagingCfg"));
        fx(() -> {
            mail.setSelected(false);
            return fire(mail);
        });
        press("smsLogUC");
        TableView<?> log = waitFor(() -> ProgramDriver.table("#smsLogTable", 2));
        fx(() -> {
            // Typed in lower case, so a single row found means the search ignores case.
            text("#iskanjetf").setText("smsova16");
            // The search button is the first child of #searchBttnHolder.
            return fire((ButtonBase) ((Parent) find("#searchBttnHolder")).getChildrenUnmodifiable().get(0));
        });
        waitFor(() -> log.getItems().size() == 1 ? true : null);
        // subList(4, 7) takes columns 4, 5 and 6, the end index being exclusive.
        assertEquals(List.of(List.of("+38640111222", "Tina Smsova16", text)),
                fx(() -> ProgramDriver.rows(log).stream().map(r -> r.subList(4, 7)).toList()));
        // its overview names who sent it and to whom, and counts its two parts
        fx(() -> ProgramDriver.openRow(log, i -> true));
        // Creator and recipient must both show before the part count is read.
        waitFor(() -> ProgramDriver.displays("#creatorLbl", "Admin Demo") && ProgramDriver.displays("#recipientLbl", "Tina Smsova16") ? true : null);
        assertEquals("2", fx(() -> ((LabelDisplay) find("#smsCountLbl")).getText()));
        close("closeUC");
        // A sent text has no fail reason, so filtering by invalid phone number must empty the log.
        ProgramDriver.choose("#failReasonCombo", SimpleEnumString.class, r -> r.getKey() == SmsFailReason.INVALID_PHONE_NUMBER);
        waitFor(() -> log.getItems().isEmpty() ? true : null);
        close("closeUC");
    }

    /**
     * Of two customers matching the same last-name filter, only the one given a subscription
     * counts once the subscription filter is set to yes.
     */
    @Test
    void anSmsSentWithTheSubscriptionFilterGoesOnlyToTheCustomerItCounted() throws Exception {
        subscriptionType("Spa16");
        newCustomer("Lara", "Filtra16");
        addSubscription("Spa16", "4");
        waitFor(() -> shown(Lbl.forKey("timesBoughtUC") + ": 4"));
        close("closeUC");
        newCustomer("Maks", "Filtrb16");
        close("closeUC");
        dashboard(Module.CUSTOMERS);
        press("smsNotificationsUC");
        press("addUC");
        fx(() -> {
            ((TextInputControl) find("#templateEditor").lookup("#content")).setText("Savna je zaprta.");
            return fire(buttonFor("nextUC"));
        });
        waitFor(() -> find("#filterLastName"));
        fx(() -> {
            input("#filterLastName").setText("Filtr");
            return null;
        });
        // The subscription filter set to yes keeps only customers who hold a subscription.
        choose("#filterSubscription", SimpleDtoString.class, s -> Lbl.forKey("yesUC").equals(s.getValue()));
        press("nextUC");
        // 1 rather than 2 shows the subscription filter left out the customer without one.
        waitFor(() -> "1".equals(input("#numberOfSmsNotifications").getText()) ? true : null);
        press("sendUC");
        // the sent notification lists the one customer that the count found
        TableView<?> recipients = waitFor(() -> find("#tableRecipients") instanceof TableView<?> t && !t.getItems().isEmpty() ? t : null);
        // Column 0 of the recipients table holds the full name.
        assertEquals(List.of("Lara Filtra16"), fx(() -> ProgramDriver.rows(recipients).stream().map(r -> r.get(0)).toList()));
        close("closeUC");
    }

    /**
     * Creates a customer group, refusing it first without a name, then adds two customers through
     * the multiselect picker.
     */
    @Test
    void aCustomerGroupGetsTwoMembers() throws Exception {
        newCustomer("Gal", "Grupa16a");
        close("closeUC");
        newCustomer("Lea", "Grupa16b");
        close("closeUC");
        dashboard(Module.GROUPS);
        // The groups dashboard offers the list as a button with this text.
        ProgramDriver.click(() -> ProgramDriver.button("Customer groups"));
        press("addUC");
        waitFor(() -> find("#title"));
        // a group without a name is refused
        press("addUC");
        waitFor(() -> shown(Lbl.forKey("infoEnterAllRequiredData")));
        fx(() -> {
            input("#title").setText("Team16");
            return fire(buttonFor("addUC"));
        });
        // the new group opens in its overview, once it has loaded the group
        waitFor(() -> ProgramDriver.displays("#name", "Team16") ? true : null);
        press("addCustomerUC");
        // Multiselect: each row is selected and double-clicked in turn, so both are taken before
        // confirming.
        pickCustomers(true, "Grupa16a", "Grupa16b");
        TableView<?> members = waitFor(() -> (TableView<?>) find("#customersTable"));
        // Both members must be listed before their names are checked.
        waitFor(() -> members.getItems().size() == 2 ? true : null);
        waitFor(() -> shown("Gal Grupa16a"));
        waitFor(() -> shown("Lea Grupa16b"));
        close("closeUC");
    }

    @Test
    void customersAreImportedFromAnXlsxFile() throws Exception {
        // A temporary workbook with a header row and two customer rows.
        File file = File.createTempFile("customers16", ".xlsx");
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            XSSFSheet sheet = book.createSheet();
            // Row 0 is a header with only its first cell filled; data starts at row 1.
            sheet.createRow(0).createCell(0).setCellValue("first name");
            String[][] rows = {{"Olga", "Uvoz16a", "+38641000001"}, {"Peter", "Uvoz16b", "+38641000002"}};
            for (int i = 0; i < rows.length; i++) {
                Row row = sheet.createRow(i + 1);
                row.createCell(0).setCellValue(rows[i][0]);
                row.createCell(1).setCellValue(rows[i][1]);
                // Column 10 holds the phone and column 17 a true flag; the columns between are
                // left empty.
                row.createCell(10).setCellValue(rows[i][2]);
                row.createCell(17).setCellValue(true);
            }
            book.write(out);
        }
        openCustomerList();
        press("importUC");
        waitFor(() -> find("#filePath"));
        // The path is written into the form's display instead of being picked, then the import is
        // fired.
        fx(() -> {
            ((HorizontalLabelDisplay) find("#filePath")).setText(file.getAbsolutePath());
            return fire(buttonFor("importUC"));
        });
        waitFor(() -> shown(Lbl.forKey("infoImportSuccessful")));
        waitFor(() -> row("Uvoz16a") != null && row("Uvoz16b") != null ? true : null);
        // The second row's phone must come through from column 10.
        assertEquals("+38641000002", fx(() -> row("Uvoz16b").getEntity().getTelefon()));
    }

    @Test
    void aRegistrationFormIsOpenedAndTurnedIntoACustomer() throws Exception {
        // Logs in so the form type can be synced.
        ProgramDriver.login();
        RegistrationFormTypeDto type = new RegistrationFormTypeDto();
        type.setName("Pool16");
        type.setEntityType(RegistrationFormEntityType.CUSTOMER);
        type.setActive(true);
        // An empty extra-field list, so the form has no extra fields to fill.
        type.setExtraFields(new ArrayList<>());
        ProgramDriver.sync(new UpdateRegistrationFormType(type));
        dashboard(Module.CUSTOMERS);
        press("registrationFormsUC");
        press("newUC");
        waitFor(() -> find("#extraFieldsWrapper"));
        // neither an e-mail nor a phone
        press("saveUC");
        waitFor(() -> shown(Lbl.forKey("infoEnterAllRequiredData")));
        // validate() on the type combo returns false while no type is chosen.
        assertFalse(fx(() -> ((HorizontalComboboxDtoInput<?>) find("#type")).validate()), "a form needs its type");
        choose("#type", RegistrationFormTypeDto.class, t -> "Pool16".equals(t.getName()));
        fx(() -> {
            input("#firstName").setText("Nina");
            input("#lastName").setText("Obrazec16");
            input("#email").setText("nina.obrazec16@example.com");
            return fire(buttonFor("saveUC"));
        });
        // the saved form opens, open; a new customer is made from it
        waitFor(() -> shown(Lbl.forKey("openedUC")));
        // Signing the form in leads to a new customer form filled from it; the carried last name
        // shows it has loaded.
        press("signInUC");
        press("addNewCustomerUC");
        waitFor(() -> "Obrazec16".equals(input("#lastName").getText()) ? true : null);
        press("addUC");
        waitFor(() -> shown(Lbl.forKey("confirmedUC")));
        waitFor(() -> shown("Nina Obrazec16"));
        close("closeUC");
    }

    @Test
    void aBillFinishedFromTheOverviewIsListedAmongTheProductsBought() throws Exception {
        ProgramDriver.login();
        // A cash payment type and a product, so the POS has something to sell and a way to pay.
        ProgramDriver.sync(new UpdatePaymentType(PaymentTypeDto.builder().name("Cash (bought16)").active(true).cashPayment(true).build()));
        ProgramDriver.sync(new UpdateProduct(ProductDto.builder().name("Tea (bought16)").netPrice(new BigDecimal("2.50"))
                .vat(new BigDecimal("22")).enotaMere("kos").active(true).build()));
        newCustomer("Rok", "Kupec16");
        // the overview's POS opens a bill for her
        press("posUC");
        // The product button is found by the ProductDto in its user data, not by its text.
        ProgramDriver.click(() -> (ButtonBase) ProgramDriver.first(n -> n instanceof ButtonBase && n.getUserData() instanceof ProductDto p
                && "Tea (bought16)".equals(p.getName())));
        ProgramDriver.click(() -> (ButtonBase) find("#zakljuciRacunBtn"));
        ProgramDriver.click(() -> ProgramDriver.button("Cash (bought16)"));
        ProgramDriver.click(() -> (ButtonBase) find("#confirm"));
        // The finish button is gone once the bill is done.
        waitFor(() -> find("#zakljuciRacunBtn") == null ? true : null);
        // back on her overview, refreshed after the sale
        ProgramDriver.open(Module.CUSTOMERS);
        // Her overview lists each bought product with its quantity once the table is filled.
        List<String> bought = waitFor(() -> find("#boughtTable") instanceof TableView<?> t && !t.getItems().isEmpty()
                ? t.getItems().stream().map(i -> ((ProductBought) i).getName() + " x " + ((ProductBought) i).getQuantity()).toList() : null);
        // The quantity is a decimal, so one tea prints as 1.0.
        assertEquals(List.of("Tea (bought16) x 1.0"), bought);
        close("closeUC");
    }

    @Test
    void theAdvancedReportWritesTheFoundCustomersTickedColumns() throws Exception {
        newCustomer("Vid", "Porocilo16");
        close("closeUC");
        press("advancedReportUC");
        waitFor(() -> find("#nameSearch"));
        // saved in the documents folder and handed to the desktop, which a headless run has not
        ProgramDriver.message(Lbl.forKey("infoOpeningFileErrorNoFunction"), () -> {
            // The three column checkboxes are toggled on and the name search set within the
            // message step.
            for (String column : List.of("#fullName", "#phone", "#smsNotif")) {
                ((HorizontalCheckboxDtoInput) find(column)).getCheckbox().fire();
            }
            input("#nameSearch").setText("porocilo16");
            return fire(buttonFor("generateReportUC"));
        });
        // the translated header, then her row
        List<String> lines = ProgramDriver.eventually(() -> {
            // Polls the saved report files until one holds her last name; null makes eventually
            // try again.
            for (String csv : ProgramDriver.savedFiles("MembersAdvanceReport", ".csv")) {
                if (csv.contains("Porocilo16")) {
                    // Split on the two-character sequence \n\r, which separates the header from
                    // the row in the expected list.
                    return List.of(csv.split("\n\r"));
                }
            }
            return null;
        });
        // Each value, the last one included, is followed by a semicolon; the row shows the yes
        // label for SMS on.
        assertEquals(List.of(Lbl.forKey("fullNameUC") + ";" + Lbl.forKey("phoneUC") + ";" + Lbl.forKey("smsNotificationsUC") + ";",
                "Vid Porocilo16;+38640111222;" + Lbl.forKey("yes") + ";"), lines);
        close("cancelUC");
    }

    /** Picks customers by last name in the customer selection dialog and confirms. */
    @SuppressWarnings("unchecked")
    static void pickCustomers(boolean multiselect, String... lastNames) throws Exception {
        // Each name is awaited in the table before it is selected; with multiselect the double
        // click adds it, otherwise the last selection is what confirm takes.
        TableView<ActionableDtoRowHolder<CustomerSimpleDto>> table = waitFor(() -> (TableView<ActionableDtoRowHolder<CustomerSimpleDto>>) find("#tableClan"));
        for (String lastName : lastNames) {
            ActionableDtoRowHolder<CustomerSimpleDto> row = waitFor(() -> table.getItems().stream()
                    .filter(r -> lastName.equals(r.getEntity().getLastName())).findFirst().orElse(null));
            fx(() -> {
                table.getSelectionModel().select(row);
                return multiselect ? doubleClick(table) : null;
            });
        }
        press("confirmUC");
        // The picker is done once its table has closed.
        waitFor(() -> find("#tableClan") == null ? true : null);
    }

    /** The text input of a generated form, by its label. */
    static HorizontalTextInput labelled(String labelKey) {
        // Only visible inputs count, so a hidden form's input with the same label is skipped.
        return (HorizontalTextInput) ProgramDriver.first(n -> n instanceof HorizontalTextInput i && n.isVisible() && Lbl.forKey(labelKey).equals(i.getLabel()));
    }

    /** A module's dashboard, with the screens open above it closed (the navigation bar's module button). */
    static void dashboard(Module module) throws Exception {
        ProgramDriver.open(module);
        // The first child of #navigationBar is the module button, awaited because the bar may not
        // be built right after open.
        ButtonBase root = waitFor(() -> (ButtonBase) child("#navigationBar", 0));
        ProgramDriver.closing(() -> fire(root));
    }

    @SuppressWarnings("unchecked")
    static TableView<CurrentAttendanceVwDto> presentCustomers() throws Exception {
        // The dashboard's table of customers present now, one row per running visit.
        return waitFor(() -> (TableView<CurrentAttendanceVwDto>) find("#tablePresentCustomers"));
    }

    static Object doubleClick(Node node) {
        // A MOUSE_PRESSED, not a click, with click count 2 and the primary button down; the other
        // flags match click.
        node.fireEvent(new MouseEvent(MouseEvent.MOUSE_PRESSED, 0, 0, 0, 0, MouseButton.PRIMARY, 2,
                false, false, false, false, true, false, false, false, false, true, null));
        return null;
    }

    /** Calls the stand-in's store (all of a class, or put an item), for what no screen of the client makes. */
    private static List<?> standIn(String method, Class<?> parameter, Object argument) throws Exception {
        // store is a private method of StandInServer, reached by reflection on the server
        // ProgramDriver.start returns.
        Method store = StandInServer.class.getDeclaredMethod("store");
        store.setAccessible(true);
        Object held = store.invoke(ProgramDriver.start());
        // The method is looked up by exact name and parameter type, so callers pass Class.class
        // for all and BaseDtoModel.class for put.
        Method call = held.getClass().getDeclaredMethod(method, parameter);
        call.setAccessible(true);
        Object answer = call.invoke(held, argument);
        // A list answer is returned as it is; any other answer is wrapped in a list of one.
        return answer instanceof List<?> list ? list : List.of(answer);
    }

    /** A subscription of that type given from the customer's overview, for a month of that many visits. */
    static void addSubscription(String type, String visits) throws Exception {
        // Starts from the customer overview and returns without waiting for the new tile, which
        // callers check.
        fx(() -> click(child("#addSubscriptionContainer", 0)));
        waitFor(() -> find("#visitCount"));
        choose("#type", SubscriptionTypeDto.class, t -> type.equals(t.getName()));
        fx(() -> {
            input("#durationMonths").setText("1");
            input("#visitCount").setText(visits);
            return fire(buttonFor("confirmUC"));
        });
    }

    /** A subscription type, a code list item of the settings. */
    static void subscriptionType(String name) throws Exception {
        ProgramDriver.login();
        SubscriptionTypeDto type = new SubscriptionTypeDto();
        type.setName(name);
        type.setActive(true);
        // Synced directly, as settings code list items, with no screen opened.
        ProgramDriver.sync(new UpdateSubscriptionType(type));
    }

    static void openCustomerList() throws Exception {
        dashboard(Module.CUSTOMERS);
        press("viewCustomersUC");
        // The search field shows the list is open.
        waitFor(() -> find("#iskanjetf"));
    }

    /** True once the subscription form shows this count (its input may not be shown yet). */
    private static Boolean count(String expected) {
        HorizontalTextInput count = input("#currentCount");
        // Null rather than false, so waitFor keeps polling while the input is missing or shows
        // another count.
        return count != null && expected.equals(count.getText()) ? true : null;
    }

    static HorizontalTextInput input(String id) {
        return (HorizontalTextInput) find(id);
    }

    @SuppressWarnings("unchecked")
    static List<ActionableDtoRowHolder<CustomerSimpleDto>> rows() {
        // The customer table is the first visible table that is empty or whose first item wraps a
        // CustomerSimpleDto; with no such table the list is empty.
        TableView<?> table = (TableView<?>) ProgramDriver.first(n -> n instanceof TableView<?> t && n.isVisible()
                && (t.getItems().isEmpty() || t.getItems().get(0) instanceof ActionableDtoRowHolder<?> h && h.getEntity() instanceof CustomerSimpleDto));
        return table == null ? List.of() : (List<ActionableDtoRowHolder<CustomerSimpleDto>>) table.getItems();
    }

    static ActionableDtoRowHolder<CustomerSimpleDto> row(String lastName) {
        // The first row whose last name matches exactly, or null, as waitFor's probes expect.
        return rows().stream().filter(r -> lastName.equals(r.getEntity().getLastName())).findFirst().orElse(null);
    }
}
