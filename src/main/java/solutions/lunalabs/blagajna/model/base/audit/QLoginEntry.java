/*
 * Querydsl query type for LoginEntry. Each field is a typed path named after an entity property,
 * and query code builds predicates, ordering and projections from them. The inherited createdAt,
 * guid, updatedAt and version paths are read from a QBaseModel that shares this object's metadata,
 * so they stay under the same alias. The static loginEntry instance is the default root.
 */
package solutions.lunalabs.blagajna.model.base.audit;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QLoginEntry is a Querydsl query type for LoginEntry
 */
@SuppressWarnings("serial")
public class QLoginEntry extends EntityPathBase<LoginEntry> {

    private static final long serialVersionUID = -658888758L;

    public static final QLoginEntry loginEntry = new QLoginEntry("loginEntry");

    public final QBaseModel _super = new QBaseModel(this);

    /**
     * Enum path matching the STRING mapping. appInfo.eq(value) binds the constant, and JPA writes
     * its name into the SQL comparison.
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.AppInfo> appInfo = createEnum("appInfo", solutions.lunalabs.hermes.enums.AppInfo.class);

    public final StringPath appVersion = createString("appVersion");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath deviceGuid = createString("deviceGuid");

    public final StringPath deviceName = createString("deviceName");

    public final StringPath failComment = createString("failComment");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath ip = createString("ip");

    /**
     * Numeric path, so ordering and range filters such as logTime.between(a, b) are available.
     */
    public final NumberPath<Long> logTime = createNumber("logTime", Long.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath userGuid = createString("userGuid");

    public final StringPath username = createString("username");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QLoginEntry(String variable) {
        super(LoginEntry.class, PathMetadataFactory.forVariable(variable));
    }

    public QLoginEntry(Path<? extends LoginEntry> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Used when this type hangs under a parent path, such as a property or a collection element,
     * instead of being a root.
     */
    public QLoginEntry(PathMetadata metadata) {
        super(LoginEntry.class, metadata);
    }

}
