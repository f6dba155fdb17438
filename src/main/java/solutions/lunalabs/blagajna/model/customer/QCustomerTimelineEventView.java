/*
 * Provides typed Querydsl paths for CustomerTimelineEventView, one row per timeline event with its
 * identifiers, descriptions, time, type and start or finish flags. Every path is created directly
 * on this class, with no base-model wrapper and no associations, so the constructors only pass
 * class and metadata upward. Queries use the static customerTimelineEventView instance or a new
 * one with its own variable name.
 */
package solutions.lunalabs.blagajna.model.customer;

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
 * QCustomerTimelineEventView is a Querydsl query type for CustomerTimelineEventView
 */
public class QCustomerTimelineEventView extends EntityPathBase<CustomerTimelineEventView> {

    private static final long serialVersionUID = -442578273L;

    /**
     * Default root path; create a separately named instance to use the view twice in one query.
     */
    public static final QCustomerTimelineEventView customerTimelineEventView = new QCustomerTimelineEventView("customerTimelineEventView");

    /**
     * UUID values are exposed as ComparablePath, which allows eq, in and ordering comparisons.
     */
    public final ComparablePath<java.util.UUID> actionableGuid = createComparable("actionableGuid", java.util.UUID.class);

    /**
     * A plain UUID column rather than a customer association, so filtering a timeline by customer
     * is done with customerGuid.eq(id) and needs no join.
     */
    public final ComparablePath<java.util.UUID> customerGuid = createComparable("customerGuid", java.util.UUID.class);

    public final StringPath eventDescription = createString("eventDescription");

    public final ComparablePath<java.util.UUID> eventGuid = createComparable("eventGuid", java.util.UUID.class);

    public final StringPath eventSecondaryDescription = createString("eventSecondaryDescription");

    /**
     * Long number path, so ordering or range filtering of events uses numeric comparison.
     */
    public final NumberPath<Long> eventTime = createNumber("eventTime", Long.class);

    /**
     * Enum path on TimelineEventType; eq and in take enum constants.
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.TimelineEventType> eventType = createEnum("eventType", solutions.lunalabs.hermes.enums.TimelineEventType.class);

    /**
     * isFinishEvent and isStartEvent are separate boolean columns, so a query wanting one kind
     * filters on its own flag.
     */
    public final BooleanPath isFinishEvent = createBoolean("isFinishEvent");

    public final BooleanPath isStartEvent = createBoolean("isStartEvent");

    public QCustomerTimelineEventView(String variable) {
        super(CustomerTimelineEventView.class, PathMetadataFactory.forVariable(variable));
    }

    public QCustomerTimelineEventView(Path<? extends CustomerTimelineEventView> path) {
        super(path.getType(), path.getMetadata());
    }

    public QCustomerTimelineEventView(PathMetadata metadata) {
        super(CustomerTimelineEventView.class, metadata);
    }

}
