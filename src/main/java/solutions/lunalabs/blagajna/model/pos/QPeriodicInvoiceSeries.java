/*
 * Maps PeriodicInvoiceSeries to typed query paths: flags, strings, a serviceTime enum, Long
 * startTime and endTime, four single references (device, paymentType, transaction, userCreator)
 * and the periodicInvoices collection. The single references are final and set only in the
 * three-argument constructor, each from forProperty plus the nested settings from inits.get, or
 * left null when the settings exclude it. The collection is a ListPath created with the other
 * field initializers, so it exists whatever the settings are, and it builds its QPeriodicInvoice
 * element paths with PathInits.DIRECT2.
 */
package solutions.lunalabs.blagajna.model.pos;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QDevice;

/**
 * QPeriodicInvoiceSeries is a Querydsl query type for PeriodicInvoiceSeries
 */
public class QPeriodicInvoiceSeries extends EntityPathBase<PeriodicInvoiceSeries> {

    private static final long serialVersionUID = 578022432L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPeriodicInvoiceSeries periodicInvoiceSeries = new QPeriodicInvoiceSeries("periodicInvoiceSeries");

    /**
     * Declared before the four base-model fields that copy paths from it, since Java forbids
     * reading a field in an initializer placed above that field's declaration.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    public final StringPath comment = createString("comment");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QDevice device;

    public final NumberPath<Long> endTime = createNumber("endTime", Long.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath name = createString("name");

    public final QPaymentType paymentType;

    /**
     * Use any() for conditions on some element, for example
     * periodicInvoiceSeries.periodicInvoices.any().success.isFalse() matches series with at least
     * one invoice whose success is false.
     */
    public final ListPath<PeriodicInvoice, QPeriodicInvoice> periodicInvoices = this.<PeriodicInvoice, QPeriodicInvoice>createList("periodicInvoices", PeriodicInvoice.class, QPeriodicInvoice.class, PathInits.DIRECT2);

    public final BooleanPath releaseAutomatically = createBoolean("releaseAutomatically");

    public final EnumPath<solutions.lunalabs.hermes.enums.PeriodicInvoiceServiceTime> serviceTime = createEnum("serviceTime", solutions.lunalabs.hermes.enums.PeriodicInvoiceServiceTime.class);

    public final BooleanPath setAsPaid = createBoolean("setAsPaid");

    /**
     * startTime and endTime are Long number paths, so a test such as
     * startTime.loe(t).and(endTime.goe(t)) works on long values.
     */
    public final NumberPath<Long> startTime = createNumber("startTime", Long.class);

    public final QTransaction transaction;

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final solutions.lunalabs.blagajna.model.base.QUser userCreator;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPeriodicInvoiceSeries(String variable) {
        this(PeriodicInvoiceSeries.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPeriodicInvoiceSeries(Path<? extends PeriodicInvoiceSeries> path) {
        // Keeps the passed path's type and metadata, and derives the init settings from where that
        // metadata sits.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPeriodicInvoiceSeries(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPeriodicInvoiceSeries(PathMetadata metadata, PathInits inits) {
        this(PeriodicInvoiceSeries.class, metadata, inits);
    }

    public QPeriodicInvoiceSeries(Class<? extends PeriodicInvoiceSeries> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each reference gets the settings left under its own name. From the static root with
        // DIRECT2, device is therefore built with one remaining level and nothing beyond that.
        this.device = inits.isInitialized("device") ? new QDevice(forProperty("device"), inits.get("device")) : null;
        this.paymentType = inits.isInitialized("paymentType") ? new QPaymentType(forProperty("paymentType"), inits.get("paymentType")) : null;
        this.transaction = inits.isInitialized("transaction") ? new QTransaction(forProperty("transaction"), inits.get("transaction")) : null;
        this.userCreator = inits.isInitialized("userCreator") ? new solutions.lunalabs.blagajna.model.base.QUser(forProperty("userCreator"), inits.get("userCreator")) : null;
    }

}
