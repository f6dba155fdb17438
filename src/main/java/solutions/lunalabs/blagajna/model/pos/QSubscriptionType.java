/*
 * Typed Querydsl paths for SubscriptionType. The active flag and name are declared here, and guid,
 * version and the two timestamps are shared with the QBaseModel path held in _super. No
 * associations are mapped, so the three constructors pass only type and metadata.
 */
package solutions.lunalabs.blagajna.model.pos;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * solutions.lunalabs.blagajna.model.pos.QSubscriptionType is a Querydsl query type for SubscriptionType
 */
@SuppressWarnings("this-escape")
public class QSubscriptionType extends EntityPathBase<SubscriptionType> {

    private static final long serialVersionUID = 1909989536L;

    /**
     * Default root path named "subscriptionType"; QSubscriptionTypeRule builds its own nested
     * instance through the PathMetadata constructor instead of using this one.
     */
    public static final QSubscriptionType subscriptionType = new QSubscriptionType("subscriptionType");

    /**
     * Must stay above the inherited fields, which read its paths while fields initialize in
     * declaration order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath name = createString("name");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QSubscriptionType(String variable) {
        super(SubscriptionType.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Keeps the given path's type and metadata.
     */
    public QSubscriptionType(Path<? extends SubscriptionType> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSubscriptionType(PathMetadata metadata) {
        super(SubscriptionType.class, metadata);
    }

}
