/*
 * Querydsl query type for a warehouse priority group: an active flag, a name, the inherited
 * base-model fields and a list path over its priority elements. With no single-valued association
 * fields, its constructors take no PathInits and create every path directly from the metadata.
 */
package solutions.lunalabs.blagajna.model.stock;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QWhPriorityGroup is a Querydsl query type for WhPriorityGroup
 */
public class QWhPriorityGroup extends EntityPathBase<WhPriorityGroup> {

    private static final long serialVersionUID = -1439980381L;

    /**
     * Shared default root; self-joins need a second instance.
     */
    public static final QWhPriorityGroup whPriorityGroup = new QWhPriorityGroup("whPriorityGroup");

    public final QBaseModel _super = new QBaseModel(this);

    /**
     * Boolean path, so it can be used directly as a predicate, e.g.
     * whPriorityGroup.active.isTrue().
     */
    public final BooleanPath active = createBoolean("active");

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final StringPath name = createString("name");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Element paths reached through this list, e.g. via any(), are created with DIRECT2, so their
     * warehouse and whPriorityGroup paths are non-null.
     */
    public final ListPath<WhPriorityElement, QWhPriorityElement> whPriorityElements = this.<WhPriorityElement, QWhPriorityElement>createList("whPriorityElements", WhPriorityElement.class, QWhPriorityElement.class, PathInits.DIRECT2);

    public QWhPriorityGroup(String variable) {
        super(WhPriorityGroup.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Keeps the type and metadata of the given path, so it addresses the same node.
     */
    public QWhPriorityGroup(Path<? extends WhPriorityGroup> path) {
        super(path.getType(), path.getMetadata());
    }

    public QWhPriorityGroup(PathMetadata metadata) {
        super(WhPriorityGroup.class, metadata);
    }

}
