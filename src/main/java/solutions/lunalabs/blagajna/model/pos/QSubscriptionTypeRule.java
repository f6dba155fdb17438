/*
 * Typed Querydsl paths for SubscriptionTypeRule: a title, a list of validity-time paths, the
 * base-model columns from _super and one association to a subscription type. Every constructor
 * funnels into the last one, which decides from the PathInits whether the subscriptionType path is
 * created. With the default DIRECT2 it is, so subscriptionTypeRule.subscriptionType.name can be
 * used directly in a query.
 */
package solutions.lunalabs.blagajna.model.pos;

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

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * solutions.lunalabs.blagajna.model.pos.QSubscriptionTypeRule is a Querydsl query type for SubscriptionTypeRule
 */
@SuppressWarnings("this-escape")
public class QSubscriptionTypeRule extends EntityPathBase<SubscriptionTypeRule> {

    private static final long serialVersionUID = -1849828420L;

    /**
     * Root instances initialize two levels of direct association paths; QSubscriptionType has no
     * association fields, so the first level already covers everything reachable here.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QSubscriptionTypeRule subscriptionTypeRule = new QSubscriptionTypeRule("subscriptionTypeRule");

    /**
     * Declared before the inherited fields that copy their paths from it, since field initializers
     * run in order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Null when the inits given to the full constructor exclude this property.
     */
    public final QSubscriptionType subscriptionType;

    public final StringPath title = createString("title");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * List elements are QValidityTime paths, initialized with DIRECT2 when reached through the
     * list.
     */
    public final ListPath<ValidityTime, QValidityTime> validityTimes = this.<ValidityTime, QValidityTime>createList("validityTimes", ValidityTime.class, QValidityTime.class, PathInits.DIRECT2);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QSubscriptionTypeRule(String variable) {
        this(SubscriptionTypeRule.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * For nested metadata PathInits.getFor picks inits by depth, so a deeply nested path may come
     * out with subscriptionType null.
     */
    public QSubscriptionTypeRule(Path<? extends SubscriptionTypeRule> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSubscriptionTypeRule(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSubscriptionTypeRule(PathMetadata metadata, PathInits inits) {
        this(SubscriptionTypeRule.class, metadata, inits);
    }

    /**
     * QSubscriptionType is built from the property metadata alone because it has no associations
     * of its own to initialize.
     */
    public QSubscriptionTypeRule(Class<? extends SubscriptionTypeRule> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.subscriptionType = inits.isInitialized("subscriptionType") ? new QSubscriptionType(forProperty("subscriptionType")) : null;
    }

}
