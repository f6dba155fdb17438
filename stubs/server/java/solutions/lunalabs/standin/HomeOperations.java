// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjuster;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetKPIs;
import solutions.lunalabs.hermes.enums.ConDiaryStatus;
import solutions.lunalabs.hermes.enums.ConstructionSiteStatus;
import solutions.lunalabs.hermes.enums.TransactionStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.model.customer.VisitDto;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.home.KpiAddedProjectDto;
import solutions.lunalabs.hermes.model.home.KpiCompanyAllTimeTransSumDto;
import solutions.lunalabs.hermes.model.home.KpiCompanyMonthlyTransSumDto;
import solutions.lunalabs.hermes.model.home.KpiCompanyYearlyTransSumDto;
import solutions.lunalabs.hermes.model.home.KpiDto;
import solutions.lunalabs.hermes.model.home.KpiEmpWeeklyAmountAvgDto;
import solutions.lunalabs.hermes.model.home.KpiJobTitleUsageDto;
import solutions.lunalabs.hermes.model.home.KpiMostUsedSchedulerElementDto;
import solutions.lunalabs.hermes.model.home.KpiSchedYearlyVisitSumDto;
import solutions.lunalabs.hermes.model.home.KpiSchedulerMonthlyDataDto;
import solutions.lunalabs.hermes.model.home.KpiSchedulerMonthlyDataSimpleDto;
import solutions.lunalabs.hermes.model.home.KpiTopYearlyVisitorDto;
import solutions.lunalabs.hermes.model.home.KpiTransMonthlyAmountSumDto;
import solutions.lunalabs.hermes.model.home.KpiTransWeekdayAmountAverageDto;
import solutions.lunalabs.hermes.model.home.KpiTransWeeklyAmountSumDto;
import solutions.lunalabs.hermes.model.home.KpiUserMonthlyTransactionSumDto;
import solutions.lunalabs.hermes.model.library.ElementDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.reminder.ReminderDto;
import solutions.lunalabs.hermes.model.scheduler.AttendeDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedVisitDto;
import solutions.lunalabs.hermes.transport.home.KpiDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;
import solutions.lunalabs.hermes.utils.SubscriptionDtoUtil;

/**
 * The home dashboard: its figures (KpiDto) worked out from the stored bills, customers, visits,
 * subscriptions, projects, employees and reminders. A figure of a year, month or week is of the
 * one that runs now (a week from its Monday); ranked lists hold the first ten.
 */
final class HomeOperations {

