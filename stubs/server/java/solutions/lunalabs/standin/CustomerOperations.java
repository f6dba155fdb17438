// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AddCustomersToAnyGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AddEmployeesToEmployeeGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AnythingInUnhandledVisitsQueue;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CheckCardForAttachment;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConfirmAttendance;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConfirmRegistrationForm;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DisableMembership;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DisableSubscription;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DisableSubscriptionContract;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.EndCustomerVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishAttendance;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FoundCard;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCardDetails;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCurrentAttendance;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomer360MembershipsAndSubscriptionContracts;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomer360ProductsBought;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomer360SmsInfo;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomer360Subscriptions;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomerCard;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomer360Timeline;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomerEventAttendance;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomerFor360;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomerForCard;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomerForTestingMail;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomersAdvancedReport;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNumberOfFoundCustomers;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetOccupancyHeatmap;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetOpenRegistrationFormsCount;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPartOfGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPossibleSubscriptionContractForSubscription;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetRfidLogLocations;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetRfidLogUserNames;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSubscription;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.LogCustomerVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.LostCard;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.MoveSubscription;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.MoveSubscriptionContract;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RefreshAttendees;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveActiveCard;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveCustomersFromAnyGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveEmployeesFromEmployeeGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ReorderAttendance;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchCards;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchCustomers;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchInactiveCards;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPartOfEmployeeGroups;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchSubscriptions;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SendCardDirectlyToQueue;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SendSmsNotification;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateActiveCard;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCustomer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateMembership;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateRegistrationForm;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateRegistrationFormState;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSubscriptionContract;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSubscriptions;
import solutions.lunalabs.blagajna.util.CardUtil;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.enums.CallerType;
import solutions.lunalabs.hermes.enums.RegistrationFormState;
import solutions.lunalabs.hermes.enums.TimelineEventType;
import solutions.lunalabs.hermes.enums.TransactionStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.RfidLogDto;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.customer.ActiveCardDto;
import solutions.lunalabs.hermes.model.customer.CardDto;
import solutions.lunalabs.hermes.model.customer.CurrentAttendanceVwDto;
import solutions.lunalabs.hermes.model.customer.CustomerAttendanceDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.CustomerStatusDto;
import solutions.lunalabs.hermes.model.customer.MembershipDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.customer.TimelineEventDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractMoveDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractMoveSimpleDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionMoveDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionMoveSimpleDto;
import solutions.lunalabs.hermes.model.customer.UnhandledVisitQueueDto;
import solutions.lunalabs.hermes.model.customer.VisitDto;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormDto;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormStateChangeLogDto;
import solutions.lunalabs.hermes.model.customer.simpledto.ActiveCardSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CardSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.VisitSimpleDto;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.employee.EmployeeGroupDto;
import solutions.lunalabs.hermes.model.groups.AnyGroupDto;
import solutions.lunalabs.hermes.model.groups.PartOfEmployeeGroupDto;
import solutions.lunalabs.hermes.model.groups.PartOfGroupDto;
import solutions.lunalabs.hermes.model.mailing.SmsInfoDto;
import solutions.lunalabs.hermes.model.mailing.SmsNotificationDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;
import solutions.lunalabs.hermes.model.rfid.heatmap.RfidHeatmapCellDto;
import solutions.lunalabs.hermes.model.rfid.heatmap.RfidHeatmapRequestDto;
import solutions.lunalabs.hermes.model.rfid.heatmap.RfidHeatmapResponseDto;
import solutions.lunalabs.hermes.model.scheduler.AttendeDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.transport.base.ResultsDtoResponse;
import solutions.lunalabs.hermes.transport.base.RfidLogDtoResponse;
import solutions.lunalabs.hermes.transport.customer.ActiveCardDtoRequest;
import solutions.lunalabs.hermes.transport.customer.AdvCustomerReportDtoRequest;
import solutions.lunalabs.hermes.transport.customer.AdvCustomerReportDtoResponse;
import solutions.lunalabs.hermes.transport.customer.CardDetailsDto;
import solutions.lunalabs.hermes.transport.customer.CardDtoRequest;
import solutions.lunalabs.hermes.transport.customer.CardDtoResponse;
import solutions.lunalabs.hermes.transport.customer.CardInQueueDtoResponse;
import solutions.lunalabs.hermes.transport.customer.CurrentAttendanceDtoRequest;
import solutions.lunalabs.hermes.transport.customer.CurrentAttendanceDtoResponse;
import solutions.lunalabs.hermes.transport.customer.Customer360DtoResponse;
import solutions.lunalabs.hermes.transport.customer.CustomerAttendeeDtoResponse;
import solutions.lunalabs.hermes.transport.customer.CustomerDtoRequest;
import solutions.lunalabs.hermes.transport.customer.CustomerDtoResponse;
import solutions.lunalabs.hermes.transport.customer.LogVisitDtoRequest;
import solutions.lunalabs.hermes.transport.customer.LogVisitDtoResponse;
import solutions.lunalabs.hermes.transport.customer.MembershipDtoRequest;
import solutions.lunalabs.hermes.transport.customer.MembershipDtoResponse;
import solutions.lunalabs.hermes.transport.customer.ProductBought;
import solutions.lunalabs.hermes.transport.customer.RegistrationFormDtoRequest;
import solutions.lunalabs.hermes.transport.customer.RegistrationFormDtoResponse;
import solutions.lunalabs.hermes.transport.customer.SubscriptionContractDtoRequest;
import solutions.lunalabs.hermes.transport.customer.SubscriptionContractDtoResponse;
import solutions.lunalabs.hermes.transport.customer.SubscriptionDtoRequest;
import solutions.lunalabs.hermes.transport.customer.SubscriptionDtoResponse;
import solutions.lunalabs.hermes.transport.customer.TimelineEventDtoRequest;
import solutions.lunalabs.hermes.transport.customer.TimelineEventDtoResponse;
import solutions.lunalabs.hermes.transport.general.CardReaderEventDtoRequest;
import solutions.lunalabs.hermes.transport.general.CardReaderEventDtoResponse;
import solutions.lunalabs.hermes.transport.groups.AnyGroupDtoRequest;
import solutions.lunalabs.hermes.transport.groups.AnyGroupDtoResponse;
import solutions.lunalabs.hermes.transport.groups.EmployeeGroupDtoRequest;
import solutions.lunalabs.hermes.transport.groups.EmployeeGroupDtoResponse;
import solutions.lunalabs.hermes.transport.mailing.SmsNotificationDtoRequest;
import solutions.lunalabs.hermes.transport.mailing.SmsNotificationDtoResponse;
import solutions.lunalabs.hermes.transport.scheduler.AttendeDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.AttendeDtoResponse;
import solutions.lunalabs.hermes.utils.MembershipDtoUtil;
import solutions.lunalabs.hermes.utils.StringUtils;
import solutions.lunalabs.hermes.utils.SubscriptionContractDtoUtil;
import solutions.lunalabs.hermes.utils.SubscriptionDtoUtil;

/**
 * The customers module's server work beyond the generic rules: subscriptions, contracts and
 * memberships (given, moved, disabled), the contracts that fit a subscription (it is tied to the
 * one that fits), groups and their members, visits and what is computed from them (attendance,
 * the present customers, the occupancy heatmap), a team visit's attendance (confirmed, reordered,
 * finished into visits), the unhandled-visits queue, SMS recipients and a test mail's customer, card
 * holders, card events and lost cards, registration forms turned into customers, the items that a
 * customer's finished bills hold, and the advanced report (a CSV).
 */
final class CustomerOperations {

    private static final String MEMBERSHIP = "membership";
    private static final String CUSTOMER_GROUP = "customerGroup";
    private static final String EMPLOYEE_GROUP = "employeeGroup";

    private CustomerOperations() {
    }

    /**
     * A relation that the client's DTOs do not hold, kept by the stand-in as the server keeps it:
     * a customer's membership, a member of a group.
     */
    public static final class Link extends BaseDtoModel {
        public String kind;
        public UUID owner;
        public UUID item;
    }

    static void register(Map<Class<?>, Operation> ops) {
        subscriptions(ops);
        groups(ops);
        visits(ops);
        cards(ops);
        sms(ops);
        registrationForms(ops);
        purchasesAndReport(ops);
    }

    // ---- subscriptions, contracts, memberships

