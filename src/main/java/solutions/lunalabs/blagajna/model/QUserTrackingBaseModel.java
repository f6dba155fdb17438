/*
 * Querydsl query type for UserTrackingBaseModel: each public field is a typed path naming one
 * property, used to build type-checked predicates and orderings. The static instance uses the
 * alias userTrackingBaseModel, and the constructors create other aliases or nested paths.
 * Properties declared in BaseModel and AuditModel come from the QBaseModel view built on this same
 * path, so they resolve under this alias.
 */
package solutions.lunalabs.blagajna.model;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QUserTrackingBaseModel is a Querydsl query type for UserTrackingBaseModel
 */
public class QUserTrackingBaseModel extends EntityPathBase<UserTrackingBaseModel> {

    private static final long serialVersionUID = 1332159719L;

    public static final QUserTrackingBaseModel userTrackingBaseModel = new QUserTrackingBaseModel("userTrackingBaseModel");

    /**
     * Built with this instance as parent, so its paths share this query type's metadata and alias.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final ComparablePath<java.util.UUID> changedByEmployeeId = createComparable("changedByEmployeeId", java.util.UUID.class);

    public final StringPath changedByEmployeeString = createString("changedByEmployeeString");

    public final ComparablePath<java.util.UUID> changedByUserId = createComparable("changedByUserId", java.util.UUID.class);

    public final StringPath changedByUserString = createString("changedByUserString");

    /**
     * Inherited paths are copied from _super rather than created again, so they match what
     * QBaseModel exposes.
     */
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final ComparablePath<java.util.UUID> createdByEmployeeId = createComparable("createdByEmployeeId", java.util.UUID.class);

    public final StringPath createdByEmployeeString = createString("createdByEmployeeString");

    public final ComparablePath<java.util.UUID> createdByUserId = createComparable("createdByUserId", java.util.UUID.class);

    public final StringPath createdByUserString = createString("createdByUserString");

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    /**
     * Root path under a new alias, for example for a second join or subquery on the same type.
     */
    public QUserTrackingBaseModel(String variable) {
        super(UserTrackingBaseModel.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the type and metadata of an existing path, keeping its alias.
     */
    public QUserTrackingBaseModel(Path<? extends UserTrackingBaseModel> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Wraps metadata that already places this path, such as a property of another query type.
     */
    public QUserTrackingBaseModel(PathMetadata metadata) {
        super(UserTrackingBaseModel.class, metadata);
    }

}
