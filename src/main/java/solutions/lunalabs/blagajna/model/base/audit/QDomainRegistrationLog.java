/*
 * Querydsl query type for DomainRegistrationLog. Each public field is a typed path that query code
 * combines into predicates and projections, for example domainRegistrationLog.ip.eq(address). The
 * paths for the BaseModel fields are taken from a QBaseModel built on this same path, so every
 * path shares one alias. The static instance is the usual query root, and the constructors build
 * extra roots or nested paths.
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
 * QDomainRegistrationLog is a Querydsl query type for DomainRegistrationLog
 */
@SuppressWarnings("serial")
public class QDomainRegistrationLog extends EntityPathBase<DomainRegistrationLog> {

    private static final long serialVersionUID = 620410502L;

    /**
     * Default root with the alias "domainRegistrationLog". A query that joins this entity to
     * itself needs a second instance made with another variable name.
     */
    public static final QDomainRegistrationLog domainRegistrationLog = new QDomainRegistrationLog("domainRegistrationLog");

    /**
     * Built with this object as its parent, so createdAt, guid, updatedAt and version resolve
     * under this alias rather than a separate one.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath ip = createString("ip");

    public final NumberPath<Long> registered = createNumber("registered", Long.class);

    public final StringPath supervisorFirstName = createString("supervisorFirstName");

    public final StringPath supervisorLastName = createString("supervisorLastName");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QDomainRegistrationLog(String variable) {
        super(DomainRegistrationLog.class, PathMetadataFactory.forVariable(variable));
    }

    public QDomainRegistrationLog(Path<? extends DomainRegistrationLog> path) {
        super(path.getType(), path.getMetadata());
    }

    public QDomainRegistrationLog(PathMetadata metadata) {
        super(DomainRegistrationLog.class, metadata);
    }

}
