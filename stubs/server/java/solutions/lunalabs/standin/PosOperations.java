// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Year;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CreatePeriodicInvoice;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CreatePosSession;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DisablePeriodicInvoice;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DisablePeriodicInvoiceBatch;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ExportMinimaxTemeljnice;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ExportVodDocuments;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishPosSession;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishTransaction;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetAvailableAdvancePayments;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetAvailableQuotations;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCashier360;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetOpenQuotations;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetOpenTransactions;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSentInvoiceEmails;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTransactionDto;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTransactionForQuotation;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTransactionsForSession;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUpcomingPeriodicInvoices;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.InsertMoneyTransfer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.IssuePeriodicInvoice;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.MarkTransactionAsPaid;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ResendInvoiceEmail;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RevertTransaction;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPosSessions;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchQuotations;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchTransactionsPreview;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SyncMyPosSession;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCashier;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePeriodicInvoice;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateQuotation;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateTransaction;
import solutions.lunalabs.blagajna.util.BusinessUtilWithInterface;
import solutions.lunalabs.hermes.abstraction.IPerson;
import solutions.lunalabs.hermes.enums.InvoiceIssueType;
import solutions.lunalabs.hermes.enums.QuotationStatus;
import solutions.lunalabs.hermes.enums.TransactionStatus;
import solutions.lunalabs.hermes.enums.TransactionType;
import solutions.lunalabs.hermes.model.RequestFilter;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.base.administration.InstanceSettingsDto;
import solutions.lunalabs.hermes.model.mailing.SentMailDto;
import solutions.lunalabs.hermes.model.pos.AdvancePaymentDto;
import solutions.lunalabs.hermes.model.pos.AdvancePaymentPerTaxDto;
import solutions.lunalabs.hermes.model.pos.CashierDto;
import solutions.lunalabs.hermes.model.pos.MoneyTransferDto;
import solutions.lunalabs.hermes.model.pos.PaymentDto;
import solutions.lunalabs.hermes.model.pos.PeriodicInvoiceDto;
import solutions.lunalabs.hermes.model.pos.PeriodicInvoiceSeriesDto;
import solutions.lunalabs.hermes.model.pos.PosSessionDto;
import solutions.lunalabs.hermes.model.pos.QuotationDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;
import solutions.lunalabs.hermes.model.pos.TransactionPreview;
import solutions.lunalabs.hermes.model.pos.TransactionWithItemsDto;
import solutions.lunalabs.hermes.model.pos.simpledto.QuotationSimpleDto;
import solutions.lunalabs.hermes.model.pos.simpledto.TransactionSimpleDto;
import solutions.lunalabs.hermes.model.trasaction.TransactionSortInfo;
import solutions.lunalabs.hermes.transport.integrations.IntegrationsDtoRequest;
import solutions.lunalabs.hermes.transport.integrations.IntegrationsDtoResponse;
import solutions.lunalabs.hermes.transport.mailing.SentMailDtoResponse;
import solutions.lunalabs.hermes.transport.pos.PeriodicInvoiceDtoRequest;
import solutions.lunalabs.hermes.transport.pos.PeriodicInvoiceDtoResponse;
import solutions.lunalabs.hermes.transport.pos.QuotationDtoRequest;
import solutions.lunalabs.hermes.transport.pos.QuotationDtoResponse;
import solutions.lunalabs.hermes.transport.transaction.MoneyTransferDtoResponse;
import solutions.lunalabs.hermes.transport.transaction.PosSessionDtoResponse;
import solutions.lunalabs.hermes.transport.transaction.TransactionDtoRequest;
import solutions.lunalabs.hermes.transport.transaction.TransactionDtoResponse;
import solutions.lunalabs.hermes.transport.transaction.AvailableAdvancePaymentsDtoRequest;
import solutions.lunalabs.hermes.transport.transaction.AvailableAdvancePaymentsDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * The POS module's server operations beyond the generic rules: the register session (opened with
 * a cashier by the user, answered as the user's own, closed with its totals), money transfers
 * kept on the cashier, bills finished with their next number (reverted, marked paid and e-mailed
 * again on the stored bill), a bill built from a quotation, periodic invoice series made from a
 * bill (their invoices disabled, given a new e-mail address, or issued as new bills), the advance
 * payments that advance-payment bills make, and the bookkeeping exports of the finished bills.
 */
final class PosOperations {

    private PosOperations() {
    }

    static void register(Map<Class<?>, Operation> ops) {
        ops.put(CreatePosSession.class, PosOperations::openSession);
        ops.put(SyncMyPosSession.class, call -> sessionAnswer(call, mySession(call)));
        ops.put(FinishPosSession.class, PosOperations::closeSession);
        ops.put(GetTransactionsForSession.class, PosOperations::sessionBills);
        ops.put(SearchPosSessions.class, PosOperations::searchSessions);
        ops.put(UpdateCashier.class, PosOperations::updateCashier);
        ops.put(InsertMoneyTransfer.class, PosOperations::moneyTransfer);
        ops.put(GetCashier360.class, PosOperations::cashier360);
        ops.put(FinishTransaction.class, PosOperations::finishBill);
        ops.put(SearchTransactionsPreview.class, PosOperations::billPreviews);
        ops.put(GetTransactionDto.class, call -> withItems(find(call.store(), TransactionDto.class, call.keys())));
        ops.put(RevertTransaction.class, PosOperations::revertBill);
        ops.put(MarkTransactionAsPaid.class, PosOperations::markPaid);
        ops.put(ResendInvoiceEmail.class, PosOperations::resendEmail);
        ops.put(UpdateQuotation.class, PosOperations::updateQuotation);
        ops.put(GetAvailableQuotations.class, PosOperations::availableQuotations);
        ops.put(GetTransactionForQuotation.class, PosOperations::billForQuotation);
        ops.put(CreatePeriodicInvoice.class, PosOperations::createSeries);
        ops.put(GetUpcomingPeriodicInvoices.class, PosOperations::upcomingInvoices);
        ops.put(DisablePeriodicInvoice.class, PosOperations::disableInvoices);
        ops.put(DisablePeriodicInvoiceBatch.class, PosOperations::disableBatch);
        ops.put(IssuePeriodicInvoice.class, PosOperations::issueInvoice);
        ops.put(UpdatePeriodicInvoice.class, PosOperations::updateInvoice);
        ops.put(GetAvailableAdvancePayments.class, PosOperations::availableAdvancePayments);
        ops.put(GetOpenTransactions.class, PosOperations::openBills);
        ops.put(UpdateTransaction.class, PosOperations::saveBill);
        ops.put(GetOpenQuotations.class, PosOperations::openQuotations);
        ops.put(SearchQuotations.class, PosOperations::searchQuotations);
        ops.put(GetSentInvoiceEmails.class, PosOperations::sentEmails);
        ops.put(ExportMinimaxTemeljnice.class, PosOperations::bookkeepingExport);
        ops.put(ExportVodDocuments.class, PosOperations::bookkeepingExport);
    }

