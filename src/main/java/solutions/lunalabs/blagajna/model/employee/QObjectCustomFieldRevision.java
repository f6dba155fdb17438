/*
 * Describes the queryable properties of ObjectCustomFieldRevision so typed predicates and
 * orderings can be built against it. The identity and audit paths are copied from a QBaseModel
 * bound to this same path, and the remaining three properties are declared here. Because it holds
 * no entity references, construction needs no PathInits and every constructor passes straight to
 * the two-argument super constructor.
 */
package solutions.lunalabs.blagajna.model.employee;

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
 * QObjectCustomFieldRevision is a Querydsl query type for ObjectCustomFieldRevision
 */
public class QObjectCustomFieldRevision extends EntityPathBase<ObjectCustomFieldRevision> {

    private static final long serialVersionUID = -1668646444L;

    /**
     * Shared root instance whose variable name serves as the query alias; a second alias in one
     * query, such as for a self-join, needs its own instance built with a different name.
     */
    public static final QObjectCustomFieldRevision objectCustomFieldRevision = new QObjectCustomFieldRevision("objectCustomFieldRevision");

    /**
     * Built with this as parent so the inherited paths resolve against this entity's metadata; it
     * is declared before the fields that copy from it, because those initializers run in order and
     * would throw NullPointerException on a null _super.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final ComparablePath<java.util.UUID> customFieldId = createComparable("customFieldId", java.util.UUID.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath value = createString("value");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final ComparablePath<java.util.UUID> workTimeRevisionObjectId = createComparable("workTimeRevisionObjectId", java.util.UUID.class);

    public QObjectCustomFieldRevision(String variable) {
        super(ObjectCustomFieldRevision.class, PathMetadataFactory.forVariable(variable));
    }

    public QObjectCustomFieldRevision(Path<? extends ObjectCustomFieldRevision> path) {
        super(path.getType(), path.getMetadata());
    }

    public QObjectCustomFieldRevision(PathMetadata metadata) {
        super(ObjectCustomFieldRevision.class, metadata);
    }

}
