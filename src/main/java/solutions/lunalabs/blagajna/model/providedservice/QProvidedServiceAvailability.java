/*
 * Typed query paths for ProvidedServiceAvailability, exposing an integer dayOfWeek and a LocalTime
 * start alongside the BaseModel columns. It has no association fields and therefore needs no
 * PathInits. Each constructor passes the type and metadata straight to EntityPathBase. Queries
 * normally reach these paths through the availabilities list of QProvidedServiceExe.
 */
package solutions.lunalabs.blagajna.model.providedservice;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.TimePath;

import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QProvidedServiceAvailability is a Querydsl query type for ProvidedServiceAvailability
 */
public class QProvidedServiceAvailability extends EntityPathBase<ProvidedServiceAvailability> {

    private static final long serialVersionUID = 621031970L;

    public static final QProvidedServiceAvailability providedServiceAvailability = new QProvidedServiceAvailability("providedServiceAvailability");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Plain integer path. The range of stored values is set by whatever writes the entity, and
     * nothing in this path restricts it.
     */
    public final NumberPath<Integer> dayOfWeek = createNumber("dayOfWeek", Integer.class);

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * Time-of-day path, so before and after compare LocalTime values with no date or zone part.
     */
    public final TimePath<LocalTime> start = createTime("start", LocalTime.class);

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QProvidedServiceAvailability(String variable) {
        super(ProvidedServiceAvailability.class, PathMetadataFactory.forVariable(variable));
    }

    public QProvidedServiceAvailability(Path<? extends ProvidedServiceAvailability> path) {
        super(path.getType(), path.getMetadata());
    }

    public QProvidedServiceAvailability(PathMetadata metadata) {
        super(ProvidedServiceAvailability.class, metadata);
    }

}
