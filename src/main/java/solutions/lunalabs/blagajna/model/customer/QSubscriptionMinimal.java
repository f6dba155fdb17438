/*
 * Querydsl query type for SubscriptionMinimal, with flat paths: usage counts, Long start and
 * finish values, a type string, a version number, and UUID references to the customer, contract
 * and transaction. No nested entity paths exist, so related entities are joined by comparing these
 * UUID paths with another entity's guid, and the constructors only set the root type and metadata.
 */
package solutions.lunalabs.blagajna.model.customer;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QSubscriptionMinimal is a Querydsl query type for SubscriptionMinimal
 */
public class QSubscriptionMinimal extends EntityPathBase<SubscriptionMinimal> {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -1654782269L;

    /**
     * Default instance aliased "subscriptionMinimal"; two uses in one query need a second instance
     * with a distinct variable name.
     */
    public static final QSubscriptionMinimal subscriptionMinimal = new QSubscriptionMinimal("subscriptionMinimal");

    public final BooleanPath active = createBoolean("active");

    /**
     * currentCount and initialCount are Integer paths, so a check such as
     * currentCount.lt(initialCount) compares the two columns within a single row.
     */
    public final NumberPath<Integer> currentCount = createNumber("currentCount", Integer.class);

    public final ComparablePath<java.util.UUID> customerGuid = createComparable("customerGuid", java.util.UUID.class);

    public final NumberPath<Long> finish = createNumber("finish", Long.class);

    public final ComparablePath<java.util.UUID> guid = createComparable("guid", java.util.UUID.class);

    public final NumberPath<Integer> initialCount = createNumber("initialCount", Integer.class);

    public final NumberPath<Long> start = createNumber("start", Long.class);

    /**
     * A UUID reference rather than a nested path, so contract fields require an explicit join on
     * subscriptionContractGuid equal to the contract's guid.
     */
    public final ComparablePath<java.util.UUID> subscriptionContractGuid = createComparable("subscriptionContractGuid", java.util.UUID.class);

    /**
     * Same pattern for the transaction: only its UUID is available here.
     */
    public final ComparablePath<java.util.UUID> transactionGuid = createComparable("transactionGuid", java.util.UUID.class);

    public final StringPath type = createString("type");

    public final NumberPath<Integer> version = createNumber("version", Integer.class);

    public QSubscriptionMinimal(String variable) {
        super(SubscriptionMinimal.class, PathMetadataFactory.forVariable(variable));
    }

    public QSubscriptionMinimal(Path<? extends SubscriptionMinimal> path) {
        // Takes type and metadata from the given path, so expressions built from this instance
        // render with that path's alias.
        super(path.getType(), path.getMetadata());
    }

    public QSubscriptionMinimal(PathMetadata metadata) {
        // Used when the path is a property under another path. The metadata carries that parent
        // chain.
        super(SubscriptionMinimal.class, metadata);
    }

}