    private static void subscriptions(Map<Class<?>, Operation> ops) {
        ops.put(UpdateSubscriptions.class, call -> {
            SubscriptionDtoRequest req = (SubscriptionDtoRequest) call.request();
            Store store = call.store();
            CustomerSimpleDto customer = find(store, CustomerSimpleDto.class, StandInServer.uuid(String.valueOf(req.getCustomerId())));
            List<SubscriptionDto> all = new ArrayList<>();
            for (SubscriptionDto s : req.getUpdateSubscriptions()) {
                // with no contract sent (the client asks the user only where several fit), the one contract that fits, if one does
                List<SubscriptionContractDto> fits = req.getSubscriptionContractId() == null && customer != null
                        ? fitting(store, customer.getGuid(), s.getType(), s.getStart()) : List.of();
                SubscriptionContractDto contract = fits.size() == 1 ? fits.get(0) : find(store, SubscriptionContractDto.class, req.getSubscriptionContractId());
                s.setCustomer(customer != null ? customer : s.getCustomer());
                s.setSubscriptionContract(contract != null ? contract : s.getSubscriptionContract());
                s.setCreatorName(s.getCreatorName() != null ? s.getCreatorName() : userName(call));
                // given here rather than on a bill: it counts as bought
                s.setWasBought(s.getWasBought() != null ? s.getWasBought() : true);
                int repeat = req.getRepeatCount() != null ? req.getRepeatCount() : 0;
                all.addAll(repeat > 0 ? SubscriptionDtoUtil.convertToSequencedSubscriptions(null, s, repeat,
                        zero(s.getDurationDays()), zero(s.getDurationMonths()), zero(s.getDurationYears()), contract) : List.of(s));
            }
            req.setUpdateSubscriptions(all);
            return call.generic();
        });
        ops.put(GetPossibleSubscriptionContractForSubscription.class, call -> {
            SubscriptionContractDtoRequest req = (SubscriptionContractDtoRequest) call.request();
            SubscriptionContractDtoResponse res = (SubscriptionContractDtoResponse) StandInServer.succeeded(new SubscriptionContractDtoResponse());
            res.setSubscriptionContracts(fitting(call.store(), req.getCustomerId(), req.getSubscriptionType(), req.getDateFrom()));
            return res;
        });
        ops.put(GetCustomer360Subscriptions.class, call -> {
            Customer360DtoResponse res = (Customer360DtoResponse) call.generic();
            UUID customer = named(call);
            res.setSubscriptions(call.store().all(SubscriptionDto.class).stream()
                    .filter(s -> s.getCustomer() != null && Objects.equals(customer, s.getCustomer().getGuid()))
                    .map(s -> simple(call.store(), s)).collect(Collectors.toList()));
            return res;
        });
        // a subscription with only its own visits
        ops.put(GetSubscription.class, call -> {
            SubscriptionDtoResponse res = (SubscriptionDtoResponse) call.generic();
            UUID subscription = named(call);
            res.setVisits(call.store().all(VisitDto.class).stream()
                    .filter(v -> v.getSubscription() != null && Objects.equals(subscription, v.getSubscription().getGuid()))
                    .map(v -> call.store().copy(v, VisitSimpleDto.class)).collect(Collectors.toList()));
            return res;
        });
        // the subscriptions list: the rows that each set filter and every search word (in the subscription or its customer's
        // name) take, paged; each row tells whether its customer holds another active subscription, of its type and of any
        ops.put(SearchSubscriptions.class, call -> {
            SubscriptionDtoRequest req = (SubscriptionDtoRequest) call.request();
            Store store = call.store();
            List<SubscriptionDto> all = store.all(SubscriptionDto.class);
            Map<UUID, List<SubscriptionDto>> active = all.stream().filter(s -> s.getCustomer() != null && SubscriptionDtoUtil.isSubscriptionActive(s))
                    .collect(Collectors.groupingBy(s -> s.getCustomer().getGuid()));
            Map<UUID, Long> lastVisit = store.all(VisitDto.class).stream().filter(v -> v.getCustomer() != null && v.getVisitTime() != null)
                    .collect(Collectors.toMap(v -> v.getCustomer().getGuid(), VisitDto::getVisitTime, Math::max));
            long now = System.currentTimeMillis();
            long day = 24L * 3600 * 1000;
            List<SubscriptionSimpleDto> rows = new ArrayList<>();
            for (SubscriptionDto s : all) {
                UUID customer = s.getCustomer() != null ? s.getCustomer().getGuid() : null;
                List<SubscriptionDto> others = active.getOrDefault(customer, List.of()).stream()
                        .filter(o -> !o.getGuid().equals(s.getGuid())).collect(Collectors.toList());
                SubscriptionSimpleDto row = simple(store, s);
                row.setAnySubscription(!others.isEmpty());
                row.setSameSubscription(others.stream().anyMatch(o -> Objects.equals(o.getType(), s.getType())));
                // whole days since it finished (none while it runs); a customer who never came has no visit in any number of days
                Long expired = s.getFinish() != null && s.getFinish() <= now ? (now - s.getFinish()) / day : null;
                Long visited = lastVisit.get(customer);
                if ((req.getFilterType() == null || req.getFilterType().equals(SubscriptionDtoUtil.getSubscriptionType(s)))
                        && (req.getActive() == null || req.getActive() == SubscriptionDtoUtil.isSubscriptionActive(s))
                        && (req.getDaysFromLastVisit() == null || visited == null || visited <= now - req.getDaysFromLastVisit() * day)
                        && (req.getFilterExpiredMinDays() == null || expired != null && expired >= req.getFilterExpiredMinDays())
                        && (req.getFilterExpiredMaxDays() == null || expired != null && expired <= req.getFilterExpiredMaxDays())
                        && (req.getRepeatedBuy() == null || req.getRepeatedBuy().equals(row.getAnySubscription()))
                        && (req.getRepeatedSameBuy() == null || req.getRepeatedSameBuy().equals(row.getSameSubscription()))
                        && found(StandInServer.words(req.getSearchString()), s, row)) {
                    rows.add(row);
                }
            }
            SubscriptionDtoResponse res = new SubscriptionDtoResponse();
            res.setSubscriptions(new ArrayList<>((List<SubscriptionSimpleDto>) StandInServer.page(rows, req.getPageInfo())));
            res.setPageInfo(req.getPageInfo() != null ? StandInServer.pageInfo(req.getPageInfo(), rows.size()) : null);
            return res;
        });
        // the customers as the lists show them: whether each holds a running subscription, membership and contract
        ops.put(SearchCustomers.class, call -> {
            CustomerDtoResponse res = (CustomerDtoResponse) call.generic();
            Store store = call.store();
            Set<UUID> subscribed = store.all(SubscriptionDto.class).stream()
                    .filter(s -> s.getCustomer() != null && SubscriptionDtoUtil.isSubscriptionActive(s))
                    .map(s -> s.getCustomer().getGuid()).collect(Collectors.toSet());
            Set<UUID> running = store.all(MembershipDto.class).stream().filter(MembershipDtoUtil::isMembershipActive)
                    .map(MembershipDto::getGuid).collect(Collectors.toSet());
            Set<UUID> members = store.all(Link.class).stream().filter(l -> MEMBERSHIP.equals(l.kind) && running.contains(l.item))
                    .map(l -> l.owner).collect(Collectors.toSet());
            Set<UUID> contracted = store.all(SubscriptionContractDto.class).stream().filter(SubscriptionContractDtoUtil::isSubscriptionContractActive)
                    .map(SubscriptionContractDto::getCustomerGuid).collect(Collectors.toSet());
            for (CustomerSimpleDto c : res.getCustomers()) {
                c.setHasActiveSubscription(subscribed.contains(c.getGuid()));
                c.setHasActiveMembership(members.contains(c.getGuid()));
                c.setHasActiveSubscriptionContract(contracted.contains(c.getGuid()));
            }
            return res;
        });
        ops.put(MoveSubscription.class, call -> {
            Store store = call.store();
            SubscriptionMoveSimpleDto move = ((SubscriptionDtoRequest) call.request()).getMoveSubscription();
            SubscriptionDto s = find(store, SubscriptionDto.class, move.getSubscriptionGuid());
            move.setGuid(UUID.randomUUID());
            move.setOrgStart(s.getStart());
            move.setOrgFinish(s.getFinish());
            move.setOrgCount(s.getInitialCount());
            s.setStart(move.getNewStart());
            s.setFinish(move.getNewFinish());
            if (move.getNewCount() != null) {
                // the visits already used stay used
                int used = s.getInitialCount() != null && s.getCurrentCount() != null ? s.getInitialCount() - s.getCurrentCount() : 0;
                s.setInitialCount(move.getNewCount());
                s.setCurrentCount(move.getNewCount() - used);
            }
            s.setLimitVisitsPerWeek(move.getLimitVisitsPerWeek());
            s.setMoves(append(s.getMoves(), move));
            store.put(s);
            SubscriptionMoveDto movement = new SubscriptionMoveDto();
            movement.setGuid(move.getGuid());
            movement.setCreatedAt(ZonedDateTime.now());
            movement.setSubscriptionGuid(s.getGuid());
            movement.setComment(move.getComment());
            movement.setEditorName(userName(call));
            if (s.getCustomer() != null) {
                movement.setCustomerGuid(s.getCustomer().getGuid());
                movement.setCustomerName(StringUtils.getPersonName(s.getCustomer()));
            }
            store.put(movement);
            SubscriptionDtoResponse res = (SubscriptionDtoResponse) StandInServer.succeeded(new SubscriptionDtoResponse());
            res.setSubscription(s);
            return res;
        });
        ops.put(MoveSubscriptionContract.class, call -> {
            Store store = call.store();
            SubscriptionContractMoveSimpleDto move = ((SubscriptionContractDtoRequest) call.request()).getMoveSubscriptionContract();
            SubscriptionContractDto c = find(store, SubscriptionContractDto.class, move.getSubscriptionContractGuid());
            move.setGuid(UUID.randomUUID());
            move.setOrgStart(c.getStart());
            move.setOrgFinish(c.getFinish());
            c.setStart(move.getNewStart());
            c.setFinish(move.getNewFinish());
            c.setMoves(append(c.getMoves(), move));
            store.put(c);
            SubscriptionContractMoveDto movement = new SubscriptionContractMoveDto();
            movement.setGuid(move.getGuid());
            movement.setCreatedAt(ZonedDateTime.now());
            movement.setSubscriptionGuid(c.getGuid());
            movement.setCustomerGuid(c.getCustomerGuid());
            movement.setCustomerName(c.getCustomerName());
            movement.setComment(move.getComment());
            movement.setEditorName(userName(call));
            store.put(movement);
            SubscriptionContractDtoResponse res = new SubscriptionContractDtoResponse();
            res.setSubscriptionContract(c);
            return res;
        });
        ops.put(UpdateSubscriptionContract.class, call -> {
            SubscriptionContractDto c = ((SubscriptionContractDtoRequest) call.request()).getSubscriptionContract();
            c.setWasBought(c.getWasBought() != null ? c.getWasBought() : true);
            return call.generic();
        });
        ops.put(UpdateMembership.class, call -> {
            MembershipDtoRequest req = (MembershipDtoRequest) call.request();
            MembershipDto m = req.getMembership();
            UUID customer = StandInServer.uuid(String.valueOf(req.getCustomerId()));
            CustomerSimpleDto owner = find(call.store(), CustomerSimpleDto.class, customer);
            if (owner != null) {
                m.setCustomerName(StringUtils.getPersonName(owner));
            }
            m.setWasBought(m.getWasBought() != null ? m.getWasBought() : true);
            Object res = call.generic();
            UUID saved = ((MembershipDtoResponse) res).getMembership().getGuid();
            if (customer != null && links(call.store(), MEMBERSHIP, customer).stream().noneMatch(l -> saved.equals(l.item))) {
                link(call.store(), MEMBERSHIP, customer, saved);
            }
            return res;
        });
        ops.put(GetCustomer360MembershipsAndSubscriptionContracts.class, call -> {
            Customer360DtoResponse res = (Customer360DtoResponse) call.generic();
            res.setMemberships(memberships(call.store(), named(call)));
            return res;
        });
        // the texts sent to the customer, the newest first
        ops.put(GetCustomer360SmsInfo.class, call -> {
            Customer360DtoResponse res = (Customer360DtoResponse) call.generic();
            UUID customer = named(call);
            res.setSmsInfos(SmsOperations.newestFirst(call.store()).filter(s -> Objects.equals(customer, s.customerGuid))
                    .map(s -> call.store().copy(s, SmsInfoDto.class)).collect(Collectors.toList()));
            return res;
        });
        ops.put(DisableSubscription.class, call -> invalidate(call, SubscriptionDto.class,
                StandInServer.uuid(String.valueOf(((SubscriptionDtoRequest) call.request()).getGuid())), s -> s.setValid(false)));
        ops.put(DisableSubscriptionContract.class, call -> invalidate(call, SubscriptionContractDto.class,
                StandInServer.uuid(String.valueOf(((SubscriptionContractDtoRequest) call.request()).getGuid())), c -> c.setValid(false)));
        ops.put(DisableMembership.class, call -> invalidate(call, MembershipDto.class,
                ((MembershipDtoRequest) call.request()).getGuid(), m -> m.setValid(false)));
    }

