/*
 * Runs a company login with a domain and password in the background and reports the outcome
 * through the callback the caller chose. Both public overloads feed one private method and pass
 * null for the callback they do not take. That method starts TryCompanyLogin, and once the result
 * arrives it treats a non-null instance in the response as success.
 */
package solutions.lunalabs.blagajna.infrastructure.util;

import javafx.concurrent.WorkerStateEvent;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.TryCompanyLogin;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.LoginListener;
import solutions.lunalabs.hermes.transport.InstanceDtoResponse;

@Slf4j
public class CompanyLoginHelper {

    /**
     *
     * @param domain         Domain of the company.
     * @param password       Password of the company.
     * @param onLoginSuccess Event that is invoked upon successful connect.
     */
    public static void login(String domain, String password, EventListener onLoginSuccess) {
        login(domain, password, null, onLoginSuccess);
    }

    /**
     * Unlike the EventListener overload, this one is also told about failures, through loginFail.
     */
    public static void login(String domain, String password, LoginListener loginListener) {
        login(domain, password, loginListener, null);
    }

    private static void login(String domain, String password, LoginListener loginListener, EventListener onLoginSuccess) {
        TryCompanyLogin tryCompanyLogin = new TryCompanyLogin(domain, password);
        tryCompanyLogin.asyncWithHandler((WorkerStateEvent event) -> {
            InstanceDtoResponse sync = tryCompanyLogin.getValue();
            if (sync.getInstance() != null) {
                if (loginListener != null) {
                    loginListener.loginSucceess();
                }
                if (onLoginSuccess != null) {
                    onLoginSuccess.handle();
                }
            } else {
                // Only a LoginListener hears of a failure; with the EventListener overload, a
                // rejected login produces no callback at all.
                if (loginListener != null) {
                    loginListener.loginFail("Napačni prijavni podatki za podjetje!");
                }
            }
        });
    }
}
