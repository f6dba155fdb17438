/*
 * Querydsl path model of the Hibernation entity, with userId, started and finished as its own
 * columns. It has no related-entity paths, so the three constructors only hand the type and
 * metadata to EntityPathBase.
 */
package solutions.lunalabs.blagajna.model.base;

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
 * QHibernation is a Querydsl query type for Hibernation.
 */
public class QHibernation extends EntityPathBase<Hibernation> {

    private static final long serialVersionUID = -26755417L;

    public static final QHibernation hibernation = new QHibernation("hibernation");

    /**
     * Declared before the aliased fields below, which read it while they initialize.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<Long> finished = createNumber("finished", Long.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * started and finished are Long number paths, so they compare with numeric operators such as
     * lt or between, not with date-time ones.
     */
    public final NumberPath<Long> started = createNumber("started", Long.class);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath userId = createString("userId");

    public final NumberPath<Integer> version = _super.version;

    public QHibernation(String variable) {
        super(Hibernation.class, PathMetadataFactory.forVariable(variable));
    }

    public QHibernation(Path<? extends Hibernation> path) {
        super(path.getType(), path.getMetadata());
    }

    public QHibernation(PathMetadata metadata) {
        super(Hibernation.class, metadata);
    }

}
