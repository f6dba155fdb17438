// Stand-in for the backend server, which is not in this repository: it only serves the client here.
// The module prices come from the product maker's billing service, which is not rebuilt: its plain
// stand-in here charges nothing for any module.
package solutions.lunalabs.standin;

import java.lang.reflect.Field;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GenerateProvidedServiceUrl;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GenerateSmartConsoleApiKey;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGroupSettings;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetHermesInfoPrice;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetIncomingReminders;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetMyHermesPrice;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetRegistrationFormTypeUrl;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetReminder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSettingsReminder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSettingsScheduler;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTemplate;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTemplates;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.IsInstanceBankAccountInUse;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RefreshCurrentUser;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ResetPassword;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchGroupSettings;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPersonalReminders;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchReminders;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchSentSmss;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SwitchHibernation;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateReminder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateUser;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateUserReminder;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.TryLogin;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.utils.PdfUtil;
import solutions.lunalabs.hermes.utils.StringUtils;
import solutions.lunalabs.hermes.model.base.GroupSettingsForSessionDto;
import solutions.lunalabs.hermes.model.base.LightweightGroupSettingsDto;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.PersonalSettingsDto;
import solutions.lunalabs.hermes.model.base.UserDto;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.base.administration.InstanceBankAccountDto;
import solutions.lunalabs.hermes.model.base.administration.InstanceSettingsDto;
import solutions.lunalabs.hermes.model.base.administration.SettingsModuleDto;
import solutions.lunalabs.hermes.model.base.administration.settings.reminder.SettingsReminderDto;
import solutions.lunalabs.hermes.model.base.administration.settings.scheduler.SettingsSchedulerDto;
import solutions.lunalabs.hermes.model.base.printing.TemplateDto;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormTypeDto;
import solutions.lunalabs.hermes.model.mailing.SmsInfoDto;
import solutions.lunalabs.hermes.model.pos.PaymentTypeDto;
import solutions.lunalabs.hermes.model.reminder.ReminderDto;
import solutions.lunalabs.hermes.model.reminder.ReminderSimpleDto;
import solutions.lunalabs.hermes.model.reminder.UserReminderDto;
import solutions.lunalabs.hermes.model.reminder.UserReminderSimpleDto;
import solutions.lunalabs.hermes.transport.base.GroupSettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.GroupSettingsDtoResponse;
import solutions.lunalabs.hermes.transport.base.InstanceBankAccountDtoResponse;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;
import solutions.lunalabs.hermes.transport.base.administration.settings.smartconsole.SmartConsoleDtoRes;
import solutions.lunalabs.hermes.transport.customer.RegistrationFormDtoResponse;
import solutions.lunalabs.hermes.transport.general.TemplateDtoRequest;
import solutions.lunalabs.hermes.transport.general.TemplateDtoResponse;
import solutions.lunalabs.hermes.transport.info.HermesPriceInfoDtoRequest;
import solutions.lunalabs.hermes.transport.info.HermesPriceInfoDtoResponse;
import solutions.lunalabs.hermes.transport.info.ModuleCalculatedPriceDto;
import solutions.lunalabs.hermes.transport.mailing.SMSLogDtoRequest;
import solutions.lunalabs.hermes.transport.mailing.SMSLogDtoResponse;
import solutions.lunalabs.hermes.transport.reminders.RemindersDtoRequest;
import solutions.lunalabs.hermes.transport.reminders.RemindersDtoResponse;
import solutions.lunalabs.hermes.transport.user.UserDtoRequest;
import solutions.lunalabs.hermes.transport.user.UserDtoResponse;
import solutions.lunalabs.hermes.transport.user.UserPassRestoreDtoRequest;
import solutions.lunalabs.hermes.transport.user.UserSessionInfoResponse;