    private static final TemporalAdjuster YEAR = TemporalAdjusters.firstDayOfYear();
    private static final TemporalAdjuster MONTH = TemporalAdjusters.firstDayOfMonth();
    private static final TemporalAdjuster WEEK = TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY);
    private static final int TOP = 10;

    private HomeOperations() {
    }

    static void register(Map<Class<?>, Operation> ops) {
        ops.put(GetKPIs.class, call -> {
            KpiDto kpi = new KpiDto();
            bills(call.store(), kpi);
            customers(call.store(), kpi);
            scheduler(call.store(), kpi);
            projects(call.store(), kpi);
            employees(call.store(), kpi);
            reminders(call, kpi);
            KpiDtoResponse res = new KpiDtoResponse();
            res.setKpi(kpi);
            return res;
        });
    }

    /**
     * Sums of the finished bills (a reverted one too: the finished bill that takes it back cancels
     * it) by the time they were finished: this year's by week and month, and their days' sums
     * averaged by weekday; this month's by the user who finished them; by company all along, this
     * year and this month.
     */
    private static void bills(Store store, KpiDto kpi) {
        List<TransactionDto> bills = store.all(TransactionDto.class).stream()
                .filter(b -> (b.getStatus() == TransactionStatus.FINISHED || b.getStatus() == TransactionStatus.REVERTED) && b.getEndtime() != null)
                .sorted(Comparator.comparing(TransactionDto::getEndtime)).toList();
        List<TransactionDto> year = since(bills, TransactionDto::getEndtime, YEAR);
        kpi.setTransWeeklyAmountSums(sums(year, b -> day(b.getEndtime()).get(IsoFields.WEEK_OF_WEEK_BASED_YEAR), KpiTransWeeklyAmountSumDto::new));
        kpi.setTransMonthlyAmountSums(sums(year, b -> day(b.getEndtime()).getMonthValue(), KpiTransMonthlyAmountSumDto::new));
        kpi.setTransWeekdayAmountAverages(sum(year, b -> day(b.getEndtime())).entrySet().stream()
                .collect(Collectors.groupingBy(d -> d.getKey().getDayOfWeek().getValue(), TreeMap::new, Collectors.averagingDouble(Map.Entry::getValue)))
                .entrySet().stream().map(d -> new KpiTransWeekdayAmountAverageDto(d.getKey(), d.getValue())).toList());
        kpi.setTransUserMonthlyAmountSums(sums(since(bills, TransactionDto::getEndtime, MONTH).stream().filter(b -> b.getUserFinisher() != null).toList(),
                b -> StringUtils.getPersonName(b.getUserFinisher()), KpiUserMonthlyTransactionSumDto::new));
        List<TransactionDto> ofCompanies = bills.stream().filter(b -> b.getCompany() != null).toList();
        Function<TransactionDto, String> company = b -> StringUtils.getPersonName(b.getCompany());
        kpi.setKpiCompanyAllTimeTransSums(sums(ofCompanies, company, KpiCompanyAllTimeTransSumDto::new));
        kpi.setKpiCompanyYearlyTransSums(sums(since(ofCompanies, TransactionDto::getEndtime, YEAR), company, KpiCompanyYearlyTransSumDto::new));
        kpi.setKpiCompanyMonthlyTransSums(sums(since(ofCompanies, TransactionDto::getEndtime, MONTH), company, KpiCompanyMonthlyTransSumDto::new));
    }

    /** The bills' amounts summed by key, a row a key, in the order that the bills first give the keys. */
    private static <K, R> List<R> sums(List<TransactionDto> bills, Function<TransactionDto, K> key, BiFunction<K, Double, R> row) {
        return sum(bills, key).entrySet().stream().map(e -> row.apply(e.getKey(), e.getValue())).toList();
    }

    private static <K> Map<K, Double> sum(List<TransactionDto> bills, Function<TransactionDto, K> key) {
        return bills.stream().collect(Collectors.groupingBy(key, LinkedHashMap::new,
                Collectors.summingDouble(b -> b.getAmount() != null ? b.getAmount().doubleValue() : 0)));
    }

    /**
     * The customers who visited this year, month and week (active), those stored this week (new),
     * the most frequent visitors of this year, and the subscriptions active now.
     */
    private static void customers(Store store, KpiDto kpi) {
        List<VisitDto> visits = store.all(VisitDto.class).stream().filter(v -> v.getCustomer() != null && v.getVisitTime() != null).toList();
        Function<TemporalAdjuster, Integer> visitors = from -> (int) since(visits, VisitDto::getVisitTime, from).stream()
                .map(v -> v.getCustomer().getGuid()).distinct().count();
        kpi.setYearlyActiveCustomers(visitors.apply(YEAR));
        kpi.setMonthlyActiveCustomers(visitors.apply(MONTH));
        kpi.setWeeklyActiveCustomers(visitors.apply(WEEK));
        kpi.setWeeklyNewCustomers(since(store.all(CustomerDto.class), HomeOperations::created, WEEK).size());
        kpi.setTopYearlyVisitors(top(since(visits, VisitDto::getVisitTime, YEAR).stream().map(v -> StringUtils.getPersonName(v.getCustomer())),
                KpiTopYearlyVisitorDto::new));
        kpi.setActiveSubscriptions(count(store.all(SubscriptionDto.class), SubscriptionDtoUtil::isSubscriptionActive));
    }

    /**
     * The library's elements and their use in the scheduler: each element that a standing visit
     * lists (a personal visit's planned and executed ones), once the visit has started, by its start. A month of
     * this year that has team visits: the places they offer (capacity), those signed up within them
     * (registered; the rest wait in the queue), who attended and how many customers came, with the
     * same month of earlier years. The customers who attended most this year (team and personal
     * visits).
     */
    private static void scheduler(Store store, KpiDto kpi) {
        List<PlannedVisitDto> visits = store.all(PlannedVisitDto.class).stream().filter(v -> !Boolean.FALSE.equals(v.getActive()) && v.getStart() != null).toList();
        List<PlannedTeamVisitDto> teams = store.all(PlannedTeamVisitDto.class).stream().filter(t -> !Boolean.FALSE.equals(t.getActive()) && t.getStart() != null).toList();
        List<AttendeDto> attendees = store.all(AttendeDto.class);
        List<Map.Entry<Long, String>> uses = new ArrayList<>();
        visits.forEach(v -> used(uses, v.getStart(), v.getElements(), v.getExecutedElements()));
        teams.forEach(t -> used(uses, t.getStart(), t.getElements()));
        kpi.setElements(count(store.all(ElementDto.class), e -> !Boolean.FALSE.equals(e.getActive())));
        kpi.setYearlyUsedElements(since(uses, Map.Entry::getKey, YEAR).size());
        kpi.setMonthlyUsedElements(since(uses, Map.Entry::getKey, MONTH).size());
        kpi.setWeeklyUsedElements(since(uses, Map.Entry::getKey, WEEK).size());
        kpi.setKpiMostUsedSchedulerElements(top(uses.stream().filter(u -> u.getKey() <= System.currentTimeMillis()).map(Map.Entry::getValue),
                KpiMostUsedSchedulerElementDto::new));

        Map<YearMonth, List<PlannedTeamVisitDto>> months = teams.stream()
                .collect(Collectors.groupingBy(t -> YearMonth.from(day(t.getStart())), TreeMap::new, Collectors.toList()));
        List<KpiSchedulerMonthlyDataDto> monthly = new ArrayList<>();
        months.forEach((month, events) -> {
            if (month.getYear() == LocalDate.now().getYear()) {
                KpiSchedulerMonthlyDataDto data = store.copy(figures(month, events, attendees), KpiSchedulerMonthlyDataDto.class);
                data.setMonthNumber(month.getMonthValue());
                data.setCapacity(events.stream().mapToInt(HomeOperations::capacity).sum());
                data.setUniqueAttendees((int) signed(events, attendees).filter(a -> a.getCustomer() != null).map(a -> a.getCustomer().getGuid()).distinct().count());
                data.setPreviousYearsData(months.entrySet().stream().filter(m -> m.getKey().getMonth() == month.getMonth() && m.getKey().getYear() < month.getYear())
                        .map(m -> figures(m.getKey(), m.getValue(), attendees)).toList());
                monthly.add(data);
            }
        });
        kpi.setSchedulerMonthlyData(monthly);
        Set<UUID> thisYear = since(teams, PlannedTeamVisitDto::getStart, YEAR).stream().map(PlannedTeamVisitDto::getGuid).collect(Collectors.toSet());
        kpi.setSchedYearlyVisitSums(top(Stream.concat(
                signed(teams, attendees).filter(a -> Boolean.TRUE.equals(a.getAttended()) && thisYear.contains(a.getPlannedTeamVisit().getGuid()))
                        .map(AttendeDto::getCustomer),
                since(visits, PlannedVisitDto::getStart, YEAR).stream().filter(v -> Boolean.TRUE.equals(v.getAttended())).map(PlannedVisitDto::getCustomer))
                .filter(Objects::nonNull).map(StringUtils::getPersonName), KpiSchedYearlyVisitSumDto::new));
    }

    /** Adds a use of each element of the lists (one an element), at the visit's start. */
    @SafeVarargs
    private static void used(List<Map.Entry<Long, String>> uses, long start, List<ElementDto>... lists) {
        Stream.of(lists).filter(Objects::nonNull).flatMap(List::stream).filter(e -> e.getGuid() != null)
                .collect(Collectors.toMap(ElementDto::getGuid, ElementDto::getName, (a, b) -> a, LinkedHashMap::new))
                .values().forEach(name -> uses.add(Map.entry(start, String.valueOf(name))));
    }

    /** A month's team visits in figures: free places, those signed up within the places, attended, in the queue. */
    private static KpiSchedulerMonthlyDataSimpleDto figures(YearMonth month, List<PlannedTeamVisitDto> events, List<AttendeDto> attendees) {
        int registered = 0;
        int queue = 0;
        for (PlannedTeamVisitDto event : events) {
            long signed = signed(List.of(event), attendees).count();
            registered += (int) Math.min(signed, capacity(event));
            queue += (int) Math.max(0, signed - capacity(event));
        }
        int capacity = events.stream().mapToInt(HomeOperations::capacity).sum();
        int attended = (int) signed(events, attendees).filter(a -> Boolean.TRUE.equals(a.getAttended())).count();
        return new KpiSchedulerMonthlyDataSimpleDto(month.getYear(), capacity - registered, registered, attended, queue);
    }

    /** The places that a team visit offers: its free space as its form sets it (signed up past it is queued). */
    private static int capacity(PlannedTeamVisitDto event) {
        return event.getFreeSpace() != null ? event.getFreeSpace() : 0;
    }

    /** The stored attendees of these team visits. */
    private static Stream<AttendeDto> signed(List<PlannedTeamVisitDto> events, List<AttendeDto> attendees) {
        Set<UUID> guids = events.stream().map(PlannedTeamVisitDto::getGuid).collect(Collectors.toSet());
        return attendees.stream().filter(a -> a.getPlannedTeamVisit() != null && guids.contains(a.getPlannedTeamVisit().getGuid()));
    }

    /**
     * Projects by their state as the client tells it from their start and finish (open from the
     * start until the finish, then finished), the ten stored last; construction sites by their
     * status, and their diaries (active while started).
     */
    private static void projects(Store store, KpiDto kpi) {
        List<ProjectSimpleDto> projects = store.all(ProjectSimpleDto.class);
        kpi.setActiveProjects(count(projects, p -> "OPEN".equals(OfferOperations.state(p.getStart(), p.getFinish()))));
        kpi.setFinishedProjects(count(projects, p -> "FINISHED".equals(OfferOperations.state(p.getStart(), p.getFinish()))));
        kpi.setRecentlyAddedProjects(projects.stream().sorted(Comparator.comparing(HomeOperations::created).reversed()).limit(TOP)
                .map(p -> new KpiAddedProjectDto(p.getName(), created(p))).toList());
        List<ProjectOperations.ConstructionSite> sites = store.all(ProjectOperations.ConstructionSite.class);
        kpi.setActiveConstructionSites(count(sites, s -> s.status != ConstructionSiteStatus.FINISHED));
        kpi.setFinishedConstructionSites(count(sites, s -> s.status == ConstructionSiteStatus.FINISHED));
        List<ConDiaryDto> diaries = store.all(ConDiaryDto.class);
        kpi.setAllConDiaries(diaries.size());
        kpi.setActiveConDiaries(count(diaries, d -> d.getStatus() == ConDiaryStatus.STARTED));
    }

    /**
     * All and active employees; each week of this year until this one, those stored and those of
     * them active, on average over its days until today; the active employees by the job titles
     * that their employments give them.
     */
    private static void employees(Store store, KpiDto kpi) {
        List<EmployeeDto> employees = store.all(EmployeeDto.class);
        Predicate<EmployeeDto> active = e -> !Boolean.FALSE.equals(e.getActive());
        kpi.setAllEmployees(employees.size());
        kpi.setActiveEmployees(count(employees, active));
        LocalDate today = LocalDate.now();
        List<KpiEmpWeeklyAmountAvgDto> weeks = new ArrayList<>();
        for (LocalDate monday = today.with(YEAR).with(WEEK); !monday.isAfter(today); monday = monday.plusWeeks(1)) {
            List<Long> ends = monday.datesUntil(monday.plusWeeks(1)).filter(d -> !d.isAfter(today)).map(d -> start(d.plusDays(1))).toList();
            weeks.add(new KpiEmpWeeklyAmountAvgDto(monday.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR), monday.get(IsoFields.WEEK_BASED_YEAR),
                    ends.stream().mapToInt(end -> count(employees, active.and(e -> created(e) < end))).average().orElse(0),
                    ends.stream().mapToInt(end -> count(employees, e -> created(e) < end)).average().orElse(0)));
        }
        kpi.setEmpWeeklyAvg(weeks);
        kpi.setJobTitleSums(top(employees.stream().filter(active).flatMap(e -> Stream.ofNullable(e.getEmployments()).flatMap(List::stream)
                .flatMap(m -> Stream.ofNullable(m.getEmployeeJobTitles()).flatMap(List::stream))
                .filter(t -> t.getJobTitle() != null).map(t -> t.getJobTitle().getName()).distinct()), KpiJobTitleUsageDto::new));
    }

    /**
     * The caller's reminders (active, with the caller among their recipients) that it has not
     * confirmed: those still to come (incoming) and those whose time has come (unconfirmed).
     */
    private static void reminders(Call call, KpiDto kpi) {
        UserSimpleDto user = call.user();
        long now = System.currentTimeMillis();
        List<ReminderDto> open = call.store().all(ReminderDto.class).stream()
                .filter(r -> user != null && !Boolean.FALSE.equals(r.getActive()) && r.getStartTime() != null && r.getUserReminders() != null
                        && r.getUserReminders().stream().anyMatch(e -> user.getGuid().equals(e.getUserId()) && !Boolean.TRUE.equals(e.getHandled())))
                .toList();
        kpi.setIncomingReminders(count(open, r -> r.getStartTime() > now));
        kpi.setUnhandledReminders(count(open, r -> r.getStartTime() <= now));
    }

    /** The names, counted, the most frequent first (then by name), the first ten as rows. */
    private static <R> List<R> top(Stream<String> names, BiFunction<String, Integer, R> row) {
        return names.collect(Collectors.groupingBy(n -> n, Collectors.counting())).entrySet().stream()
                .sorted(Map.Entry.<String, Long>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .limit(TOP).map(e -> row.apply(e.getKey(), e.getValue().intValue())).toList();
    }

    /** The items whose time is in this year, month or week (from the first day that the adjuster gives from today) until now. */
    private static <T> List<T> since(List<T> items, Function<T, Long> time, TemporalAdjuster first) {
        long from = start(LocalDate.now().with(first));
        long now = System.currentTimeMillis();
        return items.stream().filter(i -> time.apply(i) != null && time.apply(i) >= from && time.apply(i) <= now).toList();
    }

    private static <T> int count(List<T> items, Predicate<T> test) {
        return (int) items.stream().filter(test).count();
    }

    /** When the item was first stored, in millis (0 where unknown). */
    private static long created(BaseDtoModel item) {
        return item.getCreatedAt() != null ? item.getCreatedAt().toInstant().toEpochMilli() : 0;
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static long start(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