    private static <T extends BaseDtoModel> Object invalidate(Call call, Class<T> type, UUID guid, Consumer<T> change) throws Exception {
        T item = find(call.store(), type, guid);
        if (item != null) {
            change.accept(item);
            call.store().put(item);
        }
        return StandInServer.succeeded(StandInServer.empty(call.resType()));
    }

    /** Whether each search word is in a text of the subscription or of its row (its customer's name). */
    private static boolean found(List<String> words, SubscriptionDto s, SubscriptionSimpleDto row) throws IllegalAccessException {
        for (String word : words) {
            if (!StandInServer.holdsWords(s, List.of(word)) && !StandInServer.holdsWords(row, List.of(word))) {
                return false;
            }
        }
        return true;
    }

    /** A subscription as the lists show it, with its customer's guid and name. */
    static SubscriptionSimpleDto simple(Store store, SubscriptionDto s) {
        SubscriptionSimpleDto simple = store.copy(s, SubscriptionSimpleDto.class);
        if (s.getCustomer() != null) {
            simple.setCustomerGuid(s.getCustomer().getGuid());
            simple.setCustomerName(StringUtils.getPersonName(s.getCustomer()));
        }
        return simple;
    }

    /** The customer's contracts that a subscription of that type fits from its start: valid, of its type, running at its start. */
    private static List<SubscriptionContractDto> fitting(Store store, UUID customer, String type, Long start) {
        return store.all(SubscriptionContractDto.class).stream().filter(c -> Objects.equals(customer, c.getCustomerGuid())
                && !Boolean.FALSE.equals(c.getValid()) && !Boolean.FALSE.equals(c.getWasBought()) && Objects.equals(type, c.getSubscriptionType())
                && start != null && c.getStart() != null && c.getStart() <= start && (c.getFinish() == null || start < c.getFinish()))
                .collect(Collectors.toList());
    }

    private static List<MembershipDto> memberships(Store store, UUID customer) {
        Set<UUID> mine = links(store, MEMBERSHIP, customer).stream().map(l -> l.item).collect(Collectors.toSet());
        return store.all(MembershipDto.class).stream().filter(m -> mine.contains(m.getGuid())).collect(Collectors.toList());
    }

    private static List<SubscriptionDto> subscriptionsOf(Store store, UUID customer) {
        return store.all(SubscriptionDto.class).stream()
                .filter(s -> s.getCustomer() != null && Objects.equals(customer, s.getCustomer().getGuid())).collect(Collectors.toList());
    }

    // ---- groups

