/*
 * Typed QueryDSL path for SimplePlannedVisit: a flat set of properties with no associations and no
 * QBaseModel view. Its guid and version are declared here directly rather than inherited. Each
 * field is created from this instance's metadata, so a predicate such as
 * simplePlannedVisit.customerGuid.eq(id) refers to the alias used at construction.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

public class QSimplePlannedVisit extends EntityPathBase<SimplePlannedVisit> {

    private static final long serialVersionUID = -1763919845L;

    public static final QSimplePlannedVisit simplePlannedVisit = new QSimplePlannedVisit("simplePlannedVisit");

    public final BooleanPath attended = createBoolean("attended");

    /**
     * Holds the customer's identifier as a UUID value rather than a joined path, so it can be
     * compared but not navigated.
     */
    public final ComparablePath<java.util.UUID> customerGuid = createComparable("customerGuid", java.util.UUID.class);

    /**
     * start and finish are Long number paths, so range checks use gt, lt or between on raw values.
     */
    public final NumberPath<Long> finish = createNumber("finish", Long.class);

    public final ComparablePath<java.util.UUID> guid = createComparable("guid", java.util.UUID.class);

    public final BooleanPath missingUnjustified = createBoolean("missingUnjustified");

    public final StringPath name = createString("name");

    public final NumberPath<Long> start = createNumber("start", Long.class);

    public final StringPath status = createString("status");

    public final NumberPath<Integer> version = createNumber("version", Integer.class);

    public QSimplePlannedVisit(String variable) {
        super(SimplePlannedVisit.class, PathMetadataFactory.forVariable(variable));
    }

    public QSimplePlannedVisit(Path<? extends SimplePlannedVisit> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSimplePlannedVisit(PathMetadata metadata) {
        super(SimplePlannedVisit.class, metadata);
    }

}
