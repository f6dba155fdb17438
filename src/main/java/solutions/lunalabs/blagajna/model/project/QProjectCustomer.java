/*
 * Holds typed Querydsl paths for ProjectCustomer, which has a customer association and a project
 * association on top of the BaseModel fields read through _super. Both association paths are
 * created only in the last constructor, and only when the supplied PathInits mark them. Every
 * other constructor delegates to that one.
 */
package solutions.lunalabs.blagajna.model.project;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QProjectCustomer is a Querydsl query type for ProjectCustomer
 */
public class QProjectCustomer extends EntityPathBase<ProjectCustomer> {

    private static final long serialVersionUID = -517668717L;

    /**
     * With DIRECT2, the static instance gets projectCustomer.project and that project's own
     * associations, such as project.parentProject, but nothing deeper than two levels.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProjectCustomer projectCustomer = new QProjectCustomer("projectCustomer");

    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    // inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final solutions.lunalabs.blagajna.model.customer.QCustomer customer;

    // inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final QProject project;

    // inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    // inherited
    public final NumberPath<Integer> version = _super.version;

    public QProjectCustomer(String variable) {
        this(ProjectCustomer.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProjectCustomer(Path<? extends ProjectCustomer> path) {
        // Built from a non-root path, getFor yields inits that mark nothing, so customer and
        // project are null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProjectCustomer(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProjectCustomer(PathMetadata metadata, PathInits inits) {
        this(ProjectCustomer.class, metadata, inits);
    }

    public QProjectCustomer(Class<? extends ProjectCustomer> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.customer = inits.isInitialized("customer") ? new solutions.lunalabs.blagajna.model.customer.QCustomer(forProperty("customer"), inits.get("customer")) : null;
        // The QProject built here receives one level of inits, so its own associations exist but
        // theirs are null.
        this.project = inits.isInitialized("project") ? new QProject(forProperty("project"), inits.get("project")) : null;
    }

}
