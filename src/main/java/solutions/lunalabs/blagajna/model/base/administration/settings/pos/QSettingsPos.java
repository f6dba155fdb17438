/*
 * Builds typed query paths for SettingsPos: many flag, rounding, text and enum columns, five
 * one-to-one style links to other settings or templates, and a list of past-due reminder settings.
 * Unlike the simpler settings paths, the nested entity paths are created only when the PathInits
 * passed to the last constructor marks them initialized; otherwise they stay null. Each public
 * constructor works out an init set and delegates to that constructor, which calls super first and
 * then builds the chosen nested paths. The static settingsPos root uses INITS, so from that root
 * all five nested paths exist.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.pos;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.PathInits;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.email.QEmailTemplate;
import solutions.lunalabs.hermes.enums.InvoiceForUser;
import solutions.lunalabs.hermes.enums.InvoiceType;
import solutions.lunalabs.hermes.enums.Sorting;

public class QSettingsPos extends EntityPathBase<SettingsPos> {
    private static final long serialVersionUID = -182703794L;
    /**
     * DIRECT2 asks for nested paths two levels deep; it is the default for a root and the starting
     * point for the getFor calls below.
     */
    private static final PathInits INITS = PathInits.DIRECT2;
    public static final QSettingsPos settingsPos = new QSettingsPos("settingsPos");
    /**
     * Built before the fields that copy createdAt, guid, updatedAt and version from it, because
     * initializers run in declaration order.
     */
    public final QBaseModel _super = new QBaseModel(this);
    public final com.querydsl.core.types.dsl.BooleanPath checkStockForQuotation = createBoolean("checkStockForQuotation");
    public final com.querydsl.core.types.dsl.DateTimePath<ZonedDateTime> createdAt = _super.createdAt;
    public final com.querydsl.core.types.dsl.NumberPath<Integer> decimalEndRounding = createNumber("decimalEndRounding", Integer.class);
    public final com.querydsl.core.types.dsl.NumberPath<Integer> decimalMiddleRounding = createNumber("decimalMiddleRounding", Integer.class);
    public final EnumPath<InvoiceType> defaultInvoiceType = createEnum("defaultInvoiceType", InvoiceType.class);
    public final com.querydsl.core.types.dsl.ComparablePath<UUID> guid = _super.guid;
    public final com.querydsl.core.types.dsl.BooleanPath hideProductsWhenOpeningPos = createBoolean("hideProductsWhenOpeningPos");
    public final com.querydsl.core.types.dsl.StringPath invoiceEmailBcc = createString("invoiceEmailBcc");
    public final com.querydsl.core.types.dsl.StringPath invoiceEmailCc = createString("invoiceEmailCc");
    /**
     * Not created by an initializer like the columns; the constructor assigns it, and it may be
     * null, so any use such as invoiceEmailTemplate.guid throws a NullPointerException when the
     * init set skips it.
     */
    public final QEmailTemplate invoiceEmailTemplate;
    public final com.querydsl.core.types.dsl.StringPath invoiceThankYou = createString("invoiceThankYou");
    public final com.querydsl.core.types.dsl.BooleanPath mandatoryCustomer = createBoolean("mandatoryCustomer");
    public final com.querydsl.core.types.dsl.BooleanPath needCustomer = createBoolean("needCustomer");
    public final com.querydsl.core.types.dsl.BooleanPath openMembershipPdf = createBoolean("openMembershipPdf");
    public final com.querydsl.core.types.dsl.BooleanPath sendEmailReplyToUser = createBoolean("sendEmailReplyToUser");
    public final EnumPath<InvoiceForUser> sendInvoiceEmailToUser = createEnum("sendInvoiceEmailToUser", InvoiceForUser.class);
    public final com.querydsl.core.types.dsl.BooleanPath sendPastDueEmailReminders = createBoolean("sendPastDueEmailReminders");
    public final QSettingsAdvance settingsAdvance;
    public final QSettingsCredit settingsCredit;
    public final QSettingsQuotation settingsQuotation;
    public final QSettingsTransaction settingsTransaction;
    public final com.querydsl.core.types.dsl.BooleanPath showCustomersOnBillDefault = createBoolean("showCustomersOnBillDefault");
    public final com.querydsl.core.types.dsl.BooleanPath showIfCustomerIsMember = createBoolean("showIfCustomerIsMember");
    public final com.querydsl.core.types.dsl.BooleanPath showManagerOnInvoiceDefault = createBoolean("showManagerOnInvoiceDefault");
    public final com.querydsl.core.types.dsl.BooleanPath showMembershipOnBill = createBoolean("showMembershipOnBill");
    public final com.querydsl.core.types.dsl.BooleanPath showOrdererOnInvoiceDefault = createBoolean("showOrdererOnInvoiceDefault");
    public final com.querydsl.core.types.dsl.BooleanPath showPaymentTypeOnBillDefault = createBoolean("showPaymentTypeOnBillDefault");
    public final com.querydsl.core.types.dsl.BooleanPath showPricesOnProduct = createBoolean("showPricesOnProduct");
    public final com.querydsl.core.types.dsl.BooleanPath showSubscriptionContractOnBill = createBoolean("showSubscriptionContractOnBill");
    public final com.querydsl.core.types.dsl.BooleanPath showSubscriptionOnBill = createBoolean("showSubscriptionOnBill");
    public final EnumPath<Sorting> sortTransactionsBy = createEnum("sortTransactionsBy", Sorting.class);
    /**
     * A BigDecimal path, so comparisons against this value keep exact decimal precision instead of
     * going through floating point.
     */
    public final com.querydsl.core.types.dsl.NumberPath<java.math.BigDecimal> studentFoodDiscount = createNumber("studentFoodDiscount", java.math.BigDecimal.class);
    public final com.querydsl.core.types.dsl.BooleanPath sumQty = createBoolean("sumQty");
    /**
     * A list path whose elements are QTransactionPastDueReminderSettings instances built with
     * DIRECT2. Elements come from calls such as any() or get(index), not at construction, so this
     * field does not recurse back into QSettingsPos when it is built.
     */
    public final com.querydsl.core.types.dsl.ListPath<solutions.lunalabs.blagajna.model.base.administration.settings.pos.TransactionPastDueReminderSettings, QTransactionPastDueReminderSettings> transactionPastDueReminderSettings = this.<solutions.lunalabs.blagajna.model.base.administration.settings.pos.TransactionPastDueReminderSettings, QTransactionPastDueReminderSettings>createList("transactionPastDueReminderSettings", solutions.lunalabs.blagajna.model.base.administration.settings.pos.TransactionPastDueReminderSettings.class, QTransactionPastDueReminderSettings.class, PathInits.DIRECT2);
    public final com.querydsl.core.types.dsl.DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;
    public final com.querydsl.core.types.dsl.StringPath vatReverseChargeText = createString("vatReverseChargeText");
    public final com.querydsl.core.types.dsl.NumberPath<Integer> version = _super.version;

    public QSettingsPos(String variable) {
        // A root variable always gets the full INITS set.
        this(SettingsPos.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSettingsPos(Path<? extends SettingsPos> path) {
        // getFor returns INITS when the metadata is a root and a shallower set when it sits under
        // a parent, so a SettingsPos reached through another path builds fewer nested paths.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSettingsPos(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSettingsPos(PathMetadata metadata, PathInits inits) {
        this(SettingsPos.class, metadata, inits);
    }

    /**
     * All other constructors end here. Passing a concrete subtype keeps query results typed to
     * that subtype.
     */
    public QSettingsPos(Class<? extends SettingsPos> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each nested path is built through forProperty, so it is rooted at this entity's property
        // of the same name. For example, with INITS, settingsAdvance.numberingPrefix resolves
        // under settingsPos.settingsAdvance. With an init set that leaves a name out, the field
        // stays null.
        this.invoiceEmailTemplate = inits.isInitialized("invoiceEmailTemplate") ? new QEmailTemplate(forProperty("invoiceEmailTemplate")) : null;
        this.settingsAdvance = inits.isInitialized("settingsAdvance") ? new QSettingsAdvance(forProperty("settingsAdvance")) : null;
        this.settingsCredit = inits.isInitialized("settingsCredit") ? new QSettingsCredit(forProperty("settingsCredit")) : null;
        this.settingsQuotation = inits.isInitialized("settingsQuotation") ? new QSettingsQuotation(forProperty("settingsQuotation")) : null;
        this.settingsTransaction = inits.isInitialized("settingsTransaction") ? new QSettingsTransaction(forProperty("settingsTransaction")) : null;
    }

}