    // --- the register session ---

    private static Object openSession(Call call) throws Exception {
        PosSessionDto open = mySession(call);
        if (open == null) {
            Object req = call.request();
            CashierDto cashier = cashier(call.store(), (CashierDto) StandInServer.property(req, "cashier"));
            open = PosSessionDto.builder().user(call.user()).cashier(cashier).start(System.currentTimeMillis())
                    .startingCash(money(cashier.getCurrentMoney())).cashSummary(BigDecimal.ZERO)
                    .electronicSummary(BigDecimal.ZERO).build();
            call.store().put(open);
        }
        return sessionAnswer(call, open);
    }

    /** The open session of the calling user, with its totals so far and its cashier as now. */
    static PosSessionDto mySession(Call call) {
        UserSimpleDto user = call.user();
        return call.store().all(PosSessionDto.class).stream()
                .filter(s -> s.getFinish() == null && s.getUser() != null && user != null && Objects.equals(s.getUser().getGuid(), user.getGuid()))
                .findFirst().map(s -> withTotals(call.store(), s)).orElse(null);
    }

    private static PosSessionDto withTotals(Store store, PosSessionDto session) {
        BigDecimal cash = BigDecimal.ZERO;
        BigDecimal electronic = BigDecimal.ZERO;
        for (TransactionDto bill : bills(store, session)) {
            for (PaymentDto p : bill.getPayments()) {
                if (inSession(session, p)) {
                    if (BooleanUtils.isTrue(p.getCashPayment())) {
                        cash = cash.add(money(p.getAmount()));
                    } else {
                        electronic = electronic.add(money(p.getAmount()));
                    }
                }
            }
        }
        session.setCashSummary(cash);
        session.setElectronicSummary(electronic);
        if (session.getCashier() != null) {
            session.setCashier(cashier(store, session.getCashier()));
        }
        return session;
    }

    /** The session's bills: those its user finished (or reverted) with a payment made while it was open. */
    private static List<TransactionDto> bills(Store store, PosSessionDto session) {
        return store.all(TransactionDto.class).stream()
                .filter(t -> t.getUserFinisher() != null && session.getUser() != null
                        && Objects.equals(t.getUserFinisher().getGuid(), session.getUser().getGuid())
                        && t.getPayments() != null && t.getPayments().stream().anyMatch(p -> inSession(session, p)))
                .collect(Collectors.toList());
    }

    private static boolean inSession(PosSessionDto session, PaymentDto payment) {
        return payment.getTime() != null && payment.getTime() >= session.getStart()
                && (session.getFinish() == null || payment.getTime() <= session.getFinish());
    }

    private static Object closeSession(Call call) throws Exception {
        PosSessionDto session = mySession(call);
        if (session != null) {
            session.setFinish(System.currentTimeMillis());
            session.setEndingCash(session.getCashier() != null ? money(session.getCashier().getCurrentMoney()) : null);
            call.store().put(session);
        }
        return sessionAnswer(call, session);
    }

    private static Object sessionAnswer(Call call, PosSessionDto session) throws Exception {
        Object res = StandInServer.empty(call.resType());
        StandInServer.fields(call.resType()).stream().filter(f -> f.getName().equals("posSession"))
                .forEach(f -> StandInServer.set(f, res, session));
        return res;
    }

    private static Object sessionBills(Call call) throws Exception {
        PosSessionDto named = (PosSessionDto) StandInServer.property(call.request(), "posSession");
        PosSessionDto session = named == null ? null : find(call.store(), PosSessionDto.class, List.of(String.valueOf(named.getGuid())));
        Object res = StandInServer.empty(call.resType());
        StandInServer.fields(call.resType()).stream().filter(f -> f.getName().equals("transactions"))
                .forEach(f -> StandInServer.set(f, res, session == null ? new ArrayList<>() : bills(call.store(), session)));
        return res;
    }

    /** VIEW POS STATES: the sessions that the generic rules list, an open one with its totals so far. */
    private static Object searchSessions(Call call) throws Exception {
        PosSessionDtoResponse res = (PosSessionDtoResponse) call.generic();
        if (res.getPosSessions() != null) {
            res.getPosSessions().replaceAll(s -> s.getFinish() == null ? withTotals(call.store(), s) : s);
        }
        return res;
    }

    // --- cashiers and their money ---

    /** Saves a cashier's name; its money is the server's, kept by transfers and cash payments. */
    private static Object updateCashier(Call call) throws Exception {
        CashierDto sent = (CashierDto) StandInServer.property(call.request(), "cashier");
        if (sent != null) {
            CashierDto stored = sent.getGuid() == null ? null : find(call.store(), CashierDto.class, List.of(sent.getGuid().toString()));
            sent.setCurrentMoney(stored != null ? money(stored.getCurrentMoney()) : BigDecimal.ZERO);
        }
        return call.generic();
    }

    private static CashierDto cashier(Store store, CashierDto named) {
        CashierDto stored = named.getGuid() == null ? null : find(store, CashierDto.class, List.of(named.getGuid().toString()));
        return stored != null ? stored : named;
    }

