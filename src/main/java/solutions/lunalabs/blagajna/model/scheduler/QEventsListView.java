/*
 * Query type for EventsListView rows, exposing each property as a flat typed path: strings,
 * booleans, Long numbers, UUIDs and two enums. None of its properties is a path to another entity,
 * so no PathInits are kept and every constructor hands only the type and metadata to
 * EntityPathBase. Queries use the static eventsListView instance or one made for another variable.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QEventsListView is a Querydsl query type for EventsListView
 */
public class QEventsListView extends EntityPathBase<EventsListView> {

    private static final long serialVersionUID = 1681208574L;

    public static final QEventsListView eventsListView = new QEventsListView("eventsListView");

    public final BooleanPath active = createBoolean("active");

    public final StringPath dataString = createString("dataString");

    /**
     * start and finish are Long number paths, so range filters take Long values, e.g.
     * start.goe(a).and(finish.loe(b)) with a and b as Long.
     */
    public final NumberPath<Long> finish = createNumber("finish", Long.class);

    public final BooleanPath finished = createBoolean("finished");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath name = createString("name");

    public final ComparablePath<java.util.UUID> placeGuid = createComparable("placeGuid", java.util.UUID.class);

    public final StringPath placeString = createString("placeString");

    public final NumberPath<Long> start = createNumber("start", Long.class);

    public final StringPath subscriptionType = createString("subscriptionType");

    public final ComparablePath<java.util.UUID> userGuid = createComparable("userGuid", java.util.UUID.class);

    public final StringPath userString = createString("userString");

    /**
     * Enum paths compare against constants of the enum class given here; a constant of any other
     * enum does not type-check.
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.Visibility> visibility = createEnum("visibility", solutions.lunalabs.hermes.enums.Visibility.class);

    public final ComparablePath<java.util.UUID> visitGuid = createComparable("visitGuid", java.util.UUID.class);

    public final EnumPath<solutions.lunalabs.hermes.enums.EventListViewEventType> visitType = createEnum("visitType", solutions.lunalabs.hermes.enums.EventListViewEventType.class);

    public QEventsListView(String variable) {
        super(EventsListView.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Keeps the runtime type of the given path, which may be a subtype of EventsListView, along
     * with its metadata.
     */
    public QEventsListView(Path<? extends EventsListView> path) {
        super(path.getType(), path.getMetadata());
    }

    public QEventsListView(PathMetadata metadata) {
        super(EventsListView.class, metadata);
    }

}