    private static void groups(Map<Class<?>, Operation> ops) {
        ops.put(AddCustomersToAnyGroup.class, call -> {
            AnyGroupDtoRequest req = (AnyGroupDtoRequest) call.request();
            addMembers(call.store(), CUSTOMER_GROUP, StandInServer.uuid(req.getGuid()), req.getCustomerGuids());
            return customerGroup(call.store(), StandInServer.uuid(req.getGuid()), null);
        });
        ops.put(RemoveCustomersFromAnyGroup.class, call -> {
            AnyGroupDtoRequest req = (AnyGroupDtoRequest) call.request();
            removeMembers(call.store(), CUSTOMER_GROUP, StandInServer.uuid(req.getGuid()), req.getCustomerGuids());
            return customerGroup(call.store(), StandInServer.uuid(req.getGuid()), null);
        });
        ops.put(GetPartOfGroup.class, call -> {
            AnyGroupDtoRequest req = (AnyGroupDtoRequest) call.request();
            return customerGroup(call.store(), StandInServer.uuid(req.getGuid()), req.getSearchString());
        });
        ops.put(AddEmployeesToEmployeeGroup.class, call -> {
            EmployeeGroupDtoRequest req = (EmployeeGroupDtoRequest) call.request();
            addMembers(call.store(), EMPLOYEE_GROUP, StandInServer.uuid(req.getGuid()), req.getEmployeeGuids());
            return employeeGroup(call.store(), StandInServer.uuid(req.getGuid()), null);
        });
        ops.put(RemoveEmployeesFromEmployeeGroup.class, call -> {
            EmployeeGroupDtoRequest req = (EmployeeGroupDtoRequest) call.request();
            removeMembers(call.store(), EMPLOYEE_GROUP, StandInServer.uuid(req.getGuid()), req.getEmployeeGuids());
            return employeeGroup(call.store(), StandInServer.uuid(req.getGuid()), null);
        });
        ops.put(SearchPartOfEmployeeGroups.class, call -> {
            EmployeeGroupDtoRequest req = (EmployeeGroupDtoRequest) call.request();
            return employeeGroup(call.store(), StandInServer.uuid(req.getGuid()), req.getSearchString());
        });
    }

    private static void addMembers(Store store, String kind, UUID group, List<String> members) {
        Set<UUID> present = links(store, kind, group).stream().map(l -> l.item).collect(Collectors.toSet());
        for (String member : members) {
            UUID guid = StandInServer.uuid(member);
            if (guid != null && present.add(guid)) {
                link(store, kind, group, guid);
            }
        }
    }

    private static void removeMembers(Store store, String kind, UUID group, List<String> members) {
        links(store, kind, group).stream().filter(l -> members.contains(String.valueOf(l.item))).forEach(l -> store.remove(l.getGuid()));
    }

    /** The group with its size and its members (those whose name holds the search text). */
    private static AnyGroupDtoResponse customerGroup(Store store, UUID guid, String search) {
        AnyGroupDtoResponse res = new AnyGroupDtoResponse();
        List<PartOfGroupDto> members = new ArrayList<>();
        for (Link l : links(store, CUSTOMER_GROUP, guid)) {
            CustomerSimpleDto customer = find(store, CustomerSimpleDto.class, l.item);
            if (customer != null && holds(StringUtils.getPersonName(customer), search)) {
                PartOfGroupDto member = new PartOfGroupDto();
                member.setGuid(l.getGuid());
                member.setCustomer(customer);
                members.add(member);
            }
        }
        AnyGroupDto group = find(store, AnyGroupDto.class, guid);
        if (group != null) {
            group.setItemCount(links(store, CUSTOMER_GROUP, guid).size());
            store.put(group);
        }
        res.setAnyGroup(group);
        res.setPartOfGroups(members);
        return res;
    }

    private static EmployeeGroupDtoResponse employeeGroup(Store store, UUID guid, String search) {
        EmployeeGroupDtoResponse res = new EmployeeGroupDtoResponse();
        List<PartOfEmployeeGroupDto> members = new ArrayList<>();
        for (Link l : links(store, EMPLOYEE_GROUP, guid)) {
            EmployeeDto employee = find(store, EmployeeDto.class, l.item);
            if (employee != null && holds(StringUtils.getPersonName(employee), search)) {
                PartOfEmployeeGroupDto member = new PartOfEmployeeGroupDto();
                member.setGuid(l.getGuid());
                member.setEmployee(employee);
                members.add(member);
            }
        }
        EmployeeGroupDto group = find(store, EmployeeGroupDto.class, guid);
        if (group != null) {
            group.setCount(links(store, EMPLOYEE_GROUP, guid).size());
            store.put(group);
        }
        res.setEmployeeGroup(group);
        res.setPartOfEmployeeGroups(members);
        return res;
    }

    // ---- visits

    private static void visits(Map<Class<?>, Operation> ops) {
        ops.put(LogCustomerVisit.class, call -> {
            Store store = call.store();
            LogVisitDtoRequest req = (LogVisitDtoRequest) call.request();
            SubscriptionDto s = find(store, SubscriptionDto.class, StandInServer.uuid(String.valueOf(req.getSubscriptionId())));
            if (s == null) {
                throw new IllegalArgumentException("infoNoSubscriptionCanBeFound");
            }
            VisitDto visit = visit(call, s.getCustomer(), s, req.getArrival(), req.getDeparture(), req.getLocation());
            if (req.getUnhandledVisitQueue() != null && req.getUnhandledVisitQueue().getGuid() != null) {
                store.remove(req.getUnhandledVisitQueue().getGuid());
            }
            LogVisitDtoResponse res = new LogVisitDtoResponse();
            res.setVisits(List.of(visit));
            return res;
        });
        ops.put(EndCustomerVisit.class, call -> {
            LogVisitDtoRequest req = (LogVisitDtoRequest) call.request();
            VisitDto visit = find(call.store(), VisitDto.class, StandInServer.uuid(String.valueOf(req.getVisitGuid())));
            LogVisitDtoResponse res = new LogVisitDtoResponse();
            if (visit != null) {
                visit.setVisitEnded(req.getDeparture() != null ? req.getDeparture() : System.currentTimeMillis());
                call.store().put(visit);
                res.setVisits(List.of(visit));
            }
            return res;
        });
        ops.put(GetCurrentAttendance.class, call -> {
            CurrentAttendanceDtoRequest req = (CurrentAttendanceDtoRequest) call.request();
            CurrentAttendanceDtoResponse res = new CurrentAttendanceDtoResponse();
            List<CurrentAttendanceVwDto> present = new ArrayList<>();
            for (VisitDto v : call.store().all(VisitDto.class)) {
                if (v.getVisitEnded() == null && v.getCustomer() != null
                        && (req == null || req.getCustomerId() == null || req.getCustomerId().equals(v.getCustomer().getGuid()))) {
                    CurrentAttendanceVwDto row = new CurrentAttendanceVwDto();
                    row.setVisitId(v.getGuid());
                    row.setFirstName(v.getCustomer().getFirstName());
                    row.setLastName(v.getCustomer().getLastName());
                    row.setEventName(v.getSubscription() != null ? v.getSubscription().getType() : v.getLocation());
                    row.setStart(v.getVisitTime());
                    present.add(row);
                }
            }
            res.setAtendees(present);
            return res;
        });
        ops.put(GetCustomer360Timeline.class, call -> timeline(call.store(), (TimelineEventDtoRequest) call.request()));
        ops.put(GetCustomerEventAttendance.class, call -> {
            CustomerDtoRequest req = (CustomerDtoRequest) call.request();
            CustomerAttendeeDtoResponse res = (CustomerAttendeeDtoResponse) call.generic();
            CustomerAttendanceDto data = res.getAttendanceData() != null ? res.getAttendanceData() : new CustomerAttendanceDto();
            UUID customer = StandInServer.uuid(String.valueOf(req.getGuid()));
            data.setVisits(call.store().all(VisitDto.class).stream()
                    .filter(v -> v.getCustomer() != null && Objects.equals(customer, v.getCustomer().getGuid())
                            && within(v.getVisitTime(), req.getStartTime(), req.getEndTime()))
                    .map(v -> call.store().copy(v, VisitSimpleDto.class)).collect(Collectors.toList()));
            res.setAttendanceData(data);
            return res;
        });
        ops.put(AnythingInUnhandledVisitsQueue.class, call -> {
            CardInQueueDtoResponse res = new CardInQueueDtoResponse();
            res.setSuccess(true);
            res.setItemsInQueue(!call.store().all(UnhandledVisitQueueDto.class).isEmpty());
            return res;
        });
        ops.put(SendCardDirectlyToQueue.class, call -> {
            CardReaderEventDtoRequest req = (CardReaderEventDtoRequest) call.request();
            CardReaderEventDtoResponse res = new CardReaderEventDtoResponse();
            ActiveCardDto held = holder(call.store(), card(call.store(), req.getCardCode()));
            if (held == null || held.getCustomer() == null) {
                res.setError(true);
                res.setMessage("infoCardIsNotSetUC");
                return res;
            }
            UnhandledVisitQueueDto queued = new UnhandledVisitQueueDto();
            queued.setCustomerName(StringUtils.getPersonName(held.getCustomer()));
            queued.setCardCodeUsed(req.getCardCode());
            queued.setLocation(req.getLocation());
            queued.setCheckedIn(req.getTimeOfEvent());
            queued.setAttempts(1);
            queued.setSubscriptions(subscriptionsOf(call.store(), held.getCustomer().getGuid()).stream()
                    .filter(SubscriptionDtoUtil::isSubscriptionActive).map(s -> simple(call.store(), s)).collect(Collectors.toList()));
            call.store().put(queued);
            res.setError(false);
            res.setActiveCustomer(held.getCustomer());
            return res;
        });
        ops.put(GetOccupancyHeatmap.class, call -> heatmap(call.store(), (RfidHeatmapRequestDto) call.request()));
        ops.put(ConfirmAttendance.class, CustomerOperations::attendance);
        ops.put(ReorderAttendance.class, CustomerOperations::attendance);
        // the attendees sent, each with its customer as stored and that customer's subscriptions (to pick the one used)
        ops.put(RefreshAttendees.class, call -> {
            Store store = call.store();
            AttendeDtoResponse res = new AttendeDtoResponse();
            res.setAttendes(((AttendeDtoRequest) call.request()).getAttendes());
            for (AttendeDto a : res.getAttendes()) {
                CustomerDto c = a.getCustomer() != null ? find(store, CustomerDto.class, a.getCustomer().getGuid()) : null;
                if (c != null) {
                    c.setSubscriptions(subscriptionsOf(store, c.getGuid()).stream().map(s -> simple(store, s)).collect(Collectors.toList()));
                    a.setCustomer(c);
                }
            }
            return res;
        });
        // the team visit finished: its attendance, and a visit for each customer who came, on the subscription used
        ops.put(FinishAttendance.class, call -> {
            Store store = call.store();
            AttendeDtoRequest req = (AttendeDtoRequest) call.request();
            PlannedTeamVisitDto event = find(store, PlannedTeamVisitDto.class, req.getPlannedTeamVisit().getGuid());
            int came = 0;
            for (AttendeDto a : req.getAttendes()) {
                if (Boolean.TRUE.equals(a.getAttended())) {
                    came++;
                    SubscriptionDto s = find(store, SubscriptionDto.class, a.getSubscriptionGuid());
                    if (a.getCustomer() != null) {
                        visit(call, find(store, CustomerSimpleDto.class, a.getCustomer().getGuid()), s, event.getStart(), event.getFinish(), req.getLocation());
                    }
                    a.setSubscription(s != null ? find(store, SubscriptionDto.class, s.getGuid()) : null);
                }
            }
            event.setAttendance(came);
            store.put(event);
            return attendance(call);
        });
    }