    private static Object moneyTransfer(Call call) throws Exception {
        MoneyTransferDto mt = (MoneyTransferDto) StandInServer.property(call.request(), "moneyTransfer");
        CashierDto cashier = addMoney(call.store(), mt.getCashier(), mt.getAmount());
        int year = Year.now().getValue();
        mt.setCashier(cashier);
        mt.setCashierAmountAfter(cashier.getCurrentMoney());
        mt.setExecuted(System.currentTimeMillis());
        mt.setUser(call.user());
        mt.setYear(year);
        mt.setSequence((int) call.store().all(MoneyTransferDto.class).stream().filter(m -> Objects.equals(m.getYear(), year)).count() + 1);
        MoneyTransferDtoResponse res = new MoneyTransferDtoResponse();
        res.setMoneyTransfer(call.store().copy(call.store().put(mt), MoneyTransferDto.class));
        return res;
    }

    private static CashierDto addMoney(Store store, CashierDto named, BigDecimal amount) {
        CashierDto cashier = cashier(store, named);
        cashier.setCurrentMoney(money(cashier.getCurrentMoney()).add(money(amount)));
        store.put(cashier);
        return cashier;
    }

    private static Object cashier360(Call call) throws Exception {
        CashierDto cashier = find(call.store(), CashierDto.class, call.keys());
        Object res = StandInServer.empty(call.resType());
        List<MoneyTransferDto> transfers = call.store().all(MoneyTransferDto.class).stream()
                .filter(m -> cashier != null && m.getCashier() != null && Objects.equals(m.getCashier().getGuid(), cashier.getGuid()))
                .sorted(Comparator.comparing(MoneyTransferDto::getExecuted)).collect(Collectors.toList());
        StandInServer.fields(call.resType()).forEach(f -> StandInServer.set(f, res, f.getName().equals("cashier") ? cashier : transfers));
        return res;
    }

    // --- bills ---

    private static Object finishBill(Call call) throws Exception {
        TransactionDto bill = (TransactionDto) StandInServer.property(call.request(), "transaction");
        Store store = call.store();
        long now = System.currentTimeMillis();
        bill.setStatus(TransactionStatus.FINISHED);
        if (bill.getEndtime() == null) {
            bill.setEndtime(now);
        }
        if (bill.getUserCreator() == null) {
            bill.setUserCreator(call.user());
        }
        bill.setUserFinisher(call.user());
        bill.setCustomerName(customerName(bill));
        if (bill.getTransactionNumber() == null) {
            number(store, bill);
        }
        pay(call, bill, bill.getPayments(), now);
        if (bill.getAdvancePayments() != null) {
            bill.getAdvancePayments().forEach(used -> useAdvancePayment(store, used));
        }
        store.put(bill);
        if (TransactionType.ADVANCE_PAYMENT.equals(bill.getTypeOfTransaction())) {
            store.put(advancePayment(bill));
        }
        if (StringUtils.notEmpty(bill.getFromQuotationId())) {
            QuotationDto quotation = find(store, QuotationDto.class, List.of(bill.getFromQuotationId()));
            if (quotation != null) {
                quotation.setLinkedTransactionId(bill.getGuid());
                quotation.setLinkedInvoiceNumber(bill.getTransactionNumber());
                store.put(quotation);
            }
        }
        return withItems(bill);
    }

    /** The bill's next number in the year, after its business premise and device where it names them. */
    private static void number(Store store, TransactionDto bill) {
        int year = Year.now().getValue();
        long seq = store.all(TransactionDto.class).stream()
                .filter(t -> t.getSeqNumber() != null && t.getEndtime() != null && Year.of(new java.util.Date(t.getEndtime()).toInstant()
                        .atZone(java.time.ZoneId.systemDefault()).getYear()).getValue() == year)
                .mapToLong(TransactionDto::getSeqNumber).max().orElse(0) + 1;
        bill.setSeqNumber(seq);
        List<String> parts = new ArrayList<>();
        if (StringUtils.notEmpty(bill.getBusinessPremiseId())) {
            parts.add(bill.getBusinessPremiseId());
        }
        if (StringUtils.notEmpty(bill.getElectronicDeviceId())) {
            parts.add(bill.getElectronicDeviceId());
        }
        parts.add(String.valueOf(seq));
        bill.setTransactionNumber(String.join("-", parts));
    }

    /** Stamps the payments with the time they were made; cash goes into the user's open register. */
    private static void pay(Call call, TransactionDto bill, List<PaymentDto> payments, long now) {
        if (payments == null) {
            bill.setPayments(new ArrayList<>());
            return;
        }
        PosSessionDto session = mySession(call);
        for (PaymentDto p : payments) {
            if (p.getTime() == null) {
                p.setTime(now);
            }
            if (p.getCashPayment() == null && p.getPaymenttype() != null) {
                p.setCashPayment(p.getPaymenttype().getCashPayment());
            }
            if (session != null && session.getCashier() != null && BooleanUtils.isTrue(p.getCashPayment())) {
                addMoney(call.store(), session.getCashier(), p.getAmount());
            }
        }
    }

