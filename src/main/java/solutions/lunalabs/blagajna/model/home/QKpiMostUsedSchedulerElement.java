/*
 * Querydsl query type for the KpiMostUsedSchedulerElement entity, exposing its properties as typed
 * paths so queries can filter, group and sort on element name, usage, week and year without
 * spelling property names as strings. The static instance serves as the default query root. The
 * constructors build roots under other aliases or as nested paths. The audit and identity paths
 * are taken from the base-model path in _super rather than created here.
 */
package solutions.lunalabs.blagajna.model.home;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QKpiMostUsedSchedulerElement is a Querydsl query type for KpiMostUsedSchedulerElement
 */
public class QKpiMostUsedSchedulerElement extends EntityPathBase<KpiMostUsedSchedulerElement> {

    /**
     * Pins the serialized form, since Querydsl path objects are Serializable.
     */
    private static final long serialVersionUID = 2133891717L;

    public static final QKpiMostUsedSchedulerElement kpiMostUsedSchedulerElement = new QKpiMostUsedSchedulerElement("kpiMostUsedSchedulerElement");

    /**
     * Base-model path built with this instance as its parent, so inherited properties render
     * against this entity's alias rather than a separate root.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath elementName = createString("elementName");

    public final ComparablePath<UUID> guid = _super.guid;

    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * The name given to createNumber must match the entity's property name, because that string is
     * what the query renders; renaming only the entity field would break queries built from this
     * path.
     */
    public final NumberPath<Integer> usage = createNumber("usage", Integer.class);

    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<Integer> week = createNumber("week", Integer.class);

    public final NumberPath<Integer> year = createNumber("year", Integer.class);

    public QKpiMostUsedSchedulerElement(String variable) {
        super(KpiMostUsedSchedulerElement.class, PathMetadataFactory.forVariable(variable));
    }

    public QKpiMostUsedSchedulerElement(Path<? extends KpiMostUsedSchedulerElement> path) {
        super(path.getType(), path.getMetadata());
    }

    public QKpiMostUsedSchedulerElement(PathMetadata metadata) {
        super(KpiMostUsedSchedulerElement.class, metadata);
    }

}