    /** A visit of the customer, on the subscription (one visit off it) where one is used. */
    private static VisitDto visit(Call call, CustomerSimpleDto customer, SubscriptionDto s, Long arrival, Long departure, String location) {
        Store store = call.store();
        if (s != null && s.getCurrentCount() != null) {
            s.setCurrentCount(s.getCurrentCount() - 1);
            store.put(s);
        }
        VisitDto visit = new VisitDto();
        visit.setVisitTime(arrival != null ? arrival : System.currentTimeMillis());
        visit.setVisitEnded(departure);
        visit.setLocation(location);
        visit.setSubscription(s != null ? simple(store, s) : null);
        visit.setCustomer(customer);
        visit.setUserConfirmation(call.user());
        store.put(visit);
        return visit;
    }

    /** The attendees sent, stored as they are (attended, missing unjustified, order, comment, elements, subscription) and answered. */
    private static AttendeDtoResponse attendance(Call call) {
        AttendeDtoResponse res = new AttendeDtoResponse();
        res.setAttendes(((AttendeDtoRequest) call.request()).getAttendes().stream()
                .map(a -> call.store().copy(call.store().put(a), AttendeDto.class)).collect(Collectors.toList()));
        return res;
    }

    private static boolean within(Long time, Long from, Long to) {
        return time != null && (from == null || time >= from) && (to == null || time <= to);
    }

    /**
     * Presence by weekday (1 Monday .. 7 Sunday) and hour of day over the range: each stored visit
     * counts in every hour it spans (an open one in its arrival hour); the average is per week of
     * the range.
     */
    private static RfidHeatmapResponseDto heatmap(Store store, RfidHeatmapRequestDto req) {
        Map<String, RfidHeatmapCellDto> cells = new HashMap<>();
        Map<String, Set<UUID>> users = new HashMap<>();
        Set<UUID> allUsers = new HashSet<>();
        long week = 7L * 24 * 3600 * 1000;
        int weeks = req.getDateFrom() != null && req.getDateTo() != null
                ? (int) Math.max(1, (req.getDateTo() - req.getDateFrom() + week - 1) / week) : 1;
        for (VisitDto v : store.all(VisitDto.class)) {
            UUID customer = v.getCustomer() != null ? v.getCustomer().getGuid() : null;
            if (!within(v.getVisitTime(), req.getDateFrom(), req.getDateTo())
                    || req.getLocation() != null && !req.getLocation().equals(v.getLocation())
                    || req.getCustomerId() != null && !req.getCustomerId().equals(customer)) {
                continue;
            }
            LocalDateTime hour = LocalDateTime.ofInstant(Instant.ofEpochMilli(v.getVisitTime()), ZoneId.systemDefault()).withMinute(0).withSecond(0).withNano(0);
            LocalDateTime end = v.getVisitEnded() != null && v.getVisitEnded() > v.getVisitTime()
                    ? LocalDateTime.ofInstant(Instant.ofEpochMilli(v.getVisitEnded()), ZoneId.systemDefault()) : hour;
            for (int i = 0; i < 24 && !hour.isAfter(end); i++, hour = hour.plusHours(1)) {
                String key = hour.getDayOfWeek().getValue() + "_" + hour.getHour();
                RfidHeatmapCellDto cell = cells.computeIfAbsent(key, k -> new RfidHeatmapCellDto());
                cell.setDayOfWeek(hour.getDayOfWeek().getValue());
                cell.setHourOfDay(hour.getHour());
                cell.setOccurrences((cell.getOccurrences() == null ? 0 : cell.getOccurrences()) + 1);
                cell.setAverageUsers(cell.getOccurrences() / (double) weeks);
                Set<UUID> inCell = users.computeIfAbsent(key, k -> new HashSet<>());
                if (customer != null) {
                    inCell.add(customer);
                    allUsers.add(customer);
                }
                cell.setUniqueUsers(inCell.size());
            }
        }
        RfidHeatmapResponseDto res = new RfidHeatmapResponseDto();
        res.setCells(new ArrayList<>(cells.values()));
        res.setTotalWeeks(weeks);
        res.setTotalUniqueUsers(allUsers.size());
        return res;
    }

    // ---- cards

