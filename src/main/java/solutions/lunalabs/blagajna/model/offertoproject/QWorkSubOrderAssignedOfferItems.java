/*
 * Querydsl path model of WorkSubOrderAssignedOfferItems. Its only multi-valued path is the string
 * list of offer item guids. With no association paths, it needs no PathInits, and each constructor
 * passes straight to EntityPathBase. Base fields come from the QBaseModel held in _super, which
 * must be declared before them. The static instance is the default root alias.
 */
package solutions.lunalabs.blagajna.model.offertoproject;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QWorkSubOrderAssignedOfferItems is a Querydsl query type for WorkSubOrderAssignedOfferItems
 */
public class QWorkSubOrderAssignedOfferItems extends EntityPathBase<WorkSubOrderAssignedOfferItems> {

    private static final long serialVersionUID = -1881774194L;

    public static final QWorkSubOrderAssignedOfferItems workSubOrderAssignedOfferItems = new QWorkSubOrderAssignedOfferItems("workSubOrderAssignedOfferItems");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * Backed by the element collection table, so conditions on guids use any() or a join to
     * compare individual strings.
     */
    public final ListPath<String, StringPath> offerItemGuids = this.<String, StringPath>createList("offerItemGuids", String.class, StringPath.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Integer path even though the entity field is a primitive int; comparisons take Integer
     * values.
     */
    public final NumberPath<Integer> workSubOrderSeq = createNumber("workSubOrderSeq", Integer.class);

    public final StringPath workSubOrderTitle = createString("workSubOrderTitle");

    public QWorkSubOrderAssignedOfferItems(String variable) {
        super(WorkSubOrderAssignedOfferItems.class, PathMetadataFactory.forVariable(variable));
    }

    public QWorkSubOrderAssignedOfferItems(Path<? extends WorkSubOrderAssignedOfferItems> path) {
        super(path.getType(), path.getMetadata());
    }

    public QWorkSubOrderAssignedOfferItems(PathMetadata metadata) {
        super(WorkSubOrderAssignedOfferItems.class, metadata);
    }

}