/**
 * Settings: groups with their users (a new group starts empty, every user outside it), the
 * instance's hibernation switch, the module prices (billing stand-in: no charge), new smart console
 * keys, the scheduler's and the reminders' settings (a new instance's defaults until saved), and
 * reminders: made by the user who saves them, read with their own recipients, incoming to each
 * user until that user has handled them, listed by a recipient, their start's date range and search
 * words, and as personal to each recipient with their creator and the time this user handled them. A
 * user logs in as itself, under a username that no other user or login has; a renamed user's login
 * moves to its new username, and a stored user's username is not emptied nor its picture changed
 * by a save. A login and a refresh answer the user's own personal settings, as last saved. The SMS
 * log lists the sent texts (recorded by {@code SmsOperations}) newest first, narrowed and paged.
 * The public links of the provided services and of a registration form type are made here; the
 * pages they lead to are another program's. A bank account in use is told by the settings screens
 * that hold it. The system templates are one of each type that the client names.
 */
final class SettingsOperations {

    /** The module switches of SettingsModuleDto whose names are not the module's own. */
    private static final Map<Module, String> SWITCHES = Map.of(Module.TRANSPORTATION, "transports",
            Module.ACCESS_CONTROL, "controller", Module.FIXED_ASSETS, "assets");

    private SettingsOperations() {
    }