    private static void cards(Map<Class<?>, Operation> ops) {
        ops.put(UpdateActiveCard.class, call -> {
            ActiveCardDto fresh = ((ActiveCardDtoRequest) call.request()).getActiveCard();
            // the card's and the person's earlier holding end where this one starts
            long start = fresh.getStart() != null ? fresh.getStart() : System.currentTimeMillis();
            for (ActiveCardDto other : call.store().all(ActiveCardDto.class)) {
                boolean samePerson = fresh.getCustomer() != null && other.getCustomer() != null && fresh.getCustomer().getGuid().equals(other.getCustomer().getGuid())
                        || fresh.getEmployee() != null && other.getEmployee() != null && fresh.getEmployee().getGuid().equals(other.getEmployee().getGuid());
                if ((samePerson || Objects.equals(fresh.getCardId(), other.getCardId())) && (other.getFinish() == null || other.getFinish() > start)) {
                    other.setFinish(start);
                    call.store().put(other);
                }
            }
            return call.generic();
        });
        ops.put(RemoveActiveCard.class, call -> {
            UUID person = named(call);
            for (ActiveCardDto held : call.store().all(ActiveCardDto.class)) {
                if (CardUtil.isActive(held) && (held.getCustomer() != null && person.equals(held.getCustomer().getGuid())
                        || held.getEmployee() != null && person.equals(held.getEmployee().getGuid()))) {
                    held.setFinish(System.currentTimeMillis());
                    call.store().put(held);
                }
            }
            return StandInServer.succeeded(StandInServer.empty(call.resType()));
        });
        ops.put(GetCustomerCard.class, call -> {
            CardDtoResponse res = new CardDtoResponse();
            UUID customer = named(call);
            call.store().all(ActiveCardDto.class).stream()
                    .filter(a -> CardUtil.isActive(a) && a.getCustomer() != null && customer.equals(a.getCustomer().getGuid())).findFirst()
                    .ifPresent(a -> res.setCard(find(call.store(), CardDto.class, StandInServer.uuid(a.getCardId()))));
            return res;
        });
        ops.put(GetCardDetails.class, call -> {
            Store store = call.store();
            CardDto card = find(store, CardDto.class, named(call));
            CardDtoResponse res = new CardDtoResponse();
            CardDetailsDto details = new CardDetailsDto();
            if (card != null) {
                details.setCard(store.copy(card, CardSimpleDto.class));
                ActiveCardDto held = holder(store, card);
                if (held != null) {
                    details.setCurrentCustomer(held.getCustomer());
                    details.setCurrentEmployee(held.getEmployee());
                }
                List<ActiveCardSimpleDto> history = new ArrayList<>();
                for (ActiveCardDto a : store.all(ActiveCardDto.class)) {
                    if (card.getGuid().toString().equals(a.getCardId())) {
                        ActiveCardSimpleDto row = store.copy(a, ActiveCardSimpleDto.class);
                        row.setPersonFullName(a.getCustomer() != null ? StringUtils.getPersonName(a.getCustomer()) : StringUtils.getPersonName(a.getEmployee()));
                        history.add(row);
                    }
                }
                details.setActiveCards(history);
            }
            res.setCardDetails(details);
            return res;
        });
        ops.put(CheckCardForAttachment.class, call -> {
            CardDtoResponse res = new CardDtoResponse();
            CardDto card = card(call.store(), call.keys().isEmpty() ? null : call.keys().get(0));
            if (card != null) {
                res.setCardSimple(call.store().copy(card, CardSimpleDto.class));
                ActiveCardDto held = holder(call.store(), card);
                if (held != null) {
                    res.setAttachedToCustomer(held.getCustomer());
                    res.setAttachedToEmployee(held.getEmployee());
                }
            }
            return res;
        });
        ops.put(GetCustomerForCard.class, call -> {
            CustomerDtoResponse res = new CustomerDtoResponse();
            ActiveCardDto held = holder(call.store(), card(call.store(), call.keys().isEmpty() ? null : call.keys().get(0)));
            if (held != null && held.getCustomer() != null) {
                res.setCustomer(find(call.store(), CustomerDto.class, held.getCustomer().getGuid()));
            }
            return res;
        });
        ops.put(GetCustomerFor360.class, call -> {
            Customer360DtoResponse res = (Customer360DtoResponse) call.generic();
            if (res.getCustomer() != null) {
                call.store().all(ActiveCardDto.class).stream()
                        .filter(a -> CardUtil.isActive(a) && a.getCustomer() != null && res.getCustomer().getGuid().equals(a.getCustomer().getGuid()))
                        .findFirst().map(a -> find(call.store(), CardSimpleDto.class, StandInServer.uuid(a.getCardId())))
                        .ifPresent(res.getCustomer()::setCurrentCard);
            }
            return res;
        });
        ops.put(SearchCards.class, call -> {
            CardDtoResponse res = (CardDtoResponse) call.generic();
            CardDtoRequest req = (CardDtoRequest) call.request();
            List<CardSimpleDto> cards = new ArrayList<>();
            for (CardSimpleDto c : res.getCardsSimple()) {
                ActiveCardDto held = holder(call.store(), find(call.store(), CardDto.class, c.getGuid()));
                c.setInUseBy(held == null ? null : held.getCustomer() != null ? StringUtils.getPersonName(held.getCustomer()) : StringUtils.getPersonName(held.getEmployee()));
                if (req == null || req.getIsInUse() == null || req.getIsInUse() == (held != null)) {
                    cards.add(c);
                }
            }
            res.setCardsSimple(cards);
            return res;
        });
        // the cards that can be given: held by nobody and not lost
        ops.put(SearchInactiveCards.class, call -> {
            CardDtoResponse res = (CardDtoResponse) call.generic();
            res.setCardsSimple(res.getCardsSimple().stream().filter(c -> !Boolean.TRUE.equals(c.getIsLost())
                    && holder(call.store(), find(call.store(), CardDto.class, c.getGuid())) == null).collect(Collectors.toList()));
            return res;
        });
        ops.put(LostCard.class, call -> lost(call, true));
        ops.put(FoundCard.class, call -> lost(call, false));
        ops.put(GetRfidLogLocations.class, call -> {
            RfidLogDtoResponse res = new RfidLogDtoResponse();
            res.setLocations(distinct(call.store(), RfidLogDto::getLocation));
            return res;
        });
        ops.put(GetRfidLogUserNames.class, call -> {
            RfidLogDtoResponse res = new RfidLogDtoResponse();
            res.setUserNames(distinct(call.store(), RfidLogDto::getUserName));
            return res;
        });
    }

    /** The card that the call names, marked lost or no longer lost. */
    private static CardDtoResponse lost(Call call, boolean lost) {
        CardDto card = find(call.store(), CardDto.class, named(call));
        CardDtoResponse res = new CardDtoResponse();
        if (card != null) {
            card.setIsLost(lost);
            call.store().put(card);
            res.setCard(call.store().copy(card, CardDto.class));
        }
        return res;
    }

    private static List<String> distinct(Store store, Function<RfidLogDto, String> value) {
        return store.all(RfidLogDto.class).stream().map(value).filter(Objects::nonNull).distinct().sorted().collect(Collectors.toList());
    }

    private static CardDto card(Store store, String code) {
        return code == null ? null : store.all(CardDto.class).stream().filter(c -> code.equals(c.getCode())).findFirst().orElse(null);
    }

    /** Who holds the card now: its active card that has started and not finished. */
    private static ActiveCardDto holder(Store store, CardDto card) {
        return card == null ? null : store.all(ActiveCardDto.class).stream()
                .filter(a -> card.getGuid().toString().equals(a.getCardId()) && CardUtil.isActive(a)).findFirst().orElse(null);
    }

    /**
     * A customer's timeline: the visits and the starts and ends of the subscriptions, contracts
     * and memberships, on the asked side of the time limit, the nearest page of them.
     */
    private static TimelineEventDtoResponse timeline(Store store, TimelineEventDtoRequest req) {
        UUID customer = StandInServer.uuid(req.getCustomerGuid());
        List<TimelineEventDto> events = new ArrayList<>();
        store.all(VisitDto.class).stream().filter(v -> v.getCustomer() != null && Objects.equals(customer, v.getCustomer().getGuid()))
                .forEach(v -> events.add(new TimelineEventDto(v.getGuid(), TimelineEventType.VISIT, null, v.getVisitTime(),
                        v.getSubscription() != null ? v.getSubscription().getType() : v.getLocation(), null, false, false)));
        subscriptionsOf(store, customer).forEach(s -> span(events, s.getGuid(), TimelineEventType.SUBSCRIPTION_START,
                TimelineEventType.SUBSCRIPTION_FINISH, s.getStart(), s.getFinish(), s.getType()));
        store.all(SubscriptionContractDto.class).stream().filter(c -> Objects.equals(customer, c.getCustomerGuid()))
                .forEach(c -> span(events, c.getGuid(), TimelineEventType.SUBSCRIPTION_CONTRACT_START,
                        TimelineEventType.SUBSCRIPTION_CONTRACT_FINISH, c.getStart(), c.getFinish(), c.getSubscriptionType()));
        memberships(store, customer).forEach(m -> span(events, m.getGuid(), TimelineEventType.MEMBERSHIP_START,
                TimelineEventType.MEMBERSHIP_FINISH, m.getStart(), m.getFinish(), m.getNumber()));
        long limit = req.getTimeLimit() != null ? req.getTimeLimit() : System.currentTimeMillis();
        boolean after = Boolean.TRUE.equals(req.getAfterTimeLimit());
        Comparator<TimelineEventDto> nearest = Comparator.comparing(TimelineEventDto::getEventTime);
        TimelineEventDtoResponse res = new TimelineEventDtoResponse();
        res.setTimelineEvents(new ArrayList<>((List<TimelineEventDto>) StandInServer.page(events.stream()
                .filter(e -> e.getEventTime() != null && (after ? e.getEventTime() >= limit : e.getEventTime() < limit))
                .sorted(after ? nearest : nearest.reversed()).collect(Collectors.toList()), req.getPageInfo())));
        return res;
    }

    private static void span(List<TimelineEventDto> events, UUID guid, TimelineEventType start, TimelineEventType finish, Long from, Long to, String what) {
        events.add(new TimelineEventDto(guid, start, null, from, what, null, true, false));
        events.add(new TimelineEventDto(guid, finish, null, to, what, null, false, true));
    }

