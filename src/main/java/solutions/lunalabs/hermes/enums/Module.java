/*
 * Lists the application modules, each with a label key and a flag saying whether it appears on
 * pricing. getPricingModules filters the constants by that flag in declaration order, so
 * reordering the constants reorders that list. Several label keys, such as companiesUC and
 * projectsUC, are the same strings NativeType uses as list layout titles.
 */
package solutions.lunalabs.hermes.enums;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum Module {
    HOME("homeUC", false),
    POS("posUC", true),
    OFFERS("offersUC", true),
    OFFER_TO_PROJECT("offerToProjectUC", true),
    LIBRARY("libraryUC", true),
    CUSTOMERS("customersUC", true),
    HEPAL("hepalUC", true),
    SCHEDULER("schedulerUC", true),
    EMPLOYEES("employeesUC", true),
    PROJECTS("projectsUC", true),
    CONSTRUCTION("constructionSitesUC", true),
    WORK_ORDERS("workOrdersUC", true),
    WORK_TIMES("workTimesUC", true),
    GROUPS("groupsUC", true),
    COMPANIES("companiesUC", true),
    STOCK("stockUC", true),
    LIVE_SUPPORT("useLiveSupportUC", true),
    REMINDERS("remindersUC", true),
    MESSAGES("messagesUC", true),
    CRM("crmUC", true),
    PROCESSES("processesUC", true),
    TRANSPORTATION("transportationUC", true),
    ACCESS_CONTROL("accessControlUC", true),
    CODE_REGISTER("codeRegisterUC", false),
    FIXED_ASSETS("fixedAssetsUC", true),
    SMART_CONSOLE("smartConsoleUC", true),
    STORAGE("storageUC", true),
    PLUGIN("pluginUC", false),
    ;

    private final String labelKey;
    /**
     * False for HOME, CODE_REGISTER and PLUGIN, true for every other constant.
     */
    private final boolean showOnPricing;

    Module(String labelKey, boolean showOnPricing) {
        this.labelKey = labelKey;
        this.showOnPricing = showOnPricing;
    }

    public String getLabelKey() {
        return labelKey;
    }

    public boolean isShowOnPricing() {
        return showOnPricing;
    }
    /**
     * Builds a fresh list on each call from values(), so callers may hold it without affecting the
     * enum; with the constants declared here it holds every module except HOME, CODE_REGISTER and
     * PLUGIN.
     */
    public static List<Module> getPricingModules(){
        return Arrays.stream(Module.values()).filter(Module::isShowOnPricing).collect(Collectors.toList());
    }

}
