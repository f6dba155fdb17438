/*
 * Exposes the fields of ProcessCommon as Querydsl paths. QProcessModel and QProcessStep each hold
 * an instance of it as _super and copy its paths, so title, description and the user limits are
 * shared between them. It has no single-valued associations, so it needs no PathInits and its
 * constructors only set the type and metadata.
 */
package solutions.lunalabs.blagajna.model.process;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QProcessCommon is a Querydsl query type for ProcessCommon
 */
public class QProcessCommon extends EntityPathBase<ProcessCommon> {

    private static final long serialVersionUID = 1200952204L;

    public static final QProcessCommon processCommon = new QProcessCommon("processCommon");

    /**
     * The inherited fields below read from _super in their initializers, which works because
     * _super is declared, and so initialized, before them.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath description = createString("description");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Collection of plain UUID values rather than entities, so predicates such as
     * limitToUserGroups.contains(id) compare identifiers directly; limitToUsers works the same
     * way.
     */
    public final SetPath<java.util.UUID, ComparablePath<java.util.UUID>> limitToUserGroups = this.<java.util.UUID, ComparablePath<java.util.UUID>>createSet("limitToUserGroups", java.util.UUID.class, ComparablePath.class, PathInits.DIRECT2);

    public final SetPath<java.util.UUID, ComparablePath<java.util.UUID>> limitToUsers = this.<java.util.UUID, ComparablePath<java.util.UUID>>createSet("limitToUsers", java.util.UUID.class, ComparablePath.class, PathInits.DIRECT2);

    public final StringPath title = createString("title");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QProcessCommon(String variable) {
        super(ProcessCommon.class, PathMetadataFactory.forVariable(variable));
    }

    public QProcessCommon(Path<? extends ProcessCommon> path) {
        super(path.getType(), path.getMetadata());
    }

    public QProcessCommon(PathMetadata metadata) {
        super(ProcessCommon.class, metadata);
    }

}