    // ---- SMS

    private static void sms(Map<Class<?>, Operation> ops) {
        ops.put(GetNumberOfFoundCustomers.class, call -> {
            ResultsDtoResponse res = new ResultsDtoResponse();
            res.setNumberOfResults((long) recipients(call.store(), (SmsNotificationDtoRequest) call.request()).size());
            return res;
        });
        ops.put(SendSmsNotification.class, call -> {
            SmsNotificationDtoRequest req = (SmsNotificationDtoRequest) call.request();
            SmsNotificationDto sms = req.getSmsNotification();
            List<CustomerSimpleDto> to = recipients(call.store(), req).stream()
                    .map(c -> call.store().copy(c, CustomerSimpleDto.class)).collect(Collectors.toList());
            sms.setCustomers(to);
            sms.setNumberOfRecipients(to.size());
            sms.setCreator(find(call.store(), UserSimpleDto.class, StandInServer.uuid(String.valueOf(sms.getCreatorGuid()))));
            call.store().put(sms);
            SmsNotificationDtoResponse res = (SmsNotificationDtoResponse) StandInServer.succeeded(new SmsNotificationDtoResponse());
            res.setSmsNotification(sms);
            return res;
        });
        // a stored customer to fill a template's test mail
        ops.put(GetCustomerForTestingMail.class, call -> {
            CustomerDtoResponse res = new CustomerDtoResponse();
            call.store().all(CustomerDto.class).stream().findFirst().ifPresent(res::setCustomer);
            return res;
        });
    }

    /**
     * The customers that the picked filters find and that take SMS notifications at a phone
     * number: name and country hold the filter texts, active ones only where asked, and with (or
     * without) a running membership, subscription or contract where that filter is set.
     */
    private static List<CustomerDto> recipients(Store store, SmsNotificationDtoRequest req) {
        List<CustomerDto> found = new ArrayList<>();
        for (CustomerDto c : store.all(CustomerDto.class)) {
            UUID guid = c.getGuid();
            if (holds(c.getFirstName(), req.getFilterFirstName()) && holds(c.getLastName(), req.getFilterLastName())
                    && holds(c.getCountry(), req.getFilterCountry()) && (!req.isFilterActive() || Boolean.TRUE.equals(c.getActive()))
                    && has(req.getFilterMembership(), memberships(store, guid), MembershipDtoUtil::isMembershipActive)
                    && has(req.getFilterSubscription(), subscriptionsOf(store, guid), SubscriptionDtoUtil::isSubscriptionActive)
                    && has(req.getFilterSubscriptionContract(), store.all(SubscriptionContractDto.class).stream()
                            .filter(s -> guid.equals(s.getCustomerGuid())).collect(Collectors.toList()), SubscriptionContractDtoUtil::isSubscriptionContractActive)
                    && Boolean.TRUE.equals(c.getNotificationSms()) && StringUtils.notEmpty(c.getTelefon())) {
                found.add(c);
            }
        }
        return found;
    }

    private static <T> boolean has(Boolean wanted, List<T> items, Predicate<T> active) {
        return wanted == null || wanted == items.stream().anyMatch(active);
    }

    private static boolean holds(String text, String part) {
        return part == null || part.isBlank() || text != null && text.toLowerCase().contains(part.trim().toLowerCase());
    }

    // ---- registration forms

    private static void registrationForms(Map<Class<?>, Operation> ops) {
        ops.put(UpdateRegistrationForm.class, call -> {
            RegistrationFormDto form = ((RegistrationFormDtoRequest) call.request()).getRegistrationForm();
            boolean fresh = form.getGuid() == null || find(call.store(), RegistrationFormDto.class, form.getGuid()) == null;
            if (form.getState() == null) {
                form.setState(RegistrationFormState.getDefaultState());
            }
            Object res = call.generic();
            if (fresh) {
                stateChange(call, ((RegistrationFormDtoResponse) res).getRegistrationForm().getGuid(), null, form.getState());
            }
            return res;
        });
        ops.put(UpdateRegistrationFormState.class, call -> {
            RegistrationFormDtoRequest req = (RegistrationFormDtoRequest) call.request();
            return formAnswer(call.store(), changeState(call, req.getRegistrationFormId(), req.getState(), null));
        });
        ops.put(ConfirmRegistrationForm.class, call -> {
            RegistrationFormDtoRequest req = (RegistrationFormDtoRequest) call.request();
            return formAnswer(call.store(), changeState(call, req.getRegistrationFormId(), RegistrationFormState.CONFIRMED, req.getCustomerId()));
        });
        ops.put(UpdateCustomer.class, call -> {
            // a new customer gets the next sequence number
            CustomerDtoRequest req = (CustomerDtoRequest) call.request();
            int last = call.store().all(CustomerSimpleDto.class).stream().map(CustomerSimpleDto::getSequenceNo)
                    .filter(Objects::nonNull).mapToInt(Integer::intValue).max().orElse(0);
            List<CustomerDto> saved = new ArrayList<>(req.getUpdateCustomers() != null ? req.getUpdateCustomers() : List.of());
            if (req.getUpdateCustomer() != null) {
                saved.add(req.getUpdateCustomer());
            }
            for (CustomerDto c : saved) {
                if (c.getSequenceNo() == null) {
                    c.setSequenceNo(++last);
                }
            }
            CustomerDtoResponse res = (CustomerDtoResponse) call.generic();
            // a customer made from a registration form confirms it
            if (res.getCustomer() != null && res.getCustomer().getFromRegistrationForm() != null) {
                RegistrationFormDto form = find(call.store(), RegistrationFormDto.class, res.getCustomer().getFromRegistrationForm());
                if (form != null && form.getState() != RegistrationFormState.CONFIRMED) {
                    changeState(call, form.getGuid(), RegistrationFormState.CONFIRMED, res.getCustomer().getGuid());
                }
            }
            return res;
        });
        ops.put(GetOpenRegistrationFormsCount.class, call -> {
            RegistrationFormDtoResponse res = new RegistrationFormDtoResponse();
            res.setOpenRegFormCount(call.store().all(RegistrationFormDto.class).stream()
                    .filter(f -> f.getState() == null || f.getState() == RegistrationFormState.OPENED).count());
            return res;
        });
    }

    private static RegistrationFormDto changeState(Call call, UUID formId, RegistrationFormState state, UUID customer) {
        Store store = call.store();
        RegistrationFormDto form = find(store, RegistrationFormDto.class, formId);
        if (form == null) {
            return null;
        }
        RegistrationFormState from = form.getState();
        form.setState(state);
        if (customer != null) {
            form.setCustomer(find(store, CustomerSimpleDto.class, customer));
        }
        if (state == RegistrationFormState.CONFIRMED) {
            form.setConfirmedAt(ZonedDateTime.now());
        }
        store.put(form);
        stateChange(call, formId, from, state);
        return form;
    }

    private static String userName(Call call) {
        UserSimpleDto user = call.user();
        return user != null ? StringUtils.getPersonName(user) : null;
    }

    /** One line of a form's history: its states before and after, and the user who changed it. */
    private static void stateChange(Call call, UUID formId, RegistrationFormState from, RegistrationFormState to) {
        RegistrationFormStateChangeLogDto log = new RegistrationFormStateChangeLogDto();
        log.setUser(call.user());
        log.setCallerName(userName(call));
        log.setCreatedAt(ZonedDateTime.now());
        log.setRegistrationFormId(formId);
        log.setCallerType(CallerType.USER);
        log.setFromState(from);
        log.setToState(to);
        call.store().put(log);
    }

    private static RegistrationFormDtoResponse formAnswer(Store store, RegistrationFormDto form) {
        RegistrationFormDtoResponse res = new RegistrationFormDtoResponse();
        res.setRegistrationForm(form);
        return res;
    }

    // ---- what a customer bought, the advanced report

