/*
 * Querydsl path type for ExeProcessCommon. It declares title, description and the user and
 * user-group restriction sets. It takes createdAt, updatedAt, guid and version from a QBaseModel
 * built over the same path. QExeProcess and QExeProcessAction copy all of these through their own
 * _super instance.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess;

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
 * QExeProcessCommon is a Querydsl query type for ExeProcessCommon
 */
public class QExeProcessCommon extends EntityPathBase<ExeProcessCommon> {

    private static final long serialVersionUID = 22773988L;

    /**
     * Shared root instance named exeProcessCommon for queries on the common type.
     */
    public static final QExeProcessCommon exeProcessCommon = new QExeProcessCommon("exeProcessCommon");

    /**
     * Built with this as parent so base columns render under this path's root, and it must stay
     * above the fields read from it.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath description = createString("description");

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Set of user group UUIDs whose element paths are comparable, allowing equality and ordering
     * tests on members.
     */
    public final SetPath<java.util.UUID, ComparablePath<java.util.UUID>> limitToUserGroups = this.<java.util.UUID, ComparablePath<java.util.UUID>>createSet("limitToUserGroups", java.util.UUID.class, ComparablePath.class, PathInits.DIRECT2);

    public final SetPath<java.util.UUID, ComparablePath<java.util.UUID>> limitToUsers = this.<java.util.UUID, ComparablePath<java.util.UUID>>createSet("limitToUsers", java.util.UUID.class, ComparablePath.class, PathInits.DIRECT2);

    public final StringPath title = createString("title");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public QExeProcessCommon(String variable) {
        super(ExeProcessCommon.class, PathMetadataFactory.forVariable(variable));
    }

    public QExeProcessCommon(Path<? extends ExeProcessCommon> path) {
        super(path.getType(), path.getMetadata());
    }

    public QExeProcessCommon(PathMetadata metadata) {
        super(ExeProcessCommon.class, metadata);
    }

}
