/*
 * Querydsl query type for ErrorLog, exposing one typed path per persistent property. String paths
 * offer eq, like and contains, and the Long "occurred" path offers comparisons. The BaseModel
 * paths come from a QBaseModel attached to this same path. For example,
 * errorLog.tenant.eq(t).and(errorLog.occurred.gt(n)) filters one tenant's errors after a given
 * value.
 */
package solutions.lunalabs.blagajna.model.base.audit;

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
 * QErrorLog is a Querydsl query type for ErrorLog
 */
@SuppressWarnings("serial")
public class QErrorLog extends EntityPathBase<ErrorLog> {

    private static final long serialVersionUID = 722394525L;

    /**
     * Shared root with the alias "errorLog". Independent instances are needed when the same entity
     * appears twice in one query.
     */
    public static final QErrorLog errorLog = new QErrorLog("errorLog");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath exceptionJson = createString("exceptionJson");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<Long> occurred = createNumber("occurred", Long.class);

    public final StringPath tenant = createString("tenant");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath userGuid = createString("userGuid");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QErrorLog(String variable) {
        super(ErrorLog.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes the type and metadata from an existing path, so the new object refers to the same
     * alias as that path.
     */
    public QErrorLog(Path<? extends ErrorLog> path) {
        super(path.getType(), path.getMetadata());
    }

    public QErrorLog(PathMetadata metadata) {
        super(ErrorLog.class, metadata);
    }

}