    static void register(Map<Class<?>, Operation> ops) {
        ops.put(GetGroupSettings.class, call -> {
            UUID guid = ((GroupSettingsDtoRequest) call.request()).getGuid();
            GroupSettingsDtoResponse res = guid == null ? new GroupSettingsDtoResponse() : (GroupSettingsDtoResponse) call.generic();
            LightweightGroupSettingsDto group = res.getLightweightGroupSettings() != null ? res.getLightweightGroupSettings() : new LightweightGroupSettingsDto();
            if (group.getUsers() == null) {
                group.setUsers(new ArrayList<>());
            }
            Set<UUID> members = group.getUsers().stream().map(UserSimpleDto::getGuid).collect(Collectors.toSet());
            group.setUsersNotInGroup(call.store().all(UserSimpleDto.class).stream().filter(u -> !members.contains(u.getGuid())).toList());
            res.setLightweightGroupSettings(group);
            return StandInServer.succeeded(res);
        });
        ops.put(SearchGroupSettings.class, call -> {
            GroupSettingsDtoResponse res = (GroupSettingsDtoResponse) call.generic();
            res.getGroupSettingsListResult().forEach(row -> {
                Object group = call.store().get(row.getGuid());
                row.setNumberOfUsers(group instanceof LightweightGroupSettingsDto g && g.getUsers() != null ? g.getUsers().size() : 0);
            });
            return res;
        });
        ops.put(SwitchHibernation.class, call -> {
            InstanceSettingsDto instance = instance(call);
            instance.setHibernation(((SettingsDtoRequest) call.request()).getHibernation());
            call.store().put(instance);
            SettingsDtoResponse res = new SettingsDtoResponse();
            res.setHibernation(instance.getHibernation());
            return StandInServer.succeeded(res);
        });
        // each user's own personal settings, by the user's guid: made (with a guid) at its first
        // login, then saved as the settings' update sends them
        Map<UUID, UUID> personal = new ConcurrentHashMap<>();
        Operation session = call -> {
            // a login and a refresh alike answer the calling user: the one logged in as, with its open
            // POS session as it stands now and its own personal settings
            UserSessionInfoResponse res = (UserSessionInfoResponse) call.generic();
            res.setUser(call.user());
            res.setPosSession(PosOperations.mySession(call));
            res.setHibernation(Boolean.TRUE.equals(instance(call).getHibernation()));
            if (res.getUser() != null) {
                res.setGroupSettings(rights(call.store(), res.getUser(), res.getGroupSettings()));
                UUID mine = personal.computeIfAbsent(res.getUser().getGuid(), u -> call.store().put(new PersonalSettingsDto()).getGuid());
                res.setPersonalSettings(call.store().copy(call.store().get(mine), PersonalSettingsDto.class));
            }
            return res;
        };
        ops.put(TryLogin.class, session);
        ops.put(RefreshCurrentUser.class, session);
        ops.put(GetHermesInfoPrice.class, call -> {
            HermesPriceInfoDtoRequest req = (HermesPriceInfoDtoRequest) call.request();
            return noCharge(req.isCalculateAllModules() || req.getModules() == null ? Module.getPricingModules() : req.getModules());
        });
        ops.put(GetMyHermesPrice.class, call -> {
            SettingsModuleDto on = call.store().all(SettingsModuleDto.class).stream().findFirst().orElse(new SettingsModuleDto());
            return noCharge(Module.getPricingModules().stream().filter(m -> Boolean.TRUE.equals(switchOf(on, m))).toList());
        });
        ops.put(GenerateSmartConsoleApiKey.class, call -> {
            // a fresh key of letters and digits, as the console's form takes it (8 to 30)
            SmartConsoleDtoRes res = new SmartConsoleDtoRes();
            res.setApiKey(random(24));
            return res;
        });
        ops.put(UpdateUser.class, call -> {
            UserDto user = ((UserDtoRequest) call.request()).getUpdateUser();
            boolean made = user != null && user.getGuid() == null && StringUtils.notEmpty(user.getUsername());
            // a new user gets a password, which logs it in from now on; no mail is sent, so it is answered.
            // Only a logged-in user makes one, and only under a username that has no login yet; a refusal
            // fails with an error status, which the form shows and stays open.
            String password = random(10);
            if (made && call.user() == null) {
                throw new IllegalArgumentException("infoNoPermission");
            }
            // no two stored users under one username, whatever this one had before
            if (user != null && StringUtils.notEmpty(user.getUsername()) && call.store().all(UserSimpleDto.class).stream()
                    .anyMatch(u -> user.getUsername().equals(u.getUsername()) && !u.getGuid().equals(user.getGuid()))) {
                throw new IllegalArgumentException("existingNameUC");
            }
            if (made && !call.store().addLogin(user.getUsername(), password)) {
                throw new IllegalArgumentException("existingNameUC");
            }
            // a stored user's username stays set; a renamed user's login moves to its new username, unless
            // that one has a login already (a user stored without a username, or one that the store doesn't
            // hold, has none to move): every user that isn't new, so that none takes a login's username
            Object stored = user != null && user.getGuid() != null ? call.store().get(user.getGuid()) : null;
            String old = (String) StandInServer.property(stored, "username");
            if (StringUtils.notEmpty(old) && StringUtils.empty(user.getUsername())) {
                throw new IllegalArgumentException("infoMandatoryDataNotSet");
            }
            if (stored != null) {
                // its picture stays as stored: only the picture's upload and REMOVE change it
                user.setImage((StoredFileDto) StandInServer.property(stored, "image"));
            }
            if (!made && user != null && StringUtils.notEmpty(user.getUsername()) && !user.getUsername().equals(old)) {
                if (!call.store().moveLogin(old, user.getUsername())) {
                    throw new IllegalArgumentException("existingNameUC");
                }
                call.server().renamed(old, user.getUsername());
            }
            UserDtoResponse res = (UserDtoResponse) call.generic();
            if (made) {
                res.setPassword(password);
                res.setUserNotified(false);
            }
            return res;
        });
        ops.put(ResetPassword.class, call -> {
            // a reset makes a new password, answered as for a new user; a change needs the user's current password
            UserPassRestoreDtoRequest req = (UserPassRestoreDtoRequest) call.request();
            UserSimpleDto user = call.store().all(UserSimpleDto.class).stream().filter(u -> u.getGuid().equals(req.getUuid())).findFirst().orElse(null);
            boolean reset = Boolean.TRUE.equals(req.getResetPassword());
            if (user == null || call.user() == null) {
                throw new IllegalArgumentException("infoNoPermission");
            }
            if (!reset && (StringUtils.empty(req.getNewPassword()) || !call.store().userLogin(user.getUsername(), req.getCurrentPassword()))) {
                // failed with an error status: a 403 would log the client out
                throw new IllegalArgumentException("infoWrongPassword");
            }
            String password = reset ? random(10) : req.getNewPassword();
            call.store().setLogin(user.getUsername(), password);
            UserDtoResponse res = new UserDtoResponse();
            if (reset) {
                res.setPassword(password);
                res.setUserNotified(false);
            }
            return StandInServer.succeeded(res);
        });
        ops.put(UpdateReminder.class, call -> {
            ReminderDto reminder = ((RemindersDtoRequest) call.request()).getReminder();
            if (reminder != null && reminder.getCreatedBy() == null) {
                reminder.setCreatedBy(call.user());
            }
            return call.generic();
        });
        ops.put(GetReminder.class, call -> {
            // the reminder with only the users that it was stored for (its recipients), each also
            // as an entry that tells whether and when it handled the reminder, and its creator
            RemindersDtoResponse res = (RemindersDtoResponse) call.generic();
            UUID guid = StandInServer.uuid(String.valueOf(((RemindersDtoRequest) call.request()).getGuid()));
            ReminderDto stored = guid != null && call.store().get(guid) instanceof ReminderDto r ? r : null;
            List<UserReminderDto> entries = stored != null ? entries(stored) : List.of();
            Map<UUID, UserSimpleDto> users = call.store().all(UserSimpleDto.class).stream().collect(Collectors.toMap(UserSimpleDto::getGuid, u -> u, (a, b) -> a));
            res.setUsers(entries.stream().map(e -> users.get(e.getUserId())).filter(u -> u != null).toList());
            res.setUserReminderSimpleDtos(entries.stream().filter(e -> users.containsKey(e.getUserId())).map(e -> {
                UserSimpleDto user = users.get(e.getUserId());
                UserReminderSimpleDto entry = new UserReminderSimpleDto();
                entry.setGuid(e.getGuid());
                entry.setUserFullName(StringUtils.getUserNameAndLastname(user));
                entry.setUsername(user.getUsername());
                entry.setHandled(Boolean.TRUE.equals(e.getHandled()));
                entry.setConfirmedTime(Boolean.TRUE.equals(e.getHandled()) && e.getUpdatedAt() != null ? e.getUpdatedAt().toInstant().toEpochMilli() : null);
                return entry;
            }).toList());
            if (res.getReminderSimpleDto() != null && stored != null && stored.getCreatedBy() != null) {
                res.getReminderSimpleDto().setCreatorText(StringUtils.getUserName(stored.getCreatedBy()));
            }
            return res;
        });
        ops.put(UpdateUserReminder.class, call -> {
            UserReminderDto handled = ((RemindersDtoRequest) call.request()).getUserReminder();
            for (ReminderDto reminder : call.store().all(ReminderDto.class)) {
                for (UserReminderDto entry : entries(reminder)) {
                    if (entry.getGuid().equals(handled.getGuid())) {
                        entry.setHandled(handled.getHandled());
                        entry.setUpdatedAt(ZonedDateTime.now());
                        call.store().put(reminder);
                        return entry;
                    }
                }
            }
            return handled;
        });
        // the scheduler's and the reminders' settings as stored, or the defaults of a new instance
        ops.put(GetSettingsScheduler.class, call -> {
            SettingsDtoResponse res = (SettingsDtoResponse) call.generic();
            if (res.getSettingsScheduler() == null) {
                res.setSettingsScheduler(new SettingsSchedulerDto());
            }
            return res;
        });
        ops.put(GetSettingsReminder.class, call -> {
            SettingsDtoResponse res = (SettingsDtoResponse) call.generic();
            if (res.getSettingsReminder() == null) {
                res.setSettingsReminder(new SettingsReminderDto());
            }
            return res;
        });
        // the public links, made of this server's address and the item's guid and kept on the item: the
        // provided services' on the scheduler settings (new ones, stored, where none were saved yet) and
        // a registration form type's
        ops.put(GenerateProvidedServiceUrl.class, call -> {
            SettingsSchedulerDto settings = call.server().pick(SettingsSchedulerDto.class, call.keys()) instanceof SettingsSchedulerDto s ? s
                    : (SettingsSchedulerDto) call.store().put(new SettingsSchedulerDto());
            settings.setShortenPublicUrl(call.server().baseUrl() + "public/provided_services/" + settings.getGuid());
            SettingsDtoResponse res = new SettingsDtoResponse();
            res.setSettingsScheduler(call.store().copy(call.store().put(settings), SettingsSchedulerDto.class));
            return StandInServer.succeeded(res);
        });
        ops.put(GetRegistrationFormTypeUrl.class, call -> {
            RegistrationFormTypeDto type = StockOperations.find(call.store(), RegistrationFormTypeDto.class, call.keys().isEmpty() ? null : call.keys().get(0));
            RegistrationFormDtoResponse res = new RegistrationFormDtoResponse();
            if (type != null) {
                type.setPublicUrl(call.server().baseUrl() + "public/registration_form/" + type.getGuid());
                type.setShortenPublicUrl(type.getPublicUrl());
                call.store().put(type);
                res.setRegistrationFormTypeUrl(type.getPublicUrl());
            }
            return res;
        });
        // the system templates, one of each type that the client names; one read by the type asked
        ops.put(GetTemplates.class, call -> {
            TemplateDtoResponse res = new TemplateDtoResponse();
            res.setTemplates(templates(call.store()));
            return res;
        });
        ops.put(GetTemplate.class, call -> {
            String type = ((TemplateDtoRequest) call.request()).getType();
            TemplateDtoResponse res = new TemplateDtoResponse();
            res.setTemplate(templates(call.store()).stream().filter(t -> t.getType().equals(type)).findFirst().orElse(null));
            return res;
        });
        ops.put(IsInstanceBankAccountInUse.class, call -> {
            // the titles of the settings screens that hold the account: PAYMENT TYPE, GENERAL SETTINGS
            String account = call.keys().isEmpty() ? null : call.keys().get(0);
            Predicate<InstanceBankAccountDto> held = a -> a != null && String.valueOf(a.getGuid()).equals(account);
            InstanceBankAccountDtoResponse res = new InstanceBankAccountDtoResponse();
            res.setInUseBy(new ArrayList<>());
            if (call.store().all(PaymentTypeDto.class).stream().map(PaymentTypeDto::getBankAccount).anyMatch(held)) {
                res.getInUseBy().add("paymentTypeUC");
            }
            if (call.store().all(InstanceSettingsDto.class).stream().map(InstanceSettingsDto::getMainBankAccount).anyMatch(held)) {
                res.getInUseBy().add("generalSettingsUC");
            }
            return res;
        });
        ops.put(SearchReminders.class, call -> {
            // the reminders that have the picked user among their recipients (any, with none picked),
            // in both lists, paged and counted after that
            RemindersDtoRequest req = (RemindersDtoRequest) call.request();
            List<ReminderDto> found = reminders(call, req, req.getUserId());
            @SuppressWarnings("unchecked")
            List<ReminderDto> shown = (List<ReminderDto>) StandInServer.page(found, req.getPageInfo());
            RemindersDtoResponse res = new RemindersDtoResponse();
            res.setReminderDtos(new ArrayList<>(shown));
            res.setReminders(shown.stream().map(r -> call.store().copy(r, ReminderSimpleDto.class)).toList());
            if (req.getPageInfo() != null) {
                res.setPageInfo(StandInServer.pageInfo(req.getPageInfo(), found.size()));
            }
            return res;
        });
        ops.put(SearchPersonalReminders.class, call -> {
            // the reminders that have this user among their recipients, paged and counted after that;
            // each tells its creator, and when this user handled it
            RemindersDtoRequest req = (RemindersDtoRequest) call.request();
            PageInfo page = req.getPageInfo();
            RemindersDtoResponse res = new RemindersDtoResponse();
            UUID user = call.user() != null ? call.user().getGuid() : null;
            List<ReminderSimpleDto> mine = new ArrayList<>();
            for (ReminderDto stored : user == null ? List.<ReminderDto>of() : reminders(call, req, user)) {
                ReminderSimpleDto listed = call.store().copy(stored, ReminderSimpleDto.class);
                listed.setCreatorText(stored.getCreatedBy() == null ? null : StringUtils.getUserName(stored.getCreatedBy()));
                entries(stored).stream().filter(e -> e.getUserId().equals(user) && Boolean.TRUE.equals(e.getHandled()) && e.getUpdatedAt() != null)
                        .findFirst().ifPresent(e -> listed.setUserConfirmedTime(e.getUpdatedAt().toInstant().toEpochMilli()));
                mine.add(listed);
            }
            if (page != null) {
                res.setPageInfo(StandInServer.pageInfo(page, mine.size()));
            }
            @SuppressWarnings("unchecked")
            List<ReminderSimpleDto> shown = (List<ReminderSimpleDto>) StandInServer.page(mine, page);
            res.setReminders(new ArrayList<>(shown));
            return res;
        });
        ops.put(SearchSentSmss.class, call -> {
            // the sent texts of the request's customer and fail reason (each where set) whose shown
            // phone, customer, content or fail comment hold each search word; newest attempt first,
            // one page of them, counted so
            SMSLogDtoRequest req = (SMSLogDtoRequest) call.request();
            List<String> words = StandInServer.words(req.getSearchString());
            List<SmsInfoDto> found = SmsOperations.newestFirst(call.store())
                    .filter(s -> (req.getCustomerGuid() == null || req.getCustomerGuid().equals(s.customerGuid))
                            && (req.getSmsFailReason() == null || req.getSmsFailReason() == s.getFailReason())
                            && words.stream().allMatch(w -> Stream.of(s.getRecipientPhoneNo(), s.getCustomerName(), s.getMessageContent(), s.getFailComment())
                                    .anyMatch(t -> t != null && t.toLowerCase().contains(w))))
                    .map(s -> call.store().copy(s, SmsInfoDto.class)).toList();
            @SuppressWarnings("unchecked")
            List<SmsInfoDto> shown = (List<SmsInfoDto>) StandInServer.page(found, req.getPageInfo());
            SMSLogDtoResponse res = new SMSLogDtoResponse();
            res.setSentSMSs(new ArrayList<>(shown));
            res.setPageInfo(StandInServer.pageInfo(req.getPageInfo(), found.size()));
            return res;
        });
        ops.put(GetIncomingReminders.class, call -> {
            Integer hours = ((RemindersDtoRequest) call.request()).getNextHours();
            long until = System.currentTimeMillis() + (hours == null ? 0L : hours * 3_600_000L);
            UUID user = call.user() != null ? call.user().getGuid() : null;
            RemindersDtoResponse res = new RemindersDtoResponse();
            res.setReminderDtos(call.store().all(ReminderDto.class).stream()
                    .filter(r -> !Boolean.FALSE.equals(r.getActive()) && r.getStartTime() != null && (hours == null || r.getStartTime() <= until))
                    .filter(r -> entries(r).stream().anyMatch(e -> (user == null || user.equals(e.getUserId())) && !Boolean.TRUE.equals(e.getHandled())))
                    .toList());
            return res;
        });
    }

