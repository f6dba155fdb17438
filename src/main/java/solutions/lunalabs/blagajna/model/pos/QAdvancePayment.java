/*
 * Querydsl query type giving typed paths for AdvancePayment properties, used to build type-checked
 * queries. Base-model paths are copied from _super, while the transaction path is built in the
 * constructor only when the PathInits cover it. Every constructor funnels into the three-argument
 * one, so the init depth decides which nested paths exist.
 */
package solutions.lunalabs.blagajna.model.pos;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QAdvancePayment is a Querydsl query type for AdvancePayment
 */
public class QAdvancePayment extends EntityPathBase<AdvancePayment> {

    private static final long serialVersionUID = 609295373L;

    /**
     * For a root variable, transaction and one level of entity paths inside it are built; deeper
     * levels need explicit inits.
     */
    private static final com.querydsl.core.types.dsl.PathInits INITS = com.querydsl.core.types.dsl.PathInits.DIRECT2;

    public static final QAdvancePayment advancePayment = new QAdvancePayment("advancePayment");

    /**
     * Declared before the inherited fields because field initializers run in order; moving it
     * below them would copy nulls.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final ComparablePath<java.util.UUID> advancePaymentTransactionGuid = createComparable("advancePaymentTransactionGuid", java.util.UUID.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Each list element path gets its own two-level init depth.
     */
    public final ListPath<AdvancePaymentPerTax, QAdvancePaymentPerTax> perTaxes = this.<AdvancePaymentPerTax, QAdvancePaymentPerTax>createList("perTaxes", AdvancePaymentPerTax.class, QAdvancePaymentPerTax.class, PathInits.DIRECT2);

    public final QTransaction transaction;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QAdvancePayment(String variable) {
        this(AdvancePayment.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAdvancePayment(Path<? extends AdvancePayment> path) {
        // PathInits.getFor picks the depth from the path's metadata, using INITS as the root
        // setting.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAdvancePayment(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAdvancePayment(PathMetadata metadata, PathInits inits) {
        this(AdvancePayment.class, metadata, inits);
    }

    public QAdvancePayment(Class<? extends AdvancePayment> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Null when the inits do not cover transaction, so navigating through it then throws
        // NullPointerException.
        this.transaction = inits.isInitialized("transaction") ? new QTransaction(forProperty("transaction"), inits.get("transaction")) : null;
    }

}
