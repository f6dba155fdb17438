/*
 * Exposes every column of the DeliveryDocumentLineAnalyticsView entity as a typed Querydsl path,
 * so queries can filter, group and sort delivery lines by company, route, poi, mu, status, date
 * and quantity, with property names checked at compile time. The view has no entity references,
 * only simple columns. As a result, the three constructors pass the type and metadata straight to
 * EntityPathBase and no PathInits setting is involved. The createdAt, guid, updatedAt and version
 * paths are the same objects as those held by the _super instance.
 */
package solutions.lunalabs.blagajna.model.transport;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QDeliveryDocumentLineAnalyticsView is a Querydsl query type for DeliveryDocumentLineAnalyticsView
 */
@SuppressWarnings("this-escape")
public class QDeliveryDocumentLineAnalyticsView extends EntityPathBase<DeliveryDocumentLineAnalyticsView> {

    private static final long serialVersionUID = -690725484L;

    /**
     * Shared root instance whose variable name becomes the query alias. A query that needs this
     * view twice, such as a self-join, must build a second instance with another variable name;
     * otherwise both sides resolve to the same alias.
     */
    public static final QDeliveryDocumentLineAnalyticsView deliveryDocumentLineAnalyticsView = new QDeliveryDocumentLineAnalyticsView("deliveryDocumentLineAnalyticsView");

    /**
     * Built with this as its parent, so the base-model columns resolve against this entity's
     * alias. It must stay above the fields that read from it: Java runs field initializers in
     * textual order, and reading _super before this line would give null.
     */
    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    public final StringPath articleName = createString("articleName");

    public final ComparablePath<java.util.UUID> companyGuid = createComparable("companyGuid", java.util.UUID.class);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final DatePath<java.time.LocalDate> deliveredDate = createDate("deliveredDate", java.time.LocalDate.class);

    public final EnumPath<solutions.lunalabs.hermes.enums.DeliveryDocumentStatus> deliveryDocumentStatus = createEnum("deliveryDocumentStatus", solutions.lunalabs.hermes.enums.DeliveryDocumentStatus.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final EnumPath<solutions.lunalabs.hermes.enums.DeliveryConfirmationLineType> lineStatus = createEnum("lineStatus", solutions.lunalabs.hermes.enums.DeliveryConfirmationLineType.class);

    public final BooleanPath muActive = createBoolean("muActive");

    public final ComparablePath<java.util.UUID> muGuid = createComparable("muGuid", java.util.UUID.class);

    public final StringPath muName = createString("muName");

    public final ComparablePath<java.util.UUID> plannedRouteGuid = createComparable("plannedRouteGuid", java.util.UUID.class);

    public final ComparablePath<java.util.UUID> poiGuid = createComparable("poiGuid", java.util.UUID.class);

    /**
     * A BigDecimal number path, so sum, avg and the comparison operators keep decimal precision
     * instead of going through floating point.
     */
    public final NumberPath<java.math.BigDecimal> quantity = createNumber("quantity", java.math.BigDecimal.class);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Root path built from a plain variable name, e.g. "line" gives an alias usable in from(...)
     * and in predicates.
     */
    public QDeliveryDocumentLineAnalyticsView(String variable) {
        super(DeliveryDocumentLineAnalyticsView.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the type and metadata of an existing path, which lets a subtype path or a property
     * path be treated as this view.
     */
    public QDeliveryDocumentLineAnalyticsView(Path<? extends DeliveryDocumentLineAnalyticsView> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Wraps metadata that has already been built, for example a property path that is reached
     * through a join.
     */
    public QDeliveryDocumentLineAnalyticsView(PathMetadata metadata) {
        super(DeliveryDocumentLineAnalyticsView.class, metadata);
    }

}
