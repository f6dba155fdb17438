package solutions.lunalabs.standin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import solutions.lunalabs.HeadlessFx;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CheckDomainRegistrationKey;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CreateInstance;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetRootLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchBanks;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchCompany;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.TryCompanyLogin;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateBank;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCompany;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.JWTLogin;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncModuleSettings;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.TryLogin;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.model.base.InstanceDto;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.employee.basic.BankDto;
import solutions.lunalabs.hermes.model.customer.RegistrationKeyDto;
import solutions.lunalabs.hermes.transport.InstanceDtoResponse;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;
import solutions.lunalabs.hermes.transport.company.CompanyDtoResponse;
import solutions.lunalabs.hermes.transport.user.UserSessionInfoResponse;

/**
 * The client's own syncers, run as the program runs them (JavaFX Services, here on a headless
 * toolkit), against the backend stand-in started in-process on a free port.
 */
class StandInServerTest {

    private static StandInServer server;

    @BeforeAll
    static void start() throws Exception {
        HeadlessFx.start();
        server = StandInServer.start(0);
        HeadlessFx.useServer(server.baseUrl());
        // a login that the job tests left behind is not one of this stand-in's
        UserSessionV2.getInstance().setAuthentication(null);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void savedItemIsFoundBySearch() throws Exception {
        CompanyDto company = new CompanyDto();
        company.setShortName("Stand-in test company");
        CompanyDtoResponse saved = run(new UpdateCompany(company));
        assertNotNull(saved.getCompany().getGuid(), "a new guid is given");
        assertTrue(saved.getSuccess());

        CompanyDtoResponse found = run(new SearchCompany(null, PageInfo.firstPage(50), null, true, null));
        assertTrue(found.getCompanies().stream().anyMatch(c -> saved.getCompany().getGuid().equals(c.getGuid())
                && "Stand-in test company".equals(c.getShortName())));
        assertEquals(found.getCompanies().size(), found.getPageInfo().getTotalElements());
    }

    @Test
    void codeListItemsTravelAsBase64() throws Exception {
        BankDto bank = new BankDto();
        bank.setName("Stand-in bank");
        BankDto saved = (BankDto) run(new UpdateBank(bank)).getItem();
        assertNotNull(saved.getGuid());

        List<?> banks = run(new SearchBanks(null, PageInfo.firstPage(20))).getItems();
        assertTrue(banks.stream().anyMatch(b -> saved.getGuid().equals(((BankDto) b).getGuid())));
    }

    @Test
    void companyLoginChecksTheDomainPassword() throws Exception {
        InstanceDtoResponse wrong = run(new TryCompanyLogin("demo", "wrong"));
        assertNull(wrong.getInstance(), "CompanyLoginHelper then shows wrong company credentials");

        InstanceDto instance = run(new TryCompanyLogin("demo", "demo1234")).getInstance();
        assertEquals("demo", instance.getDomain());
        assertNotNull(instance.getGuid());
    }

    @Test
    void userLoginFailsWithWrongPasswordAndSucceedsWithTheRightOne() throws Exception {
        // JWTLogin reads no body: a wrong password is a 403, which fails the Service.
        ExecutionException failed = assertThrows(ExecutionException.class, () -> run(new JWTLogin("admin", "wrong")));
        assertEquals("sessionExpired", failed.getCause().getMessage());
        assertNull(run(new TryLogin("admin", "wrong")).getUser(), "LoginHelper then shows wrong credentials");

        UserSessionV2.getInstance().setAuthentication(null);
        run(new JWTLogin("admin", "admin1234"));
        assertNotNull(UserSessionV2.getInstance().getAuthentication(), "the token comes in the Authorization header");

        UserSessionInfoResponse session = run(new TryLogin("admin", "admin1234"));
        assertEquals("admin", session.getUser().getUsername());
        assertTrue(session.getGroupSettings().getEditGroups());
        assertEquals("admin", UserSessionV2.getInstance().getUsername());

        SettingsDtoResponse settings = run(new SyncModuleSettings());
        assertTrue(settings.getSettingsModule().getPos());
        assertFalse(run(new GetRootLayout(Module.STOCK)).getViewComponent().getActionButtons().isEmpty());
    }

    @Test
    void registrationKeysAreRefused() throws Exception {
        RegistrationKeyDto key = new RegistrationKeyDto();
        key.setKey("ANY-KEY");
        key.setTaxCode("12345678");
        assertFalse(run(new CheckDomainRegistrationKey(key)).getAccessGranted());

        InstanceDto instance = new InstanceDto();
        instance.setDomain("new");
        ExecutionException refused = assertThrows(ExecutionException.class, () -> run(new CreateInstance(instance, true)));
        assertEquals("incorrectAccessData", refused.getCause().getMessage());
    }

    /** Starts the syncer on the FX thread, as the program does, and waits for its value. */
    private static <T> T run(AbstractSyncer<?, T> syncer) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            syncer.setShowLoader(false);
            syncer.setOnSucceeded(e -> result.complete(syncer.getValue()));
            syncer.setOnFailed(e -> result.completeExceptionally(syncer.getException()));
            syncer.start();
        });
        return result.get(30, TimeUnit.SECONDS);
    }
}