    /**
     * A user's rights for the session: those of every stored group that has the user as a member,
     * and for an administrator those of the session group the instance keeps (the seed's), joined:
     * a right that one of them grants is granted.
     */
    private static GroupSettingsForSessionDto rights(Store store, UserSimpleDto user, GroupSettingsForSessionDto kept) {
        List<Object> groups = new ArrayList<>(store.all(LightweightGroupSettingsDto.class).stream()
                .filter(g -> g.getUsers() != null && g.getUsers().stream().anyMatch(u -> user.getGuid().equals(u.getGuid()))).toList());
        if (Boolean.TRUE.equals(user.getIsAdmin()) && kept != null) {
            groups.add(kept);
        }
        GroupSettingsForSessionDto rights = new GroupSettingsForSessionDto();
        for (Field f : StandInServer.fields(GroupSettingsForSessionDto.class)) {
            List<Object> granted = new ArrayList<>();
            for (Object group : groups) {
                Object value = StandInServer.property(group, f.getName());
                if (Boolean.TRUE.equals(value)) {
                    StandInServer.set(f, rights, true);
                } else if (value instanceof List<?> list) {
                    granted.addAll(list);
                }
            }
            if (f.getType() == List.class) {
                StandInServer.set(f, rights, granted);
            }
        }
        rights.setName(groups.stream().map(g -> (String) StandInServer.property(g, "name")).collect(Collectors.joining(", ")));
        return rights;
    }

