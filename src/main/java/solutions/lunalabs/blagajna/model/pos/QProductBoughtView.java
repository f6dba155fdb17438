/*
 * Describes ProductBoughtView as typed query paths over purchase rows: customer, product,
 * transaction and item references, buy time, name, quantity, prices and status. Unlike the
 * neighbouring types it has no base-model path, so guid is declared here directly and there are no
 * audit or version paths. Amounts and quantity are Double paths rather than BigDecimal.
 */
package solutions.lunalabs.blagajna.model.pos;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QProductBoughtView is a Querydsl query type for ProductBoughtView
 */
@SuppressWarnings("all")
public class QProductBoughtView extends EntityPathBase<ProductBoughtView> {

    private static final long serialVersionUID = -1568054538L;

    /**
     * Default alias productBoughtView; a second alias needs a new instance with another variable
     * name.
     */
    public static final QProductBoughtView productBoughtView = new QProductBoughtView("productBoughtView");

    public final NumberPath<Long> buyTime = createNumber("buyTime", Long.class);

    /**
     * customerId and guid are UUID comparable paths, while productGuid, transactionGuid and
     * transactionItemGuid are string paths, so each must be compared with a value of the matching
     * Java type.
     */
    public final ComparablePath<java.util.UUID> customerId = createComparable("customerId", java.util.UUID.class);

    public final ComparablePath<java.util.UUID> guid = createComparable("guid", java.util.UUID.class);

    public final StringPath name = createString("name");

    /**
     * Double path, so bounds passed to comparisons must be Double values.
     */
    public final NumberPath<Double> price = createNumber("price", Double.class);

    public final StringPath productGuid = createString("productGuid");

    public final NumberPath<Double> quantity = createNumber("quantity", Double.class);

    /**
     * Compares against TransactionStatus constants, for example to keep only rows with one status.
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.TransactionStatus> status = createEnum("status", solutions.lunalabs.hermes.enums.TransactionStatus.class);

    public final StringPath transactionGuid = createString("transactionGuid");

    public final StringPath transactionItemGuid = createString("transactionItemGuid");

    public final StringPath transactionNumber = createString("transactionNumber");

    public final NumberPath<Double> transactionPrice = createNumber("transactionPrice", Double.class);

    public QProductBoughtView(String variable) {
        super(ProductBoughtView.class, PathMetadataFactory.forVariable(variable));
    }

    public QProductBoughtView(Path<? extends ProductBoughtView> path) {
        super(path.getType(), path.getMetadata());
    }

    public QProductBoughtView(PathMetadata metadata) {
        super(ProductBoughtView.class, metadata);
    }

}
