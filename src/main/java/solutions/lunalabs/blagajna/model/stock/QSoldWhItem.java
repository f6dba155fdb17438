/*
 * Querydsl path type for SoldWhItem. It exposes only scalar columns: a decimal quantity and UUID
 * values that refer to products, stock, transactions and warehouse items by id. Nothing here is an
 * entity-typed path, so there is no PathInits field. All three constructors pass straight to
 * EntityPathBase without building nested paths.
 */
package solutions.lunalabs.blagajna.model.stock;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QSoldWhItem is a Querydsl query type for SoldWhItem
 */
@SuppressWarnings("this-escape")
public class QSoldWhItem extends EntityPathBase<SoldWhItem> {

    /**
     * Serialization version of this Serializable path type.
     */
    private static final long serialVersionUID = 1254628127L;

    /**
     * Root path aliased "soldWhItem". Separate aliases in one query need new instances.
     */
    public static final QSoldWhItem soldWhItem = new QSoldWhItem("soldWhItem");

    /**
     * Declared before the inherited fields, whose initialisers read it.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Plain UUID value paths, not associations. Relating a sold item to a product, stock or
     * transaction means comparing these with the other entity's id path.
     */
    public final ComparablePath<java.util.UUID> productId = createComparable("productId", java.util.UUID.class);

    public final NumberPath<java.math.BigDecimal> quantity = createNumber("quantity", java.math.BigDecimal.class);

    public final ComparablePath<java.util.UUID> stockId = createComparable("stockId", java.util.UUID.class);

    public final ComparablePath<java.util.UUID> transactionId = createComparable("transactionId", java.util.UUID.class);

    public final ComparablePath<java.util.UUID> transactionItemId = createComparable("transactionItemId", java.util.UUID.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final ComparablePath<java.util.UUID> warehouseItemId = createComparable("warehouseItemId", java.util.UUID.class);

    public QSoldWhItem(String variable) {
        // No association paths exist, so no inits are passed and construction ends here.
        super(SoldWhItem.class, PathMetadataFactory.forVariable(variable));
    }

    public QSoldWhItem(Path<? extends SoldWhItem> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSoldWhItem(PathMetadata metadata) {
        super(SoldWhItem.class, metadata);
    }

}