    /** A template of each of PdfUtil's TEMPLATE_TYPE_s: as stored, else a new one of the type, named by it, stored. */
    private static synchronized List<TemplateDto> templates(Store store) throws IllegalAccessException {
        List<TemplateDto> all = new ArrayList<>();
        for (Field f : PdfUtil.class.getFields()) {
            if (f.getName().startsWith("TEMPLATE_TYPE_")) {
                String type = (String) f.get(null);
                all.add(store.all(TemplateDto.class).stream().filter(t -> type.equals(t.getType())).findFirst()
                        .orElseGet(() -> store.copy(store.put(new TemplateDto(type, type, null)), TemplateDto.class)));
            }
        }
        return all;
    }

    /** A random text of letters and digits. */
    private static String random(int length) {
        return UUID.randomUUID().toString().replace("-", "").substring(0, length);
    }

    /** The instance's settings, the only one of its kind. */
    private static InstanceSettingsDto instance(Call call) {
        return call.store().all(InstanceSettingsDto.class).stream().findFirst().orElseGet(InstanceSettingsDto::new);
    }

    private static Object switchOf(SettingsModuleDto settings, Module module) {
        String[] words = module.name().toLowerCase().split("_");
        StringBuilder name = new StringBuilder(words[0]);
        for (int i = 1; i < words.length; i++) {
            name.append(Character.toUpperCase(words[i].charAt(0))).append(words[i].substring(1));
        }
        return StandInServer.property(settings, SWITCHES.getOrDefault(module, name.toString()));
    }

