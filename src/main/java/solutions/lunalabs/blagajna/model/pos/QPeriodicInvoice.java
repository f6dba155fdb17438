/*
 * Describes PeriodicInvoice as typed query paths, including references to the QTransaction it
 * produced and to the QPeriodicInvoiceSeries it belongs to. QPeriodicInvoiceSeries in turn holds a
 * list path of QPeriodicInvoice, so the two types point at each other. The recursion stays finite
 * because each nested constructor receives the smaller settings from inits.get and builds
 * references only while isInitialized allows it. The base-model paths come from _super, and the
 * rest are declared here.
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
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QPeriodicInvoice is a Querydsl query type for PeriodicInvoice
 */
public class QPeriodicInvoice extends EntityPathBase<PeriodicInvoice> {

    private static final long serialVersionUID = -1758782391L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPeriodicInvoice periodicInvoice = new QPeriodicInvoice("periodicInvoice");

    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    /**
     * Enum path over AutomaticPaymentStatus, so conditions compare against its constants.
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.AutomaticPaymentStatus> automaticPaymentStatus = createEnum("automaticPaymentStatus", solutions.lunalabs.hermes.enums.AutomaticPaymentStatus.class);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath deactivationInfo = createString("deactivationInfo");

    public final StringPath emailRecipient = createString("emailRecipient");

    public final StringPath failReason = createString("failReason");

    /**
     * Like issuedTime, a Long number path, so range conditions such as between take long values
     * rather than date-time objects.
     */
    public final NumberPath<Long> generateDate = createNumber("generateDate", Long.class);

    public final QTransaction generatedTransaction;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<Long> issuedTime = createNumber("issuedTime", Long.class);

    public final QPeriodicInvoiceSeries periodicInvoiceSeries;

    public final BooleanPath success = createBoolean("success");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPeriodicInvoice(String variable) {
        this(PeriodicInvoice.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPeriodicInvoice(Path<? extends PeriodicInvoice> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPeriodicInvoice(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPeriodicInvoice(PathMetadata metadata, PathInits inits) {
        this(PeriodicInvoice.class, metadata, inits);
    }

    public QPeriodicInvoice(Class<? extends PeriodicInvoice> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.generatedTransaction = inits.isInitialized("generatedTransaction") ? new QTransaction(forProperty("generatedTransaction"), inits.get("generatedTransaction")) : null;
        // From the static root with DIRECT2, periodicInvoice.periodicInvoiceSeries is built with
        // one level left, so its device, paymentType, transaction and userCreator are built too.
        // One reference further, periodicInvoice.periodicInvoiceSeries.paymentType.bankAccount is
        // null, since QPaymentType only builds bankAccount when its settings allow it.
        this.periodicInvoiceSeries = inits.isInitialized("periodicInvoiceSeries") ? new QPeriodicInvoiceSeries(forProperty("periodicInvoiceSeries"), inits.get("periodicInvoiceSeries")) : null;
    }

}