    /**
     * VIEW BILLS: each stored bill as its preview (with its number and people's names), kept where
     * the preview's shown fields hold the search words and the bill matches the request's customer,
     * company, status and finisher and its other filters ({@link #asked}); sorted by the request's
     * sort fields, one page.
     */
    private static Object billPreviews(Call call) throws Exception {
        TransactionDtoRequest req = (TransactionDtoRequest) call.request();
        List<String> words = StandInServer.words(req.getSearchString());
        Map<TransactionPreview, TransactionDto> found = new LinkedHashMap<>();
        String home = call.store().all(InstanceSettingsDto.class).stream().map(InstanceSettingsDto::getDefaultCountryCode).filter(StringUtils::notEmpty).findFirst().orElse(null);
        for (TransactionDto bill : call.store().all(TransactionDto.class)) {
            TransactionPreview p = call.store().copy(bill, TransactionPreview.class);
            p.setStime(bill.getStarttime());
            p.setEtime(bill.getEndtime());
            p.setSrvStarted(bill.getServiceProvidedStarted());
            p.setSrvFinished(bill.getServiceProvidedFinished());
            p.setTNumber(bill.getTransactionNumber());
            p.setUcName(name(bill.getUserCreator()));
            p.setUfName(name(bill.getUserFinisher()));
            p.setCuName(customerName(bill));
            p.setAutoGenerated(bill.getIsFromPeriodicInvoice());
            if (StandInServer.holdsWords(p, words) && same(req.getCustomerId(), bill.getCustomer()) && same(req.getCompanyId(), bill.getCompany())
                    && same(req.getUserFinisherId(), bill.getUserFinisher())
                    && (req.getTransactionStatus() == null || req.getTransactionStatus() == bill.getStatus()) && asked(home, req, bill)) {
                found.put(p, bill);
            }
        }
        List<TransactionPreview> previews = new ArrayList<>(found.keySet());
        TransactionSortInfo sort = req.getSortInfo();
        if (sort != null && sort.getFields() != null && !sort.getFields().isEmpty()) {
            Comparator<TransactionPreview> order = null;
            for (TransactionSortInfo.Field field : sort.getFields()) {
                Comparator<TransactionPreview> by = Comparator.comparing(p -> sortValue(field, p, found.get(p)), Comparator.nullsLast(Comparator.naturalOrder()));
                order = order == null ? by : order.thenComparing(by);
            }
            previews.sort(sort.isAscending() ? order : order.reversed());
        }
        TransactionDtoResponse res = new TransactionDtoResponse();
        res.setTransactionsPreview(new ArrayList<>((List<TransactionPreview>) StandInServer.page(previews, req.getPageInfo())));
        if (req.getPageInfo() != null) {
            res.setPageInfo(StandInServer.pageInfo(req.getPageInfo(), previews.size()));
        }
        return StandInServer.succeeded(res);
    }

    /**
     * Whether the bill has what VIEW BILLS' other filters ask, each where set: a payment of the
     * payment type; the type; the issue type (automatic: made by a periodic invoice series); a cash
     * payment, or none; a buyer of the instance's default country (local) or of another (foreign),
     * by the company's country before the customer's, as the client tells it; a service started on
     * or after the service start's day; an issue on or before the date issued's day.
     */
    private static boolean asked(String home, TransactionDtoRequest req, TransactionDto bill) {
        List<PaymentDto> payments = bill.getPayments() == null ? List.of() : bill.getPayments();
        return (req.getPaymentTypeGuid() == null || payments.stream().anyMatch(p -> same(req.getPaymentTypeGuid(), p.getPaymenttype())))
                && (req.getTransactionType() == null || req.getTransactionType() == bill.getTypeOfTransaction())
                && (req.getIssueType() == null || (req.getIssueType() == InvoiceIssueType.AUTOMATIC) == BooleanUtils.isTrue(bill.getIsFromPeriodicInvoice()))
                && (req.getCashPayment() == null || req.getCashPayment() == payments.stream().anyMatch(p -> BooleanUtils.isTrue(p.getCashPayment())))
                && (req.getLocalCustomer() == null || req.getLocalCustomer().equals(local(home, bill)))
                && (req.getServiceStart() == null || bill.getServiceProvidedStarted() != null
                    && !day(bill.getServiceProvidedStarted()).isBefore(day(req.getServiceStart())))
                && (req.getIssuedDateFinish() == null || bill.getEndtime() != null && !day(bill.getEndtime()).isAfter(day(req.getIssuedDateFinish())));
    }

