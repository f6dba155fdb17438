/*
 * Querydsl query type exposing typed paths for AdvancePaymentPerTax: its amounts and rate as
 * BigDecimal number paths, base-model fields through _super, and a back reference to the owning
 * advance payment. The advancePayment path is made only when the PathInits cover it, and
 * QAdvancePayment then builds its own transaction path from the nested inits.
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
 * QAdvancePaymentPerTax is a Querydsl query type for AdvancePaymentPerTax
 */
public class QAdvancePaymentPerTax extends EntityPathBase<AdvancePaymentPerTax> {

    /**
     * Fixed serial id; changing it breaks deserializing instances serialized earlier.
     */
    private static final long serialVersionUID = 1342517179L;

    private static final com.querydsl.core.types.dsl.PathInits INITS = com.querydsl.core.types.dsl.PathInits.DIRECT2;

    /**
     * Shared root instance whose variable name serves as the alias in queries; create a new one
     * for a second alias, for example in a self-join.
     */
    public static final QAdvancePaymentPerTax advancePaymentPerTax = new QAdvancePaymentPerTax("advancePaymentPerTax");

    /**
     * Must stay above the inherited fields, which copy their paths from it during field
     * initialization.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final QAdvancePayment advancePayment;

    public final NumberPath<java.math.BigDecimal> baseNetAmount = createNumber("baseNetAmount", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> baseVatAmount = createNumber("baseVatAmount", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<java.math.BigDecimal> taxRate = createNumber("taxRate", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<java.math.BigDecimal> usedAmount = createNumber("usedAmount", java.math.BigDecimal.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QAdvancePaymentPerTax(String variable) {
        this(AdvancePaymentPerTax.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAdvancePaymentPerTax(Path<? extends AdvancePaymentPerTax> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAdvancePaymentPerTax(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAdvancePaymentPerTax(PathMetadata metadata, PathInits inits) {
        this(AdvancePaymentPerTax.class, metadata, inits);
    }

    public QAdvancePaymentPerTax(Class<? extends AdvancePaymentPerTax> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passing inits.get("advancePayment") hands on the next level down, which bounds the depth
        // so the chain through QAdvancePayment to QTransaction stops instead of recursing.
        this.advancePayment = inits.isInitialized("advancePayment") ? new QAdvancePayment(forProperty("advancePayment"), inits.get("advancePayment")) : null;
    }

}
