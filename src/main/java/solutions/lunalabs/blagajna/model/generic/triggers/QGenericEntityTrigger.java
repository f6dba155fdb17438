/*
 * Querydsl path model mirroring GenericEntityTrigger, used to build type-safe queries against it.
 * Inherited BaseModel columns are taken from a QBaseModel built on the same path, and its own
 * columns are created by name. The processModel association is built eagerly only as far as the
 * PathInits passed through the constructor chain allow. Every public constructor funnels into the
 * three-argument one.
 */
package solutions.lunalabs.blagajna.model.generic.triggers;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.QProcessModel;
import solutions.lunalabs.hermes.enums.TriggerType;

/** QGenericEntityTrigger is a Querydsl query type for GenericEntityTrigger */
public class QGenericEntityTrigger extends EntityPathBase<GenericEntityTrigger> {

    private static final long serialVersionUID = -628305397L;

    /**
     * DIRECT2 initializes two levels of direct properties, so the default instance gets
     * processModel and that model's own direct paths.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default instance with alias "genericEntityTrigger". Separate instances with other
     * aliases are needed when the entity appears twice in one query.
     */
    public static final QGenericEntityTrigger genericEntityTrigger = new QGenericEntityTrigger("genericEntityTrigger");

    /**
     * Delegate built on this same path, so the inherited fields below resolve to this entity's
     * columns.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final ComparablePath<UUID> dataEntityId = createComparable("dataEntityId", UUID.class);

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * Null when the inits given to the constructor leave processModel out, so deep navigation must
     * use an initialized instance.
     */
    public final QProcessModel processModel;

    public final ComparablePath<UUID> processNameFromCellDisplayId = createComparable("processNameFromCellDisplayId", UUID.class);

    public final EnumPath<TriggerType> triggerType = createEnum("triggerType", TriggerType.class);

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QGenericEntityTrigger(String variable) {
        this(GenericEntityTrigger.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QGenericEntityTrigger(Path<? extends GenericEntityTrigger> path) {
        // Derives the inits that apply at this path's depth from INITS, so nested use does not
        // keep expanding without limit.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QGenericEntityTrigger(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QGenericEntityTrigger(PathMetadata metadata, PathInits inits) {
        this(GenericEntityTrigger.class, metadata, inits);
    }

    public QGenericEntityTrigger(Class<? extends GenericEntityTrigger> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Builds the nested path only if requested. Otherwise it stays null, which stops recursive
        // initialization between linked entities.
        this.processModel = inits.isInitialized("processModel") ? new QProcessModel(forProperty("processModel")) : null;
    }

}