    /** Whether the bill's company (else customer) is of the instance's default country (home); null where either is unknown. */
    private static Boolean local(String home, TransactionDto bill) {
        String country = bill.getCompany() != null && StringUtils.notEmpty(bill.getCompany().getCountryCode()) ? bill.getCompany().getCountryCode()
                : bill.getCustomer() != null ? bill.getCustomer().getCountryCode() : null;
        return home == null || StringUtils.empty(country) ? null : home.equals(country);
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Whether a filter's guid is unset, or names this item. */
    private static boolean same(UUID filter, solutions.lunalabs.hermes.model.BaseDtoModel item) {
        return filter == null || item != null && filter.equals(item.getGuid());
    }

    /** The value that a bill's row is sorted by for a sort field. */
    @SuppressWarnings({"rawtypes"})
    private static Comparable sortValue(TransactionSortInfo.Field field, TransactionPreview p, TransactionDto bill) {
        return switch (field) {
            case AMOUNT -> p.getAmount();
            case AUTO_GENERATED -> p.getAutoGenerated();
            case CUSTOMER -> StringUtils.notEmpty(p.getCompanyIme()) ? p.getCompanyIme() : p.getCuName();
            case END_TIME -> p.getEtime();
            case PAID -> p.getWasPaid();
            case SERVICE_PROVIDED_FINISHED -> p.getSrvFinished();
            case SERVICE_PROVIDED_STARTED -> p.getSrvStarted();
            case STATUS -> p.getStatus();
            case TRANSACTION_NUMBER -> bill.getSeqNumber();
            case TYPE -> p.getTypeOfTransaction();
            case USER_FINISHER -> p.getUfName();
        };
    }

    /** The name of the bill's customer, else of its company, else the name the bill keeps. */
    private static String customerName(TransactionDto bill) {
        return bill.getCustomer() != null ? name(bill.getCustomer()) : bill.getCompany() != null ? name(bill.getCompany()) : bill.getCustomerName();
    }

    static TransactionWithItemsDto withItems(TransactionDto bill) {
        return bill == null ? new TransactionWithItemsDto()
                : new TransactionWithItemsDto(bill, bill.getTransactionItems(), bill.getTransactionFreeTexts());
    }

    /**
     * A revert issues a new bill that takes the old one back (negative quantities and amounts,
     * paid with the returned payments) and marks the old one reverted.
     */
    private static Object revertBill(Call call) throws Exception {
        Store store = call.store();
        Object req = call.request();
        TransactionDto old = find(store, TransactionDto.class, List.of(String.valueOf(StandInServer.property(req, "oldTransactionGuid"))));
        if (old == null) {
            return new TransactionWithItemsDto();
        }
        long now = System.currentTimeMillis();
        TransactionDto back = copyAsNew(call, old, now);
        back.setRevertedGuid(old.getGuid());
        back.setTransactionNumber(null);
        back.setAmount(negate(old.getAmount()));
        back.setPaidDate(now);
        back.setWasPaid(true);
        if (back.getTransactionItems() != null) {
            for (TransactionItemDto item : back.getTransactionItems()) {
                item.setQuantity(negate(item.getQuantity()));
                item.setFullPrice(negate(item.getFullPrice()));
                item.setFullNetPrice(negate(item.getFullNetPrice()));
                item.setVatAmount(negate(item.getVatAmount()));
                item.setDiscountSummary(negate(item.getDiscountSummary()));
            }
        }
        Object info = StandInServer.property(req, "revertInfo");
        back.setInvoiceComment((String) StandInServer.property(info, "comment"));
        @SuppressWarnings("unchecked")
        List<PaymentDto> payments = (List<PaymentDto>) StandInServer.property(info, "payments");
        if (payments != null) {
            payments.forEach(p -> {
                p.setGuid(null);
                p.setTime(null);
                p.setAmount(negate(p.getAmount()));
            });
        }
        back.setPayments(payments);
        number(store, back);
        pay(call, back, payments, now);
        store.put(back);
        old.setStatus(TransactionStatus.REVERTED);
        store.put(old);
        return withItems(back);
    }

    private static Object markPaid(Call call) throws Exception {
        TransactionDto bill = find(call.store(), TransactionDto.class, call.keys());
        if (bill != null) {
            bill.setWasPaid(true);
            bill.setPaidDate(call.keys().size() > 1 ? Long.valueOf(call.keys().get(1)) : System.currentTimeMillis());
            call.store().put(bill);
        }
        return withItems(bill);
    }

    private static Object resendEmail(Call call) throws Exception {
        TransactionDto bill = find(call.store(), TransactionDto.class, call.keys());
        Object res = StandInServer.empty(call.resType());
        if (bill != null) {
            String address = (String) StandInServer.property(call.request(), "emailAddress");
            if (StringUtils.notEmpty(address)) {
                bill.setInvoiceEmailRecipient(address);
            }
            bill.setLastSentEmail(System.currentTimeMillis());
            call.store().put(bill);
            SentMailDto mail = new SentMailDto();
            mail.setRecipient(bill.getInvoiceEmailRecipient());
            mail.setMessageSubject(subject(bill));
            mail.setAttemptTime(bill.getLastSentEmail());
            mail.setSuccess(true);
            call.store().put(mail);
            StandInServer.fields(call.resType()).stream().filter(f -> f.getName().equals("transaction"))
                    .forEach(f -> StandInServer.set(f, res, bill));
            StandInServer.succeeded(res);
        }
        return res;
    }

    /** The e-mails sent for a bill: those whose subject names it. */
    private static Object sentEmails(Call call) throws Exception {
        TransactionDto bill = find(call.store(), TransactionDto.class, call.keys());
        SentMailDtoResponse res = new SentMailDtoResponse();
        res.setSentMails(call.store().all(SentMailDto.class).stream()
                .filter(m -> bill != null && subject(bill).equals(m.getMessageSubject())).collect(Collectors.toList()));
        return res;
    }

    private static String subject(TransactionDto bill) {
        return "Invoice " + bill.getTransactionNumber() + " (" + bill.getGuid() + ")";
    }

    /** A bill saved to finish later is stored with the user who made it and its customer's name. */
    private static Object saveBill(Call call) throws Exception {
        TransactionDto bill = (TransactionDto) StandInServer.property(call.request(), "transaction");
        if (bill != null && bill.getUserCreator() == null) {
            bill.setUserCreator(call.user());
        }
        if (bill != null) {
            bill.setCustomerName(customerName(bill));
        }
        return call.generic();
    }

    /** Bills still being made (started, not finished), with their people as names. */
    private static Object openBills(Call call) throws Exception {
        List<TransactionSimpleDto> open = new ArrayList<>();
        for (TransactionDto t : call.store().all(TransactionDto.class)) {
            if (TransactionStatus.STARTED.equals(t.getStatus())) {
                TransactionSimpleDto simple = call.store().copy(t, TransactionSimpleDto.class);
                simple.setUserCreatorString(name(t.getUserCreator()));
                simple.setCustomerString(name(t.getCustomer()));
                simple.setCompanyString(name(t.getCompany()));
                open.add(simple);
            }
        }
        TransactionDtoResponse res = new TransactionDtoResponse();
        res.setTransactionSimpleDtos(open);
        return res;
    }

    /** Quotations still being made (started, not finished), with their people as names. */
    private static Object openQuotations(Call call) throws Exception {
        List<QuotationSimpleDto> open = new ArrayList<>();
        for (QuotationDto q : call.store().all(QuotationDto.class)) {
            if (QuotationStatus.STARTED.equals(q.getStatus())) {
                open.add(names(call.store().copy(q, QuotationSimpleDto.class), q));
            }
        }
        QuotationDtoResponse res = new QuotationDtoResponse();
        res.setQuotations(open);
        return res;
    }

    /**
     * The quotations that the generic rules list, kept where they have the request's status and
     * finisher (each where set), each with its people as names; one page of them, counted so.
     */
    private static Object searchQuotations(Call call) throws Exception {
        QuotationDtoRequest req = (QuotationDtoRequest) call.request();
        PageInfo page = req.getPageInfo();
        req.setPageInfo(null);
        QuotationDtoResponse res = (QuotationDtoResponse) call.generic();
        List<QuotationSimpleDto> kept = new ArrayList<>();
        for (QuotationSimpleDto row : res.getQuotations()) {
            QuotationDto q = find(call.store(), QuotationDto.class, List.of(String.valueOf(row.getGuid())));
            if (q != null && same(req.getUserFinisherId(), q.getUserFinisher()) && (req.getStatus() == null || req.getStatus() == q.getStatus())) {
                kept.add(names(row, q));
            }
        }
        res.setQuotations(new ArrayList<>((List<QuotationSimpleDto>) StandInServer.page(kept, page)));
        if (page != null) {
            res.setPageInfo(StandInServer.pageInfo(page, kept.size()));
        }
        return res;
    }

    private static QuotationSimpleDto names(QuotationSimpleDto row, QuotationDto q) {
        row.setUserCreatorString(name(q.getUserCreator()));
        row.setUserFinisherString(name(q.getUserFinisher()));
        row.setCustomerString(name(q.getCustomer()));
        row.setCompanyString(name(q.getCompany()));
        return row;
    }

    private static String name(IPerson person) {
        return person != null ? StringUtils.getPersonName(person) : null;
    }

    /**
     * The bookkeeping exports (VIEW BILLS > INTEGRATIONS): a file of the finished bills whose service
     * ended within the asked days (also those since reverted, which their finished negative bill
     * takes back), only those of negative sums where asked.
     */
    private static Object bookkeepingExport(Call call) throws Exception {
        IntegrationsDtoRequest asked = (IntegrationsDtoRequest) call.request();
        boolean negative = BooleanUtils.isTrue(asked.getNegativeSumsOnly());
        List<TransactionDto> bills = call.store().all(TransactionDto.class).stream()
                .filter(t -> (t.getStatus() == TransactionStatus.FINISHED || t.getStatus() == TransactionStatus.REVERTED)
                        && t.getServiceProvidedFinished() != null
                        && (asked.getServiceEndStart() == null || !day(t.getServiceProvidedFinished()).isBefore(asked.getServiceEndStart()))
                        && (asked.getServiceEndEnd() == null || !day(t.getServiceProvidedFinished()).isAfter(asked.getServiceEndEnd()))
                        && (!negative || money(t.getAmount()).signum() < 0))
                .collect(Collectors.toList());
        IntegrationsDtoResponse res = new IntegrationsDtoResponse();
        res.setBytesInBase64(Base64.getEncoder().encodeToString(Documents.bookkeeping(call.route().action(), asked, bills)));
        return res;
    }

    // --- quotations ---

    /** A quotation finished for the first time gets its next number and its finisher. */
    private static Object updateQuotation(Call call) throws Exception {
        QuotationDto quotation = (QuotationDto) StandInServer.property(call.request(), "quotation");
        if (quotation != null && QuotationStatus.FINISHED.equals(quotation.getStatus()) && quotation.getQuotationNumber() == null) {
            long finished = call.store().all(QuotationDto.class).stream().filter(q -> q.getQuotationNumber() != null).count();
            quotation.setQuotationNumber(Year.now().getValue() + "-" + (finished + 1));
            quotation.setUserFinisher(call.user());
        }
        return call.generic();
    }

    /** Finished quotations that no bill has been made from, whose number or customer holds the search text. */
    private static Object availableQuotations(Call call) throws Exception {
        String search = (String) StandInServer.property(call.request(), "searchString");
        List<QuotationSimpleDto> available = new ArrayList<>();
        for (QuotationDto q : call.store().all(QuotationDto.class)) {
            String customer = q.getCustomer() != null ? StringUtils.getPersonName(q.getCustomer()) : null;
            String company = q.getCompany() != null ? StringUtils.getPersonName(q.getCompany()) : null;
            boolean matches = StringUtils.empty(search) || (q.getQuotationNumber() + " " + customer + " " + company).toLowerCase().contains(search.toLowerCase());
            if (QuotationStatus.FINISHED.equals(q.getStatus()) && q.getLinkedTransactionId() == null && matches) {
                available.add(names(call.store().copy(q, QuotationSimpleDto.class), q));
            }
        }
        Object res = StandInServer.empty(call.resType());
        StandInServer.fields(call.resType()).stream().filter(f -> f.getName().equals("quotations"))
                .forEach(f -> StandInServer.set(f, res, available));
        return res;
    }

    /** A new bill with the stored quotation's customer, company, items, clauses and comment. */
    private static Object billForQuotation(Call call) throws Exception {
        QuotationDto q = find(call.store(), QuotationDto.class, call.keys());
        Object res = StandInServer.empty(call.resType());
        if (q != null) {
            List<TransactionItemDto> items = new ArrayList<>();
            if (q.getTransactionItems() != null) {
                q.getTransactionItems().forEach(i -> {
                    TransactionItemDto item = call.store().copy(i, TransactionItemDto.class);
                    item.setGuid(null);
                    items.add(item);
                });
            }
            TransactionDto bill = TransactionDto.builder().customer(q.getCustomer()).company(q.getCompany())
                    .transactionItems(items).transactionFreeTexts(new ArrayList<>())
                    .documentClauses(q.getDocumentClauses() != null ? new ArrayList<>(q.getDocumentClauses()) : new ArrayList<>())
                    .invoiceComment(q.getInvoiceComment()).amount(q.getAmount()).rebate(q.getRebate())
                    .languageCode(q.getLanguageCode()).paymentClassification(q.getPaymentClassification())
                    .showCustomerOnInvoice(q.getShowCustomerOnInvoice()).showReferenceForPayment(q.getShowReferenceForPayment())
                    .referenceForPayment(q.getReferenceForPayment()).fromQuotationId(q.getGuid().toString())
                    .fromQuotationNumber(q.getQuotationNumber()).status(TransactionStatus.STARTED)
                    .starttime(System.currentTimeMillis()).userCreator(call.user()).build();
            StandInServer.fields(call.resType()).stream().filter(f -> f.getName().equals("transaction"))
                    .forEach(f -> StandInServer.set(f, res, bill));
        }
        return res;
    }

    // --- periodic invoice series ---

    /** The series and each of its invoices take the bill they repeat: its guid, number and customer. */
    private static Object createSeries(Call call) throws Exception {
        Object req = call.request();
        PeriodicInvoiceSeriesDto series = (PeriodicInvoiceSeriesDto) StandInServer.property(req, "periodicInvoiceSeries");
        UUID billId = (UUID) StandInServer.property(req, "transactionId");
        TransactionDto bill = billId == null ? null : find(call.store(), TransactionDto.class, List.of(billId.toString()));
        if (series == null || bill == null) {
            return StandInServer.empty(call.resType());
        }
        String customer = customerName(bill);
        series.setTransactionNumber(bill.getTransactionNumber());
        series.setCustomerName(customer);
        if (series.getPeriodicInvoices() != null) {
            for (PeriodicInvoiceDto invoice : series.getPeriodicInvoices()) {
                invoice.setGuid(UUID.randomUUID());
                invoice.setTransactionId(bill.getGuid());
                invoice.setTransactionNumber(bill.getTransactionNumber());
                invoice.setCustomerName(customer);
            }
        }
        return call.generic();
    }

    /** The next invoice still to be issued of each active series, soonest first. */
    private static Object upcomingInvoices(Call call) throws Exception {
        List<PeriodicInvoiceDto> upcoming = new ArrayList<>();
        for (PeriodicInvoiceSeriesDto series : call.store().all(PeriodicInvoiceSeriesDto.class)) {
            if (!Boolean.FALSE.equals(series.getActive()) && series.getPeriodicInvoices() != null) {
                series.getPeriodicInvoices().stream().filter(i -> !Boolean.FALSE.equals(i.getActive()) && i.getGenerateDate() != null)
                        .min(Comparator.comparing(PeriodicInvoiceDto::getGenerateDate)).ifPresent(upcoming::add);
            }
        }
        upcoming.sort(Comparator.comparing(PeriodicInvoiceDto::getGenerateDate));
        Object res = StandInServer.empty(call.resType());
        StandInServer.fields(call.resType()).stream().filter(f -> f.getName().equals("periodicInvoices"))
                .forEach(f -> StandInServer.set(f, res, upcoming));
        return res;
    }

    /**
     * Disables the invoice named (pointing at the bill issued for it, where one is sent), or the
     * series named and its active invoices.
     */
    private static Object disableInvoices(Call call) throws Exception {
        PeriodicInvoiceDtoRequest req = (PeriodicInvoiceDtoRequest) call.request();
        Store store = call.store();
        UUID named = req.getDisableInvoice();
        PeriodicInvoiceSeriesDto series = named != null ? seriesOf(store, named)
                : find(store, PeriodicInvoiceSeriesDto.class, List.of(String.valueOf(req.getDisableSeries())));
        PeriodicInvoiceDtoResponse res = new PeriodicInvoiceDtoResponse();
        if (series == null) {
            return res;
        }
        TransactionDto bill = req.getTransactionId() == null ? null : find(store, TransactionDto.class, List.of(req.getTransactionId().toString()));
        for (PeriodicInvoiceDto invoice : series.getPeriodicInvoices()) {
            if (named != null ? named.equals(invoice.getGuid()) : !Boolean.FALSE.equals(invoice.getActive())) {
                invoice.setActive(false);
                if (bill != null) {
                    invoice.setTransactionId(bill.getGuid());
                    invoice.setTransactionNumber(bill.getTransactionNumber());
                }
                res.setPeriodicInvoice(invoice);
            }
        }
        if (named == null) {
            series.setActive(false);
        }
        res.setPeriodicInvoiceSeries(store.copy(store.put(series), PeriodicInvoiceSeriesDto.class));
        return res;
    }

    /** Disables every active invoice to be generated from the start's day to the end's, and counts them. */
    private static Object disableBatch(Call call) throws Exception {
        PeriodicInvoiceDtoRequest req = (PeriodicInvoiceDtoRequest) call.request();
        long count = 0;
        for (PeriodicInvoiceSeriesDto series : call.store().all(PeriodicInvoiceSeriesDto.class)) {
            List<PeriodicInvoiceDto> disabled = series.getPeriodicInvoices() == null ? List.of() : series.getPeriodicInvoices().stream()
                    .filter(i -> !Boolean.FALSE.equals(i.getActive()) && i.getGenerateDate() != null
                            && (req.getStart() == null || !day(i.getGenerateDate()).isBefore(req.getStart()))
                            && (req.getEnd() == null || !day(i.getGenerateDate()).isAfter(req.getEnd())))
                    .collect(Collectors.toList());
            if (!disabled.isEmpty()) {
                disabled.forEach(i -> i.setActive(false));
                call.store().put(series);
                count += disabled.size();
            }
        }
        PeriodicInvoiceDtoResponse res = new PeriodicInvoiceDtoResponse();
        res.setCount(count);
        return res;
    }

    /**
     * Issues an active invoice: a new bill copied from the series' bill, numbered and timed now,
     * unpaid, marked as from a periodic invoice; the invoice, now inactive, points at it.
     */
    private static Object issueInvoice(Call call) throws Exception {
        Store store = call.store();
        UUID named = call.keys().stream().map(StandInServer::uuid).filter(Objects::nonNull).findFirst().orElse(null);
        PeriodicInvoiceSeriesDto series = named == null ? null : seriesOf(store, named);
        PeriodicInvoiceDto invoice = series == null ? null : series.getPeriodicInvoices().stream().filter(i -> named.equals(i.getGuid())).findFirst().orElseThrow();
        TransactionDto old = invoice == null || Boolean.FALSE.equals(invoice.getActive()) || invoice.getTransactionId() == null ? null
                : find(store, TransactionDto.class, List.of(invoice.getTransactionId().toString()));
        PeriodicInvoiceDtoResponse res = new PeriodicInvoiceDtoResponse();
        if (old == null) {
            return res;
        }
        long now = System.currentTimeMillis();
        TransactionDto bill = copyAsNew(call, old, now);
        bill.setStatus(TransactionStatus.FINISHED);
        bill.setServiceProvidedStarted(now);
        bill.setServiceProvidedFinished(now);
        bill.setUserCreator(call.user());
        bill.setIsFromPeriodicInvoice(true);
        bill.setPayments(new ArrayList<>());
        bill.setWasPaid(false);
        bill.setPaidDate(null);
        bill.setAdvancePayments(null);
        bill.setRevertedGuid(null);
        bill.setFromQuotationId(null);
        bill.setFromQuotationNumber(null);
        if (StringUtils.notEmpty(invoice.getEmailRecipient())) {
            bill.setInvoiceEmailRecipient(invoice.getEmailRecipient());
        }
        number(store, bill);
        store.put(bill);
        invoice.setActive(false);
        invoice.setSuccess(true);
        invoice.setTransactionId(bill.getGuid());
        invoice.setTransactionNumber(bill.getTransactionNumber());
        store.put(series);
        res.setPeriodicInvoice(invoice);
        return res;
    }

    /** Sets the new e-mail address on that invoice of its series, and where asked on the series' later active invoices too. */
    private static Object updateInvoice(Call call) throws Exception {
        PeriodicInvoiceDto changed = ((PeriodicInvoiceDtoRequest) call.request()).getPeriodicInvoice();
        PeriodicInvoiceSeriesDto series = changed == null ? null : seriesOf(call.store(), changed.getGuid());
        PeriodicInvoiceDtoResponse res = new PeriodicInvoiceDtoResponse();
        if (series == null) {
            return res;
        }
        PeriodicInvoiceDto invoice = series.getPeriodicInvoices().stream().filter(i -> changed.getGuid().equals(i.getGuid())).findFirst().orElseThrow();
        for (PeriodicInvoiceDto i : series.getPeriodicInvoices()) {
            if (i == invoice || BooleanUtils.isTrue(changed.getUpdateNextInvoices()) && !Boolean.FALSE.equals(i.getActive())
                    && i.getGenerateDate() > invoice.getGenerateDate()) {
                i.setEmailRecipient(changed.getEmailRecipient());
            }
        }
        call.store().put(series);
        res.setPeriodicInvoice(invoice);
        return res;
    }

    /** A copy of a stored bill as a new one: its own guid, timed now, finished by the caller, not yet e-mailed, its items new. */
    private static TransactionDto copyAsNew(Call call, TransactionDto old, long now) throws Exception {
        TransactionDto bill = call.store().copy(old, TransactionDto.class);
        bill.setGuid(UUID.randomUUID());
        bill.setStarttime(now);
        bill.setEndtime(now);
        bill.setUserFinisher(call.user());
        bill.setLastSentEmail(null);
        if (bill.getTransactionItems() != null) {
            bill.getTransactionItems().forEach(i -> i.setGuid(null));
        }
        return bill;
    }

    /** The stored series that holds the invoice, or null. */
    private static PeriodicInvoiceSeriesDto seriesOf(Store store, UUID invoice) {
        return store.all(PeriodicInvoiceSeriesDto.class).stream().filter(s -> s.getPeriodicInvoices() != null
                && s.getPeriodicInvoices().stream().anyMatch(i -> invoice.equals(i.getGuid()))).findFirst().orElse(null);
    }

    // --- advance payments ---

    /** What an advance-payment bill leaves to be used on later bills: its amounts per VAT rate. */
    private static AdvancePaymentDto advancePayment(TransactionDto bill) {
        List<AdvancePaymentPerTaxDto> perTaxes = BusinessUtilWithInterface.extractDdv(new ArrayList<>(bill.getTransactionItems())).stream()
                .map(d -> AdvancePaymentPerTaxDto.builder().guid(UUID.randomUUID()).taxRate(d.getRate()).baseNetAmount(d.getNetoSum())
                        .baseVatAmount(d.getDdvSum()).soFarUsedAmount(BigDecimal.ZERO).build())
                .collect(Collectors.toList());
        return AdvancePaymentDto.builder().advancePaymentTransactionGuid(bill.getGuid()).advPayTransactionNumber(bill.getTransactionNumber())
                .advPayTransactionStatus(bill.getStatus()).perTaxes(perTaxes).build();
    }

    /** A bill that uses an advance payment adds what it used to the advance payment's used amounts. */
    private static void useAdvancePayment(Store store, AdvancePaymentDto used) {
        AdvancePaymentDto stored = store.all(AdvancePaymentDto.class).stream()
                .filter(a -> Objects.equals(a.getAdvancePaymentTransactionGuid(), used.getAdvancePaymentTransactionGuid())).findFirst().orElse(null);
        if (stored == null || used.getPerTaxes() == null) {
            return;
        }
        for (AdvancePaymentPerTaxDto part : stored.getPerTaxes()) {
            used.getPerTaxes().stream().filter(u -> u.getTaxRate() != null && u.getTaxRate().compareTo(part.getTaxRate()) == 0)
                    .forEach(u -> part.setSoFarUsedAmount(money(part.getSoFarUsedAmount()).add(money(u.getUsedAmount()))));
        }
        store.put(stored);
    }

    /** Advance payments with something left to use, of the bill's customer, of none, or all. */
    private static Object availableAdvancePayments(Call call) throws Exception {
        Store store = call.store();
        RequestFilter filter = ((AvailableAdvancePaymentsDtoRequest) call.request()).getRequestFilter();
        List<AdvancePaymentDto> available = new ArrayList<>();
        for (AdvancePaymentDto a : store.all(AdvancePaymentDto.class)) {
            TransactionDto bill = find(store, TransactionDto.class, List.of(String.valueOf(a.getAdvancePaymentTransactionGuid())));
            if (bill == null || TransactionStatus.REVERTED.equals(bill.getStatus())) {
                continue;
            }
            String customer = bill.getCustomer() != null ? bill.getCustomer().getGuid().toString()
                    : bill.getCompany() != null ? bill.getCompany().getGuid().toString() : null;
            boolean wanted = filter == null || BooleanUtils.isTrue(filter.getAll())
                    || (BooleanUtils.isTrue(filter.getByNull()) ? customer == null
                    : filter.getByCustomerId() == null || filter.getByCustomerId().equals(customer));
            boolean left = a.getPerTaxes().stream().anyMatch(p -> money(p.getSoFarUsedAmount())
                    .compareTo(money(p.getBaseNetAmount()).add(money(p.getBaseVatAmount()))) < 0);
            if (wanted && left) {
                a.setAdvPayTransactionStatus(bill.getStatus());
                available.add(a);
            }
        }
        AvailableAdvancePaymentsDtoResponse res = new AvailableAdvancePaymentsDtoResponse();
        res.setAdvancePayments(available);
        return res;
    }

    // --- helpers ---

    /** The stored item of this type that the first of the keys names by guid, or null. */
    private static <T extends solutions.lunalabs.hermes.model.BaseDtoModel> T find(Store store, Class<T> type, List<String> keys) {
        for (String key : keys) {
            UUID guid = StandInServer.uuid(key);
            if (guid != null) {
                for (T item : store.all(type)) {
                    if (guid.equals(item.getGuid())) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    private static BigDecimal money(BigDecimal value) {
        return value != null ? value : BigDecimal.ZERO;
    }

    private static BigDecimal negate(BigDecimal value) {
        return value != null ? value.negate() : null;
    }
}
