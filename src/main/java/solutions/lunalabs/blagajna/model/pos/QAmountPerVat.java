/*
 * Querydsl query type with typed paths for AmountPerVat: BigDecimal paths for the full, net and
 * VAT amounts and the tax rate, base-model fields via _super, and a path to the owning
 * transaction. Construction routes through the three-argument constructor, where the init depth
 * decides whether transaction is built.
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
 * QAmountPerVat is a Querydsl query type for AmountPerVat
 */
public class QAmountPerVat extends EntityPathBase<AmountPerVat> {

    private static final long serialVersionUID = -1342038419L;

    /**
     * DIRECT2 builds the transaction path and one level of entity paths beneath it for root
     * variables.
     */
    private static final com.querydsl.core.types.dsl.PathInits INITS = com.querydsl.core.types.dsl.PathInits.DIRECT2;

    /**
     * Ready-made root with alias amountPerVat; queries needing two aliases of this entity need a
     * second instance.
     */
    public static final QAmountPerVat amountPerVat = new QAmountPerVat("amountPerVat");

    /**
     * Listed first since the inherited field initializers read from it in declaration order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<java.math.BigDecimal> fullAmount = createNumber("fullAmount", java.math.BigDecimal.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<java.math.BigDecimal> netAmount = createNumber("netAmount", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> taxRate = createNumber("taxRate", java.math.BigDecimal.class);

    public final QTransaction transaction;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<java.math.BigDecimal> vatAmount = createNumber("vatAmount", java.math.BigDecimal.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QAmountPerVat(String variable) {
        this(AmountPerVat.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAmountPerVat(Path<? extends AmountPerVat> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    /**
     * Used for nested paths: getFor chooses the depth from the metadata rather than always
     * applying INITS.
     */
    public QAmountPerVat(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAmountPerVat(PathMetadata metadata, PathInits inits) {
        this(AmountPerVat.class, metadata, inits);
    }

    public QAmountPerVat(Class<? extends AmountPerVat> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Left null when transaction is not in the inits; call a constructor with explicit
        // PathInits to reach it then.
        this.transaction = inits.isInitialized("transaction") ? new QTransaction(forProperty("transaction"), inits.get("transaction")) : null;
    }

}
