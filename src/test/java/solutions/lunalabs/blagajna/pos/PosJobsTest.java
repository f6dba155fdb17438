/*
 * Drives the POS module's screens end to end as JUnit tests. Most tests first seed their own
 * payment type, products, customers or cashier through sync calls, then press dashboard tiles,
 * click buttons found by id or label, and wait on the scene until the expected text, row or node
 * appears. Seeded names carry the test's tag in parentheses, so rows left by one test do not match
 * another test's lookups. The private helpers at the end hold the shared steps: seeding sales
 * data, opening a bill past the quotations offer, paying in cash, finding the topmost visible
 * table with a matching row, double-clicking rows and closing screens. Amounts are compared as
 * text, formatted to two decimals by money.
 */
package solutions.lunalabs.blagajna.pos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static solutions.lunalabs.ProgramDriver.button;
import static solutions.lunalabs.ProgramDriver.buttonFor;
import static solutions.lunalabs.ProgramDriver.choose;
import static solutions.lunalabs.ProgramDriver.click;
import static solutions.lunalabs.ProgramDriver.close;
import static solutions.lunalabs.ProgramDriver.find;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.first;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.press;
import static solutions.lunalabs.ProgramDriver.shown;
import static solutions.lunalabs.ProgramDriver.sync;
import static solutions.lunalabs.ProgramDriver.waitFor;

import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.function.Predicate;

import javafx.event.Event;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Label;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.addadvancepayment.simpleadvpayment.SimpleAdvPaymentView;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.cashier.CashierHolder;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.clan.ClanHolder;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.rows.freetextrow.FreeTextRow;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.rows.productrow.EditableProductRow;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RefreshCurrentUser;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCustomer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePaymentType;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProduct;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateQuotation;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSubscriptionType;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.enums.QuotationStatus;
import solutions.lunalabs.hermes.enums.TransactionStatus;
import solutions.lunalabs.hermes.enums.TransactionType;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.hermes.model.base.UserDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.mailing.SentMailDto;
import solutions.lunalabs.hermes.model.pos.CashierDto;
import solutions.lunalabs.hermes.model.pos.PeriodicInvoiceDto;
import solutions.lunalabs.hermes.model.pos.PeriodicInvoiceSeriesDto;
import solutions.lunalabs.hermes.model.pos.PaymentTypeDto;
import solutions.lunalabs.hermes.model.pos.PosSessionDto;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.pos.QuotationDto;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeDto;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;
import solutions.lunalabs.hermes.model.pos.TransactionPreview;
import solutions.lunalabs.hermes.model.pos.simpledto.QuotationSimpleDto;
import solutions.lunalabs.hermes.model.pos.simpledto.TransactionSimpleDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

/**
 * The POS jobs as a cashier does them, through the POS dashboard's tiles, against the stand-in.
 * Each job makes the products, payment type and cashier it needs, named after itself.
 */
class PosJobsTest {

    /**
     * Issues a cash bill for two products to a seeded customer. First it checks that an empty bill
     * cannot be finished and that confirming without a payment type is refused. It then finds the
     * bill in the bills list by amount, by a name search and by the cash-payment filter, and
     * finally opens its e-invoice.
     */
    @Test
    void billWithTwoProductsAndCashIsIssuedAndListed() throws Exception {
        // Seeds Cash (bill), plus Coffee (bill) at 2.00 net and Cake (bill) at 3.50 net, both at
        // 22 % VAT.
        sales("bill");
        // The customer is synced before the bill opens, so the customer list chosen from below can
        // hold her.
        sync(new UpdateCustomer(CustomerDto.builder().firstName("Bea").lastName("Buyerbill").active(true).build()));
        newBill();
        // With no rows on the bill, finishing must only show the add-product info.
        click(() -> (ButtonBase) find("#zakljuciRacunBtn"));
        waitFor(() -> shown(Lbl.forKey("infoAddProductBeforeBillFinish")));

        addTiles("Coffee (bill)", "Cake (bill)");
        // the bill's customer
        customer("Buyerbill");
        click(() -> (ButtonBase) find("#zakljuciRacunBtn"));
        // The Cash (bill) button appearing proves the finish reached the payment screen.
        waitFor(() -> button("Cash (bill)"));
        // Confirming before any payment type is picked must be refused with the select-payment
        // info.
        click(() -> (ButtonBase) find("#confirm"));
        waitFor(() -> shown(Lbl.forKey("infoSelectPaymentType")));

        click(() -> button("Cash (bill)"));
        // 2.00 + 3.50 net at 22 % VAT: 6.71 to pay; 10 in cash gives 3.29 back
        assertEquals(money("6.71"), fx(() -> ((HorizontalLabelDisplay) find("#toPay")).getText()));
        // A KEY_RELEASED event is fired after setText because setText raises no key events, and
        // the test expects toReturn to be updated from the typed cash.
        fx(() -> {
            TextField cash = input("cash").getTextField();
            cash.setText("10");
            Event.fireEvent(cash, new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.DIGIT0, false, false, false, false));
            return null;
        });
        // 10.00 given minus 6.71 to pay leaves 3.29 to hand back.
        assertEquals(money("3.29"), fx(() -> ((HorizontalLabelDisplay) find("#toReturn")).getText()));
        finish();

