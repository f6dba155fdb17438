/*
 * Querydsl query type for SubscriptionContractMinimal, with flat paths only: UUID references,
 * contract number and type strings, Long start and finish values, and a version number. Related
 * rows are reached by comparing the UUID paths, such as transactionGuid, with another entity's
 * guid, because no nested entity path exists here.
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
 * QSubscriptionContractMinimal is a Querydsl query type for SubscriptionContractMinimal
 */
public class QSubscriptionContractMinimal extends EntityPathBase<SubscriptionContractMinimal> {

    /**
     * Changing this value breaks deserialization of instances serialized with the old value.
     */
    private static final long serialVersionUID = 1847546705L;

    /**
     * Default instance aliased "subscriptionContractMinimal"; a second alias needs a new instance.
     */
    public static final QSubscriptionContractMinimal subscriptionContractMinimal = new QSubscriptionContractMinimal("subscriptionContractMinimal");

    public final BooleanPath active = createBoolean("active");

    public final StringPath contractNumber = createString("contractNumber");

    /**
     * A plain UUID path, so joining to a customer takes an explicit condition such as
     * customerGuid.eq(otherGuid) rather than path navigation.
     */
    public final ComparablePath<java.util.UUID> customerGuid = createComparable("customerGuid", java.util.UUID.class);

    /**
     * Long path. Range filters on start and finish compare raw numbers in the stored unit.
     */
    public final NumberPath<Long> finish = createNumber("finish", Long.class);

    public final ComparablePath<java.util.UUID> guid = createComparable("guid", java.util.UUID.class);

    public final NumberPath<Long> start = createNumber("start", Long.class);

    public final StringPath subscriptionType = createString("subscriptionType");

    /**
     * Only the transaction's UUID is exposed here. Reaching transaction data needs a separate join
     * on this value.
     */
    public final ComparablePath<java.util.UUID> transactionGuid = createComparable("transactionGuid", java.util.UUID.class);

    public final NumberPath<Integer> version = createNumber("version", Integer.class);

    public QSubscriptionContractMinimal(String variable) {
        super(SubscriptionContractMinimal.class, PathMetadataFactory.forVariable(variable));
    }

    public QSubscriptionContractMinimal(Path<? extends SubscriptionContractMinimal> path) {
        // Copies the metadata of an existing path, so this instance renders exactly like that
        // path.
        super(path.getType(), path.getMetadata());
    }

    public QSubscriptionContractMinimal(PathMetadata metadata) {
        super(SubscriptionContractMinimal.class, metadata);
    }

}
