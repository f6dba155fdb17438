/*
 * Exposes Cashier's properties as typed query paths, with a shared cashier root instance and
 * base-model paths taken from the embedded QBaseModel. It holds no references to other entities,
 * so QMoneyTransfer builds it from a property metadata alone, with no init settings.
 */
package solutions.lunalabs.blagajna.model.pos;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QCashier is a Querydsl query type for Cashier
 */
public class QCashier extends EntityPathBase<Cashier> {

    private static final long serialVersionUID = -1786020358L;

    public static final QCashier cashier = new QCashier("cashier");

    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * A BigDecimal number path, so comparisons and aggregates on it are typed as BigDecimal.
     */
    public final NumberPath<java.math.BigDecimal> currentMoney = createNumber("currentMoney", java.math.BigDecimal.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath name = createString("name");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QCashier(String variable) {
        super(Cashier.class, PathMetadataFactory.forVariable(variable));
    }

    public QCashier(Path<? extends Cashier> path) {
        // Takes over the type and metadata of the given path, so the new object denotes the same
        // expression rather than a fresh alias.
        super(path.getType(), path.getMetadata());
    }

    public QCashier(PathMetadata metadata) {
        super(Cashier.class, metadata);
    }

}