        // The new bill is matched by its 6.71 total, and it must already carry a number and a
        // UfName before the search runs.
        press("viewBillsUC");
        waitFor(() -> row((TransactionPreview p) -> money("6.71").equals(DecimalUtil.formatBigDecimal(p.getAmount(), 2))
                && p.getTNumber() != null && p.getUfName() != null));
        // searched by its customer's name, the list holds only that customer's bills
        fx(() -> {
            // The search text is lower case while the stored name is Bea Buyerbill, so a
            // case-insensitive match is expected; the ENTER key release triggers the search.
            TextInputControl search = ProgramDriver.text("#iskanjetf");
            search.setText("buyerbill");
            Event.fireEvent(search, new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.ENTER, false, false, false, false));
            return null;
        });
        // Accepts only previews named Bea Buyerbill; rows of any other kind fail the instanceof
        // test.
        Predicate<Object> bought = p -> p instanceof TransactionPreview t && "Bea Buyerbill".equals(t.getCuName());
        // Waits until the topmost table holds her bills and nothing else, so a list still showing
        // other tests' bills keeps the wait going; the condition is written as true or null, like
        // every waitFor condition here.
        waitFor(() -> row(bought) != null && row(bought).getItems().stream().allMatch(bought) ? true : null);
        // paid in cash, it is listed under the filter CASH PAYMENT yes, and not under no
        HorizontalComboboxDtoInput<?> cash = fx(() -> (HorizontalComboboxDtoInput<?>) find("#cashPayment"));
        // noUC is chosen first and the bill must vanish, then yesUC and it must come back; the
        // combobox items are matched on the SimpleDtoString value, which holds the label key.
        for (String answer : List.of("noUC", "yesUC")) {
            fx(() -> {
                cash.setSelectedItem(((List<Object>) cash.getItems()).stream().filter(i -> i instanceof SimpleDtoString s && answer.equals(s.getValue())).findFirst().orElseThrow());
                return null;
            });
            // True once the bill's presence agrees with the answer: absent for noUC, present for
            // yesUC.
            waitFor(() -> (row(bought) != null) == "yesUC".equals(answer) ? true : null);
        }
        // its e-invoice knows the customer and goes on to the seller's data, which no one has filled in
        doubleClick(bought);
        // The e-invoice must stop at the seller address check, since no test sets the seller's
        // data.
        press("eInvoiceUC");
        waitFor(() -> shown(Lbl.forKey("eslogSellerAddressNotSet")));
        // Closes the two screens opened by the double click and the list, topmost first.
        closeView();
        closeView();
    }

    /**
     * A quotation is saved unfinished and a second one is finished with two items. The second is
     * then turned into a bill through the new-bill quotations table and paid. After that, a new
     * bill no longer offers it, and the quotations list is checked under the issuer and status
     * filters.
     */
    @Test
    void quotationWithTwoItemsBecomesABill() throws Exception {
        sales("quotation");
        // one quotation saved unfinished, and one finished below
        press("newAdvBillUC");
        // its remove buttons (company, customer, all items) are wrapped as the quotation lays them out
        waitFor(() -> find("#finishQuotationBtn"));
        // Each container's last button is its remove button, as lastButton picks it.
        for (String container : List.of("#companyContainer", "#customerContainer", "#summaryContainer")) {
            assertEquals(Boolean.TRUE, fx(() -> lastButton(container).isWrapText()));
        }
        addTiles("Cake (quotation)");
        // Saving and closing leaves this first quotation unfinished; the wait below confirms the
        // editor has left the scene.
        press("saveAndCloseUC");
        waitFor(() -> find("#finishQuotationBtn") == null ? true : null);
        press("newAdvBillUC");
        // Finishing a quotation with no items must show the add-product info.
        click(() -> (ButtonBase) find("#finishQuotationBtn"));
        waitFor(() -> shown(Lbl.forKey("infoAddProductBeforeQuotationFinish")));

        addTiles("Coffee (quotation)", "Cake (quotation)");
        click(() -> (ButtonBase) find("#finishQuotationBtn"));
        // The first click brings up a confirmation whose button has the finishQuotationUC label
        // too, so the button with that label that is not finishQuotationBtn itself is the dialog's
        // and gets clicked.
        click(() -> buttonFor("finishQuotationUC") != find("#finishQuotationBtn") ? buttonFor("finishQuotationUC") : null);
        waitFor(() -> find("#finishQuotationBtn") == null ? true : null);

        press("newBillUC");
        // Waits for the table and then for its items, since the rows may load after the table is
        // shown.
        TableView<?> quotations = waitFor(() -> (TableView<?>) find("#tableQuotations"));
        waitFor(() -> quotations.getItems().isEmpty() ? null : true);
        fx(() -> {
            // The last row is selected and confirmed; the two-row check after this passes only if
            // that row is the finished quotation and not the saved one holding a single cake.
            quotations.getSelectionModel().select(quotations.getItems().size() - 1);
            return fire(buttonFor("confirmUC"));
        });
        // the bill holds the quotation's two items
        waitFor(() -> ProgramDriver.all(node -> "firstRow".equals(node.getId())).size() == 2 ? true : null);
        // Paid in cash: 2.00 + 3.50 net at 22 % VAT.
        click(() -> (ButtonBase) find("#zakljuciRacunBtn"));
        click(() -> button("Cash (quotation)"));
        finish();

        // the quotation is used up: a new bill no longer offers it
        press("newBillUC");
        // The editor must open straight away, and then no quotations table may be on screen.
        waitFor(() -> find("#zakljuciRacunBtn"));
        assertNull(fx(() -> find("#tableQuotations")));
        closeView((ButtonBase) find("#closeBtn"));
        // the quotations list names who made and who finished it; ISSUED BY the user lists what it
        // finished, not the one it saved unfinished, and with STATUS STARTED neither
        press("viewAdvBillsUC");
        // Matches quotations that name both a creator and a finisher, which only the finished one
        // should have.
        Predicate<ActionableDtoRowHolder<QuotationSimpleDto>> finished = r -> r.getEntity().getUserCreatorString() != null
                && r.getEntity().getUserFinisherString() != null;
        waitFor(() -> row(finished));
        // Filters by the logged-in user, then waits until the finished row is there and no STARTED
        // row is left.
        choose("#comboboxIzd", UserDto.class, user -> ProgramDriver.USERNAME.equals(user.getUsername()));
        waitFor(() -> row(finished) != null && row((ActionableDtoRowHolder<QuotationSimpleDto> r) -> r.getEntity().getStatus() == QuotationStatus.STARTED) == null ? true : null);
        // Switching the status filter to STARTED must then hide the finished quotation.
        choose("#comboboxStatus", SimpleEnumString.class, status -> status.getKey() == QuotationStatus.STARTED);
        waitFor(() -> row(finished) == null ? true : null);
        closeView();
    }

    /**
     * Issues a cash bill and reverts it from its view. The invoice is then resent by e-mail and
     * must appear in the bill's sent e-mails.
     */
    @Test
    void billIsBrowsedAndReverted() throws Exception {
        issueBill("revert", TransactionType.TRANSACTION);
        openBill();
        // The first REVERT press opens a choice that offers issueRegularInvoice; pressing REVERT
        // again in it completes the revert, and the status field must then read REVERTED as
        // StringConvert words it.
        press("revertUC");
        waitFor(() -> find("#issueRegularInvoice"));
        press("revertUC");
        String reverted = StringConvert.fromStatus(TransactionStatus.REVERTED);
        waitFor(() -> reverted.equals(input("status").getText()) ? true : null);
        // the invoice sent again by e-mail is listed among its e-mails
        press("invoiceEmailsUC");
        press("resendUC");
        // The address is typed and SEND fired in one fx call, once the resend form's input exists.
        HorizontalTextInput address = waitFor(() -> input("emailAddressTf"));
        fx(() -> {
            address.setText("buyer@example.com");
            return fire(buttonFor("sendUC"));
        });
        // The sent mail is found by its recipient in the topmost table.
        waitFor(() -> row((SentMailDto m) -> "buyer@example.com".equals(m.getRecipient())));
        // Closes the e-mail dialog, then the e-mails screen and the bill view.
        close("closeUC");
        closeView();
        closeView();
    }

    /**
     * Opens a register, first without a cashier and then with a seeded one. It takes a 50.00
     * deposit that also saves a receipt file, checks the cash after a session refresh, and closes
     * the register again.
     */
    @Test
    void registerIsOpenedGivenADepositAndClosed() throws Exception {
        ProgramDriver.open(Module.POS);
        ProgramDriver.toModuleRoot();
        // The sync result lists the cashiers, and the first one is taken as the cashier just made;
        // its guid identifies it for the rest of the test.
        CashierDto cashier = sync(new solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCashier(
                CashierDto.builder().name("Till (register)").build())).getCashiers().get(0);

        press("openPosUC");
        HorizontalComboboxDtoInput<CashierDto> cashiers = waitFor(() -> (HorizontalComboboxDtoInput<CashierDto>) find("#comboboxCashiers"));
        fx(() -> {
            // With the selection cleared, opening must be refused with the cashier-not-selected
            // info.
            cashiers.getComboBox().getSelectionModel().clearSelection();
            return fire(buttonFor("openPosUC"));
        });
        waitFor(() -> shown(Lbl.forKey("infoCashierNotSelected")));
        // Waits until the combobox lists the new cashier, so that the selection by guid below has
        // an item to match.
        waitFor(() -> ((java.util.List<Object>) cashiers.getItems()).stream().anyMatch(c -> c instanceof CashierDto d && cashier.getGuid().equals(d.getGuid())) ? true : null);
        fx(() -> {
            cashiers.setSelectedItemByGuid(cashier.getGuid());
            return fire(buttonFor("openPosUC"));
        });
        waitFor(() -> buttonFor("posStateUC"));
        // The session's cashier is read from UserSessionV2 to prove the register opened on Till
        // (register).
        assertEquals("Till (register)", fx(() -> UserSessionV2.getInstance().getPosSession().getCashier().getName()));

        press("viewCashiersUC");
        // Opens the cashier's overview by double-clicking its row, matched by guid.
        doubleClick(holder -> ((CashierHolder) holder).getCashier().getGuid().equals(cashier.getGuid()));
        // the cashier's overview takes a deposit once it has loaded the cashier
        waitFor(() -> ProgramDriver.displays("#name", "Till (register)") ? true : null);
        press("cashierDepositUC");
        HorizontalTextInput amount = waitFor(() -> input("cashChange"));
        // Lists the receipts folder before the deposit so a new file can be told apart from older
        // ones; a missing folder counts as empty.
        File receipts = new File(FoldersUtil.getDocumentsFolder(), "MoneyTransfer");
        List<String> before = receipts.exists() ? List.of(receipts.list()) : List.of();
        fx(() -> {
            amount.setText("50");
            return fire(buttonFor("confirmUC"));
        });
        // The deposited 50.00 must be shown once it is confirmed.
        waitFor(() -> shown(money("50.00")));
        // the deposit's receipt is downloaded
        waitFor(() -> receipts.exists() && !before.containsAll(List.of(receipts.list())) ? true : null);
        closeView((ButtonBase) find("#closeViewBtn"));
        closeView();

        // the register's figures hold past the session refresh that the program makes every 10 minutes
        sync(new RefreshCurrentUser());
        // The current cash must still read 50.00 after the refresh.
        press("posStateUC");
        waitFor(() -> money("50.00").equals(ProgramDriver.text("#currentCash").getText()) ? true : null);
        press("closePosUC");
        waitFor(() -> buttonFor("openPosUC"));
        // Closing the register must leave UserSessionV2 without a POS session.
        assertNull(fx(() -> UserSessionV2.getInstance().getPosSession()));
    }

    /**
     * Opens a register for a seeded cashier and issues a 6.71 cash bill on it. The POS states list
     * must then show that amount as the open session's total turnover, after which the register is
     * closed.
     */
    @Test
    void openRegisterShowsItsTurnoverInPosStates() throws Exception {
        ProgramDriver.open(Module.POS);
        ProgramDriver.toModuleRoot();
        sync(new solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCashier(CashierDto.builder().name("Till (states)").build()));
        press("openPosUC");
        choose("#comboboxCashiers", CashierDto.class, c -> "Till (states)".equals(c.getName()));
        press("openPosUC");
        waitFor(() -> buttonFor("posStateUC"));
        // With the register open, the bill is booked to the session of Till (states).
        issueBill("states", TransactionType.TRANSACTION);

        // the open register's row shows the bill's 6.71 paid in cash as its total turnover
        press("viewPosStatesUC");
        // An open session is one with no finish time on the cashier named Till (states).
        Predicate<Object> open = s -> s instanceof PosSessionDto p && p.getFinish() == null && "Till (states)".equals(p.getCashier().getName());
        // Finds the column whose header is the totalTrafficUC label and reads its cell for the
        // open session's row; it returns null, so the wait goes on, while no such row is shown.
        String total = waitFor(() -> {
            TableView<Object> states = row(open);
            return states == null ? null : DecimalUtil.formatBigDecimal((BigDecimal) states.getColumns().stream()
                    .filter(c -> Lbl.forKey("totalTrafficUC").equals(c.getText())).findFirst().orElseThrow()
                    .getCellData(states.getItems().stream().filter(open).findFirst().orElseThrow()), 2);
        });
        // 5.50 net times 1.22 is 6.71.
        assertEquals(money("6.71"), total);
        closeView();
        press("posStateUC");
        press("closePosUC");
        waitFor(() -> buttonFor("openPosUC"));
    }

    /**
     * Adds a cashier through the cashiers list. An empty name is refused first, then a named
     * cashier opens in its overview with no money and is listed after the overview closes.
     */
    @Test
    void cashierIsAddedAndShown() throws Exception {
        ProgramDriver.open(Module.POS);
        ProgramDriver.toModuleRoot();
        press("viewCashiersUC");
        press("addUC");
        HorizontalTextInput name = waitFor(() -> input("name"));
        // A second press with the name still empty must leave the form open.
        press("addUC");
        assertNotNull(fx(() -> input("name")), "an empty name keeps the form open");
        fx(() -> {
            name.setText("Front desk (cashier)");
            return fire(buttonFor("addUC"));
        });
        // a new cashier opens in its overview, with no money yet
        waitFor(() -> ProgramDriver.displays("#name", "Front desk (cashier)") ? true : null);
        // A new cashier's balance is 0, formatted by money to two decimals.
        assertNotNull(fx(() -> shown(money("0"))));
        closeView((ButtonBase) find("#closeViewBtn"));
        // After its overview closes, the cashiers list must hold the new cashier.
        waitFor(() -> row((CashierHolder c) -> "Front desk (cashier)".equals(c.getCashier().getName())));
        closeView();
    }

    /**
     * Makes a monthly periodic invoice series from a cash bill. The first upcoming invoice is
     * disabled from the dashboard, and the second has its address changed along with the following
     * ones. The second is then issued, so it lists its own new bill.
     */
    @Test
    void periodicInvoiceSeriesIsMadeFromABillAndListed() throws Exception {
        issueBill("periodic", TransactionType.TRANSACTION);
        openBill();
        press("periodicInvoiceUC");
        HorizontalTextInput name = waitFor(() -> input("name"));
        // Waits for the name the form fills in, so that clearing it afterwards is not undone by a
        // late fill.
        waitFor(() -> name.getText().isEmpty() ? null : true);
        fx(() -> {
            name.setText("");
            return fire((ButtonBase) find("#confirmBtn"));
        });
        assertNotNull(fx(() -> find("#confirmBtn")), "an empty name keeps the form open");
        // Name, automatic release and recipient are filled and confirmed in one fx call.
        fx(() -> {
            name.setText("Monthly (periodic)");
            ((HorizontalCheckboxDtoInput) find("#releaseAutomatically")).getCheckbox().fire();
            input("emailRecipient").setText("buyer@example.com");
            return fire((ButtonBase) find("#confirmBtn"));
        });
        // The form leaving the scene shows the series was saved.
        waitFor(() -> find("#confirmBtn") == null ? true : null);
        close("closeUC");
        closeView();

        // the first invoice, disabled from the dashboard's upcoming invoices, gives way to the second
        LocalDate first = LocalDate.now().plusMonths(1);
        Parent upcoming = waitFor(() -> upcoming(first));
        // The first child of the row's #buttons opens its actions, where DISABLE is pressed.
        click(() -> (ButtonBase) ((Parent) upcoming.lookup("#buttons")).getChildrenUnmodifiable().get(0));
        press("disableUC");
        // True once the first month's entry is gone and the second month's entry is shown.
        waitFor(() -> upcoming(first) == null && upcoming(first.plusMonths(1)) != null ? true : null);

        press("periodicInvoicesUC");
        // Matches the series by its name and a count of 12.
        Predicate<Object> monthly = r -> r instanceof ActionableDtoRowHolder<?> h && h.getEntity() instanceof PeriodicInvoiceSeriesDto s
                && "Monthly (periodic)".equals(s.getName()) && Integer.valueOf(12).equals(s.getCount());
        doubleClick(monthly);
        // the second, issued from the series, lists its new bill in place of the series' bill
        String billNumber = waitFor(() -> find("#transactionLbl") instanceof HorizontalLabelDisplay l && l.getText() != null && !l.getText().isEmpty() ? l.getText() : null);
        Predicate<ActionableDtoRowHolder<PeriodicInvoiceDto>> second = r -> first.plusMonths(1).equals(DateTimeUtil.millisToLocalDate(r.getEntity().getGenerateDate()));
        // The row must have a third button, which is fired below to issue this invoice.
        waitFor(() -> row(second.and(r -> r.getButton3() != null)));
        // its pencil gives it a new address, with UPDATE NEXT INVOICES the third's too; both shown as reloaded
        ActionableDtoRowHolder<PeriodicInvoiceDto> edited = fx(() -> ((List<ActionableDtoRowHolder<PeriodicInvoiceDto>>) (List<?>) row(second).getItems()).stream().filter(second).findFirst().orElseThrow());
        // The row's first button is the pencil that opens the address form.
        fx(() -> fire(edited.getButton()));
        HorizontalTextInput email = waitFor(() -> input("newEmail"));
        fx(() -> {
            email.setText("accounts@example.com");
            ((HorizontalCheckboxDtoInput) find("#updateNextInvoices")).getCheckbox().fire();
            return null;
        });
        close("updateUC");
        // Matches rows whose entity is not the edited instance, so only reloaded rows with the new
        // address count.
        Predicate<ActionableDtoRowHolder<PeriodicInvoiceDto>> changed = r -> r.getEntity() != edited.getEntity()
                && "accounts@example.com".equals(r.getEntity().getEmailRecipient());
        // Both the second month's and the third month's invoices must show the new address.
        waitFor(() -> row(second.and(changed)) != null
                && row(changed.and(r -> first.plusMonths(2).equals(DateTimeUtil.millisToLocalDate(r.getEntity().getGenerateDate())))) != null ? true : null);
        // Fires the second invoice's third button on the freshly reloaded row to issue it.
        fx(() -> fire(((List<ActionableDtoRowHolder<PeriodicInvoiceDto>>) (List<?>) row(second).getItems()).stream().filter(second).findFirst().orElseThrow().getButton3()));
        // Once issued, it has no third button and carries a bill number other than the series'
        // bill.
        waitFor(() -> row(second.and(r -> r.getButton3() == null && r.getEntity().getTransactionNumber() != null
                && !r.getEntity().getTransactionNumber().equals(billNumber))));
        closeView();
        closeView();
    }

    /**
     * Issues a 6.71 advance payment, then opens a new bill for a coffee and offers advance
     * payments at payment. The offer must hold the earlier payment's amount before everything is
     * cancelled and closed.
     */
    @Test
    void advancePaymentIsMadeAndOfferedOnTheNextBill() throws Exception {
        issueBill("advance", TransactionType.ADVANCE_PAYMENT);
        newBill();
        addTiles("Coffee (advance)");
        click(() -> (ButtonBase) find("#zakljuciRacunBtn"));
        // ADD ADVANCE PAYMENT is pressed on the payment screen that the finish opened.
        press("addAdvancePaymentUC");
        // 2.00 + 3.50 net at 22 % VAT was paid in advance
        waitFor(() -> first(node -> node instanceof SimpleAdvPaymentView v && v.getAdvancePayment().getPerTaxes().stream()
                .map(t -> t.getBaseNetAmount().add(t.getBaseVatAmount())).reduce(BigDecimal.ZERO, BigDecimal::add)
                .compareTo(new BigDecimal("6.71")) == 0));
        // Two cancels back out of the advance-payment choice and the payment screen, then the bill
        // editor is closed by its close button.
        close("cancelUC");
        close("cancelUC");
        closeView((ButtonBase) find("#closeBtn"));
    }

    /**
     * Clears the student food discount setting and pays a coffee bill in cash; the bill must still
     * finish at full price.
     */
    @Test
    void billIsFinishedWhenNoStudentFoodDiscountIsSet() throws Exception {
        sales("no student discount");
        newBill();
        addTiles("Coffee (no student discount)");
        // Saved so the setting can be put back in finally; otherwise later tests would run with it
        // cleared.
        BigDecimal discount = fx(() -> ModuleSettingsSession.getInstance().getSettingsPos().getStudentFoodDiscount());
        fx(() -> {
            ModuleSettingsSession.getInstance().getSettingsPos().setStudentFoodDiscount(null);
            return null;
        });
        // The restore runs in finally so that a failed click or assertion still puts the discount
        // back.
        try {
            click(() -> (ButtonBase) find("#zakljuciRacunBtn"));
            click(() -> button("Cash (no student discount)"));
            // 2.00 net at 22 % VAT, nothing taken off
            assertEquals(money("2.44"), fx(() -> ((HorizontalLabelDisplay) find("#toPay")).getText()));
            // finish returns once the bill editor has left the scene.
            finish();
        } finally {
            fx(() -> {
                ModuleSettingsSession.getInstance().getSettingsPos().setStudentFoodDiscount(discount);
                return null;
            });
        }
    }

    /**
     * Puts a coffee and two months of a pass on a customer's bill. Removing the customer must drop
     * both passes with a notice, leaving only the coffee.
     */
    @Test
    void billDropsItsSubscriptionsWhenItsCustomerIsRemoved() throws Exception {
        sales("subscriptions");
        // Seeds Pass (subscriptions) at 30.00 net, with no contract price.
        pass("subscriptions", null);
        sync(new UpdateCustomer(CustomerDto.builder().firstName("Sue").lastName("Subscriber").active(true).build()));
        newBill();
        addTiles("Coffee (subscriptions)");
        customer("Subscriber");
        // two months of the pass, one after the other
        addPass("subscriptions");
        addPass("subscriptions");
        // Three rows: the coffee and the two passes.
        waitFor(() -> ProgramDriver.all(node -> "firstRow".equals(node.getId())).size() == 3 ? true : null);
        // without a customer the passes leave the bill, the user is told, and the coffee's 2.44 is left
        click(() -> lastButton("#customerContainer"));
        waitFor(() -> shown(Lbl.forKey("customerChangeContent")));
        // OK accepts the notice that the customer change removes the passes.
        press("okUC");
        waitFor(() -> ProgramDriver.all(node -> "firstRow".equals(node.getId())).size() == 1 ? true : null);
        // Only the coffee is left: 2.00 net times 1.22 is 2.44.
        assertEquals(money("2.44"), fx(() -> input("summary").getText()));
        closeView((ButtonBase) find("#closeBtn"));
    }

    /**
     * On a quotation, removing the customer keeps the pass on it, and the sum still counts the
     * pass together with a coffee added afterwards.
     */
    @Test
    void quotationKeepsCountingWhenItsCustomerIsRemoved() throws Exception {
        sales("quoted pass");
        pass("quoted pass", null);
        sync(new UpdateCustomer(CustomerDto.builder().firstName("Quinn").lastName("Quotedpass").active(true).build()));
        press("newAdvBillUC");
        waitFor(() -> find("#finishQuotationBtn"));
        customer("Quotedpass");
        addPass("quoted pass");
        // the customer removed, a coffee added: 30.00 + 2.00 net at 22 % VAT
        click(() -> lastButton("#customerContainer"));
        addTiles("Coffee (quoted pass)");
        // 32.00 net times 1.22 is 39.04, so the 30.00 pass was kept.
        waitFor(() -> money("39.04").equals(input("summary").getText()) ? true : null);
        closeView((ButtonBase) find("#closeBtn"));
    }

    /**
     * Prices a tea at its member price while a member customer is set on the quotation, and at the
     * normal price once she is removed.
     */
    @Test
    void quotationRepricesWhenItsMemberIsRemoved() throws Exception {
        sales("member quote");
        // The tea costs 2.00 net normally and 1.50 net for members.
        sync(new UpdateProduct(product("Tea (member quote)", "2.00").toBuilder().memberNetPrice(new BigDecimal("1.50")).build()));
        // The membership runs from one day before now to one day after; 86,400,000 ms is one day.
        long now = System.currentTimeMillis();
        sync(new UpdateCustomer(CustomerDto.builder().firstName("Mia").lastName("Memberquote").active(true)
                .membershipStart(now - 86_400_000L).membershipFinish(now + 86_400_000L).build()));
        press("newAdvBillUC");
        waitFor(() -> find("#finishQuotationBtn"));
        customer("Memberquote");
        addTiles("Tea (member quote)");
        // 1.50 member price net at 22 % VAT; without the member, 2.00 net
        waitFor(() -> money("1.83").equals(input("summary").getText()) ? true : null);
        click(() -> lastButton("#customerContainer"));
        // 2.00 net times 1.22 is 2.44, read straight after the removal with no wait.
        assertEquals(money("2.44"), fx(() -> input("summary").getText()));
        closeView((ButtonBase) find("#closeBtn"));
    }

    /**
     * Opens a started quotation whose item list is out of position order, with sumQty on. Adding a
     * coffee that is already on it must still give the right sum, 2 × 2.00 + 3.50 net.
     */
    @Test
    void quotationOpenedWithItsItemsOutOfOrderCountsAProductAgainOnItsOwnRow() throws Exception {
        ProgramDriver.open(Module.POS);
        ProgramDriver.toModuleRoot();
        ProductDto coffee = sync(new UpdateProduct(product("Coffee (requoted)", "2.00"))).getProduct();
        ProductDto cake = sync(new UpdateProduct(product("Cake (requoted)", "3.50"))).getProduct();
        // a started quotation whose list holds the cake first, though the coffee is its first row
        QuotationDto quotation = sync(new UpdateQuotation(QuotationDto.builder().status(QuotationStatus.STARTED)
                .starttime(System.currentTimeMillis()).transactionItems(List.of(line(cake, 2), line(coffee, 1))).build())).getQuotation();
        // sumQty is saved, set true for this test and put back in finally, so other tests see the
        // value they started with.
        Boolean sumQty = fx(() -> ModuleSettingsSession.getInstance().getSettingsPos().getSumQty());
        fx(() -> {
            ModuleSettingsSession.getInstance().getSettingsPos().setSumQty(true);
            return null;
        });
        try {
            // Opens the seeded quotation from the open quotations list by matching its guid.
            openFromList("openQuotationsUC", row -> row instanceof QuotationSimpleDto q && quotation.getGuid().equals(q.getGuid()));
            // Waits for both items to be shown as rows before adding anything.
            waitFor(() -> ProgramDriver.all(node -> "firstRow".equals(node.getId())).size() == 2 ? true : null);
            // the coffee added again: 2 x 2.00 + 3.50 net at 22 % VAT
            addTiles("Coffee (requoted)");
            // 7.50 net times 1.22 is 9.15.
            assertEquals(money("9.15"), fx(() -> input("summary").getText()));
        } finally {
            fx(() -> {
                ModuleSettingsSession.getInstance().getSettingsPos().setSumQty(sumQty);
                return null;
            });
        }
        // Closes the quotation editor without saving, after the setting has been restored.
        closeView((ButtonBase) find("#closeBtn"));
    }

    /**
     * Adds a coffee and a free-text row, clears all rows, adds a cake, saves and reopens the bill.
     * The reopened bill must hold the cake with no free text, and it is then paid in cash.
     */
    @Test
    void billClearedOfItsRowsKeepsNoFreeText() throws Exception {
        sales("cleared");
        newBill();
        addTiles("Coffee (cleared)");
        press("addFreeTextUC");
        waitFor(() -> first(node -> node instanceof FreeTextRow));
        // all rows removed and a cake added: saved and opened again, the bill holds the cake alone
        click(() -> lastButton("#summaryContainer"));
        addTiles("Cake (cleared)");
        press("saveAndCloseUC");
        waitFor(() -> find("#zakljuciRacunBtn") == null ? true : null);
        // The saved bill is found by its 4.27 total: 3.50 net times 1.22.
        openFromList("openBillsUC", row -> row instanceof TransactionSimpleDto t && money("4.27").equals(DecimalUtil.formatBigDecimal(t.getAmount(), 2)));
        waitFor(() -> first(node -> node instanceof EditableProductRow));
        // No FreeTextRow may come back after the reopen.
        assertNull(fx(() -> first(node -> node instanceof FreeTextRow)));
        click(() -> (ButtonBase) find("#zakljuciRacunBtn"));
        click(() -> button("Cash (cleared)"));
        finish();
    }

    /**
     * A customer's contract that has a start but no end date must still give the pass its 20.00
     * contract price on a bill.
     */
    @Test
    void subscriptionOnABillTakesTheContractPriceOfAContractWithoutEnd() throws Exception {
        sales("open contract");
        // The pass is 30.00 net, or 20.00 net under a contract.
        pass("open contract", new BigDecimal("20.00"));
        // a contract with no end date, as the contract form makes it when no duration is given
        sync(new UpdateCustomer(CustomerDto.builder().firstName("Olive").lastName("Opencontract").active(true)
                .subscriptionContracts(List.of(SubscriptionContractDto.builder().subscriptionType("Pass (open contract)")
                        .start(DateTimeUtil.localDateToMillis(LocalDate.now().minusDays(1))).valid(true).wasBought(true).build())).build()));
        newBill();
        customer("Opencontract");
        addPass("open contract");
        // 20.00 contract price net at 22 % VAT
        waitFor(() -> money("24.40").equals(input("summary").getText()) ? true : null);
        closeView((ButtonBase) find("#closeBtn"));
    }

    // --- the steps the jobs share ---

    /** The POS dashboard's upcoming periodic invoice of the periodic job's series for this day, or null. */
    private static Parent upcoming(LocalDate day) {
        // Matches a fieldsContainer node whose #name label reads Monthly (periodic) and whose
        // #date label shows this day as DateTimeUtil formats it.
        return (Parent) first(node -> "fieldsContainer".equals(node.getId()) && ((Parent) node).lookup("#name") instanceof Label n
                && "Monthly (periodic)".equals(n.getText()) && ((Parent) node).lookup("#date") instanceof Label d && DateTimeUtil.formatDate(day).equals(d.getText()));
    }

    /** The cash payment type and the two products of one job. */
    private static void sales(String job) throws Exception {
        // Opens the POS module and goes to its root before syncing anything, so every job starts
        // from the dashboard.
        ProgramDriver.open(Module.POS);
        ProgramDriver.toModuleRoot();
        // Marked as a cash payment, which the bill tests' cash-payment filter and change
        // calculation rely on.
        sync(new UpdatePaymentType(PaymentTypeDto.builder().name("Cash (" + job + ")").active(true).cashPayment(true).build()));
        sync(new UpdateProduct(product("Coffee (" + job + ")", "2.00")));
        sync(new UpdateProduct(product("Cake (" + job + ")", "3.50")));
    }

    /** A bill of the job's two products, paid in cash. */
    private static void issueBill(String job, TransactionType type) throws Exception {
        // Seeds the job's sales data first, so the tiles and the Cash button exist before the bill
        // is opened.
        sales(job);
        newBill();
        addTiles("Coffee (" + job + ")", "Cake (" + job + ")");
        click(() -> (ButtonBase) find("#zakljuciRacunBtn"));
        click(() -> button("Cash (" + job + ")"));
        fx(() -> {
            // The transaction type is chosen on the payment screen, after the payment type and
            // before confirming.
            HorizontalComboboxDtoInput<SimpleEnumString<TransactionType>> types = (HorizontalComboboxDtoInput<SimpleEnumString<TransactionType>>) find("#transactionTypeCombo");
            types.setSelectedItem(types.getTypedItems().stream().filter(t -> t.getKey() == type).findFirst().orElseThrow());
            return null;
        });
        finish();
    }

    /** NEW BILL, past the offer of open quotations where one is made. */
    private static void newBill() throws Exception {
        press("newBillUC");
        // NEW BILL shows either the editor or the open quotations table, so the wait accepts
        // either one.
        waitFor(() -> find("#zakljuciRacunBtn") != null || find("#tableQuotations") != null ? true : null);
        if (fx(() -> find("#tableQuotations")) != null) {
            press("createNewBillUC");
        }
        waitFor(() -> find("#zakljuciRacunBtn"));
    }

    /**
     * Clicks each product tile in the order given, matching a button by the name of the ProductDto
     * in its user data.
     */
    private static void addTiles(String... names) throws Exception {
        for (String name : names) {
            click(() -> (ButtonBase) first(node -> node instanceof ButtonBase && node.getUserData() instanceof ProductDto p && name.equals(p.getName())));
        }
    }

    /** The job's subscription type "Pass (job)" and its product of a month at 30.00 net, with this contract price or none. */
    private static void pass(String job, BigDecimal contractNetPrice) throws Exception {
        // The subscription type is synced before the product that names it.
        SubscriptionTypeDto type = new SubscriptionTypeDto();
        type.setName("Pass (" + job + ")");
        type.setActive(true);
        sync(new UpdateSubscriptionType(type));
        // Builds on the common product and adds a one-month subscription tied to the type, with
        // the contract price left null when none is given.
        sync(new UpdateProduct(product("Pass (" + job + ")", "30.00").toBuilder().subscriptionMonths(1)
                .subscriptionType("Pass (" + job + ")").contractNetPrice(contractNetPrice).build()));
    }

    /** The job's pass added to the open bill or quotation, its subscription type chosen and confirmed. */
    private static void addPass(String job) throws Exception {
        // The pass tile opens a dialog in which the subscription type is chosen and confirmed; the
        // wait returns once that dialog has gone.
        addTiles("Pass (" + job + ")");
        choose("#type", SubscriptionTypeDto.class, t -> ("Pass (" + job + ")").equals(t.getName()));
        click(() -> (ButtonBase) find("#confirmBtn"));
        waitFor(() -> find("#confirmBtn") == null ? true : null);
    }

    /** The customer of the open bill or quotation, chosen by last name from the customer list. */
    private static void customer(String lastName) throws Exception {
        // The #clan button opens the customer list.
        fx(() -> fire((ButtonBase) find("#clan")));
        Predicate<Object> named = row -> row instanceof ClanHolder c && lastName.equals(c.getCustomer().getLastName());
        // Waits for a table that holds a ClanHolder row with this last name, then opens that row.
        TableView<?> customers = waitFor(() -> ProgramDriver.tableWith(named));
        fx(() -> ProgramDriver.openRow(customers, named));
    }

    /** The last button of a container on the open bill or quotation: its remove button. */
    private static ButtonBase lastButton(String container) {
        // reduce((a, b) -> b) keeps the last ButtonBase child, and the result is null when the
        // container has no button.
        return (ButtonBase) ((Parent) find(container)).getChildrenUnmodifiable().stream()
                .filter(node -> node instanceof ButtonBase).reduce((a, b) -> b).orElse(null);
    }

    /** Opens, from this tile's list of open bills or quotations, the row that the test accepts, by a double click on it. */
    private static void openFromList(String tile, Predicate<Object> test) throws Exception {
        // Waits for a TableRow whose item passes the test, since rows appear only once the list
        // has loaded.
        press(tile);
        TableRow<?> row = waitFor(() -> (TableRow<?>) first(node -> node instanceof TableRow<?> r && r.getItem() != null && test.test(r.getItem())));
        fx(() -> {
            // The row is selected before the double click, so the open acts on that row.
            row.getTableView().getSelectionModel().select(row.getIndex());
            return ProgramDriver.click(row, 2);
        });
    }

    /** A quotation's line of one piece of the product, at this position. */
    private static TransactionItemDto line(ProductDto product, int position) {
        // One unit, no discount, with the net price and VAT copied from the product.
        return TransactionItemDto.builder().product(product).itemName(product.getName()).quantity(BigDecimal.ONE)
                .netPrice(product.getNetPrice()).vat(product.getVat()).discount(BigDecimal.ZERO).unitOfMeasure("kos").position(position).build();
    }

    /**
     * Confirms payment and waits until the bill editor has left the scene.
     */
    private static void finish() throws Exception {
        click(() -> (ButtonBase) find("#confirm"));
        waitFor(() -> find("#zakljuciRacunBtn") == null ? true : null);
    }

    /** VIEW BILLS, then the newest bill (the one issued last) opened by a double click. */
    private static void openBill() throws Exception {
        // Waits for any table with at least one row, since every item passes p -> true.
        press("viewBillsUC");
        TableView<Object> bills = waitFor(() -> row(p -> true));
        // Takes the largest Etime, the bill issued last; an empty list throws here.
        long newest = fx(() -> bills.getItems().stream().mapToLong(p -> ((TransactionPreview) p).getEtime()).max().orElseThrow());
        doubleClick(p -> ((TransactionPreview) p).getEtime() == newest);
    }

    /** Double-clicks the last row of the topmost table that the test accepts. */
    private static void doubleClick(Predicate<Object> test) throws Exception {
        // Waits until the topmost table holds a matching row, then acts on the last matching item.
        TableView<Object> table = waitFor(() -> row(test));
        fx(() -> {
            Object item = table.getItems().stream().filter(test).reduce((a, b) -> b).orElseThrow();
            table.getSelectionModel().select(item);
            // Fires a MOUSE_PRESSED and then a MOUSE_CLICKED, each with a click count of 2, on the
            // table after selecting the item.
            for (var type : java.util.List.of(MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_CLICKED)) {
                Event.fireEvent(table, new MouseEvent(type, 0, 0, 0, 0, MouseButton.PRIMARY, 2,
                        false, false, false, false, true, false, false, false, false, false, null));
            }
            return null;
        });
    }

    /** The topmost table, once it holds a row that the test accepts. */
    @SuppressWarnings("unchecked")
    private static <T> TableView<Object> row(Predicate<T> test) {
        // Takes the first visible TableView that first finds, which is the topmost one.
        TableView<Object> table = (TableView<Object>) first(node -> node instanceof TableView<?> && node.isVisible());
        return table != null && table.getItems().stream().anyMatch(item -> {
            try {
                // Because of erasure, the cast to T checks nothing; a row of another type fails
                // inside the test lambda, and the ClassCastException is caught there.
                return test.test((T) item);
            } catch (ClassCastException e) {
                return false; // another list's rows
            }
        }) ? table : null;
    }

    /** The text input of a form, by its id. */
    private static HorizontalTextInput input(String id) {
        // Only a visible input counts, so a hidden form underneath with the same id is skipped.
        return (HorizontalTextInput) first(node -> node instanceof HorizontalTextInput && id.equals(node.getId()) && node.isVisible());
    }

    /** Closes the topmost screen: by its close button, or a list by its back button. */
    private static void closeView() throws Exception {
        // Picks the first visible button labelled closeUC or with the id backButton.
        closeView(waitFor(() -> (ButtonBase) first(node -> node instanceof ButtonBase b && node.isVisible()
                && (Lbl.forKey("closeUC").equals(b.getText()) || "backButton".equals(node.getId())))));
    }

    /** Closes a screen by this button of it, and waits until the screen has left the window. */
    private static void closeView(ButtonBase close) throws Exception {
        // A back button gets a MOUSE_RELEASED before fire, so that a handler bound to mouse
        // release also runs.
        ProgramDriver.closing(() -> {
            if ("backButton".equals(close.getId())) {
                Event.fireEvent(close, new MouseEvent(MouseEvent.MOUSE_RELEASED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                        false, false, false, false, false, false, false, false, false, false, null));
            }
            return fire(close);
        });
        // The screen counts as closed once its button has left the scene.
        waitFor(() -> close.getScene() == null ? true : null);
    }

    /**
     * Formats with the same DecimalUtil the screens use, to two decimals, so that for example 6.71
     * compares as text.
     */
    private static String money(String amount) {
        return DecimalUtil.formatBigDecimal(new BigDecimal(amount), 2);
    }

    /**
     * Every product is sold at 22 % VAT, with enotaMere kos, and is active.
     */
    private static ProductDto product(String name, String netPrice) {
        return ProductDto.builder().name(name).netPrice(new BigDecimal(netPrice)).vat(new BigDecimal("22"))
                .enotaMere("kos").active(true).build();
    }
}
