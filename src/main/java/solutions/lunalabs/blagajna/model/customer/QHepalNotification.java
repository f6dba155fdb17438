/*
 * Provides typed Querydsl paths for HepalNotification, a record holding content, a domain, a type
 * and retry counters, plus the base-model columns. Without associations, the constructors only
 * pass class and metadata to the superclass, and every path exists as soon as the object does.
 * Queries use the static hepalNotification instance or a new one with its own variable name.
 */
package solutions.lunalabs.blagajna.model.customer;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QHepalNotification is a Querydsl query type for HepalNotification
 */
public class QHepalNotification extends EntityPathBase<HepalNotification> {

    private static final long serialVersionUID = -271929528L;

    /**
     * Default root path; a separately named instance is needed to use the entity twice in one
     * query.
     */
    public static final QHepalNotification hepalNotification = new QHepalNotification("hepalNotification");

    /**
     * Built on this path, so the inherited fields address this entity's columns.
     */
    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    /**
     * Integer number path; queries can compare it to a limit with lt or loe.
     */
    public final NumberPath<Integer> attempt = createNumber("attempt", Integer.class);

    public final StringPath content = createString("content");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath domain = createString("domain");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Long number path, so picking rows whose next attempt is due is done with a numeric loe
     * comparison.
     */
    public final NumberPath<Long> nextAttempt = createNumber("nextAttempt", Long.class);

    /**
     * Enum path on NotificationType; the field named type is distinct from the Class object passed
     * to the constructors.
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.NotificationType> type = createEnum("type", solutions.lunalabs.hermes.enums.NotificationType.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QHepalNotification(String variable) {
        super(HepalNotification.class, PathMetadataFactory.forVariable(variable));
    }

    public QHepalNotification(Path<? extends HepalNotification> path) {
        super(path.getType(), path.getMetadata());
    }

    public QHepalNotification(PathMetadata metadata) {
        super(HepalNotification.class, metadata);
    }

}