    /** The billing stand-in's answer: each module listed with no charge, and a sum of nothing. */
    private static HermesPriceInfoDtoResponse noCharge(List<Module> modules) {
        HermesPriceInfoDtoResponse res = new HermesPriceInfoDtoResponse();
        List<ModuleCalculatedPriceDto> prices = new ArrayList<>();
        for (Module module : modules) {
            ModuleCalculatedPriceDto price = new ModuleCalculatedPriceDto();
            price.setModule(module);
            price.setValue(0d);
            prices.add(price);
        }
        res.setSumPerModule(prices);
        res.setSum(0d);
        return res;
    }

    /**
     * The stored reminders that have this user among their recipients (any, for none), that start
     * within the request's from/until (each where set) and hold its search words.
     */
    private static List<ReminderDto> reminders(Call call, RemindersDtoRequest req, UUID user) throws IllegalAccessException {
        List<ReminderDto> found = new ArrayList<>();
        for (ReminderDto r : call.store().all(ReminderDto.class)) {
            Long start = r.getStartTime();
            if ((user == null || entries(r).stream().anyMatch(e -> user.equals(e.getUserId())))
                    && (req.getFrom() == null || start != null && start >= req.getFrom())
                    && (req.getUntil() == null || start != null && start <= req.getUntil())
                    && StandInServer.holdsWords(r, StandInServer.words(req.getSearchString()))) {
                found.add(r);
            }
        }
        return found;
    }

    private static List<UserReminderDto> entries(ReminderDto reminder) {
        return reminder.getUserReminders() == null ? List.of() : reminder.getUserReminders();
    }
}
