/*
 * Querydsl query type for SimpleVisit with flat paths only: UUIDs, a location string, a version
 * number and two Long visit bounds. Filters are built from these fields, usually through the
 * static simpleVisit instance.
 */
package solutions.lunalabs.blagajna.model.customer;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QSimpleVisit is a Querydsl query type for SimpleVisit
 */
public class QSimpleVisit extends EntityPathBase<SimpleVisit> {

    private static final long serialVersionUID = -1278271816L;

    /**
     * Default instance aliased "simpleVisit"; self-joins need a second instance with another
     * variable name.
     */
    public static final QSimpleVisit simpleVisit = new QSimpleVisit("simpleVisit");

    public final ComparablePath<java.util.UUID> customerGuid = createComparable("customerGuid", java.util.UUID.class);

    public final ComparablePath<java.util.UUID> guid = createComparable("guid", java.util.UUID.class);

    public final StringPath location = createString("location");

    public final NumberPath<Integer> version = createNumber("version", Integer.class);

    /**
     * Querydsl's between is inclusive at both ends, so visitBegin.between(a, b) also matches rows
     * equal to a or b.
     */
    public final NumberPath<Long> visitBegin = createNumber("visitBegin", Long.class);

    public final NumberPath<Long> visitEnded = createNumber("visitEnded", Long.class);

    public QSimpleVisit(String variable) {
        super(SimpleVisit.class, PathMetadataFactory.forVariable(variable));
    }

    public QSimpleVisit(Path<? extends SimpleVisit> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Used when this visit is reached as a property of another path, so the metadata carries that
     * parent chain.
     */
    public QSimpleVisit(PathMetadata metadata) {
        super(SimpleVisit.class, metadata);
    }

}
