/*
 * Querydsl query type for Payment: the static payment instance serves as a default query root, and
 * each field is a typed path for building predicates and projections on Payment's columns.
 * Inherited paths are taken from _super, a QBaseModel over this same path. Every constructor ends
 * in the last one, which builds the paymenttype and transaction paths only when its PathInits
 * allow.
 */
package solutions.lunalabs.blagajna.model.pos;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QPayment is a Querydsl query type for Payment
 */
public class QPayment extends EntityPathBase<Payment> {

    private static final long serialVersionUID = 1167279421L;

    /**
     * DIRECT2 has a root instance initialise its entity paths and their own direct references, so
     * payment.transaction is ready while paths beyond that come back null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root with alias payment; build another instance with a different variable when
     * Payment appears twice in one query, as in a self-join.
     */
    public static final QPayment payment = new QPayment("payment");

    /**
     * Wraps this same path, so createdAt, guid, updatedAt and version below address Payment's own
     * columns and not a separate entity.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final NumberPath<java.math.BigDecimal> amount = createNumber("amount", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final QPaymentType paymenttype;

    public final QTransaction transaction;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Root constructor: the variable becomes the query alias and INITS is applied unchanged.
     */
    public QPayment(String variable) {
        this(Payment.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Wraps an existing path, reusing its type and metadata, while PathInits.getFor picks the init
     * depth from that metadata with INITS as the root setting.
     */
    public QPayment(Path<? extends Payment> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPayment(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPayment(PathMetadata metadata, PathInits inits) {
        this(Payment.class, metadata, inits);
    }

    public QPayment(Class<? extends Payment> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The isInitialized check bounds how deep paths are built; when it is false the field
        // stays null, and dereferencing it throws NullPointerException.
        this.paymenttype = inits.isInitialized("paymenttype") ? new QPaymentType(forProperty("paymenttype"), inits.get("paymenttype")) : null;
        this.transaction = inits.isInitialized("transaction") ? new QTransaction(forProperty("transaction"), inits.get("transaction")) : null;
    }
}