    private static void purchasesAndReport(Map<Class<?>, Operation> ops) {
        // the items of the customer's finished bills, the newest first
        ops.put(GetCustomer360ProductsBought.class, call -> {
            UUID customer = named(call);
            List<ProductBought> bought = new ArrayList<>();
            for (TransactionDto bill : call.store().all(TransactionDto.class)) {
                if (bill.getStatus() != TransactionStatus.FINISHED || bill.getCustomer() == null || !Objects.equals(customer, bill.getCustomer().getGuid())
                        || bill.getTransactionItems() == null) {
                    continue;
                }
                for (TransactionItemDto item : bill.getTransactionItems()) {
                    ProductBought row = new ProductBought();
                    row.setName(item.getItemName() != null || item.getProduct() == null ? item.getItemName() : item.getProduct().getName());
                    row.setBuyTime(bill.getEndtime());
                    row.setPrice(item.getFullPrice() != null ? item.getFullPrice().doubleValue() : null);
                    row.setQuantity(item.getQuantity() != null ? item.getQuantity().doubleValue() : null);
                    row.setTransactionNumber(bill.getTransactionNumber());
                    row.setTransactionPrice(bill.getAmount() != null ? bill.getAmount().doubleValue() : null);
                    row.setTransactionGuid(Objects.toString(bill.getGuid(), null));
                    row.setTransactionItemGuid(Objects.toString(item.getGuid(), null));
                    row.setProductGuid(item.getProduct() != null ? Objects.toString(item.getProduct().getGuid(), null) : null);
                    bought.add(row);
                }
            }
            bought.sort(Comparator.comparing(ProductBought::getBuyTime, Comparator.nullsLast(Comparator.reverseOrder())));
            Customer360DtoResponse res = new Customer360DtoResponse();
            res.setProductBoughts(bought);
            return res;
        });
        ops.put(GetCustomersAdvancedReport.class, call -> {
            AdvCustomerReportDtoRequest req = (AdvCustomerReportDtoRequest) call.request();
            AdvCustomerReportDtoResponse res = new AdvCustomerReportDtoResponse();
            List<CustomerDto> found = call.store().all(CustomerDto.class).stream()
                    .filter(c -> holds(StringUtils.getPersonName(c), req.getNameSearch()) && holds(StringUtils.getAddress(c), req.getAddressSearch())
                            && holds(c.getIdentification(), req.getIdentificationSearch())
                            && (StringUtils.empty(req.getSeqNoSearch()) || req.getSeqNoSearch().trim().equals(String.valueOf(c.getSequenceNo()))))
                    .sorted(Comparator.comparing(CustomerDto::getSequenceNo, Comparator.nullsLast(Comparator.naturalOrder()))).toList();
            if (!found.isEmpty()) {
                Map<String, Function<CustomerDto, Object>> columns = columns(call.store(), req);
                // the header's label keys, then a line per customer: each cell ends in ";" (as the client
                // rebuilds the header, so that it reads the last column's true and false too), each line in "\n\r"
                StringBuilder csv = new StringBuilder();
                columns.keySet().forEach(key -> csv.append(key).append(';'));
                for (CustomerDto c : found) {
                    csv.append("\n\r");
                    columns.values().forEach(value -> csv.append(cell(value.apply(c))).append(';'));
                }
                csv.append("\n\r");
                res.setCsvBase64(Base64.getEncoder().encodeToString(csv.toString().getBytes(StandardCharsets.UTF_8)));
            }
            return res;
        });
    }

    /**
     * The ticked columns in the dialog's order: each one's label key and its value for a customer
     * (yes/no ones as true or false). First and last name are not asked for beside the full name,
     * which disables them.
     */
    private static Map<String, Function<CustomerDto, Object>> columns(Store store, AdvCustomerReportDtoRequest req) {
        Map<String, Function<CustomerDto, Object>> columns = new LinkedHashMap<>();
        column(columns, req.isFullName(), "fullNameUC", StringUtils::getPersonName);
        column(columns, req.isFirstName() && !req.isFullName(), "firstNameUC", CustomerDto::getFirstName);
        column(columns, req.isLastName() && !req.isFullName(), "lastNameUC", CustomerDto::getLastName);
        column(columns, req.isAddress(), "addressUC", StringUtils::getAddress);
        column(columns, req.isSeqNo(), "sequenceUC", CustomerDto::getSequenceNo);
        column(columns, req.isIdentifier(), "identificationUC", CustomerDto::getIdentification);
        column(columns, req.isStatuses(), "customerStatusUC", c -> c.getStatuses() == null ? null
                : c.getStatuses().stream().map(CustomerStatusDto::getName).collect(Collectors.joining(", ")));
        column(columns, req.isBirthday(), "dateOfBirthUC", c -> DateTimeUtil.formatDate(c.getBirthDay()));
        column(columns, req.isTaxCode(), "taxCodeUC", CustomerDto::getDavcna);
        column(columns, req.isPhone(), "phoneUC", CustomerDto::getTelefon);
        column(columns, req.isEmail(), "emailUC", CustomerDto::getMail);
        column(columns, req.isContact1(), "contact1UC", CustomerDto::getKontakt1);
        column(columns, req.isContact2(), "contact2UC", CustomerDto::getKontakt2);
        column(columns, req.isSmsNotif(), "smsNotificationsUC", c -> Boolean.TRUE.equals(c.getNotificationSms()));
        column(columns, req.isEmailNotif(), "emailNotificationsUC", c -> Boolean.TRUE.equals(c.getNotificationEmail()));
        column(columns, req.isActiveSubscription(), "activeSubscriptionUC",
                c -> subscriptionsOf(store, c.getGuid()).stream().anyMatch(SubscriptionDtoUtil::isSubscriptionActive));
        column(columns, req.isActiveSubscriptionContract(), "activeSubscriptionContractUC", c -> store.all(SubscriptionContractDto.class).stream()
                .anyMatch(s -> c.getGuid().equals(s.getCustomerGuid()) && SubscriptionContractDtoUtil.isSubscriptionContractActive(s)));
        column(columns, req.isLastVisit(), "lastVisitUC", c -> DateTimeUtil.formatTimestamp(store.all(VisitDto.class).stream()
                .filter(v -> v.getCustomer() != null && c.getGuid().equals(v.getCustomer().getGuid()) && v.getVisitTime() != null)
                .map(VisitDto::getVisitTime).max(Long::compare).orElse(null)));
        column(columns, req.isMembershipIdentification(), "membershipIdentificationUC", CustomerDto::getMembershipIdentification);
        column(columns, req.isMembershipStart(), "membershipStartUC", c -> DateTimeUtil.formatDate(c.getMembershipStart()));
        column(columns, req.isMembershipFinish(), "membershipFinishUC", c -> DateTimeUtil.formatDate(c.getMembershipFinish()));
        column(columns, req.isActive(), "activeUC", c -> Boolean.TRUE.equals(c.getActive()));
        column(columns, req.isCustomFields(), "customFieldsUC", c -> c.getObjectCustomFields() == null ? null : c.getObjectCustomFields().stream()
                .map(f -> (f.getCustomField() != null ? f.getCustomField().getName() + ": " : "") + Objects.toString(f.getValue(), ""))
                .collect(Collectors.joining(", ")));
        return columns;
    }

    private static void column(Map<String, Function<CustomerDto, Object>> columns, boolean asked, String key, Function<CustomerDto, Object> value) {
        if (asked) {
            columns.put(key, value);
        }
    }

    /** A CSV cell: empty for none, quoted where it holds the separator, a quote or a line break. */
    private static String cell(Object value) {
        String text = Objects.toString(value, "");
        return text.matches("(?s).*[;\"\r\n].*") ? "\"" + text.replace("\"", "\"\"") + "\"" : text;
    }

    // ---- helpers

    private static void link(Store store, String kind, UUID owner, UUID item) {
        Link l = new Link();
        l.kind = kind;
        l.owner = owner;
        l.item = item;
        store.put(l);
    }

    private static List<Link> links(Store store, String kind, UUID owner) {
        return store.all(Link.class).stream().filter(l -> kind.equals(l.kind) && Objects.equals(owner, l.owner)).collect(Collectors.toList());
    }

    /** The stored item of this guid, read as the given type (a copy), or null. */
    static <T> T find(Store store, Class<T> type, UUID guid) {
        if (guid == null) {
            return null;
        }
        return store.all(type).stream().filter(i -> guid.equals(((BaseDtoModel) i).getGuid())).findFirst().orElse(null);
    }

    /** The first guid that the call names (its path's, else its request's). */
    private static UUID named(Call call) {
        return call.keys().stream().map(StandInServer::uuid).filter(Objects::nonNull).findFirst().orElse(null);
    }

    private static <T> List<T> append(List<T> list, T item) {
        List<T> all = list != null ? new ArrayList<>(list) : new ArrayList<>();
        all.add(item);
        return all;
    }

    private static int zero(Integer value) {
        return value != null ? value : 0;
    }
}
